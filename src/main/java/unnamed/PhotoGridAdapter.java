package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.docs.R;
import com.iflytek.docs.business.photoselector.PhotoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Square photo cells of the selector grid. Tapping the number badge picks or unpicks a photo
 * (numbers 1..n in picking order, at most 9); tapping the photo opens the preview. With
 * cameraPosition the first cell opens the camera instead.
 */
public class PhotoGridAdapter extends BaseAdapter {
    /** Most photos that can be picked. */
    public static final int MAX_PICKED = 9;

    public interface OnPhotoCheckListener {
        void onPhotoChecked(PhotoModel model, TextView view, boolean isChecked, int pickedCount);
    }

    public interface OnPreviewListener {
        void openPreview(int position, ArrayList<PhotoModel> photos);
    }

    public interface OnCameraListener {
        void openCamera();
    }

    public Context context;
    public ArrayList<PhotoModel> photos;
    public int itemWidth;
    public OnPhotoCheckListener checkListener;
    public OnPreviewListener previewListener;
    public View.OnClickListener clickListener;
    public OnCameraListener cameraListener;
    public boolean cameraPosition;

    public PhotoGridAdapter(Context context, ArrayList<PhotoModel> photos, int itemWidth,
                            OnPhotoCheckListener checkListener, OnPreviewListener previewListener,
                            View.OnClickListener clickListener, OnCameraListener cameraListener,
                            boolean cameraPosition) {
        this.context = context;
        this.photos = photos;
        this.itemWidth = itemWidth;
        this.checkListener = checkListener;
        this.previewListener = previewListener;
        this.clickListener = clickListener;
        this.cameraListener = cameraListener;
        this.cameraPosition = cameraPosition;
    }

    /**
     * Replaces the contents of the list given to the constructor, so the caller's list follows.
     */
    public void setPhotos(ArrayList<PhotoModel> list) {
        if (list != photos) {
            photos.clear();
            if (list != null) {
                photos.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    private int offset() {
        return cameraPosition ? 1 : 0;
    }

    @Override
    public int getCount() {
        return photos.size() + offset();
    }

    @Override
    public PhotoModel getItem(int position) {
        return position < offset() ? null : photos.get(position - offset());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_photo_grid, parent, false);
        view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        ImageView image = view.findViewById(R.id.iv_photo_grid);
        TextView number = view.findViewById(R.id.tv_number_grid);
        if (position < offset()) {
            number.setVisibility(View.GONE);
            Glide.with(context).clear(image);
            image.setImageResource(R.drawable.img_loading);
            view.setOnClickListener(v -> cameraListener.openCamera());
            return view;
        }
        final PhotoModel model = photos.get(position - offset());
        number.setVisibility(View.VISIBLE);
        showNumber(number, model);
        Glide.with(context)
                .load(new File(model.getOriginalPath()))
                .apply(new RequestOptions().centerCrop().override(itemWidth, itemWidth)
                        .placeholder(R.drawable.img_loading).error(R.drawable.img_load_failure))
                .into(image);
        final int photoIndex = position - offset();
        view.setOnClickListener(v -> previewListener.openPreview(photoIndex, photos));
        number.setOnClickListener(v -> toggle(model, number));
        return view;
    }

    private void showNumber(TextView number, PhotoModel model) {
        boolean picked = model.getNumber() != 0;
        number.setText(picked ? String.valueOf(model.getNumber()) : "");
        number.setSelected(picked);
    }

    private void toggle(PhotoModel model, TextView view) {
        int picked = 0;
        int maxNumber = 0;
        for (PhotoModel photo : photos) {
            if (photo.getNumber() != 0) {
                picked++;
                maxNumber = Math.max(maxNumber, photo.getNumber());
            }
        }
        boolean isChecked;
        if (model.getNumber() != 0) {
            int number = model.getNumber();
            for (PhotoModel photo : photos) {
                if (photo.getNumber() > number) {
                    photo.setNumber(photo.getNumber() - 1);
                }
            }
            model.setNumber(0);
            picked--;
            isChecked = false;
        } else {
            if (picked >= MAX_PICKED) {
                ToastUtils.showShort(R.string.photoselector_max_img_limit);
                return;
            }
            model.setNumber(maxNumber + 1);
            picked++;
            isChecked = true;
        }
        model.setChecked(isChecked);
        notifyDataSetChanged();
        if (checkListener != null) {
            checkListener.onPhotoChecked(model, view, isChecked, picked);
        }
    }
}
