/*
 * Fills SearchBusActivity's employeeType from the launching intent's "employeeType" int extra,
 * keeping the field's current value when the extra is absent, after first looking up the router's
 * serialization service.
 */
package com.evvitro.app.module.bus.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchBusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchBusActivity substitute = (SearchBusActivity)target;
    substitute.employeeType = substitute.getIntent().getIntExtra("employeeType", substitute.employeeType);
  }
}
