package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.edit.sheet_.SheetEditActivity;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.business.setting.HelpCenterActivity;
import com.iflytek.docs.business.setting.UsageModeActivity;
import com.iflytek.docs.business.setting.UserGuideActivity;
import com.iflytek.docs.business.user.accountsetting.CancellationActivity;
import com.iflytek.docs.business.user.accountsetting.PasswordSettingActivity;
import com.iflytek.docs.business.user.login.LoginActivity;

import java.util.Map;

/**
 * ARouter's table of the "ui" group, which arouter-compiler would generate: one entry per @Route
 * of the joined screens.
 */
public class ARouter$$Group$$ui implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/ui/account/cancellation", CancellationActivity.class);
        put(atlas, "/ui/app/info", AppInfoActivity.class);
        put(atlas, "/ui/help_center", HelpCenterActivity.class);
        put(atlas, "/ui/login", LoginActivity.class);
        put(atlas, "/ui/main", MainActivity.class);
        put(atlas, "/ui/password_setting", PasswordSettingActivity.class);
        put(atlas, "/ui/sheet_edit", SheetEditActivity.class);
        put(atlas, "/ui/usage/mode", UsageModeActivity.class);
        put(atlas, "/ui/user_guide", UserGuideActivity.class);
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> activity) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path, "ui", null, -1, Integer.MIN_VALUE));
    }
}
