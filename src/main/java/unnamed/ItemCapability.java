/*
 * Per-item checks for selecting, dragging and deleting.
 */
package unnamed;

public interface ItemCapability {

    boolean isSelectable(final CancelableTask item);

    boolean isDraggable(final CancelableTask item);

    boolean isDeletable(final CancelableTask item);
}
