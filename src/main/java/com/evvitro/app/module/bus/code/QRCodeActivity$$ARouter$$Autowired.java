/*
 * Fills the activity's ticketCode from the launching Intent when ARouter injects it.
 */
package com.evvitro.app.module.bus.code;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ARouter injector that copies the "ticketCode" extra into the activity's field.
 */
public class QRCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up but not needed for a String extra.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QRCodeActivity substitute = (QRCodeActivity)target;
    // A missing extra gives null, which the activity treats as empty and then fetches a code
    // instead.
    substitute.ticketCode = substitute.getIntent().getStringExtra("ticketCode");
  }
}
