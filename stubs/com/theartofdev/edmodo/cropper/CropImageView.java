// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not available
// here): only the option enums the app passes to CropImage.ActivityBuilder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    public enum RequestSizeOptions {
        NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT
    }

    private CropImageView() {
    }
}
