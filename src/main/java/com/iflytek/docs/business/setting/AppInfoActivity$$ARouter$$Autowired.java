/*
 * Fills AppInfoActivity's routing fields from the launching intent's extras when ARouter injects
 * into it. A missing string extra leaves its field null. blackBack keeps its current value when
 * its extra is absent.
 */
package com.iflytek.docs.business.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AppInfoActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be an AppInfoActivity or a subclass, otherwise the cast throws.
        AppInfoActivity substitute = (AppInfoActivity)target;
        substitute.url = substitute.getIntent().getStringExtra("url");
        substitute.title = substitute.getIntent().getStringExtra("title");
        substitute.fullScreen = substitute.getIntent().getStringExtra("isFullScreen");
        // Passing the field itself as the default keeps its existing value, 0 unless set earlier.
        substitute.blackBack = substitute.getIntent().getIntExtra("blackBack", substitute.blackBack);
    }
}
