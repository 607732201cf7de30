package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

/**
 * First start-up step of App.initSdk: the utility library and the router.
 */
public class ApplicationInitializer {

    public static void init(Application application) {
        Utils.init(application);
        ARouter.init(application);
    }
}
