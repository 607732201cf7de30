/*
 * Shows a paged preview of photos passed in the launching Intent. Which of three extras keys is
 * present picks the mode, and the pager is built once the list is ready. The selector's photo-list
 * callback can also swap in a new list.
 */
package com.iflytek.docs.business.photoselector;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import unnamed.SelectedPhotoHolder;

public class PhotoPreviewActivity extends BasePhotoPreviewActivity implements PhotoSelectorActivity.PhotoListCallback {
    // 初始化数据
    public void readArguments(Bundle options) {
        if (options == null) {
            return;
        }

        // Every photo passed under "photos" counts as selected, the OCR view is hidden and
        // numbered mode is on.
        if (options.containsKey("photos")) {
            photos = (ArrayList<PhotoModel>) options.getSerializable("photos");
            for (int i = 0; i < photos.size(); i++) {
                selectedPhotos.add(photos.get(i));
            }
            mTvOCR.setVisibility(View.GONE);

            position = options.getInt("position", 0);
            numberMode = true;
        } else if (options.containsKey("modelsList")) {
            position = options.getInt("position");
            options.getBoolean("isCameraPosition");
            mTvOCR.setVisibility(View.GONE);
            numberMode = true;
            photos = new ArrayList<>();
            photos.addAll(SelectedPhotoHolder.getInstance().getPhotos());

            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getNumber() != 0) {
                    selectedPhotos.add(photos.get(i));
                }
            }
            setupPager();
            updatePageInfo(position);
            return;
        } else if (options.containsKey("camera")) {
            numberMode = false;
            mTvNumber.setVisibility(View.GONE);
            mTvPercent.setVisibility(View.GONE);
            position = options.getInt("position", 0);
            photos = (ArrayList<PhotoModel>) options.getSerializable("camera");
            for (int i = 0; i < photos.size(); i++) {
                selectedPhotos.add(photos.get(i));
            }
        } else {
            return;
        }
        updatePageInfo(position);
        setupPager();
    }

    @Override
    public void onPhotosChanged(ArrayList<PhotoModel> photos) {
        this.photos = photos;
        updatePageInfo(position);
        setupPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getIntent().getExtras());
    }
}
