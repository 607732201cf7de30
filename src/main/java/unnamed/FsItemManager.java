package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.model.DtoAudioDetail;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Uploads shorthand audio in the background, one document at a time per fid, and publishes the
 * upload progress in percent (0 and 100 mean no upload running).
 */
public class FsItemManager {
    private static final FsItemManager INSTANCE = new FsItemManager();

    private final Set<String> uploading = Collections.synchronizedSet(new HashSet<>());
    private final MutableLiveData<Integer> progress = new MutableLiveData<>(0);

    public static FsItemManager getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progress;
    }

    public MutableLiveData<Integer> getProgressLive() {
        return progress;
    }

    public MutableLiveData<Integer> getUploadProgress() {
        return progress;
    }

    public boolean isUploading(String fid) {
        return fid != null && uploading.contains(fid);
    }

    public boolean isUploading(FsItem item) {
        return item != null && isUploading(item.getFid());
    }

    public boolean isAudioUploading(FsItem item) {
        return isUploading(item);
    }

    /**
     * Starts uploading the item's audio unless it is already uploading.
     */
    public void upload(FsItem item) {
        if (item == null || !uploading.add(item.getFid())) {
            return;
        }
        final String fid = item.getFid();
        setProgress(0);
        new ShorthandAudioSync().uploadShorthandAudioAsync(item, new ProgressCallback<BaseDto<DtoAudioDetail>>() {
            @Override
            public void onProgress(long current, long total, boolean done) {
                if (total > 0) {
                    setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onComplete() {
                uploading.remove(fid);
                setProgress(100);
            }
        });
    }

    private void setProgress(int percent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            progress.setValue(percent);
        } else {
            progress.postValue(percent);
        }
    }
}
