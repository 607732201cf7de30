package unnamed;

/**
 * Small helpers about the signed-in user.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * The uid of the signed-in user, from the stored token (0 when there is none).
     */
    public static long getUserId() {
        Long uid = UserManager.getInstance().getUid();
        return uid == null ? 0L : uid;
    }
}
