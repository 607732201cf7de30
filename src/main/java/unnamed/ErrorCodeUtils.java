package unnamed;

/**
 * Server codes that mean the sign-in is no longer valid: 9993 (the token could not be refreshed,
 * see ProxyHandler) and the 401xx family.
 */
public class ErrorCodeUtils {

    public static boolean isLoginInvalid(int code) {
        return code == 9993 || (code >= 40100 && code < 40200);
    }
}
