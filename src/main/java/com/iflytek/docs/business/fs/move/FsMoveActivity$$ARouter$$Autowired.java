package com.iflytek.docs.business.fs.move;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.Router;

/**
 * Sets FsMoveActivity.fid from the "fid" string extra. Router.inject in onCreate runs this.
 */
public class FsMoveActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    FsMoveActivity substitute = (FsMoveActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
  }
}
