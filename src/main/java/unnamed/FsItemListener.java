package unnamed;

/**
 * Clicks on a row of a file list (FsItemAdapter): the row itself and its "more" button.
 */
public interface FsItemListener<T> {

    void onItemClick(T item, int position);

    void onMoreClick(T item, int position);
}
