/*
 * A FrameLayout that has only the two XML inflation constructors and adds no behaviour of its own.
 */
package com.iflytek.docs.business.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 消息通知的view
 */
public class NoticeView extends FrameLayout {
    public NoticeView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
