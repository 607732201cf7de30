package unnamed;

import com.google.gson.JsonElement;
import com.iflytek.docs.business.collaboration.model.CheckPermission;
import com.iflytek.docs.business.collaboration.model.CheckUpperRole;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.collaboration.model.InviteCodeCreateVm;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;
import com.iflytek.docs.business.collaboration.model.ShareLinkInfo;
import com.iflytek.docs.business.collaboration.model.UpperRole;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Repository for collaborators, roles, invite links and public share links. Every call runs on the
 * io scheduler and reports to its callback on the main thread. The long argument named uid is the
 * signed-in user's id.
 */
public class CollaborationApi extends BaseRepository {

    /** The Retrofit interface behind this repository. */
    public interface Service {
        @GET("collaboration/collaborators")
        Observable<BaseDto<List<Collaborator>>> getCollaborators(@Query("fid") String fid, @Query("uid") long uid);

        @GET("collaboration/collaborators/upper")
        Observable<BaseDto<List<Collaborator>>> getCollaboratorsPage(@Query("fid") String fid, @Query("uid") long uid);

        @GET("collaboration/collaborator")
        Observable<BaseDto<Collaborator>> getCollaborator(@Query("fid") String fid, @Query("account") String account);

        @POST("collaboration/role/update")
        Observable<BaseDto<Object>> updateFileRole(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @POST("collaboration/role/remove")
        Observable<BaseDto<Object>> removeFileRole(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @POST("collaboration/role/revoke")
        Observable<BaseDto<Object>> revokeFileRole(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @POST("collaboration/role/exit")
        Observable<BaseDto<Object>> applyFileRole(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @GET("collaboration/upper/check")
        Observable<BaseDto<CheckUpperRole>> checkUpperRole(@Query("uid") long uid, @Query("fid") String fid);

        @GET("collaboration/permission/check")
        Observable<BaseDto<CheckPermission>> checkPermission(@Query("uid") long uid, @Query("fid") String fid, @Query("permission") String permission);

        @GET("collaboration/upper/role")
        Observable<BaseDto<UpperRole>> getUpperRole(@Query("uid") long uid, @Query("fid") String fid);

        @GET("collaboration/upper/roles")
        Observable<BaseDto<List<UpperRole>>> getUpperRoles(@Query("uid") long uid, @Query("type") String type, @Query("fid") String fid);

        @POST("collaboration/collaborator/add")
        Observable<BaseDto<JsonElement>> addCollaborator(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @POST("collaboration/collaborator/role")
        Observable<BaseDto<JsonElement>> getCollaboratorRole(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @POST("collaboration/collaborator/update")
        Observable<BaseDto<Object>> updateCollaborator(@Query("uid") long uid, @Body FsFileRoleVm vm);

        @GET("collaboration/invite/link")
        Observable<BaseDto<InviteLinkInfo>> getInviteLink(@Query("fid") String fid, @Query("uid") long uid);

        @POST("collaboration/invite/create")
        Observable<BaseDto<InviteLinkInfo>> createInviteCode(@Query("uid") long uid, @Body InviteCodeCreateVm vm);

        @POST("collaboration/invite/update")
        Observable<BaseDto<InviteLinkInfo>> updateInviteCode(@Query("uid") long uid, @Body InviteCodeCreateVm vm);

        @GET("share/link")
        Observable<BaseDto<ShareLinkInfo>> getShareLink(@Query("uid") long uid, @Query("fid") String fid);

        @POST("share/create")
        Observable<BaseDto<Object>> createShareLink(@Query("uid") long uid, @Body RequestBody body);

        @POST("share/cancel")
        Observable<BaseDto<Object>> cancelShare(@Query("uid") long uid, @Body RequestBody body);
    }

    public Service service() {
        return ApiServiceFactory.create(Service.class);
    }

    public <T> void request(Observable<BaseDto<T>> call, ResponseCallback<BaseDto<T>> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    public void getCollaborators(String fid, long uid, ResponseCallback<BaseDto<List<Collaborator>>> callback) {
        request(service().getCollaborators(fid, uid), callback);
    }

    public void getCollaboratorsPage(String fid, long uid, ResponseCallback<BaseDto<List<Collaborator>>> callback) {
        request(service().getCollaboratorsPage(fid, uid), callback);
    }

    /** Looks a user up by phone number or e-mail address. */
    public void getCollaborator(String fid, String account, ResponseCallback<BaseDto<Collaborator>> callback) {
        request(service().getCollaborator(fid, account), callback);
    }

    public void updateFileRole(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<Object>> callback) {
        request(service().updateFileRole(uid, vm), callback);
    }

    public void removeFileRole(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<Object>> callback) {
        request(service().removeFileRole(uid, vm), callback);
    }

    public void revokeFileRole(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<Object>> callback) {
        request(service().revokeFileRole(uid, vm), callback);
    }

    /** Leaves the collaboration of vm.fid. */
    public void applyFileRole(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<Object>> callback) {
        request(service().applyFileRole(uid, vm), callback);
    }

    public void checkUpperRole(long uid, String fid, ResponseCallback<BaseDto<CheckUpperRole>> callback) {
        request(service().checkUpperRole(uid, fid), callback);
    }

    public void checkPermission(long uid, String fid, String permission, ResponseCallback<BaseDto<CheckPermission>> callback) {
        request(service().checkPermission(uid, fid, permission), callback);
    }

    public void getUpperRole(long uid, String fid, ResponseCallback<BaseDto<UpperRole>> callback) {
        request(service().getUpperRole(uid, fid), callback);
    }

    public void getUpperRoles(long uid, String type, String fid, ResponseCallback<BaseDto<List<UpperRole>>> callback) {
        request(service().getUpperRoles(uid, type, fid), callback);
    }

    public void addCollaborator(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<JsonElement>> callback) {
        request(service().addCollaborator(uid, vm), callback);
    }

    public void getCollaboratorRole(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<JsonElement>> callback) {
        request(service().getCollaboratorRole(uid, vm), callback);
    }

    public void updateCollaborator(long uid, FsFileRoleVm vm, ResponseCallback<BaseDto<Object>> callback) {
        request(service().updateCollaborator(uid, vm), callback);
    }

    public void getInviteLink(String fid, long uid, ResponseCallback<BaseDto<InviteLinkInfo>> callback) {
        request(service().getInviteLink(fid, uid), callback);
    }

    public void fetchInviteLink(String fid, long uid, ResponseCallback<BaseDto<InviteLinkInfo>> callback) {
        request(service().getInviteLink(fid, uid), callback);
    }

    public void createInviteCode(long uid, InviteCodeCreateVm vm, ResponseCallback<BaseDto<InviteLinkInfo>> callback) {
        request(service().createInviteCode(uid, vm), callback);
    }

    public void updateInviteCode(long uid, InviteCodeCreateVm vm, ResponseCallback<BaseDto<InviteLinkInfo>> callback) {
        request(service().updateInviteCode(uid, vm), callback);
    }

    public void getShareLink(long uid, String fid, ResponseCallback<BaseDto<ShareLinkInfo>> callback) {
        request(service().getShareLink(uid, fid), callback);
    }

    public void createShareLink(long uid, RequestBody body, ResponseCallback<BaseDto<Object>> callback) {
        request(service().createShareLink(uid, body), callback);
    }

    public void cancelShare(long uid, RequestBody body, ResponseCallback<BaseDto<Object>> callback) {
        request(service().cancelShare(uid, body), callback);
    }
}
