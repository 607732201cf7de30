/*
 * Holds one deprecated configure method whose body does nothing.
 */
package unnamed;

public final class LayoutUtil {
    @Deprecated
    public static void configure(LayoutView view, int width, int height,
                                 int left, float verticalBias) {}
}
