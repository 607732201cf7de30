/*
 * ARouter injector for ImageGalleryActivity. inject copies the key_editor_image and key_fid string
 * extras from the activity's intent into its fields, so those fields stay null until inject has
 * been called.
 */
package com.iflytek.docs.business.edit.preview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ImageGalleryActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImageGalleryActivity substitute = (ImageGalleryActivity)target;
    substitute.editorImageJson = substitute.getIntent().getStringExtra("key_editor_image");
    substitute.fid = substitute.getIntent().getStringExtra("key_fid");
  }
}
