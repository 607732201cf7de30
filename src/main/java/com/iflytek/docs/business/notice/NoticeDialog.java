/*
 * Shows a notice's banner image in a dialog that back and outside taps cannot close, and reports
 * its progress as NoticeEvent codes on the "event_notice_option" LiveDataBus channel. onCreate
 * sets up the window, binds the views and starts the Glide load. Once the image is ready, it is
 * sized, the close button and image tap are wired, and code 0 is posted; a failed load dismisses
 * without posting. An image tap posts 1, dispatches the notice's tag and action, then after 500 ms
 * posts 2 and dismisses. NoticeViewModel.reportNotice turns codes 0, 1 and 2 into show, open and
 * close.
 */
package com.iflytek.docs.business.notice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.docs.R;
import com.iflytek.docs.model.DtoNoticeInfo;
import com.iflytek.docs.view.RoundRectImageView;
import com.iflytek.libcommon.extention.LiveDataBus;

import me.jessyan.autosize.utils.AutoSizeUtils;

import unnamed.DebugLog;
import unnamed.JsBridgeHandler;
import unnamed.NoticeEvent;

public class NoticeDialog extends Dialog {

    @BindView(R.id.notice_image)
    public RoundRectImageView ivPopupImage;
    @BindView(R.id.notice_close)
    public View btnNotice;

    /**
     * The notice being shown: its noticeInfo supplies the banner URL, the closeAble flag and the
     * tag and action, and is copied into every event posted.
     */
    public NoticeEvent noticeOption;

    public NoticeDialog(@NonNull Context context, NoticeEvent event) {
        super(context);
        this.noticeOption = event;
    }

    public final void setupImageClick() {
        ivPopupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is posted before handleOptionClick, so the tap is reported even when
                // dispatching the action throws.
                postOption(NoticeEvent.create(1, noticeOption.noticeInfo));

                handleOptionClick(noticeOption);
            }
        });
    }

    public final void handleOptionClick(NoticeEvent event) {
        DtoNoticeInfo noticeInfo = event.noticeInfo;
        int tag = noticeInfo.tag;
        String action = noticeInfo.action;
        try {
            // If dispatchTag throws, the catch only logs and the delayed close below is never
            // scheduled, so the dialog stays open.
            JsBridgeHandler.dispatchTag(getContext(), tag, action);

            // Closes half a second after the action by posting type 2 and dismissing, whether or
            // not the close button is shown.
            new Handler().postDelayed(() -> {
                postOption(NoticeEvent.create(2, noticeOption.noticeInfo));
                dismiss();
            }, 500);
        } catch (Exception e) {
            DebugLog.errorWithThrowable("NoticeDialog", "onDialogClick error", e);
        }
    }

    /**
     * 根据 closeAble 更新关闭按钮
     */
    public final void updateCloseButton() {
        // With closeAble false or absent the button is hidden and has no listener. The dialog is also not
        // cancelable, so only a failed load or an image click dismisses it.
        if (Boolean.TRUE.equals(noticeOption.noticeInfo.closeAble)) {
            btnNotice.setVisibility(View.VISIBLE);
            btnNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postOption(NoticeEvent.create(2, noticeOption.noticeInfo));

                    dismiss();
                }
            });
        } else {
            btnNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 通过 LiveDataBus 发送公告事件
     *
     * @param event NoticeEvent
     */
    public final void postOption(NoticeEvent event) {
        // postValue hands the event to the main thread for delivery; LiveData keeps only the
        // latest pending value, so events posted back to back before delivery can collapse into
        // one.
        LiveDataBus.get("event_notice_option")
                .postValue(event);
    }

    /**
     * Suppresses the lint warning for ignoring the RequestBuilder that listener() returns; the
     * request is then started from requestBuilder itself.
     */
    @SuppressLint("CheckResult")
    public final void loadBanner() {
        String bannerUrl = noticeOption.noticeInfo.bannerUrl;
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(bannerUrl);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                DebugLog.info("NoticeDialog", "onLoadFailed");

                // 图片加载失败，关闭弹框
                dismiss();

                // Returning false lets Glide carry on with its own failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                DebugLog.info("NoticeDialog", "onResourceReady");

                // 更新图片大小
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPopupImage.getLayoutParams();
                // Fixes the width at 290 dp in pixels and scales the height by the image's aspect
                // ratio; multiplying before dividing keeps integer precision, e.g. 870 px wide
                // with a 600x400 image gives 870*400/600 = 580 px.
                lp.width = AutoSizeUtils.dp2px(getContext(), 290);
                lp.height = lp.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                ivPopupImage.setLayoutParams(lp);
                // 设置图片
                ivPopupImage.setImageDrawable(resource);

                // 更新关闭按钮
                updateCloseButton();
                // 图片点击事件
                setupImageClick();

                // 图片更新之后，发送加载完成事件
                postOption(NoticeEvent.create(0, noticeOption.noticeInfo));

                // Returning false lets Glide also apply the drawable to the target, which was
                // already set by hand above.
                return false;
            }
        });
        requestBuilder.into(ivPopupImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置资源
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        // 设置内容
        setContentView(R.layout.dialog_notice);
        setCanceledOnTouchOutside(false);
        // Back and outside taps cannot dismiss; closing is left to the close button, an image tap
        // or a failed load.
        setCancelable(false);
        // 绑定控件
        ButterKnife.bind(this);
        // loadBanner reads ivPopupImage, so it must follow ButterKnife.bind, which in turn needs
        // the layout from setContentView.
        loadBanner();
    }
}
