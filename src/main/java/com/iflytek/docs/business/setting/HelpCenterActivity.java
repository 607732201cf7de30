/*
 * Sets the shared web view layout and its toolbar, but loads no page, reads no extras and creates
 * no web view.
 */
package com.iflytek.docs.business.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.view.AppToolBar;

@Route(path = "/ui/help_center")
public class HelpCenterActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.activity_webview);
        AppToolBar.from(this);
    }

}
