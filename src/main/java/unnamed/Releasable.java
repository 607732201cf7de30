package unnamed;

/**
 * Datatype that have release function
 */
public interface Releasable {

    /**
     * Instance released
     */
    void release();

}
