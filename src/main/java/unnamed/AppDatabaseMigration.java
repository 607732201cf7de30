/*
 * Upgrades a stored Realm database schema step by step from whatever version it holds, through a
 * chain of checks on oldVersion. Each step adds, renames or removes fields and classes, and two
 * steps also rewrite existing rows through transform callbacks. Most steps end by bumping
 * oldVersion, so the next check matches at once: a database at version 0 runs the steps in order
 * from the first, while one at version 4 starts at that step.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmSchema;

public class AppDatabaseMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        DebugLog.info("AppRealmMigration", "db migration run,oldversion:" + oldVersion +
                "  newVersion:" + newVersion);
        RealmSchema schema = realm.getSchema();
        // Fields added with primitive types such as boolean.class are required in Realm, so
        // existing rows get the default false. Boxed types added later, such as Integer.class, are
        // nullable and start as null.
        if (oldVersion == 0) {
            schema.get("UserInfo")
                    .addField("hasPassword", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 1) {
            schema.get("FsItem")
                    .addField("collection", boolean.class)
                    .addField("top", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 2) {
            // Removing the class drops the InsertFileInfo table together with all of its rows.
            realm.getSchema().remove("InsertFileInfo");
            oldVersion++;
        }
        if (oldVersion == 3) {
            DebugLog.info("AppRealmMigration", "migration oldversion 3");
            // Renaming keeps the existing state values under syncState, which frees the name for
            // the new int field status.
            realm.getSchema()
                    .get("FsItem")
                    .renameField("state", "syncState")
                    .addField("status", int.class);
            oldVersion++;
        }
        if (oldVersion == 4) {
            DebugLog.info("AppRealmMigration", "migration oldversion 4");
            realm.getSchema()
                    .get("FsItem")
                    .addField("audioObjectId", String.class)
                    .addField("transDocId", String.class);
            realm.getSchema()
                    .get("UserInfo")
                    .addField("level", String.class);
            realm.getSchema()
                    .create("ShorthandAudio")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("audioTime", long.class)
                    .addField("audioSize", long.class)
                    .addField("syncPosition", long.class)
                    .addField("syncState", int.class);
            oldVersion++;
        }
        if (oldVersion == 5) {
            DebugLog.info("AppRealmMigration", "migration oldversion 5");
            // fileType changes from String to int in four moves. A temporary int field file_type
            // is added, each row's value is copied across, the old String field is dropped, and
            // the int field then takes the old name, because a field cannot change type in place.
            realm.getSchema()
                    .get("FsItem")
                    .addField("nail", boolean.class)
                    .addField("picture", String.class)
                    .addField("description", String.class)
                    .addField("memberNumber", Integer.class)
                    .addField("spaceType", Integer.class)
                    .addField("size", Long.class)
                    .addField("joinTime", Long.class)
                    .addField("file_type", Integer.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String fileType = obj.getString("fileType");
                            // Empty or null strings become 100; any other text is parsed, so "7"
                            // stores 7. Non-numeric text makes Integer.valueOf throw
                            // NumberFormatException, which aborts the migration.
                            obj.setInt("file_type", Integer.valueOf(TextUtils.isEmpty(fileType)
                                    ? "100" : fileType));
                        }
                    }).removeField("fileType")
                    .renameField("file_type", "fileType");
            oldVersion++;
        }
        if (oldVersion == 6) {
            DebugLog.info("AppRealmMigration", "migration oldversion 6");
            OfflineOpsConverter converter = new OfflineOpsConverter();
            realm.getSchema()
                    .get("OpsInfo")
                    .addField("inflightOp", String.class)
                    .addField("pendingOps", String.class)
                    .addField("version", int.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            // Each OpsInfo row shares its id with an FsItem. Rows with no matching
                            // item, or whose item is not a note or shorthand document, are left
                            // untouched.
                            String lookupValue = obj.getString("id");
                            RealmQuery<DynamicRealmObject> query = realm.where("FsItem");
                            query.equalTo("id", lookupValue);
                            DynamicRealmObject dynamicItem = query.findFirst();
                            if (dynamicItem != null) {
                                String docType = dynamicItem.getString("docType");
                                if ("note".equals(docType) || "shorthand".equals(docType)) {
                                    String storedOp = obj.getString("ops");
                                    if (!TextUtils.isEmpty(storedOp)) {
                                        // The old ops string is parsed, wrapped as {"op": parsed}
                                        // and put in a one-element JSON array, so pendingOps reads
                                        // like [{"op":{...}}]. ops is then cleared so the same
                                        // operation is not kept in both places.
                                        JsonObject opObject = new JsonObject();
                                        opObject.add("op", converter.parse(storedOp).toObject());
                                        JsonArray opArray = new JsonArray();
                                        opArray.add(opObject);
                                        String pendingOps = opArray.toString();
                                        DebugLog.debug("AppRealmMigration", "pendingOps: " + pendingOps);
                                        obj.setString("pendingOps", pendingOps);
                                        obj.setString("ops", "");
                                    }
                                }
                            }
                        }
                    });

            // The level field added in the version 4 step is dropped here and replaced by account
            // fields, which existing rows receive as false or 0.
            realm.getSchema().get("UserInfo").removeField("level").addField("isSeedUser", boolean.class)
                    .addField("accountLevel", int.class).addField("vipStartTime", long.class).addField("vipEndTime", long.class);

        }
    }
}
