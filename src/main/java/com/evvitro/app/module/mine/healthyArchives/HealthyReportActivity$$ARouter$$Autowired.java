/*
 * Copies the long "id" extra from the launching Intent into HealthyReportActivity.id, keeping the
 * field's current value (-1 unless already set) when the extra is absent, and also fetches
 * ARouter's SerializationService.
 */
package com.evvitro.app.module.mine.healthyArchives;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HealthyReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HealthyReportActivity substitute = (HealthyReportActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
