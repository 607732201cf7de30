/*
 * Represents one file upload as a TransferItem. The constructor fixes the file's identifiers,
 * derives its local path and creates a FileUploader. enqueue registers the task with TaskManager.
 * run performs the upload and turns uploader callbacks into updates of the inherited progress,
 * size, state and call fields. Two tasks are equal when both fid and sourceId match, whatever
 * their names.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.File;

import okhttp3.Call;

/**
 * <Pre>
 * 文件上传任务。输入文件信息创建任务，任务执行时进行网络请求，然后更新任务进度和状态。
 */
public class UploadTask extends TransferItem {
    public static final String TAG = UploadTask.class.getSimpleName();

    public String fid;
    public String sourceId;
    public String localPath;
    public FileUploader uploader;


    public UploadTask(String fid, String sourceId, String fileName) {
        this.fid = fid;
        this.sourceId = sourceId;
        this.name = fileName;

        this.type = 1;
        // run reads the file to upload from this path, which is built from fid and the file name.
        this.localPath = StoragePaths.getNetDiskPath(fid, fileName);
        this.uploader = new FileUploader();
    }

    public static UploadTask fromItem(FsItem fsItem) {
        if (fsItem == null) {
            // A null item yields a null task, so callers must check the result.
            return null;
        }
        return new UploadTask(fsItem.getFid(), fsItem.getSourceId(), fsItem.getName());

    }

    @Override
    public void enqueue() {
        super.enqueue();
        TaskManager.getInstance().addFileTask(this);
    }

    @NonNull
    @Override
    public Object clone() {
        // If super.clone throws CloneNotSupportedException, the stack trace is printed and null is
        // returned.
        UploadTask o = null;
        try {
            o = (UploadTask) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void run() {
        // A task in state 2 is not started; otherwise it moves to state 4 before the request is
        // made.
        if (state == 2) {
            DebugLog.debug(TAG, "run transferState is stop!");
            return;
        }
        setState(4);
        uploader.upload(fid, sourceId, new File(localPath), new ProgressCallback<BaseDto>() {
            public long lastProgressBytes;
            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                DebugLog.debug(TAG, "onProgress current: " + currentBytes
                        + ", total: " + totalBytes + ", isDone: " + done);
                if (totalSize == 0) {
                    totalSize = totalBytes;
                }
                // Bytes are added as the difference from the previous report, which
                // lastProgressBytes tracks per run; reports of 300 then 700 out of 1000 add 300,
                // then 400.
                transferredSize += (currentBytes - lastProgressBytes);
                lastProgressBytes = currentBytes;
                final int newProgress = (int) ((transferredSize * 100f) / totalSize);
                final int interval = newProgress - progress;
                // 进度变化超过5%，才更新
                if (interval > 5) {
                    progress = newProgress;
                    // 100 is not published here; onSuccess sets it together with state 1.
                    if (newProgress < 100) {
                        updateProgress();
                    }
                }
            }

            @Override
            public void onSuccess(BaseDto dto) {
                DebugLog.debug(TAG, "onSuccess code: " + dto.getCode());
                transferredSize = totalSize;
                progress = 100;

                setState(1);
            }

            @Override
            public void onCallCreated(Call call) {
                UploadTask.this.call = call;
            }

            @Override
            public boolean onFail(ApiException exception) {
                final int code = exception.getCode();
                final String msg = exception.getMessage();
                DebugLog.debug(TAG, "onFail code: " + code + ", message: " + msg);
                // A failure after cancellation returns true and leaves state unchanged; otherwise
                // state becomes 0 and the default handling decides the result.
                if (cancelRequested) {
                    return true;
                }
                setState(0);
                return super.onFail(exception);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The flag is cleared here so the next run of this task is not treated as
                // cancelled.
                cancelRequested = false;
            }

        });
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof UploadTask) {
            return TextUtils.equals(this.fid, ((UploadTask) obj).fid)
                    && TextUtils.equals(this.sourceId, ((UploadTask) obj).sourceId);
        }
        return false;
    }
}
