package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.docs.R;
import com.iflytek.docs.business.photoselector.PhotoModel;

import java.io.File;

/**
 * One page of the photo preview pager: the whole photo, fitted to the page.
 */
public class PhotoPreviewView extends FrameLayout {
    public ImageView imageView;

    public PhotoPreviewView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPhoto(PhotoModel photo) {
        Glide.with(getContext())
                .load(new File(photo.getOriginalPath()))
                .apply(new RequestOptions().fitCenter().error(R.drawable.img_load_failure))
                .into(imageView);
    }
}
