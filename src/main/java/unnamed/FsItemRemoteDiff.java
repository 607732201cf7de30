package unnamed;

import com.iflytek.docs.common.db.tables.FsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Compares a space list the server returned with the local rows of the same list, to find the
 * local rows the server no longer lists. The list is the children of a folder (scope = its fid,
 * "0" for the space root); tab 2 (favourites) is no folder and finds nothing.
 */
public class FsItemRemoteDiff {
    private final Realm realm;
    private final String scope;
    private int spaceTab;
    private Set<String> remoteFids = new HashSet<>();

    public FsItemRemoteDiff(Realm realm, String scope) {
        this.realm = realm;
        this.scope = scope;
    }

    public void setSpaceTab(int spaceTab) {
        this.spaceTab = spaceTab;
    }

    public void setRemoteFids(String[] fids) {
        remoteFids = new HashSet<>(Arrays.asList(fids));
    }

    public List<FsItem> findMissing() {
        List<FsItem> missing = new ArrayList<>();
        if (spaceTab == 2) {
            return missing;
        }
        RealmQuery<FsItem> rows = DbHelper.getInstance().queryFsItems(realm).equalTo("parentFid", scope);
        if (FsItem.PARENT_FID_ROOT.equals(scope)) {
            // the root lists the user's own space alone: not what others share, nor team spaces
            rows.equalTo("owner", UserManager.getInstance().getUid()).equalTo("spaceType", 1);
        }
        for (FsItem item : rows.findAll()) {
            if (!remoteFids.contains(item.getFid())) {
                missing.add(item);
            }
        }
        return missing;
    }
}
