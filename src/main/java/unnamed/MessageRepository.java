package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The user's messages (MessageApi): pages of the list, the unread count, and marking as read.
 */
public class MessageRepository extends BaseRepository {

    /**
     * @param number         page number, from 1
     * @param size           page length
     * @param lastCreateTime continue after the message of this time; null for the first page
     * @param type           which messages (the list's type)
     */
    public void fetchMessages(int number, int size, Long lastCreateTime, int type,
                              ResponseCallback<BaseDto<PagingResponse<BusinessMessage>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("number", number);
        params.put("size", size);
        if (lastCreateTime != null) {
            params.put("lastCreateTime", lastCreateTime);
        }
        params.put("type", type);
        api(MessageApi.class).getMessageList(params)
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * data is {"unreadNum": n}.
     */
    public void fetchUnreadCount(ResponseCallback<BaseDto<JsonElement>> callback) {
        api(MessageApi.class).getUnreadNum()
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    public void markReadByIds(List<String> ids, ResponseCallback<BaseDto<JsonElement>> callback) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            array.add(id);
        }
        JsonObject body = new JsonObject();
        body.add("ids", array);
        api(MessageApi.class).setRead(toBody(body))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * Marks every message created up to createTime as read.
     */
    public void markReadBefore(long createTime, ResponseCallback<BaseDto<JsonElement>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("createTime", createTime);
        api(MessageApi.class).setAllRead(toBody(body))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    public static RequestBody toBody(JsonObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }
}
