// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageActivity (not
// available here): without an interactive frame it crops the centre of the image to the requested
// aspect ratio, scales it to fit the requested size, saves it as JPEG in the cache folder and
// returns its file uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            Bitmap bitmap;
            try (InputStream is = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false)) {
                int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
                int ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
                if (w * ay > h * ax) {
                    w = h * ax / ay;
                } else {
                    h = w * ay / ax;
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2,
                        (bitmap.getHeight() - h) / 2, w, h);
            }
            int reqW = in.getIntExtra(CropImage.EXTRA_WIDTH, 0);
            int reqH = in.getIntExtra(CropImage.EXTRA_HEIGHT, 0);
            if (reqW > 0 && reqH > 0 && (w > reqW || h > reqH)) {
                float scale = Math.min((float) reqW / w, (float) reqH / h);
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                        Math.max(1, Math.round(h * scale)), true);
            }
            File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(out)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
