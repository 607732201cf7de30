/*
 * Image view whose content is loaded from a url through Glide, either from code or from data
 * binding layout attributes. bindImage and setImageUrl both delegate to bindImageWithRadius, which
 * chooses a circle crop or rounded corners, uses the default avatar as placeholder and sizes the
 * request from the layout params. loadImage is a separate entry point that takes a placeholder
 * from the caller.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import com.iflytek.docs.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.DensityUtils;
import unnamed.ViewUtils;

/**
 * 图片控件-使用Glide加载图片, 支持DataBinding
 */
public class BindingImageView extends AppCompatImageView {

  public BindingImageView(Context context) {
    this(context, null);
  }

  public BindingImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BindingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Applies this view's XML attributes through the shared helper with no default style resource.
    ViewUtils.applyAttributes(this, attrs, defStyleAttr, 0);
  }

  /**
   * raiuds is in dp and converted to pixels; zero or less leaves square corners, and the margin
   * argument 0 keeps the rounded corners on the image edge.
   */
  public static void loadImage(BindingImageView imageView, String imageUrl, int placeholder, int raiuds) {
    RequestBuilder<Drawable> glide = Glide.with(imageView)
            .load(imageUrl);
    if (raiuds > 0) {
      int radius = DensityUtils.dpToPx(raiuds);
      glide.transform(new RoundedCornersTransformation(radius, 0));
    }
    glide.placeholder(placeholder);
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    if (lp != null && lp.width > 0 && lp.height > 0) {
      glide.override(lp.width, lp.height);
    }
    glide.into(imageView);
  }

  /**
   * 展示网络图片
   *
   * @param imageView  需绑定的ImageView
   * @param imageUrl   Url地址
   * @param isCircular 是否圆形  true:圆形 false:方形
   */
  @BindingAdapter(value = {"image_url", "isCircle"}, requireAll = true)
  public static void bindImage(BindingImageView imageView, String imageUrl, boolean isCircular) {
    bindImageWithRadius(imageView, imageUrl, isCircular, 0);
  }

  /**
   * 展示网络图片
   * <p>
   * requireAll 为false, 不要求全部属性都设置
   *
   * @param imageView  需绑定的ImageView
   * @param imageUrl   Url地址
   * @param isCircular 是否圆形  true:圆形 false:方形
   * @param radius     圆角大小
   */
  @BindingAdapter(value = {"image_url", "isCircle", "radius"}, requireAll = false)
  public static void bindImageWithRadius(BindingImageView imageView, String imageUrl, boolean isCircular, int radius) {

    // With requireAll set to false, data binding passes defaults for attributes a layout leaves
    // out, false for isCircle and 0 for radius, which gives a plain square image. A circle crop
    // takes precedence over any radius; for example, radius 8 with isCircle false becomes rounded
    // corners of dpToPx(8) pixels.
    RequestBuilder<Drawable> glide = Glide.with(imageView).load(imageUrl);
    if (isCircular) {
      glide.transform(new CircleCrop());
    } else if (radius > 0) {
      int radiusPx = DensityUtils.dpToPx(radius);
      glide.transform(new RoundedCornersTransformation(radiusPx, 0));
    }
    glide.placeholder(R.drawable.ic_userhead_default);
    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    if (lp != null && lp.width > 0 && lp.height > 0) {
      glide.override(lp.width, lp.height);
    }
    glide.into(imageView);
  }

  public void setImageUrl(String url) {
    bindImage(this, url, false);
  }
}
