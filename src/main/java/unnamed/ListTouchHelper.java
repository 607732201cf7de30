package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.HeaderFooterAdapterWrapper;

import java.util.List;

/**
 * Touch handling of a file list: long presses on a row are reported with the row's item (a tap
 * goes to the row or to its button, whose own click listeners the adapter sets), and lifting the
 * finger at the end of the list reports that the loaded items have all been seen.
 * It watches the list's touches before the rows take them and never consumes any.
 */
public class ListTouchHelper implements View.OnTouchListener, RecyclerView.OnItemTouchListener {

    public final RecyclerView recyclerView;
    public final Listener listener;
    public final GestureDetector gestureDetector;

    public ListTouchHelper(Context context, RecyclerView recyclerView, Listener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = ListTouchHelper.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                FsItem item = itemOf(child);
                if (item != null) {
                    ListTouchHelper.this.listener.onItemLongClick(item, positionOf(child));
                }
            }
        });
        recyclerView.addOnItemTouchListener(this);
    }

    /**
     * Position of the row in the data list (without a header row), or -1.
     */
    public int positionOf(View child) {
        if (child == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter instanceof HeaderFooterAdapterWrapper
                && ((HeaderFooterAdapterWrapper<?>) adapter).hasHeader()) {
            position--;
        }
        return position;
    }

    public FsItem itemOf(View child) {
        int position = positionOf(child);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderFooterAdapterWrapper) {
            adapter = ((HeaderFooterAdapterWrapper<?>) adapter).getWrappedAdapter();
        }
        if (position < 0 || !(adapter instanceof BaseAdapter)) {
            return null;
        }
        List<?> items = ((BaseAdapter<?, ?>) adapter).getItems();
        if (position >= items.size() || !(items.get(position) instanceof FsItem)) {
            return null;
        }
        return (FsItem) items.get(position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gestures are read in onInterceptTouchEvent, which sees every touch of the list.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !rv.canScrollVertically(1)) {
            listener.onLoadComplete();
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface Listener {
        void onItemLongClick(FsItem item, int position);

        void onLoadComplete();
    }
}
