package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import java.io.IOException;

import io.reactivex.ObservableEmitter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the reply of the head-photo upload (a BaseDto<UserInfo> envelope) to the emitter of
 * UserRepository.uploadHeadPhoto; a failed call or a non-2xx status goes to onError.
 */
public class HeadPhotoUploadCallback implements Callback {

    private final UserRepository repository;
    private final ObservableEmitter<BaseDto<UserInfo>> emitter;

    public HeadPhotoUploadCallback(UserRepository repository, ObservableEmitter<BaseDto<UserInfo>> emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        emitter.tryOnError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                emitter.tryOnError(new IOException("head photo upload failed: HTTP " + response.code()));
                return;
            }
            BaseDto<UserInfo> dto = new Gson().fromJson(body.string(),
                    new TypeToken<BaseDto<UserInfo>>() {
                    }.getType());
            if (dto == null) {
                emitter.tryOnError(new IOException("head photo upload: empty reply"));
                return;
            }
            emitter.onNext(dto);
            emitter.onComplete();
        } catch (RuntimeException | IOException e) {
            emitter.tryOnError(e);
        }
    }
}
