/*
 * Copies the "fid" string and "create" boolean extras from an EditActivity's launch intent into
 * its fields; create keeps its current value when that extra is absent. It also fetches a
 * SerializationService through RouterManager and stores it on this object.
 */
package com.iflytek.docs.business.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouterManager;

public class EditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouterManager.getInstance().navigation(SerializationService.class);
    EditActivity substitute = (EditActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
    substitute.create = substitute.getIntent().getBooleanExtra("create", substitute.create);
  }
}
