package unnamed;

import com.google.gson.JsonElement;
import com.iflytek.docs.business.desktop.beans.DtoParentFolderInfo;
import com.iflytek.docs.business.edit.beans.CopyObjectVm;
import com.iflytek.docs.business.edit.beans.DtoFsExportInfo;
import com.iflytek.docs.business.fs.copy.DtoCopyFolderTree;
import com.iflytek.docs.business.fs.move.DtoFolderItem;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoCopyProcess;
import com.iflytek.docs.model.DtoCopyResult;
import com.iflytek.docs.model.DtoProcess;
import com.iflytek.docs.model.DtoRecyclebinItem;
import com.iflytek.docs.model.DtoSearchItem;
import com.iflytek.docs.model.DtoResult;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit interface of the documents service: lists, folders, items, copy, move, recycle bin,
 * search, export and offline sync. Every answer is the {code, message, data} envelope.
 */
public interface SpaceApi {

    // ---- lists

    @GET("fs/desktop")
    Observable<BaseDto<JsonElement>> getDesktopList(@Query("scope") String scope);

    @GET("fs/shareSpaces")
    Observable<BaseDto<JsonElement>> getShareSpaceList();

    @GET("fs/list")
    Observable<BaseDto<JsonElement>> getSpaceList(@Query("fid") String fid, @Query("type") int type);

    @GET("fs/collections")
    Observable<BaseDto<JsonElement>> getCollectionList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                       @Query("orderBy") int orderBy, @Query("folderUp") boolean folderUp);

    @GET("fs/mine")
    Observable<BaseDto<JsonElement>> getMineCreateList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                       @Query("orderBy") int orderBy, @Query("folderUp") boolean folderUp);

    @GET("fs/folders")
    Observable<BaseDto<List<DtoFolderItem>>> listFolder(@Query("fid") String fid);

    @GET("fs/tree")
    Observable<BaseDto<DtoCopyFolderTree>> fetchFolderTree(@Query("fid") String fid);

    @GET("fs/parent")
    Observable<BaseDto<DtoParentFolderInfo>> getParentFolder(@Query("fid") String fid);

    // ---- one item

    @GET("fs/meta")
    Observable<BaseDto<JsonElement>> getMeta(@Query("fid") String fid);

    @GET("fs/info")
    Observable<BaseDto<JsonElement>> getFsInfo(@Query("fid") String fid);

    @GET("fs/page")
    Observable<BaseDto<JsonElement>> fetchFsPage(@Query("fid") String fid);

    @GET("fs/version")
    Observable<BaseDto<JsonElement>> getVersion(@Query("fid") String fid, @Query("version") long version);

    @POST("fs/doc")
    Observable<BaseDto<JsonElement>> createDoc(@Body RequestBody body);

    @POST("fs/folder")
    Observable<BaseDto<JsonElement>> createFolder(@Body RequestBody body);

    @POST("fs/rename")
    Observable<BaseDto<FsItem>> updateName(@Body RequestBody body);

    @POST("fs/renameNote")
    Observable<BaseDto<Object>> updateNoteName(@Body RequestBody body);

    @POST("fs/move")
    Observable<BaseDto<JsonElement>> moveFs(@Body RequestBody body);

    @POST("fs/collection")
    Observable<BaseDto<JsonElement>> setCollection(@Body RequestBody body);

    @DELETE("fs/collection")
    Observable<BaseDto<JsonElement>> cancelCollection(@Query("fid") String fid);

    @POST("fs/top")
    Observable<BaseDto<JsonElement>> setTop(@Body RequestBody body);

    @DELETE("fs/top")
    Observable<BaseDto<JsonElement>> cancelTop(@Query("fid") String fid);

    // ---- copy and import

    @POST("fs/copy")
    Observable<BaseDto<DtoCopyProcess>> copyFs(@Body RequestBody body);

    @POST("fs/copyToNote")
    Observable<BaseDto<DtoCopyProcess>> copyFsCall(@Body RequestBody body);

    @GET("fs/copyResult")
    Observable<BaseDto<DtoCopyResult>> copyResult(@Query("fid") String fid, @Query("requestId") String requestId);

    @POST("fs/copyObject")
    Observable<BaseDto<JsonElement>> copyObject(@Body CopyObjectVm vm);

    @POST("fs/upload")
    Observable<BaseDto<DtoProcess>> upload(@Body MultipartBody body);

    @GET("fs/importResult")
    Observable<BaseDto<DtoResult>> getCopyResult(@Query("requestId") String requestId);

    // ---- delete and recycle bin

    @POST("fs/delete")
    Observable<BaseDto<Object>> deleteItems(@Body RequestBody fids);

    @GET("fs/recyclebin")
    Observable<BaseDto<List<DtoRecyclebinItem>>> listRecyclebin();

    @POST("fs/recyclebin/restore")
    Observable<BaseDto<JsonElement>> restore(@Body RequestBody fids);

    @POST("fs/recyclebin/remove")
    Observable<BaseDto<Object>> batchUpdate(@Body RequestBody fids);

    // ---- search and export

    @GET("fs/search")
    Observable<BaseDto<List<DtoSearchItem>>> search(@Query("text") String text, @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("fs/export")
    Observable<BaseDto<DtoFsExportInfo>> exportFs(@Query("fid") String fid, @Query("exportType") int exportType);

    @POST("fs/export")
    Observable<BaseDto<DtoFsExportInfo>> exportFileConvert(@Query("fid") String fid, @Query("exportType") int exportType,
                                                           @Query("fileType") String fileType);

    @GET("fs/export/status")
    Observable<BaseDto<DtoFsExportInfo>> queryExport(@Query("fid") String fid, @Query("exportRequestId") String exportRequestId);

    // ---- offline sync and keys

    @POST("fs/offline")
    Observable<BaseDto<JsonElement>> uploadOfflineItem(@Body RequestBody body);

    @POST("fs/publicKey")
    Observable<BaseDto<JsonElement>> requestPublicKey(@Body RequestBody body);
}
