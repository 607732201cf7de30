package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.iflytek.docs.R;


/**
 * Underlines the text with a self-drawn line and shows a right-side clear icon that empties the
 * field when tapped. The constructor reads the styled attributes into the public fields, builds
 * the line paint from them, then hooks a text watcher. The watcher, the touch handler and the
 * setters all funnel through updateClearDrawable, which shows the icon only while there is text
 * and both clearable and editable are true.
 */
public class CusTomLineWithDelEditText extends AppCompatEditText {


    public int lineColor;
    public int  lineEditColor;
    /**
     * Stays 1 px unless the width attribute is present in XML.
     */
    public int lineWidth = 1;
    /**
     * Defaults to false, so the clear icon stays hidden unless the clearable attribute is set or
     * setType(true) is called.
     */
    public boolean  clearable;
    public boolean editable = true;
    public Drawable clearDrawable;
    public Paint linePaint;

    public CusTomLineWithDelEditText(Context context) {
        this(context,null);
    }

    public CusTomLineWithDelEditText(Context context, AttributeSet attrs) {
        this(context, attrs,android.R.attr.editTextStyle);
    }



    public CusTomLineWithDelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removing the native background also removes the platform underline, leaving the line
        // drawn in onDraw as the only one.
        setBackground(null);  //去掉原生背景
        // 解析属性
        readAttributes(context, attrs, defStyleAttr);
        // 绘制线条颜色初始化
        initPaint();
        // 监听文本变化
        setupTextWatcher();
    }

    public static void refreshClearIcon(CusTomLineWithDelEditText editText) {
        editText.updateClearDrawable();
    }

    /**
     * A text watcher is attached only when a clear drawable was configured, since without one
     * there is no icon to toggle. The final updateClearDrawable call sets the initial icon state
     * for any text already present.
     */
    public final void setupTextWatcher() {
        if (clearDrawable != null) {
            this.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs after every edit, so typing the first character shows the icon and
                    // deleting the last one hides it.
                    refreshClearIcon(CusTomLineWithDelEditText.this);
                }
            });
        }
        updateClearDrawable();
    }

//    读取属性
    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only attributes actually present are visited by getIndex, so fields for absent
        // attributes keep their field defaults, not the fallbacks passed below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.edit_text_bg,defStyleAttr,0);
        int indexCount = typedArray.getIndexCount(); // 返回在一个属性集合中的属性的数量
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            // The case values are positions within R.styleable.edit_text_bg, not attribute ids.
            switch (attr) {
                case 0:
                    clearDrawable = typedArray.getDrawable(attr);
                    break;
                case 1:
                    lineColor = typedArray.getColor(attr,getResources().getColor(R.color.color_edit_text_line));
                    break;
                case 2:
                    lineEditColor = typedArray.getColor(attr,getResources().getColor(R.color.color_edit_text_line));
                    break;
                case 3:
                    // The 0.5 dp fallback converts to pixels with the display density and then
                    // truncates, so on a density of 1 it becomes 0.
                    lineWidth = typedArray.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0.5f, getResources().getDisplayMetrics()));
                    break;
                case 4:
                    clearable = typedArray.getBoolean(attr,true);
                    break;
            }
        }
        typedArray.recycle(); // 只是回收 TypedArray 对象
    }

    /**
     * 初始化paint
     */
    public final void initPaint() {
        // Must run after readAttributes, because it copies lineWidth and lineColor from the fields
        // that readAttributes fills.
        linePaint = new Paint();
        // 画一个线，类似于矩形，不像矩形那样，可以使用填充与描边的模式
        linePaint.setStyle(Paint.Style.STROKE);
        // 画笔的粗细
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
    }

    /**
     * 更新输入框中删除的按钮
     */
    public final void updateClearDrawable() {
        // An empty or null text hides the icon regardless of the flags.
        if (!TextUtils.isEmpty(getText()) && clearable && editable) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Redraws because the line colour may also have changed in the callers.
        invalidate(); // 重新绘制视图
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画线条操作
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击删除图标清除输入框中全部内容
        if (clearDrawable!=null && clearable && editable) {
            if (event.getAction() == MotionEvent.ACTION_UP) { // 监听MotionEvent事件处理按下后弹起
                // Raw event coordinates are tested against the view's global visible rect, which
                // is narrowed to its rightmost 50 pixels as the clear-icon hit area.
                int xV = (int) event.getRawX();
                int yV = (int) event.getRawY();
                Rect rect = new Rect();
                this.getGlobalVisibleRect(rect);
                rect.left = rect.right - 50;
                if (rect.contains(xV,yV)) {
                    // Clearing the text fires the watcher, which then hides the icon.
                    setText("");
                }
            }
        }
        // The event still goes to the EditText, so cursor placement and focus work normally even
        // after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * Editable fields draw their line in lineEditColor, and read-only ones draw it in lineColor.
     * Turning editing off also hides the clear icon.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        linePaint.setColor(editable ? lineEditColor : lineColor);
        updateClearDrawable();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        linePaint.setColor(lineColor);
        updateClearDrawable();
    }

    /**
     * Applies lineEditColor to the paint whatever the current editable state is.
     */
    public void setLine_edit_color(int line_edit_color) {
        this.lineEditColor = line_edit_color;
        linePaint.setColor(lineEditColor);
        updateClearDrawable();
    }

    /**
     * Only stores the flag; the icon reflects it on the next updateClearDrawable, such as the next
     * text change.
     */
    public void setType(boolean b) {
        clearable = b;

    }
}
