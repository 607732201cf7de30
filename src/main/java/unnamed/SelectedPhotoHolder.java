package unnamed;

import com.iflytek.docs.business.photoselector.PhotoModel;

import java.util.ArrayList;

/**
 * Hands the photo list from the selector to the preview, which is too large for the intent.
 */
public class SelectedPhotoHolder {
    private static final SelectedPhotoHolder INSTANCE = new SelectedPhotoHolder();

    private final ArrayList<PhotoModel> photos = new ArrayList<>();

    public static SelectedPhotoHolder getInstance() {
        return INSTANCE;
    }

    public ArrayList<PhotoModel> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoModel> list) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
    }

    public void clear() {
        photos.clear();
    }
}
