/*
 * ARouter's injector for AddReportActivity: inject casts the target and copies the intent's "id"
 * long extra into its id field, keeping the field's current value (initially -1) when the extra is
 * absent.
 */
package com.evvitro.app.module.mine.healthyArchives;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddReportActivity substitute = (AddReportActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
