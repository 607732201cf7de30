package unnamed;

import com.iflytek.docs.model.Template;
import com.iflytek.docs.model.TemplateVm;
import com.iflytek.libcommon.http.data.BaseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Repository for document templates: the official and custom template lists, renaming and
 * deleting a custom template, and saving a document as a template. Callbacks run on the main
 * thread.
 */
public class TemplateApi extends BaseRepository {

    /** The Retrofit interface behind this repository. */
    public interface Service {
        @GET("template/list")
        Observable<BaseDto<TemplateVm>> loadTemplates();

        /** Deletes the custom template id and answers with the updated template set. */
        @FormUrlEncoded
        @POST("template/delete")
        Observable<BaseDto<TemplateVm>> deleteTemplate(@Field("id") String id);

        @FormUrlEncoded
        @POST("template/update")
        Observable<BaseDto<TemplateVm>> updateTemplate(@Field("id") String id, @Field("name") String name);

        @FormUrlEncoded
        @POST("template/create")
        Observable<BaseDto<Template>> createTemplate(@Field("name") String name, @Field("desc") String desc, @Field("fid") String fid);
    }

    public Service service() {
        return ApiServiceFactory.create(Service.class);
    }

    public <T> void request(Observable<BaseDto<T>> call, ResponseCallback<BaseDto<T>> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    public void loadTemplates(ResponseCallback<BaseDto<TemplateVm>> callback) {
        request(service().loadTemplates(), callback);
    }

    /** Deletes the custom template id (the "delete" menu item calls it under this name). */
    public void fetchTemplate(String id, ResponseCallback<BaseDto<TemplateVm>> callback) {
        request(service().deleteTemplate(id), callback);
    }

    /** Renames the custom template id. */
    public void updateTemplate(String id, String name, ResponseCallback<BaseDto<TemplateVm>> callback) {
        request(service().updateTemplate(id, name), callback);
    }

    /** Saves the document fid as a custom template. */
    public void createTemplate(String name, String desc, String fid, ResponseCallback<BaseDto<Template>> callback) {
        request(service().createTemplate(name, desc, fid), callback);
    }
}
