package unnamed;

import com.iflytek.docs.model.BusinessMessage;
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.Map;

import okhttp3.RequestBody;

public interface MessageApi {

    /**
     * Paging and filter values are sent as query parameters taken from the map as given.
     */
    @GET("/demo-fs/message/list")
    Observable<BaseDto<PagingResponse<BusinessMessage>>> getMessageList(@QueryMap Map<String, Object> params);

    @POST("/demo-fs/message/setRead")
    Observable<BaseDto<ResponsePayload>> setRead(@Body RequestBody body);

    @POST("/demo-fs/message/setAllRead")
    Observable<BaseDto<ResponsePayload>> setAllRead(@Body RequestBody body);

    @GET("/demo-fs/message/unreadNum")
    Observable<BaseDto<ResponsePayload>> getUnreadNum();

}
