/*
 * Copies launch intent extras into NoteActivity's fields when ARouter injects it: "fid" into
 * fileId and "create" into isCreate. It reads getIntent(), so it must run once the activity is
 * created.
 */
package com.iflytek.docs.business.edit.note;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class NoteActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteActivity substitute = (NoteActivity)target;
    substitute.fileId = substitute.getIntent().getStringExtra("fid");
    // The current field value is the default, so a missing extra leaves isCreate false.
    substitute.isCreate = substitute.getIntent().getBooleanExtra("create", substitute.isCreate);
  }
}
