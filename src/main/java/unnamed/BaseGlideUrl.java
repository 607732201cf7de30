package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A GlideUrl cached by the file id instead of the URL, so a file's image stays cached while its
 * signed URL changes.
 */
public abstract class BaseGlideUrl extends GlideUrl {

    public BaseGlideUrl(String url) {
        super(url);
    }

    public abstract String getFid();

    @Override
    public String getCacheKey() {
        String fid = getFid();
        return fid == null || fid.isEmpty() ? super.getCacheKey() : fid;
    }
}
