package unnamed;

/**
 * Callback the editor screen hands to an edit toolbar; the toolbar passes it on to its tab
 * controller and its view binder. It declares nothing: the sheet toolbar only carries it.
 */
public interface EditToolbarCallback {
}
