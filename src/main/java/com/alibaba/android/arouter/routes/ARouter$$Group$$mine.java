/*
 * Registers twelve "mine" screens in the caller's map. Each entry is an activity RouteMeta keyed
 * by its camel-case path, with a lower-case copy of that path and the group "mine" stored inside.
 * Screens that take extras carry a map from extra name to type code, and the rest pass null. Every
 * entry uses priority -1 and extra value Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evvitro.app.module.mine.EditInfoActivity;
import com.evvitro.app.module.mine.baseInfo.BaseInfoActivity;
import com.evvitro.app.module.mine.baseInfo.LabelSettingActivity;
import com.evvitro.app.module.mine.healthyArchives.AddDrugActivity;
import com.evvitro.app.module.mine.healthyArchives.AddHealthyArchiveActivity;
import com.evvitro.app.module.mine.healthyArchives.AddReportActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyArchivesActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyReportActivity;
import com.evvitro.app.module.mine.visaInfo.AddVisaActivity;
import com.evvitro.app.module.mine.visaInfo.VisaInfoActivity;
import com.evvitro.app.module.mine.visaInfo.country.SelectCountryActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // titleStr and contentStr share code 8, and contentType uses 3. Each type map is built fresh
    // in this call as an anonymous HashMap subclass, so no two routes share one.
    atlas.put("/mine/baseEditInfo", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/mine/baseeditinfo", "mine", new java.util.HashMap<String, Integer>(){{put("titleStr", 8); put("contentStr", 8); put("contentType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/baseInfo", RouteMeta.build(RouteType.ACTIVITY, BaseInfoActivity.class, "/mine/baseinfo", "mine", null, -1, Integer.MIN_VALUE));
    // countrySelect, like baseInfo, labelSetting, healthyArchive and visaInfo, declares no extras
    // and so passes null.
    atlas.put("/mine/countrySelect", RouteMeta.build(RouteType.ACTIVITY, SelectCountryActivity.class, "/mine/countryselect", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/healthyArchive", RouteMeta.build(RouteType.ACTIVITY, HealthyArchivesActivity.class, "/mine/healthyarchive", "mine", null, -1, Integer.MIN_VALUE));
    // Here id uses code 4 and params uses 9. id has code 4 in every mine route that declares it,
    // so senders pass the same kind of value to each.
    atlas.put("/mine/healthyArchiveAdd", RouteMeta.build(RouteType.ACTIVITY, AddHealthyArchiveActivity.class, "/mine/healthyarchiveadd", "mine", new java.util.HashMap<String, Integer>(){{put("id", 4); put("params", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/healthyArchiveInfo", RouteMeta.build(RouteType.ACTIVITY, HealthyInfoActivity.class, "/mine/healthyarchiveinfo", "mine", new java.util.HashMap<String, Integer>(){{put("id", 4); }}, -1, Integer.MIN_VALUE));
    // Only this route takes a second code-4 extra, userId, alongside id.
    atlas.put("/mine/healthyDrugAdd", RouteMeta.build(RouteType.ACTIVITY, AddDrugActivity.class, "/mine/healthydrugadd", "mine", new java.util.HashMap<String, Integer>(){{put("id", 4); put("userId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/healthyReportAdd", RouteMeta.build(RouteType.ACTIVITY, AddReportActivity.class, "/mine/healthyreportadd", "mine", new java.util.HashMap<String, Integer>(){{put("id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/healthyReportDetail", RouteMeta.build(RouteType.ACTIVITY, HealthyReportActivity.class, "/mine/healthyreportdetail", "mine", new java.util.HashMap<String, Integer>(){{put("id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/labelSetting", RouteMeta.build(RouteType.ACTIVITY, LabelSettingActivity.class, "/mine/labelsetting", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/visaInfo", RouteMeta.build(RouteType.ACTIVITY, VisaInfoActivity.class, "/mine/visainfo", "mine", null, -1, Integer.MIN_VALUE));
    // The single id extra uses code 4, as in the report and archive-info routes.
    atlas.put("/mine/visaInfoAdd", RouteMeta.build(RouteType.ACTIVITY, AddVisaActivity.class, "/mine/visainfoadd", "mine", new java.util.HashMap<String, Integer>(){{put("id", 4); }}, -1, Integer.MIN_VALUE));
  }
}
