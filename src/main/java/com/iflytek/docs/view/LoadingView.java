/*
 * Image view that shows an animated loading drawable and runs its animation only while the view is
 * attached and visible. The renderer is chosen from the view's XML style attribute or set later
 * with setLoadingRenderer, and start and stop calls are ignored while no drawable exists.
 */
package com.iflytek.docs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.iflytek.docs.R;

import com.iflytek.docs.view.loading.render.LoadingDrawable;
import com.iflytek.docs.view.loading.render.LoadingRenderer;

import unnamed.LoadingRendererFactory;

/**
 *
 *  description : Loading 图标View
 *
 */
public class LoadingView extends AppCompatImageView {

    public LoadingDrawable loadingDrawable;

    public LoadingView(Context context) {
        // This constructor reads no attributes, so loadingDrawable stays null and nothing animates
        // until setLoadingRenderer is called.
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            // Reads the first attribute of the LoadingView styleable as the renderer style, 0 when
            // it is absent.
            int loadStyle = ta.getInt(0, 0);
            LoadingRenderer loadingRenderer = LoadingRendererFactory.createRenderer(context, loadStyle);
            setLoadingRenderer(loadingRenderer);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor, so both its new visibility and this view's
        // own must be VISIBLE before the animation runs.
        boolean show = visibility == View.VISIBLE && getVisibility() == View.VISIBLE;
        if (show) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public final void startLoading() {
        if(loadingDrawable != null){
            loadingDrawable.start();
        }
    }

    public final void stopLoading(){
        if(loadingDrawable != null){
            loadingDrawable.stop();
        }
    }

    public void setLoadingRenderer(LoadingRenderer renderer) {
        loadingDrawable = new LoadingDrawable(renderer);
        setImageDrawable(loadingDrawable);
    }
}
