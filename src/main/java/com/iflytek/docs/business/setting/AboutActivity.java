/*
 * Shows the app name and version on an about screen and opens one of two protocol pages from
 * clickable text. A long press on the icon builds a version string from the build code, the
 * configured channel ID and the current user's uid. It shows that string in a dialog whose
 * positive button passes the same string to a copy listener.
 */
package com.iflytek.docs.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;

import unnamed.ActivityHelper;
import unnamed.AppSettings;
import unnamed.ConfigReader;
import unnamed.CopyInfoListener;
import unnamed.DialogBuilder;
import unnamed.UserManager;

@Route(path = "/ui/about")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_appname)
    public TextView tvAppName;
    @BindView(R.id.tv_appversion)
    public TextView tvAppVersion;

    @BindView(R.id.imageView)
    public ImageView ivIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the view fields are used below, since those fields hold the bound
        // views.
        bindContentView(R.layout.activity_about);
        tvAppName.setText(getString(R.string.app_name));
        AppSettings.Info info = AppSettings.getAppInfo(this);
        // The label is a fixed prefix followed by v and versionName, so versionName 1.2.0 ends the
        // label with v1.2.0.
        tvAppVersion.setText("当前版本：v" + info.versionName);
        ivIcon.setOnLongClickListener(view -> {
            String channelId = ConfigReader.getString("CHANNEL_ID");
            String uid = String.valueOf(UserManager.getInstance().getUid());
            // Parts are joined by underscores in the order build code, channel, uid, fixed suffix;
            // build code 120, channel abc and uid 7 give 120_abc_7_ and then the suffix.
            String s = info.buildCode+"_"+channelId+"_"+uid+"_2111041445";
            new DialogBuilder(this)
                    .title("版本信息")
                    .content(s)
                    .onPositive(new CopyInfoListener(this, s))
                    .positiveText("复制信息")
                    .show();
            // Returning false reports the long press as not consumed.
            return false;
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }

    /**
     * The number passed to openProtocol picks the page: 0 for the service protocol view, 1 for the
     * agreement view; any other id does nothing.
     */
    @OnClick({R.id.tv_service_protocol, R.id.tv_service_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_protocol:
                ActivityHelper.openProtocol(this, 0);
                break;
            case R.id.tv_service_agreement:
                ActivityHelper.openProtocol(this, 1);
                break;
            default:
                break;
        }
    }
}
