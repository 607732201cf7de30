package unnamed;

/**
 * The edition the app runs as (the personal one unless an enterprise account is chosen); its name
 * separates each edition's files under a user's storage folder.
 */
public class Editions {

    public static final String PERSONAL = "personal";

    public static String current = PERSONAL;

    public static String currVersion() {
        return current;
    }
}
