package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.TextUtils;

import com.iflytek.docs.model.DtoResult;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.File;

import io.reactivex.disposables.Disposable;

/**
 * Uploads (imports) one local file into a folder, as a transfer run by TaskManager.
 */
public class JobTask extends TransferItem {

    public static final String TAG = JobTask.class.getSimpleName();

    public String fid;
    public String path;
    public FsRepository repository = new FsRepository();
    /**
     * The running upload, so a stop cancels it.
     */
    public Disposable upload;

    /**
     * @param fid  the folder to upload into
     * @param path the local file
     */
    public JobTask(String fid, String path) {
        this.fid = fid;
        this.path = path;
        this.name = new File(path).getName();
        this.type = 2;
    }

    @Override
    public void enqueue() {
        super.enqueue();
        TaskManager.getInstance().addJobTask(this);
    }

    @Override
    public void run() {
        if (state == 2) {
            return;
        }
        File file = new File(path);
        totalSize = file.length();
        setState(4);
        // a stopped run is disposed and hears no more, so its stop is over
        cancelRequested = false;
        upload = repository.uploadFile(fid, file, new ResponseCallback<BaseDto<DtoResult>>() {
            @Override
            public void onSuccess(BaseDto<DtoResult> dto) {
                DebugLog.debug(TAG, "upload result: " + dto.getCode());
                if (dto.getCode() == 0) {
                    transferredSize = totalSize;
                    progress = 100;
                    setState(1);
                } else {
                    setState(0);
                }
            }

            @Override
            public boolean onError(ApiException e) {
                DebugLog.debug(TAG, "upload failed: " + e.getCode() + " " + e.getMessage());
                if (cancelRequested) {
                    return true;
                }
                setState(0);
                return super.onError(e);
            }

            @Override
            public void onComplete() {
                cancelRequested = false;
            }
        });
    }

    @Override
    public void stop() {
        super.stop();
        if (upload != null) {
            upload.dispose();
        }
    }

    @NonNull
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The same file into the same folder is the same job.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof JobTask) {
            return TextUtils.equals(fid, ((JobTask) obj).fid) && TextUtils.equals(path, ((JobTask) obj).path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (fid + "/" + path).hashCode();
    }
}
