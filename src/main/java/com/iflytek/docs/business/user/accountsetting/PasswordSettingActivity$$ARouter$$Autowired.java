/*
 * Copies the route extras into a PasswordSettingActivity: the "tel" string becomes phone and the
 * "type" int becomes mode. Before that, it looks up the serialization service through ARouter.
 */
package com.iflytek.docs.business.user.accountsetting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordSettingActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PasswordSettingActivity substitute = (PasswordSettingActivity)target;
        substitute.phone = substitute.getIntent().getStringExtra("tel");
        // When the "type" extra is absent, mode keeps its current value.
        substitute.mode = substitute.getIntent().getIntExtra("type", substitute.mode);
    }
}
