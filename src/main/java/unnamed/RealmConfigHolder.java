package unnamed;

import java.io.File;

public class RealmConfigHolder {

    public static RealmConfiguration config;

    public static void applyDefault() {
        // The account state is reset and the default replaced only when the current default
        // differs, so repeated calls change nothing.
        if (!RealmInstance.getDefaultConfiguration().equals(getConfig())) {
            Logger2.info("RealmConfig", "setDefaultConfiguration");
            AccountManager.getInstance().reset();
            RealmInstance.setDefaultConfiguration(getConfig());
        }
    }

    /**
     * Builds the configuration on first call and caches it in a static field for later calls.
     */
    public static RealmConfiguration getConfig() {
        if (config == null) {
            File rootPath = StoragePaths.getDatabaseFile();
            File dbParentPath = rootPath.getParentFile();

            RealmConfiguration.RealmConfigBuilder builder = new RealmConfiguration.RealmConfigBuilder();
            builder.name("uinfo.data");
            // Raising the schema version requires AppDatabaseMigration to handle the step from the
            // previous version.
            builder.schemaVersion(7L);
            builder.migration(new AppDatabaseMigration());
            builder.migrationStrategy(new RealmMigrationStrategy());
            // The database file is placed in the parent folder of StoragePaths.getDatabaseFile().
            builder.directory(dbParentPath);
            builder.allowWritesOnUiThread(true);
            builder.schemaOptions(new RealmSchemaOptions(true));

            config = builder.build();
            String rootName = rootPath.getAbsolutePath();
            Logger2.info("RealmConfig", "realm config end.");
            Logger2.info("RealmConfig", "db path:" + rootName + "\ndb size:" + FileSizes.formatSize(new File(rootName).length()));
        }
        return config;
    }
}
