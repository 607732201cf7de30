package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.business.space.team.beans.VoTeamSpaceInfo;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.PagingResponse;
import com.iflytek.docs.model.Photo;
import com.iflytek.docs.model.ShareSpaceOptRecord;
import com.iflytek.docs.model.ShareSpaceRight;
import com.iflytek.libcommon.http.data.BaseDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Repository for team spaces: the list (kept in Realm), creating and editing a space, its rights
 * and quota, its operation log, the cover pictures and the preview URL of a resource file.
 * Callbacks run on the main thread.
 */
public class FileUploader extends BaseRepository {

    /** The Retrofit interface behind this repository. */
    public interface Service {
        @GET("teamspace/list")
        Observable<BaseDto<JsonArray>> fetchTeamSpaces();

        @POST("teamspace/create")
        Observable<BaseDto<JsonElement>> createTeamSpace(@Body VoTeamSpaceInfo info);

        @POST("teamspace/update")
        Observable<BaseDto<JsonElement>> updateTeamSpace(@Body VoTeamSpaceInfo info);

        @GET("teamspace/photos")
        Observable<BaseDto<List<Photo>>> getPhotos(@Query("spaceId") String spaceId);

        @GET("teamspace/right")
        Observable<BaseDto<ShareSpaceRight>> getShareSpaceRight(@Query("spaceId") String spaceId);

        @GET("teamspace/records")
        Observable<BaseDto<PagingResponse<ShareSpaceOptRecord>>> fetchShareRecords(@Query("spaceId") String spaceId,
                @Query("page") int page, @Query("size") int size, @Query("logicClock") Long logicClock);

        @GET("fs/previewUrl")
        Observable<BaseDto<JsonElement>> getPreviewUrl(@Query("fid") String fid);

        @GET("fs/previewUrl")
        Observable<BaseDto<JsonElement>> getPreviewUrl(@Query("fid") String fid, @Query("objectId") String objectId);
    }

    public Service service() {
        return ApiServiceFactory.create(Service.class);
    }

    public <T> void request(Observable<BaseDto<T>> call, ResponseCallback<BaseDto<T>> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /** Stores one item JSON in Realm under the current user and returns the stored row. */
    public FsItem saveItem(Realm realm, JsonObject fs) {
        Long uid = UserManager.getInstance().getUid();
        String fid = fs.get("fid").getAsString();
        String id = FsItem.generateId(uid, fid);
        FsUtils.putSyncParams(fs, uid, id, 0);
        getFsManager().saveFsJson(realm, fid, fs.toString());
        return getFsManager().findFsItem(realm, id);
    }

    /** Fetches the team spaces of the user and stores them in Realm, in place of those stored before, where the list screen reads them. */
    public void fetchTeamSpaces(ResponseCallback<BaseDto<List<FsItem>>> callback) {
        request(service().fetchTeamSpaces().map(dto -> {
            BaseDto<List<FsItem>> result = BaseDto.same(dto);
            if (dto.getCode() == 0 && dto.getData() != null) {
                List<FsItem> items = new ArrayList<>();
                List<String> fids = new ArrayList<>();
                Realm realm = getRealm();
                for (JsonElement element : dto.getData()) {
                    items.add(saveItem(realm, element.getAsJsonObject()));
                    fids.add(element.getAsJsonObject().get("fid").getAsString());
                }
                // A space the user has left, or that is gone, leaves the list too.
                for (FsItem stored : realm.copyFromRealm(getFsManager().queryShareSpaceItems(realm).findAll())) {
                    if (!fids.contains(stored.getFid())) {
                        getFsManager().deleteFsItem(realm, stored.getFid());
                    }
                }
                realm.close();
                result.setData(items);
            }
            return result;
        }), callback);
    }

    public void createTeamSpace(VoTeamSpaceInfo info, ResponseCallback<BaseDto<FsItem>> callback) {
        request(service().createTeamSpace(info).map(dto -> {
            BaseDto<FsItem> result = BaseDto.same(dto);
            result.setData(saveSpace(dto));
            return result;
        }), callback);
    }

    public void updateTeamSpace(VoTeamSpaceInfo info, ResponseCallback<BaseDto<JsonElement>> callback) {
        request(service().updateTeamSpace(info).doOnNext(this::saveSpace), callback);
    }

    /** Stores the team space a successful reply carries; null when it carries none. */
    private FsItem saveSpace(BaseDto<JsonElement> dto) {
        if (dto.getCode() != 0 || dto.getData() == null || !dto.getData().isJsonObject()) {
            return null;
        }
        Realm realm = getRealm();
        FsItem item = saveItem(realm, dto.getData().getAsJsonObject());
        realm.close();
        return item;
    }

    public void getPhotos(String spaceId, ResponseCallback<BaseDto<List<Photo>>> callback) {
        request(service().getPhotos(spaceId), callback);
    }

    public void getShareSpaceRight(String spaceId, ResponseCallback<BaseDto<ShareSpaceRight>> callback) {
        request(service().getShareSpaceRight(spaceId), callback);
    }

    public void fetchShareRecords(String spaceId, int page, int size, Long logicClock,
                                  ResponseCallback<BaseDto<PagingResponse<ShareSpaceOptRecord>>> callback) {
        request(service().fetchShareRecords(spaceId, page, size, logicClock), callback);
    }

    public void getPreviewUrl(String fid, ResponseCallback<BaseDto<JsonElement>> callback) {
        request(service().getPreviewUrl(fid), callback);
    }

    /** The preview URL of one attachment (objectId) of a document. */
    public void getPreviewUrl(String fid, String objectId, ResponseCallback<BaseDto<JsonElement>> callback) {
        request(service().getPreviewUrl(fid, objectId), callback);
    }

    /**
     * The "download" entry of a resource file (UploadTask, shown in the transfer list): fetches
     * the stored object sourceId of the item fid into file through a signed URL, reporting progress.
     */
    public void upload(String fid, String sourceId, File file, ProgressCallback<BaseDto> callback) {
        VoSafetyChain vo = new VoSafetyChain();
        vo.fid = fid;
        vo.objectId = sourceId;
        new FileApi().download(vo, file, callback);
    }

    /** Uploads one crash file (MimosaReceiver) to the collection server on the calling thread. */
    public static void upload(UploadRequest request, UploadCallback callback) {
        request.send(callback);
    }
}
