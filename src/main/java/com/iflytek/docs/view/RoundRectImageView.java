/*
 * Image view that draws its bitmap with rounded corners by masking a copy of it and stretching the
 * result over the whole view. Any drawable that is not a BitmapDrawable, or that has no bitmap, is
 * drawn the normal image view way. The corner radius comes from the first styleable attribute,
 * 10dp by default.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ContextDensityUtil;
import com.iflytek.docs.R;

/**
 *
 *  description : 圆角图片
 *
 */
public class RoundRectImageView extends AppCompatImageView {

    public int cornerRadius;

    public Paint paint = new Paint();

    public RoundRectImageView(Context context) {
        this(context, null);
    }


    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectImageView);
        cornerRadius = (int) typedArray.getDimension(0, ContextDensityUtil.dpToPx(context, 10.0F));
        typedArray.recycle();

    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = null;

        //只有BitmapDrawable支持转换，gif view的Drawable是GifDrawable,不支持转换
        if(drawable instanceof BitmapDrawable){
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        }

        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        // A new masked bitmap is built on every draw, and the result is drawn into the full view
        // bounds without the image view's scale type.
        bitmap = roundBitmap(bitmap, cornerRadius);

        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect rectDest = new Rect(0, 0, getWidth(), getHeight());

        // roundBitmap left a SRC_IN transfer mode on the shared paint; resetting it makes this
        // final draw an ordinary copy.
        paint.reset();

        canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
    }


    public final Bitmap roundBitmap(Bitmap b, int radius) {
        Bitmap bitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Padding is taken in bitmap pixels: a 200x100 bitmap with 10 padding on each side keeps
        // the area from (10,10) to (190,90), and the border becomes transparent.
        Rect rect = new Rect(getPaddingLeft(), getPaddingTop(), b.getWidth() - getPaddingRight(), b.getHeight() - getPaddingBottom());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xffffffff);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps the source pixels only where the white rounded rectangle was drawn, so the
        // corners and padding stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(b, rect, rect, paint);

        return bitmap;
    }

}
