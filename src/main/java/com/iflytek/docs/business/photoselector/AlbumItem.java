/*
 * Shows one album row: it inflates layout_album into itself and keeps its cover image, index
 * image, name and count views. bindData fills the cover, name and count from an AlbumInfo.
 */
package com.iflytek.docs.business.photoselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.docs.R;

import java.io.File;

import unnamed.AlbumInfo;
import unnamed.ImageOptions;

public class AlbumItem extends LinearLayout {
    public Context context;
    public ImageView albumImage;
    public ImageView indexImage;
    public TextView nameText;
    public TextView countText;

    public AlbumItem(Context context) {
        this(context, null);
    }

    public AlbumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_album, this, true);
        albumImage = findViewById(R.id.iv_album_la);
        indexImage = findViewById(R.id.iv_index_la);
        nameText = findViewById(R.id.tv_name_la);
        countText = findViewById(R.id.tv_count_la);
    }

    /**
     * defStyleAttr is ignored; this delegates to the two-argument constructor.
     */
    public AlbumItem(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void bindData(AlbumInfo album) {
        setAlbumImage(album.getCoverPath());
        setName(album.getName());
        setCount(album.getCount());
    }

    /**
     * Glide loads the image path as a local File, centre-cropped, with a loading placeholder, an
     * error drawable, no animation, and a half-size thumbnail shown first. image must be non-null,
     * since the File constructor throws on null.
     */
    public void setAlbumImage(String image) {
        ImageOptions options = new ImageOptions().centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_load_failure)
                .dontAnimate();
        com.bumptech.glide.Glide.with(context)
                .load(new File(image))
                .apply(options)
                .thumbnail(0.5F)
                .into(albumImage);
    }

    /**
     * The count is set as hint text, e.g. 12 → "(12)", so it shows only while the view has no text
     * of its own.
     */
    public void setCount(int count) {
        countText.setHint("(" + count + ")");
    }

    public void setName(CharSequence name) {
        nameText.setText(name);
    }

}
