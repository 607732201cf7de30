/*
 * Declares the drag and swipe hooks of DraggableModule, and every body is throw null, so calling
 * any of them throws NullPointerException. Four of these methods are final and cannot be
 * overridden by subclasses; the others can. The static block creates a Companion instance and
 * discards it.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DraggableItemCallback implements DraggableModule {

    public final static class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored and this just delegates to the no-argument constructor.
         * The static block builds its instance this way, with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder) { throw null; }
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) { throw null; }
    public void onDragFinished(RecyclerView.ViewHolder viewHolder) { throw null; }
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) { throw null; }
    public void onChildDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float offsetX, float offsetY, boolean isCurrentlyActive) { throw null; }
    public void clearView(RecyclerView.ViewHolder viewHolder) { throw null; }
    public boolean isLongPressDragEnabled() { throw null; }
    public final boolean isDragEnabled() { throw null; }
    public final boolean isSwipeEnabled() { throw null; }
    public final void bindBaseViewHolder(BaseViewHolder baseViewHolder) { throw null; }
    public final void attachToRecyclerView(RecyclerView recyclerView) { throw null; }
    public void onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) { throw null; }
}
