package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

/**
 * Downloads the audio of shorthand documents into their local audio path and reports each end
 * as (item, succeeded) on one stream shared by all documents.
 */
public class DownloadStateManager {

    private static final DownloadStateManager INSTANCE = new DownloadStateManager();

    private final MutableLiveData<Pair<FsItem, Boolean>> state = new MutableLiveData<>();

    public static DownloadStateManager getInstance() {
        return INSTANCE;
    }

    public LiveData<Pair<FsItem, Boolean>> download(FsItem item) {
        String fid = item.getFid();
        String audioId = item.getAudioObjectId();
        String path = StoragePaths.getAudioPath(fid, audioId);
        new ShorthandAudioSync().downloadShorthandAudio(fid, audioId, path, new ResponseCallback<BaseDto>() {
            @Override
            public void onSuccess(BaseDto dto) {
                state.postValue(new Pair<>(item, dto.getCode() == 0));
            }

            @Override
            public boolean onError(ApiException e) {
                state.postValue(new Pair<>(item, false));
                return super.onError(e);
            }
        });
        return state;
    }
}
