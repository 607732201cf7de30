package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.iflytek.docs.model.DtoNoticeInfo;
import com.iflytek.libcommon.extention.LiveDataBus;

/**
 * Top notice bar: shows the bannerOrText notice posted on "event_notice" inside the given
 * container and reports 0 (shown), 1 (clicked) and 2 (closed) on "event_notice_option", the same
 * codes NoticeDialog posts.
 */
public class NoticeBanner {

    public final View container;
    public final String tag;

    public NoticeBanner(View container, String tag) {
        this.container = container;
        this.tag = tag;
    }

    public void attach(LifecycleOwner owner) {
        LiveDataBus.get("event_notice").observe(owner, (Observer<NoticeEvent>) event -> {
            if (event == null || event.noticeInfo == null) {
                return;
            }
            DebugLog.info(tag, "show notice:" + event);
            show(event.noticeInfo);
        });
    }

    public void show(DtoNoticeInfo info) {
        if (!(container instanceof ViewGroup) || TextUtils.isEmpty(info.text)) {
            return;
        }
        ViewGroup parent = (ViewGroup) container;
        parent.removeAllViews();
        LinearLayout bar = new LinearLayout(parent.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dp2px(12);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setBackgroundColor(Color.parseColor("#FFF7E6"));

        TextView text = new TextView(parent.getContext());
        text.setText(info.text);
        text.setTextColor(Color.parseColor("#FA8C16"));
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        text.setOnClickListener(v -> {
            postOption(NoticeEvent.create(1, info));
            try {
                JsBridgeHandler.dispatchTag(v.getContext(), info.tag, info.action);
            } catch (Exception e) {
                DebugLog.errorWithThrowable(tag, "onNoticeClick error", e);
            }
        });

        if (info.closeAble != null && info.closeAble) {
            TextView close = new TextView(parent.getContext());
            close.setText("×");
            close.setPadding(pad, 0, 0, 0);
            bar.addView(close);
            close.setOnClickListener(v -> {
                postOption(NoticeEvent.create(2, info));
                parent.removeAllViews();
                parent.setVisibility(View.GONE);
            });
        }
        parent.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.setVisibility(View.VISIBLE);
        postOption(NoticeEvent.create(0, info));
    }

    public void postOption(NoticeEvent event) {
        LiveDataBus.get("event_notice_option").postValue(event);
    }
}
