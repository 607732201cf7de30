/*
 * Shows a full-screen preview of one template's cover and hands the same template back to the
 * caller if the user picks it. onCreate reads a JSON string extra keyed by the Template class's
 * simple name, parses it with Gson only to load the cover image with Glide, and keeps the raw
 * string. Tapping the use button returns that unchanged string under the same key with RESULT_OK.
 * Tapping the surrounding container finishes without calling setResult, so the caller gets
 * Android's default cancelled result. Window transitions are turned off on entry and on leaving.
 */
package com.iflytek.docs.business.template;

import com.blankj.utilcode.util.GsonUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.view.BindingImageView;


@Route(path = "/ui/cover/preview")
public class CoverPreviewActivity extends BaseActivity {

    @BindView(R.id.cover)
    BindingImageView mCover;
    @BindView(R.id.tv_use)
    TextView         mTvUse;
    @BindView(R.id.container)
    ConstraintLayout mContainer;

    /**
     * Raw JSON kept as received so the result can be returned byte-for-byte without re-serializing
     * the parsed Template.
     */
    private String templateExtra;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate with zero animations so the preview appears without an
        // enter transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_preview);
        ButterKnife.bind(this);

        templateExtra = getIntent().getStringExtra(Template.class.getSimpleName());
        // The parsed object is used only for its image URL; the result path never touches it.
        Template template = GsonUtils.fromJson(templateExtra, Template.class);
        Glide.with(this).load(template.getImg()).into(mCover);
    }

    @Override
    public void onPause() {
        // Zero animations here also suppress the transition when the activity leaves the
        // foreground, including after finish().
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * Both ids share this handler; the switch tells the background tap (dismiss) from the use
     * button (return the template).
     */
    @OnClick({R.id.container, R.id.tv_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.container:
                finish();
                break;
            case R.id.tv_use:
                Intent intent = new Intent();
                intent.putExtra(Template.class.getSimpleName(), templateExtra);
                // The extra key must match the one read in onCreate so the caller can read it back
                // the same way.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;

        }
    }
}
