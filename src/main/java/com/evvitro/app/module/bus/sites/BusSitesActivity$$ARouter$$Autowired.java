/*
 * Shows the list of timed runs for one bus line, whose id and employee type arrive as intent
 * extras. onCreate injects the extras, then builds the list, then fetches the runs. Each
 * successful response replaces the list contents and redraws it. If no line id was passed, no
 * request is made and the list stays empty.
 */
package com.evvitro.app.module.bus.sites;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusSitesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusSitesActivity substitute = (BusSitesActivity)target;
    substitute.busLineId = substitute.getIntent().getLongExtra("busLineId", substitute.busLineId);

    substitute.employeeType = substitute.getIntent().getIntExtra("employeeType", substitute.employeeType);
  }
}
