/*
 * Copies the "userId" and "id" long extras from the launching intent into the given
 * AddDrugActivity. Each field keeps its current value when its extra is absent, so the activity's
 * -1 defaults survive.
 */
package com.evvitro.app.module.mine.healthyArchives;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddDrugActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddDrugActivity substitute = (AddDrugActivity)target;
    substitute.userId = substitute.getIntent().getLongExtra("userId", substitute.userId);
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
  }
}
