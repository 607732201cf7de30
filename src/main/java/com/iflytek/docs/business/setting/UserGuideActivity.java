/*
 * Reuses AppInfoActivity to show the user guide. After the base onCreate it sets the title, forces
 * the toolbar visible and loads the URL returned by the view model's guide request.
 */
package com.iflytek.docs.business.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.business.user.UserViewModel;

@Route(path = "/ui/user_guide")
public class UserGuideActivity extends AppInfoActivity {

    public UserViewModel userViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate, so it only appears once loadUrl runs loadWeb.
        title = "新手引导";
        toolBar.setVisibility(View.VISIBLE);
        userViewModel = createViewModel(UserViewModel.class);
        userViewModel.fetchUserGuide().observe(this, response -> {
            // A non-zero code loads a fixed placeholder address instead of the returned url.
            loadUrl(response.getCode() == 0 ? response.getData().url : "http://unknow");
        });
    }
}
