package unnamed;

import com.iflytek.docs.business.photoselector.PhotoModel;

import java.util.Comparator;

/**
 * Orders photos by their selection number, so the first picked comes first.
 */
public class PhotoNumberComparator implements Comparator<PhotoModel> {
    @Override
    public int compare(PhotoModel a, PhotoModel b) {
        return Integer.compare(a.getNumber(), b.getNumber());
    }
}
