/*
 * Draws a button that moves through download states: a plain background, a progress fill with a
 * percentage, a full-colour open button, and a finished-style fill. The state integer set through
 * setState picks both the fill painted in drawBorderAndBackground and the text colour in drawText,
 * while setProgress sets the fill width and the percentage label. onDraw lets the TextView draw
 * first and then paints this content over it. State, progress and text are saved and restored
 * through the SavedState parcel.
 */
package com.iflytek.docs.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.iflytek.docs.R;

import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

public class DownloadProgressButton extends AppCompatTextView {

    /**
     * Log tag for state changes.
     */
    public static final String TAG = DownloadProgressButton.class.getSimpleName();

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout previews skip attribute reading and paint setup, and onDraw skips custom drawing
        // there too.
        if (!isInEditMode()) {
            readStyledAttributes(context, attrs);
            initPaints();
        }
    }

    /**
     * Persists progress truncated to int, the state code and the label; writeToParcel and the
     * Parcel constructor must keep the same field order.
     */
    public static class SavedState extends BaseSavedState {
        public int progress;
        public int state;
        public String text;

        public SavedState(Parcelable superState, int progress, int downLoadState, String currentText) {
            super(superState);
            this.progress = progress;
            this.state = downLoadState;
            this.text = currentText;
        }

        public SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            state = in.readInt();
            text = in.readString();
        }

        public static int getState(SavedState ss) {
            return ss.state;
        }

        public static int getProgress(SavedState ss) {
            return ss.progress;
        }

        public static String getText(SavedState ss) {
            return ss.text;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(state);
            out.writeString(text);
        }

        /**
         * The Parcelable contract requires a public static CREATOR to rebuild the state from a
         * parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public int strokeColor; // 边框颜色
    public int backgroundColor; // 背景颜色
    /**
     * Fill colour used by drawProgress for state 4, in place of strokeColor.
     */
    public int progressColorAlt; // 进度框颜色
    public Paint paint; //画笔
    public volatile Paint textPaint; // 画笔2

    public int maxProgress; // 最大进度
    public int minProgress; // 最小进度
    /**
     * -1 only until initPaints resets it to 0.
     */
    public float progress = -1; // 当前进度
    public float borderWidth; // 边框宽度
    public float cornerRadius; //背景边角弧度
    public CharSequence currentText; //当前状态文本
    public int textColor; //文本颜色
    public int progressTextColor; //进度中文本颜色
    public int openTextColor; //文本颜色
    /**
     * When true, the drawing rect is inset by borderWidth on every side and a stroked rounded
     * border is drawn first.
     */
    public boolean hasBorder = false; //是否有边框
    public RectF progressRect; //绘制的矩形范围
    public float progressRatio; // 进度比例

    /**
     * Starting at -1 makes the setState(0) call in initPaints pass the state-change check, so the
     * initial download label gets set.
     */
    public int state = -1; // 下载状态，-1 表示尚未设置
    public final void initPaints() {
        // Progress range is 0 to 100.
        maxProgress = 100;
        minProgress = 0;
        progress = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Text size is a fixed 50 px and is not taken from the TextView's own text size.
        textPaint.setTextSize(50);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer keeps the SRC_ATOP blend in drawProgress working on pixels already
            // drawn in this view.
            setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        }
        setState(0); // 设置初始状态
    }

    /**
     * Stores the value without clamping, without relabelling and without invalidating.
     */
    public void setProgressValue(int bar) {
        progress = bar;
    }

    public final void readStyledAttributes(Context context, AttributeSet attrs) {
        // Indices are positions in R.styleable.DownloadProgressButton. textColor defaults to
        // strokeColor, so it must be read after it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressButton);
        try {
            strokeColor = typedArray.getColor(0, Color.parseColor("#3385FF")); // 边框颜色
            backgroundColor = typedArray.getColor(2, Color.parseColor("#E8E8E8")); // 背景颜色
            progressColorAlt = typedArray.getColor(1, Color.parseColor("#E8E8E8")); // 进度框颜色
            cornerRadius  = typedArray.getDimension(5,0); //背景边角弧度
            textColor = typedArray.getColor(6,strokeColor); //文本颜色
            progressTextColor = typedArray.getColor(7,Color.WHITE); //进度框文本颜色
            openTextColor = typedArray.getColor(8,Color.WHITE); //打开按钮文本的颜色
            // Border width falls back to 2 dp.
            borderWidth = typedArray.getDimension(4, DensityUtils.dpToPx(2.0F));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 画边框与背景
     */
    public final void drawBorderAndBackground(Canvas canvas) {
        // The rect is rebuilt on every draw from the measured size, so it follows layout changes.
        progressRect = new RectF();
        progressRect.left = hasBorder ? borderWidth : 0;
        progressRect.top = hasBorder ? borderWidth : 0;
        progressRect.right = getMeasuredWidth() - (hasBorder ? borderWidth : 0);
        progressRect.bottom = getMeasuredHeight() - (hasBorder ? borderWidth : 0);
        if (hasBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(progressRect,cornerRadius, cornerRadius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // States 1 and 2 share a progress fill in strokeColor, 3 fills fully with strokeColor, 4
        // draws progress in progressColorAlt, and any other value draws only the border.
        switch (state) {
            case 0:
                paint.setColor(backgroundColor);
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
                break;
            case 1:
            case 2:
                drawProgress(canvas, false);
                break;
            case 3:
                paint.setColor(strokeColor);
                canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
                break;
            case 4:
                drawProgress(canvas, true);
                break;
        }
    }

    /**
     * 画背景进度
     */
    public void drawProgress(Canvas canvas, boolean finished) {
        // For example progress 40 with max 100 gives a ratio of 0.4.
        progressRatio = progress/ (maxProgress * 1.0f);
        paint.setColor(backgroundColor);
        canvas.save();
        // The full background goes down first, so the unfilled remainder shows backgroundColor.
        canvas.drawRoundRect(progressRect,cornerRadius,cornerRadius, paint);
        // 在两个图像相交的地方，新图像 (即将绘制的图像，这里指代的是前面的进度框) 仅在与目标图像 (已经绘制的图像，这里指代的是背景颜色) 覆盖的区域，并且是在目标图像的顶部显示。
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        paint.setColor(finished ? progressColorAlt : strokeColor);
        paint.setXfermode(porterDuffXfermode);
        // The fill runs from the left to right times the ratio; for width 200 with no border and
        // ratio 0.4 it ends at x = 80. SRC_ATOP keeps it inside the rounded background, so the
        // corners stay round.
        canvas.drawRect(progressRect.left, progressRect.top, progressRect.right*progressRatio, progressRect.bottom, paint);
        canvas.restore();
        // The paint is shared with the border and background drawing, so the transfer mode has to
        // be cleared.
        paint.setXfermode(null);
    }

    /**
     * 画文本
     */
    public final void drawText(Canvas canvas) {
        // Baseline centring with ascent negative: height 100, ascent -40 and descent 10 gives 50 -
        // (5 - 20) = 65.
        float textY = (canvas.getHeight()/2) - ((textPaint.descent()/2) + (textPaint.ascent()/2)); // 用于垂直居中
        // A null label is drawn as an empty string instead of failing on toString.
        if (currentText == null) currentText = "";
        float textWidth = textPaint.measureText(currentText.toString()); // 测量字符的宽度
        switch (state) {
            case 0:
                // Only state 0 clears the shader.
                textPaint.setShader(null);
                textPaint.setColor(textColor);
                break;
            case 1:
            case 2:
                textPaint.setColor(progressTextColor);
                break;
            case 3:
                textPaint.setColor(openTextColor);
                break;
            case 4:
                textPaint.setColor(progressTextColor);
                break;
            default:
                // Unknown states, including the unset -1, draw no text.
                return;
        }
        // With width 200 and text width 60, drawing starts at x = 70.
        float textX = (getMeasuredWidth() - textWidth) / 2f;  // 用于水平居中
        canvas.drawText(currentText.toString(), textX, textY, textPaint);
    }

    public final void drawContent(Canvas canvas) {
        drawBorderAndBackground(canvas);
        drawText(canvas);
    }

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            drawContent(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the parcelable came from this class's onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.state = SavedState.getState(ss);
        this.progress = SavedState.getProgress(ss);
        this.currentText = SavedState.getText(ss);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Fractional progress is lost here; 42.7 is saved as 42.
        return new SavedState(superState, (int) progress, state, currentText.toString());
    }

    public void setCurrentText(CharSequence cs) {
        this.currentText = cs;
        invalidate();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setProgress(float progress) {
        this.progress = progress;
        if (this.progress < minProgress) {
            this.progress = 0.0F;
        } else if (this.progress > maxProgress) {
            this.progress = 100.0F;
        }
        // The percentage label replaces the current text whatever the state is.
        this.currentText = (int)this.progress + "%";
        invalidate();
    }

    public void setState(int downLoadState) {
        // Setting the current state again does nothing, so the label is not refreshed.
        if (this.state != downLoadState) {
            DebugLog.debug(TAG, "setState: " + downLoadState);
            this.state = downLoadState;
            if (downLoadState == 0) {
                this.currentText = ResourceUtils.getString(R.string.download);
            } else if (downLoadState == 1) {
                // Uses the current progress, for example "40%".
                this.currentText = (int)this.progress + "%";
            } else {
                // State 3 shows the open-by-other-app text, and every other value, 2 and 4
                // included, shows continue_download.
                this.currentText = ResourceUtils.getString(downLoadState == 3 ? R.string.open_by_other_app : R.string.continue_download);
            }
            invalidate();
        }
    }

    @Override
    public void setTextColor(int color) {
        // Only stores the colour drawText uses for state 0; super is not called, so the TextView's
        // own text colour stays unchanged.
        this.textColor = color;
    }
}
