package unnamed;

/**
 * Callback the note editor hands to its toolbar; the toolbar passes it on to each tab handler.
 * It declares nothing: the note toolbar only carries it.
 */
public interface ToolbarCallback {
}
