/*
 * Fetches notice data through the view model, shows a "popup" entry as a dialog and posts a
 * "bannerOrText" entry to the "event_notice" bus, then reports user actions read from the
 * "event_notice_option" bus. One lazily created shared instance keeps pendingOptionIds, so option
 * 0 is reported once per notice id while other options are reported every time. observeNotices is
 * the entry point and registers the option observer before showing anything.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.notice.NoticeDialog;
import com.iflytek.docs.business.notice.NoticeViewModel;
import com.iflytek.docs.model.DtoNoticeInfo;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;

/**
 * @brief 公告中心
 */
public class NoticeCenter {

    public static NoticeCenter instance;

    public ArrayList<String> pendingOptionIds = new ArrayList<>();

    /**
     * The unsynchronized null test skips locking once the instance exists, and the second test
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static NoticeCenter getInstance() {
        if (instance == null) {
            synchronized (NoticeCenter.class) {
                if (instance == null) {
                    instance = new NoticeCenter();
                }
            }
        }
        return instance;
    }

    /**
     * @brief 展示公告
     */
    public final void showNotices(Context context, BaseDto<JsonElement> infoDto) {
        // Expects data to be a JSON object, since Gson's getAsJsonObject throws otherwise; each
        // key is optional and handled separately, so one response can yield both a dialog and a
        // banner event.
        JsonObject infoWrapper = infoDto.getData().getAsJsonObject();

        JsonElement popupWrapper = infoWrapper.get("popup");
        JsonElement textWrapper = infoWrapper.get("bannerOrText");
        if (popupWrapper != null && popupWrapper.isJsonObject()) {
            JsonObject info = popupWrapper.getAsJsonObject();
            if (info != null) {
                showNoticeDialog(context, NoticeEvent.of(0, JsonUtils.fromJson(info.toString(), DtoNoticeInfo.class)));
            }
        }
        if (textWrapper != null && textWrapper.isJsonObject()) {
            JsonObject info = textWrapper.getAsJsonObject();
            if (info != null) {
                LiveDataBus.get("event_notice").postValue(NoticeEvent.of(0, JsonUtils.fromJson(info.toString(), DtoNoticeInfo.class)));
            }
        }
    }

    /**
     * @brief 展示公告弹窗
     */
    public final void showNoticeDialog(Context context, NoticeEvent event) {
        NoticeDialog dialog = new NoticeDialog(context, event);
        dialog.show();
    }

    /**
     * 监听公告操作并上报，类型为 0 的操作每个公告只上报一次
     */
    public final void observeNoticeOptions(LifecycleOwner owner, NoticeViewModel viewModel) {
        LiveDataBus.get("event_notice_option").observe(owner,
                (Observer<NoticeEvent>) event -> {
                    // The id is recorded before reporting, so any later option 0 event for the
                    // same notice is dropped for the life of this instance, whatever the first
                    // report's outcome.
                    if (event.option == 0) {
                        if (pendingOptionIds.contains(event.info.id)) {
                            return;
                        }
                        pendingOptionIds.add(event.info.id);
                    }
                    DebugLog.info("NoticeCenter", "on notice option event:" + event.toString());
                    viewModel.reportNotice(event.info.id, event.option);
                }
        );
    }

    /**
     * @param activity 绑定activity，实现公告弹窗的生命周期管理
     */
    public void observeNotices(BaseActivity activity, NoticeViewModel viewModel) {
        viewModel.fetchNoticeInfo().observe(activity,
                infoDto -> {
                    // Failed or empty responses are ignored, leaving no option observer registered
                    // and nothing shown.
                    if (!infoDto.isSuccess() || infoDto.getData() == null) {
                        return;
                    }
                    observeNoticeOptions(activity, viewModel);
                    showNotices(activity, infoDto);
                }
        );
    }
}
