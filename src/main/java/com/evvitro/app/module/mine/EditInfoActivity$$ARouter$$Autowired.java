/*
 * Copies launch-intent extras into an EditInfoActivity's fields when ARouter injects it. It reads
 * titleStr, contentStr and contentType under keys of the same names.
 */
package com.evvitro.app.module.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditInfoActivity substitute = (EditInfoActivity)target;
    substitute.titleStr = substitute.getIntent().getStringExtra("titleStr");
    // getExtras() is checked first because Bundle.getString with a default needs a bundle. With no
    // extras at all, contentStr keeps whatever value it already had.
    substitute.contentStr = substitute.getIntent().getExtras() == null ? substitute.contentStr : substitute.getIntent().getExtras().getString("contentStr", substitute.contentStr);
    // contentStr and contentType fall back to their field defaults when absent; titleStr has none.
    substitute.contentType = substitute.getIntent().getIntExtra("contentType", substitute.contentType);
  }
}
