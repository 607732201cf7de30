/*
 * Deprecated callback interface with a single no-argument event method.
 */
package unnamed;

@Deprecated
public interface Listener {
    @Deprecated
    void onEvent();
}
