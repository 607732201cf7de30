/*
 * Pages through photos and lets the user pick some of them, sending the picks back as the activity
 * result. State is shared through photos (every page), selectedPhotos (picks in pick order) and
 * position (the current page). A photo's number is its 1-based pick order, and 0 means not picked.
 * Nothing here assigns photos or calls setupPager; onCreate ends by calling onViewReady, which is
 * empty in this class. Page changes run updatePageInfo, which in number mode shows the count and
 * size of all picks and otherwise those of the current photo alone.
 */
package com.iflytek.docs.business.photoselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;

import java.util.ArrayList;

import unnamed.PhotoPreviewView;

public class BasePhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * 存放所有的图片
     */
    public ArrayList<PhotoModel> photos;
    /**
     * 存放选中的图片
     */
    public ArrayList<PhotoModel> selectedPhotos = new ArrayList<PhotoModel>();
    /**
     * 当前的位置
     */
    public int position;
    /**
     * 是否是图片编号模式
     */
    public boolean numberMode;

    @BindView(R.id.vp_base_app)
    public ViewPager mViewPager;//图片预览、编辑控件

    @BindView(R.id.tv_percent_app)
    public TextView mTvPercent;//当前图片/所有图片个数

    @BindView(R.id.tv_percent_number)
    public TextView mTvNumber;//点击选中/不选中当前图片

    @BindView(R.id.tv_photo_sure)
    public TextView mTvSure;//完成按钮

    @BindView(R.id.cb_photo_size)
    public CheckBox mCbSize;//显示原图按钮

    @BindView(R.id.tv_photo_size)
    public TextView mTvSize;//显示原图字样、大小数

    @BindView(R.id.tv_preview_ocr)
    public TextView mTvOCR;//文字识别按钮

    public final void updateOriginalSize(float imageSize) {
        // imageSize is in bytes; above 1 MB it shows megabytes, else kilobytes, both to two
        // decimals. E.g. 3145728 gives 3.00M, while exactly 1048576 is not above 1 and gives
        // 1024.00KB. Zero or less shows only the label.
        if (imageSize > 0) {
            float totalMB = imageSize / (1024 * 1024);

            String result;

            if (totalMB > 1) {
                result = getResources().getString(R.string.photoselector_original_photo) + "(" + getResources().getString(R.string.photoselector_original_photo_all) + String.format("%.2f", totalMB) + "M)";
            } else {
                float totalKB = imageSize / 1024;
                result = getResources().getString(R.string.photoselector_original_photo) + "(" + getResources().getString(R.string.photoselector_original_photo_all) + String.format("%.2f", totalKB) + "KB)";
            }

            mTvSize.setText(result);
        } else {
            mTvSize.setText(getResources().getString(R.string.photoselector_original_photo));
        }
    }

    public void updateSureCount(int selectedCount) {
        // Appends the count in brackets to the confirm label.
        mTvSure.setText(getResources().getString(R.string.photoselector_sure) + "(" + selectedCount + ")");
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // No pages until photos is assigned, so the adapter can be attached before the data.
            if (photos == null) return 0;

            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page gets a new PhotoPreviewView, which is both added to the pager and returned
            // as the page key; that is why isViewFromObject compares identity and destroyItem
            // removes the key as a view.
            PhotoPreviewView photoPreviewView = new PhotoPreviewView(getApplicationContext());
            ((ViewPager) container).addView(photoPreviewView);

            photoPreviewView.setPhoto(photos.get(position));
            return photoPreviewView;
        }
    };

    public final void confirmSelection(boolean original) {
        // With no picks, it only shows a toast and stays open.
        if (selectedPhotos.size() == 0) {//还没有选择图片
            Toast.makeText(BasePhotoPreviewActivity.this, getResources().getString(R.string.photoselector_min_img_limit), Toast.LENGTH_SHORT).show();
        } else {//完成
            Intent intent = new Intent();
            Bundle data = new Bundle();
            // The picks go back under "photos" in pick order, with the original-size flag under
            // "isOriginal".
            data.putSerializable("photos", selectedPhotos);
            data.putBoolean("isOriginal", original);
            intent.putExtras(data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 返回选中图片的列表
     */
    public final void returnNumberList() {
        // Unlike confirmSelection, this returns even with no picks, and uses the key "numberList".
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putSerializable("numberList", selectedPhotos);
        data.putBoolean("isOriginal", mCbSize.isChecked());
        intent.putExtras(data);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void updatePageInfo(int position) {
        // The addition happens before string concatenation, so position 2 of 10 photos shows "3 /
        // 10".
        mTvPercent.setText(position + 1 + " / " + photos.size());
        if (photos.get(position).getNumber() != 0) {
            mTvNumber.setText(photos.get(position).getNumber() + "");
            mTvNumber.setSelected(true);
        } else {
            mTvNumber.setText("");
            mTvNumber.setSelected(false);
        }


        if (numberMode) {
            refreshSelection();
        } else {
            updateSureCount(1);//只选当前图片
            // Outside number mode, the size shown is the current photo's, not the total of the
            // picks.
            updateOriginalSize(photos.get(position).getImageSize());
        }
    }

    /**
     * 设置预览适配器并定位到当前图片
     */
    public void setupPager() {
        mViewPager.setAdapter(pagerAdapter);
        // Needs photos filled first, since the adapter reads photos for each page and
        // setCurrentItem jumps to position.
        mViewPager.setCurrentItem(position);
    }

    public final void toggleNumber() {
        if (photos.get(position).getNumber() != 0) {//图片已经选中，则取消
            mTvNumber.setText("");
            mTvNumber.setSelected(false);
            int number = photos.get(position).getNumber();
            // E.g. with picks numbered 1, 2, 3, removing 2 turns 3 into 2, keeping numbers 1 to n
            // without gaps.
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getNumber() > number) {//所有比这个号大的数全部减一
                    photos.get(i).setNumber(photos.get(i).getNumber() - 1);
                }
            }
            photos.get(position).setNumber(0);
            // remove matches by PhotoModel.equals, which compares originalPath only.
            selectedPhotos.remove(photos.get(position));
            refreshSelection();

            if (selectedPhotos.size() == 0) {
                // With no picks left, the original-size box is unchecked too.
                mCbSize.setChecked(false);
            }
        } else {
            // At most 9 picks; a tenth shows a toast and changes nothing.
            if (selectedPhotos.size() >= 9) {
                ToastUtils.showShort(R.string.photoselector_max_img_limit);
                return;
            }
            //取所有选中图片中的最大值
            int maxNumber = 0;
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getNumber() > maxNumber) {
                    maxNumber = photos.get(i).getNumber();
                }
            }
            // Because removals keep numbers gapless, the largest number plus one equals the new
            // pick count, e.g. 3 picks give the new photo number 4.
            photos.get(position).setNumber(maxNumber + 1);
            mTvNumber.setText(photos.get(position).getNumber() + "");
            mTvNumber.setSelected(true);
            //将选中图片添加至列表
            selectedPhotos.add(photos.get(position));
            refreshSelection();
        }
    }

    public void onViewReady() {
    }

    /**
     * 刷新选中图片显示，包括数量、总大小
     */
    public final void refreshSelection() {
        updateSureCount(selectedPhotos.size());
        // Sums byte sizes as a float, e.g. 2097152 and 1572864 give 3670016, shown as 3.50M.
        float totalSize = 0.0f;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            totalSize = totalSize + selectedPhotos.get(i).getImageSize();
        }
        updateOriginalSize(totalSize);
    }

    public void onSureClicked() {
        confirmSelection(mCbSize.isChecked());
    }

    @Override
    public void onBackPressed() {
        //数字模式时按键只做返回选中列表，不返回
        if (numberMode) {
            returnNumberList();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_photopreview);

        Bundle bundle = getIntent().getExtras();
        // A missing "isOriginal" extra leaves the box unchecked.
        Boolean isOriginalPhoto = bundle.getBoolean("isOriginal", false);
        mCbSize.setChecked(isOriginalPhoto);

        // From here on, page changes go through onPageSelected.
        mViewPager.setOnPageChangeListener(this);
        onViewReady();
    }

    @Override
    @OnClick({R.id.btn_back_app, R.id.fl_photo_size, R.id.rl_photo_number, R.id.tv_photo_sure, R.id.tv_preview_ocr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_app:
                //数字模式时按键只做返回选中列表，不返回
                if (numberMode) {
                    returnNumberList();
                } else {
                    finish();
                }
                break;
            case R.id.fl_photo_size:
                if (mCbSize.isChecked()) {
                    mCbSize.setChecked(false);
                } else {
                    mCbSize.setChecked(true);

                    if (selectedPhotos.size() == 0) {//当前没有已经选择图片时，选中当前图片
                        // With no picks, 1 is the next number, the same one toggleNumber would
                        // assign.
                        photos.get(position).setNumber(1);
                        mTvNumber.setText("1");
                        mTvNumber.setSelected(true);
                        selectedPhotos.add(photos.get(position));
                        refreshSelection();
                    }
                }
                break;
            case R.id.rl_photo_number:
                toggleNumber();
                break;
            case R.id.tv_photo_sure:
                onSureClicked();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is stored before updatePageInfo, so toggleNumber and the size box act on the
        // visible page.
        this.position = position;
        updatePageInfo(this.position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Expects photos to be assigned; both lists and position are emptied when the activity is
        // destroyed.
        photos.clear();
        position = 0;
        selectedPhotos.clear();
    }
}
