package com.evvitro.app.module.bus.site;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the "lineTimeId" and "employeeType" extras into the activity. Each field's current value
 * serves as the default when its extra is missing.
 */
public class BusSiteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusSiteActivity substitute = (BusSiteActivity)target;
    // lineTimeId therefore stays -1 when no extra is passed, and the activity then skips the
    // station request.
    substitute.lineTimeId = substitute.getIntent().getLongExtra("lineTimeId", substitute.lineTimeId);
    substitute.employeeType = substitute.getIntent().getIntExtra("employeeType", substitute.employeeType);
  }
}
