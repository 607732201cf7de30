/*
 * Asks the user to confirm or deny a login for the value in the qr extra. It sends the choice
 * through its own QrScanModel and closes when the model reports RESULT_TYPE_LOGIN_SUCCESS.
 */
package com.iflytek.docs.business.user.qrscan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;

public class WebLoginActivity extends BaseActivity implements View.OnClickListener
{
    public String qrCode = null;

    public QrScanModel model;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.weblogin);
        model = createViewModel(QrScanModel.class);
        model.reset();
        // Set by QrScanActivity.openWebLogin; stays null if the screen is started without the
        // extra.
        qrCode = getIntent().getStringExtra("qr");
        bindViews();

        // Only the login-success value closes the screen; after an error the buttons stay active
        // for another try.
        model.codeData.observe(this, state -> {
            if (state == QrScanModel.RESULT_TYPE_LOGIN_SUCCESS)
            {
                finish();
            }
        });

    }

    public final void bindViews()
    {
        Toast.makeText(this, "", Toast.LENGTH_LONG);

        Button login_confirm = findViewById(R.id.login_confirm);
        login_confirm.setOnClickListener(this);

        View login_deny = findViewById(R.id.login_deny);
        login_deny.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.login_confirm:
                // 1 confirms and 0 denies; either choice closes the screen only if the server
                // answers code 2.
                model.confirmLogin(qrCode, 1);
                break;
            case R.id.login_deny:
                model.confirmLogin(qrCode, 0);
                break;
        }
    }
}
