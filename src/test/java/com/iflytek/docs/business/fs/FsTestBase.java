package com.iflytek.docs.business.fs;

import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.docs.business.MainActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.SpaceViewModel;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.business.user.login.AccountTestBase;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import standin.DocsServer;
import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.RealmConfigHolder;
import unnamed.UserManager;

/** A logged-in user with the app started, and helpers to read what the screens show. */
public abstract class FsTestBase extends AccountTestBase {
    protected DocsServer.Account ann;

    @Before
    public void logIn() {
        ann = server.addAccount("13800000021", "Secret123", "Ann");
        signIn(ann);
        // The database outlives the test (the stand-in's statics stay in the sandbox) and the fresh
        // server gives the same uid again: start from an empty install, as a new user would.
        RealmConfigHolder.applyDefault(); // the app's database, as its first screen opens it
        AccountManager.getInstance().getRealm().executeTransaction(r -> {
            r.where(FsItem.class).findAll().deleteAllFromRealm();
            r.where(OpsInfo.class).findAll().deleteAllFromRealm();
        });
    }

    private static ActivityController<MainActivity> mainScreen;

    /** The main screen a signed-in user starts on, with its first frames run. */
    protected static MainActivity openMain() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        return mainScreen.get();
    }

    /** The main screen goes with the test's process: its lists stop listening to the database. */
    @After
    public void closeMain() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** What the stand-in answers the signed-in user on this path (its data), read as the app would. */
    protected JsonElement serverData(String pathAndQuery) {
        return serverCall("GET", pathAndQuery, null);
    }

    /** One request to the stand-in as the signed-in user, as another of the user's devices makes it. */
    protected JsonElement serverCall(String method, String pathAndQuery, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + UserManager.getInstance().getToken().getAccessToken());
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The names a folder screen shows after loading the folder, as FsFolderFragment loads it. */
    protected static List<String> folderNames(String fid) {
        SpaceViewModel vm = new SpaceViewModel();
        vm.setPostData(FsPostData.create(fid, "", 1));
        vm.loadFolderList();
        waitUntil(() -> !vm.loading.getValue() && vm.dataLive.getValue() != null);
        List<String> names = new ArrayList<>();
        for (FsItem item : vm.dataLive.getValue()) {
            names.add(item.getName());
        }
        vm.cancelQuery();
        return names;
    }

    protected static FsItem local(String fid) {
        Realm realm = AccountManager.getInstance().getRealm();
        realm.refresh();
        FsItem item = DbHelper.getInstance().getFsItem(realm, fid);
        return item == null ? null : realm.copyFromRealm(item);
    }

    /**
     * A note named name under parentFid, made as the create button and rename make it; the editor
     * the creation asks for is not opened.
     */
    protected static FsItem note(String name, String parentFid) {
        FsOptViewModel opt = new FsOptViewModel();
        VoDocCreate vo = new VoDocCreate();
        vo.parentFid = parentFid;
        vo.docType = "note";
        vo.spaceType = 1;
        String fid = ((FsItem) await(opt.createDoc(vo)).getData()).getFid();
        opt.renameItem(fid, name);
        waitUntil(() -> name.equals(local(fid).getName()));
        while (nextStarted() != null) {
            // the editor's intent
        }
        return local(fid);
    }

    /**
     * What an editor page reports of its document after edits (iflydocs-editor-cache-update): the
     * document it shows as a delta, and each edit, a delta, pending for the sync.
     */
    protected static String pageCache(JSONArray doc, JSONArray... edits) {
        JSONArray pending = new JSONArray();
        for (JSONArray edit : edits) {
            pending.add(new JSONObject().fluentPut("op", edit).fluentPut("v", 0));
        }
        return new JSONObject().fluentPut("content", new JSONObject().fluentPut("ops", doc).toJSONString())
                .fluentPut("pendingOps", pending.toJSONString()).fluentPut("inflightOp", null)
                .fluentPut("version", 0).fluentPut("needCacheStatus", true).toJSONString();
    }

    protected static FsItem created(LiveData<? extends com.iflytek.libcommon.http.data.BaseDto<FsItem>> reply) {
        FsItem item = await(reply).getData();
        assertNotNull(item);
        return item;
    }
}
