package unnamed;

import android.text.TextUtils;

import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmQuery;

public class AppDatabaseMigration implements SchemaMigration {

    @Override
    public void migrate(DynamicDatabase realm, long oldVersion, long newVersion) {
        DebugLog.info("AppRealmMigration", "db migration run,oldversion:" + oldVersion +
                "  newVersion:" + newVersion);
        DatabaseSchema schema = realm.getSchema();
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
            realm.getSchema().remove("InsertFileInfo");
            oldVersion++;
        }
        if (oldVersion == 3) {
            DebugLog.info("AppRealmMigration", "migration oldversion 3");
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
                    .addField("", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("audioTime", long.class)
                    .addField("audioSize", long.class)
                    .addField("syncPosition", long.class)
                    .addField("syncState", int.class);
            oldVersion++;
        }
        if (oldVersion == 5) {
            DebugLog.info("AppRealmMigration", "migration oldversion 5");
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
                    .transform(new ObjectSchema.Transform() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String fileType = obj.getString("fileType");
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
                    .get("")
                    .addField("inflightOp", String.class)
                    .addField("pendingOps", String.class)
                    .addField("version", int.class)
                    .transform(new ObjectSchema.Transform() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String lookupValue = obj.getString("");
                            RealmQuery<DynamicRealmObject> query = realm.where("FsItem");
                            query.equalTo("", lookupValue);
                            DynamicRealmObject dynamicItem = query.findFirst();
                            if (dynamicItem != null) {
                                String docType = dynamicItem.getString("docType");
                                if ("note".equals(docType) || "shorthand".equals(docType)) {
                                    String storedOp = obj.getString("");
                                    if (!TextUtils.isEmpty(storedOp)) {
                                        JsonObjectWrapper opObject = new JsonObjectWrapper();
                                        opObject.add("", converter.parse(storedOp).toObject());
                                        JsonArrayWrapper opArray = new JsonArrayWrapper();
                                        opArray.add(opObject);
                                        String pendingOps = opArray.toString();
                                        DebugLog.debug("AppRealmMigration", "pendingOps: " + pendingOps);
                                        obj.setString("pendingOps", pendingOps);
                                        obj.setString("", "");
                                    }
                                }
                            }
                        }
                    });

            realm.getSchema().get("UserInfo").removeField("level").addField("isSeedUser", boolean.class)
                    .addField("accountLevel", int.class).addField("vipStartTime", long.class).addField("vipEndTime", long.class);

        }
    }
}
