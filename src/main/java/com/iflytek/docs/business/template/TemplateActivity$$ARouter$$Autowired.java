/*
 * Copies the route's extras into a TemplateActivity.
 */
package com.iflytek.docs.business.template;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TemplateActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TemplateActivity substitute = ((TemplateActivity) target);
        // parentFid keeps its current value when the intent has no extras or no such key;
        // spaceType likewise falls back to its current value.
        substitute.parentFid = substitute.getIntent().getExtras() == null ? substitute.parentFid : substitute.getIntent().getExtras().getString("parentFid", substitute.parentFid);
        substitute.spaceType = substitute.getIntent().getIntExtra("spaceType", substitute.spaceType);
    }
}
