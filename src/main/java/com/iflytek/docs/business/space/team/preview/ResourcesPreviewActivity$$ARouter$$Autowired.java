/*
 * Fills ResourcesPreviewActivity's fileId and fileName from the launching intent's "fid" and
 * "name" string extras when ARouter's inject is called on that activity.
 */
package com.iflytek.docs.business.space.team.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ResourcesPreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResourcesPreviewActivity substitute = (ResourcesPreviewActivity)target;
    // getStringExtra gives null for an absent extra, so either field can be null after injection.
    substitute.fileId = substitute.getIntent().getStringExtra("fid");
    substitute.fileName = substitute.getIntent().getStringExtra("name");
  }
}
