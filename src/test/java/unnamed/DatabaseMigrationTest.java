package unnamed;

import static org.junit.Assert.assertEquals;

import com.iflytek.docs.AppTestBase;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;

import org.junit.Test;

import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

/** Job S3: the app's migration takes a version 6 database to the current version. */
public class DatabaseMigrationTest extends AppTestBase {

    @Test
    public void versionSixOpsOfNotesMoveToPendingOps() {
        // a store of its own, first opened at version 0, then given the version 6 schema
        Realm.getInstance(config(0L).build()).close();
        RealmConfiguration v6 = config(6L)
                .migration((realm, oldVersion, newVersion) -> {
                    RealmSchema schema = realm.getSchema();
                    schema.create("FsItem").addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("docType", String.class);
                    schema.create("OpsInfo").addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("ops", String.class);
                    schema.create("UserInfo").addField("uid", long.class).addField("level", String.class);
                }).build();
        Realm old = Realm.getInstance(v6);
        old.executeTransaction(r -> {
            r.copyToRealm(item("note", "n"));
            r.copyToRealm(item("sheet", "s"));
            r.copyToRealm(ops("n", "{\"insert\":\"hi\"}"));
            r.copyToRealm(ops("s", "[1]"));
        });
        old.close();

        Realm realm = Realm.getInstance(config(RealmConfigHolder.getConfig().getSchemaVersion())
                .migration(new AppDatabaseMigration()).build());
        OpsInfo note = realm.where(OpsInfo.class).equalTo("id", "1_n").findFirst();
        assertEquals("[{\"op\":{\"insert\":\"hi\"}}]", note.getPendingOps());
        assertEquals("", note.getOps());
        assertEquals("a sheet keeps its ops", "[1]", realm.where(OpsInfo.class).equalTo("id", "1_s").findFirst().getOps());
        realm.close();
    }

    private static RealmConfiguration.Builder config(long version) {
        return new RealmConfiguration.Builder().name("migration-test").schemaVersion(version);
    }

    private static FsItem item(String docType, String fid) {
        FsItem item = new FsItem();
        item.setId(1L, fid);
        item.setDocType(docType);
        return item;
    }

    private static OpsInfo ops(String fid, String text) {
        OpsInfo info = new OpsInfo();
        info.setId("1_" + fid);
        info.setOps(text);
        return info;
    }
}
