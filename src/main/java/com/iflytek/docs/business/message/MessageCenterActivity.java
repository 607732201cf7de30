package com.iflytek.docs.business.message;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.base.ui.BaseActivity;

/**
 * The message centre the desktop, space and team lists open: a screen holding
 * MessageCenterFragment, whose lists share that fragment's MessageViewModel.
 */
@Route(path = "/ui/message/center")
public class MessageCenterActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MessageCenterFragment())
                    .commit();
        }
    }
}
