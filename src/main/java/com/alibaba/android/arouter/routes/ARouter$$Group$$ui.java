package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.business.setting.HelpCenterActivity;
import com.iflytek.docs.business.setting.UsageModeActivity;
import com.iflytek.docs.business.user.login.LoginActivity;

import java.util.Map;

/**
 * ARouter's table of the "ui" group, which arouter-compiler would generate: one entry per @Route
 * of the joined screens.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/ui/main", MainActivity.class);
        put(atlas, "/ui/login", LoginActivity.class);
        put(atlas, "/ui/app/info", AppInfoActivity.class);
        put(atlas, "/ui/usage/mode", UsageModeActivity.class);
        put(atlas, "/ui/help_center", HelpCenterActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "ui", null, -1, Integer.MIN_VALUE));
    }
}
