package unnamed;

/**
 * Switches the main screen to a destination id (tab).
 */
public interface Navigator {

    void navigate(int id);
}
