package unnamed;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.File;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmConfigHolder {

    public static RealmConfiguration config;

    public static void applyDefault() {
        // The account state is reset and the default replaced only when the current default
        // differs, so repeated calls change nothing.
        if (!getConfig().equals(Realm.getDefaultConfiguration())) {
            DebugLog.info("RealmConfig", "setDefaultConfiguration");
            AccountManager.getInstance().reset();
            Realm.setDefaultConfiguration(getConfig());
        }
    }

    /**
     * Builds the configuration on first call and caches it in a static field for later calls.
     */
    public static RealmConfiguration getConfig() {
        if (config == null) {
            File rootPath = StoragePaths.getDatabaseFile();
            File dbParentPath = rootPath.getParentFile();

            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.name("uinfo.data");
            // Raising the schema version requires AppDatabaseMigration to handle the step from the
            // previous version.
            builder.schemaVersion(7L);
            builder.migration(new AppDatabaseMigration());
            // The database file is placed in the parent folder of StoragePaths.getDatabaseFile().
            builder.directory(dbParentPath);
            builder.allowWritesOnUiThread(true);
            builder.allowQueriesOnUiThread(true);

            config = builder.build();
            String rootName = rootPath.getAbsolutePath();
            DebugLog.info("RealmConfig", "realm config end.");
            DebugLog.info("RealmConfig", "db path:" + rootName + "\ndb size:" + ConvertUtils.byte2FitMemorySize(new File(rootName).length()));
        }
        return config;
    }
}
