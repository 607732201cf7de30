/*
 * Static helpers that decide how a collaborator row is labelled and whether its controls show.
 * Results depend on the collaborator's role and a list-type string such as "type_upper" or
 * "type_recent". An empty role marks an entry with no role yet, which is labelled with the invite
 * string.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.iflytek.docs.R;
import com.blankj.utilcode.util.Utils;
import com.iflytek.docs.business.collaboration.model.Collaborator;

import java.util.List;

public class CollaboratorUtils {

    public static String getDisplayName(@NonNull Collaborator collaborator) {
        if (TextUtils.isEmpty(collaborator.getRole())) {
            return Utils.getApp().getString(R.string.invite_add);
        }
        return collaborator.getDescribe();
    }

    /**
     * Decision order: "type_upper" hides controls outright. An owner shows them everywhere except
     * the recent and share-space lists. Any other role shows them only when its control list is
     * non-null and non-empty.
     */
    public static boolean canShowControls(@NonNull Collaborator collaborator, @NonNull String type) {
        if (TextUtils.equals(type, "type_upper")) {
            return false;
        }

        //owner在最近列表和共享空间中返回false
        if (TextUtils.equals(collaborator.getRole(), "owner")) {
            return !"type_recent".equals(type) &&
                    !"type_share_space".equals(type);
        }

        List<Collaborator.Control> controlList = collaborator.getControl();
        return null != controlList && !controlList.isEmpty();
    }

    public static boolean isUpperType(String type) {
        return "type_upper".equals(type);
    }

    public static boolean isUpperTypeOrNoOwner(String type, Collaborator collaborator) {
        return TextUtils.equals(type, "type_upper")
                || TextUtils.isEmpty(collaborator.getRole());
    }

    public static boolean hasEmptyOwner(Collaborator collaborator) {
        return TextUtils.isEmpty(collaborator.getRole());
    }

    public static boolean isRoleNameEmpty(String roleName) {
        return TextUtils.isEmpty(roleName);
    }

    /**
     * The permission label of a team-space row; a null collaborator has none.
     */
    public static String getCoCollaborationRole(Collaborator collaborator) {
        // Null is returned directly because getDisplayName would dereference the collaborator.
        return collaborator == null ? null : getDisplayName(collaborator);
    }

    /**
     * True when the current user's role in the team space (owner or admin) lets them change
     * this row, which is not their own entry.
     */
    public static boolean isAdmin(String roleName, Collaborator collaborator) {
        // For example, roleName "admin" with a collaborator whose isMine() is true gives false,
        // and a null collaborator also gives false.
        boolean manager = TextUtils.equals(roleName, "owner") || TextUtils.equals(roleName, "admin");
        return manager && collaborator != null && !collaborator.isMine();
    }
}
