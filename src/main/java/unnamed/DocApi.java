package unnamed;

import com.iflytek.docs.business.edit.beans.AnnotationCreateVm;
import com.iflytek.docs.model.Annotation;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Repository for document annotations (comments): create or reply, list and delete. Every call
 * runs on the io scheduler and reports to its callback on the main thread.
 */
public class DocApi extends BaseRepository {

    /** The Retrofit interface behind this repository. */
    public interface Service {
        @POST("annotation/create")
        Observable<BaseDto<Annotation>> createAnnotation(@Body AnnotationCreateVm vm);

        /** A null gid list asks for every annotation of the document. */
        @GET("annotation/list")
        Observable<BaseDto<List<Annotation>>> getAnnotations(@Query("fid") String fid, @Query("annotationGid") List<String> gids);

        @POST("annotation/delete")
        Observable<BaseDto<Object>> deleteAnnotation(@Query("annotationId") String annotationId);
    }

    public Service service() {
        return ApiServiceFactory.create(Service.class);
    }

    public <T> void request(Observable<BaseDto<T>> call, ResponseCallback<BaseDto<T>> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    public void createAnnotation(AnnotationCreateVm vm, ResponseCallback<BaseDto<Annotation>> callback) {
        request(service().createAnnotation(vm), callback);
    }

    public void getAnnotations(String fid, List<String> gids, ResponseCallback<BaseDto<List<Annotation>>> callback) {
        request(service().getAnnotations(fid, gids), callback);
    }

    public void deleteAnnotation(String annotationId, ResponseCallback<BaseDto<Object>> callback) {
        request(service().deleteAnnotation(annotationId), callback);
    }
}
