/*
 * ARouter injector for AddVisaActivity: inject casts the target and overwrites its id field with
 * the Intent's long extra "id", keeping the field's current value, -1 by default, when that extra
 * is absent.
 */
package com.evvitro.app.module.mine.visaInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddVisaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddVisaActivity substitute = (AddVisaActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
