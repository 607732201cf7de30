/*
 * Fills a SheetEditActivity's fields from its launch intent when ARouter injects it: the "fid"
 * extra becomes fileId and the "create" extra becomes createMode.
 */
package com.iflytek.docs.business.edit.sheet_;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SheetEditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SheetEditActivity substitute = (SheetEditActivity)target;
    substitute.fileId = substitute.getIntent().getStringExtra("fid");
    // Without a "create" extra, createMode keeps its current value instead of being reset to
    // false.
    substitute.createMode = substitute.getIntent().getBooleanExtra("create", substitute.createMode);
  }
}
