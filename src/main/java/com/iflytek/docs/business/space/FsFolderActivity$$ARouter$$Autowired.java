/*
 * Fills FsFolderActivity.postData from the intent's serializable "fs_folder" extra; it is invoked
 * when the activity calls ARouter inject.
 */
package com.iflytek.docs.business.space;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.iflytek.docs.business.space.beans.FsPostData;

import com.alibaba.android.arouter.launcher.ARouter;

public class FsFolderActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FsFolderActivity substitute = (FsFolderActivity)target;
    // Without that extra, postData stays null.
    substitute.postData = (FsPostData) substitute.getIntent().getSerializableExtra("fs_folder");
  }
}
