/*
 * Copies the launch intent's "key_file_path" and "title" string extras into FilePreviewActivity's
 * filePath and title, leaving null where an extra is absent, and looks up the router's
 * SerializationService; the activity triggers this through ARouter.inject in onCreate.
 */
package com.iflytek.docs.business.file.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class FilePreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilePreviewActivity substitute = (FilePreviewActivity)target;
    substitute.filePath = substitute.getIntent().getStringExtra("key_file_path");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
