/*
 * Maps the three group names to the classes that fill their routes, and each name equals the group
 * string those classes store in every RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("bus", ARouter$$Group$$bus.class);
    routes.put("evvitro", ARouter$$Group$$evvitro.class);
    routes.put("mine", ARouter$$Group$$mine.class);
  }
}
