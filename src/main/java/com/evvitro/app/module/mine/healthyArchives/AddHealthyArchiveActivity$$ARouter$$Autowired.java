/*
 * Fills an AddHealthyArchiveActivity from its launching intent. It reads the "id" long extra,
 * keeping the current value if it is missing. It also casts the "params" serializable extra to
 * SerializableMap, which is null when that extra is absent.
 */
package com.evvitro.app.module.mine.healthyArchives;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.util.entry.SerializableMap;

public class AddHealthyArchiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddHealthyArchiveActivity substitute = (AddHealthyArchiveActivity)target;
    substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
    substitute.params = (SerializableMap)substitute.getIntent().getSerializableExtra("params");
  }
}
