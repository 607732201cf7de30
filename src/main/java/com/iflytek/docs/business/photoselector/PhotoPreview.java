/*
 * Shows a single photo in a SubsamplingScaleImageView, loaded from the photo's original path. Taps
 * on the image are passed to a listener stored through an overridden setOnClickListener.
 */
package com.iflytek.docs.business.photoselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.docs.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PhotoPreview extends LinearLayout implements View.OnClickListener {
    public View.OnClickListener clickListener;

    public SubsamplingScaleImageView contentView;


    public PhotoPreview(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_photopreview, this, true);
        contentView = findViewById(R.id.iv_content_vpp);
        contentView.setOnClickListener(this);
    }

    /**
     * attrs and defStyleAttr are ignored, as in the two-argument constructor.
     */
    public PhotoPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context);
    }

    public PhotoPreview(Context context, AttributeSet attrs) {
        this(context);
    }

    public void loadPhoto(PhotoModel photo) {
        contentView.setImage(ImageSource.uri(photo.getOriginalPath()));
    }

    /**
     * Only taps on the image view reach the stored listener, which receives the image view rather
     * than this layout.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_content_vpp) {
            if (clickListener != null) {
                clickListener.onClick(contentView);
            }
        }
    }

    /**
     * Overridden to store the listener instead of registering it, so this layout itself never
     * receives click handling.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
