/*
 * Retrofit declarations for listing business messages, marking one or all as read, and reading the
 * unread count. Query parameters pass through a map, the read calls post a prebuilt body, and each
 * reply is wrapped in BaseDto and returned as an RxJava Observable.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MessageApi {

    @GET("/demo-fs/message/list")
    Observable<BaseDto<PagingResponse<BusinessMessage>>> getMessageList(@QueryMap Map<String, Object> params);

    @POST("/demo-fs/message/setRead")
    Observable<BaseDto<JsonElement>> setRead(@Body RequestBody body);

    @POST("/demo-fs/message/setAllRead")
    Observable<BaseDto<JsonElement>> setAllRead(@Body RequestBody body);

    @GET("/demo-fs/message/unreadNum")
    Observable<BaseDto<JsonElement>> getUnreadNum();

}
