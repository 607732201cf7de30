/*
 * Copies the launch intent's "fid" string and "create" boolean extras into a
 * ShorthandRecordActivity's public fields when ARouter injection runs on it.
 */
package com.iflytek.docs.business.edit.shorthand;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShorthandRecordActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShorthandRecordActivity substitute = (ShorthandRecordActivity)target;
    substitute.fileId = substitute.getIntent().getStringExtra("fid");
    // The field's current value is passed as the default, so a missing "create" extra leaves
    // createNew unchanged.
    substitute.createNew = substitute.getIntent().getBooleanExtra("create", substitute.createNew);
  }
}
