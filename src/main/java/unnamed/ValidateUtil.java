package unnamed;

/**
 * Password rule of the account screens: 8 to 18 characters, with at least two of upper-case
 * letters, lower-case letters, digits and other (special) characters.
 */
public final class ValidateUtil {

    private ValidateUtil() {
    }

    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 8 || password.length() > 18) {
            return false;
        }
        boolean upper = false, lower = false, digit = false, special = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isWhitespace(c)) {
                return false;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                special = true;
            }
        }
        int kinds = (upper ? 1 : 0) + (lower ? 1 : 0) + (digit ? 1 : 0) + (special ? 1 : 0);
        return kinds >= 2;
    }
}
