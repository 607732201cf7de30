/*
 * Drives a collapsible list panel from four inputs. Each setter stores its value, raises its own
 * dirty bit, notifies the property id and requests a rebind. executeBindings takes a locked
 * snapshot of the bits and recomputes only the view groups whose bits are set. collapsible decides
 * the visibility of the empty view, content and toggle; expanded decides list visibility and the
 * toggle's text and arrow; title sets the title text. Clicks on the title and toggle arrive
 * through two OnClickListener objects that call _internalCallbackOnClick, which reads the current
 * toggleListener at click time.
 */
package com.iflytek.docs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.docs.R;

/**
 * Implements OnClickListener.Listener so each OnClickListener passes its source id back to _internalCallbackOnClick.
 */
public class LayoutUpperCollaboratorBindingImpl extends LayoutUpperCollaboratorBinding implements com.iflytek.docs.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh layout has no binding expression, so mapBindings finds it by this id and
        // stores it at index 6. It is the one view here whose tag is never cleared.
        sViewsWithIds.put(R.id.srl_list, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener titleClickListener;
    @Nullable
    public final android.view.View.OnClickListener toggleClickListener;

    public LayoutUpperCollaboratorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LayoutUpperCollaboratorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.iflytek.docs.view.EmptyView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.emptyView.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.titleView.setTag(null);
        this.toggleView.setTag(null);
        setRootTag(root);
        // Source ids 1 (title) and 2 (toggle) are what _internalCallbackOnClick checks. Both listeners are
        // built once and attached only on a full rebind.
        this.titleClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 1);
        this.toggleClickListener = new com.iflytek.docs.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone forces every block in executeBindings, because each mask tested
                // there (0x12, 0x14, 0x18 and 0x10) includes it. It is also the only bit that
                // reattaches the click listeners.
                mDirtyFlags = 0x10l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25, 19, 27 and 68 map to toggleListener, collapsible, expanded and title, and any
        // other id returns false. A value of the wrong type fails its cast with
        // ClassCastException.
        if (25 == variableId) {
            setToggleListener((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setCollapsible((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (68 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToggleListener(@Nullable android.view.View.OnClickListener ToggleListener) {
        this.toggleListener = ToggleListener;
        synchronized(this) {
            // Bit 0x1 is in no mask in executeBindings, so a new listener changes no view. It
            // takes effect on the next click, because _internalCallbackOnClick reads the field at
            // that moment.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setCollapsible(@Nullable java.lang.Boolean Collapsible) {
        this.collapsible = Collapsible;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen in one locked step, so bits raised by a setter
            // during the pass survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean collapsible = this.collapsible;
        java.lang.Boolean expanded1 = this.expanded;
        java.lang.String title = this.title;
        boolean collapsibleNull = false;
        boolean expanded = false;
        boolean collapsibleBoolean = false;
        int listViewVISIBLEListViewINVISIBLE = 0;
        java.lang.String expandedPackUpListExpandList = null;
        android.graphics.drawable.Drawable expandedIcGreenArrowUpIcGreenArrowDown = null;
        int collapsibleContentLayoutGONEContentLayoutVISIBLE = 0;
        int collapsibleEmptyViewVISIBLEEmptyViewGONE = 0;
        int emptyViewVisibility = 0;
        int contentLayoutVisibility = 0;

        // 0x12 means collapsible changed or a full rebind. A null collapsible raises 0x400 and
        // 0x1000, and a non-null one raises 0x200 and 0x800. Only 0x200 and 0x800 let the next
        // blocks unbox it.
        if ((dirtyFlags & 0x12l) != 0) {

                // read collapsible == null
                collapsibleNull = (collapsible) == (null);
            if((dirtyFlags & 0x12l) != 0) {
                if(collapsibleNull) {
                        dirtyFlags |= 0x400l;
                        dirtyFlags |= 0x1000l;
                }
                else {
                        dirtyFlags |= 0x200l;
                        dirtyFlags |= 0x800l;
                }
            }
        }
        // safeUnbox treats a null expanded as false, so null and false both collapse the list:
        // list INVISIBLE, toggle text expand_list, arrow down. true gives list VISIBLE,
        // pack_up_list and arrow up.
        if ((dirtyFlags & 0x14l) != 0) {

                // read expanded.booleanValue()
                expanded = androidx.databinding.ViewDataBinding.safeUnbox(expanded1);
            if((dirtyFlags & 0x14l) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x100l;
                        dirtyFlags |= 0x10000l;
                        dirtyFlags |= 0x40000l;
                }
                else {
                        dirtyFlags |= 0x80l;
                        dirtyFlags |= 0x8000l;
                        dirtyFlags |= 0x20000l;
                }
            }


                // read expanded ? View.VISIBLE : View.INVISIBLE
                listViewVISIBLEListViewINVISIBLE = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                // read expanded ? @string/pack_up_list : @string/expand_list
                expandedPackUpListExpandList = this.toggleView.getResources().getString((expanded) ? (R.string.pack_up_list) : (R.string.expand_list));

                // read expanded ? @drawable/ic_green_arrow_up : @drawable/ic_green_arrow_down
                expandedIcGreenArrowUpIcGreenArrowDown = getDrawableFromResource(this.toggleView, (expanded) ? (R.drawable.ic_green_arrow_up) : (R.drawable.ic_green_arrow_down));
        }
        // This block runs only when collapsible is non-null. true gives content GONE and empty
        // view VISIBLE; false gives content VISIBLE and empty view GONE.
        if ((dirtyFlags & 0xa00l) != 0) {

                // read collapsible.booleanValue()
                collapsibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(collapsible);
            if((dirtyFlags & 0x800l) != 0) {
                if(collapsibleBoolean) {
                        dirtyFlags |= 0x40l;
                }
                else {
                        dirtyFlags |= 0x20l;
                }
            }
            if((dirtyFlags & 0x200l) != 0) {
                if(collapsibleBoolean) {
                        dirtyFlags |= 0x4000l;
                }
                else {
                        dirtyFlags |= 0x2000l;
                }
            }
            if((dirtyFlags & 0x800l) != 0) {
                // read collapsible.booleanValue() ? View.GONE : View.VISIBLE
                collapsibleContentLayoutGONEContentLayoutVISIBLE = ((collapsibleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if((dirtyFlags & 0x200l) != 0) {
                // read collapsible.booleanValue() ? View.VISIBLE : View.GONE
                collapsibleEmptyViewVISIBLEEmptyViewGONE = ((collapsibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Combining both steps: true shows only the empty view, and false shows the content and
        // the toggle.
        if ((dirtyFlags & 0x12l) != 0) {

                // a null collapsible hides the empty view, the content and the toggle
                emptyViewVisibility = ((collapsibleNull) ? (android.view.View.GONE) : (collapsibleEmptyViewVISIBLEEmptyViewGONE));
                contentLayoutVisibility = ((collapsibleNull) ? (android.view.View.GONE) : (collapsibleContentLayoutGONEContentLayoutVISIBLE));
        }
        // The listeners are set only on a full rebind. Both are final objects built in the
        // constructor, so later passes have nothing new to attach.
        if ((dirtyFlags & 0x10l) != 0) {

            this.titleView.setOnClickListener(titleClickListener);
            this.toggleView.setOnClickListener(toggleClickListener);
        }
        // Each write below is gated by the same mask that computed its value. Locals left at their
        // default 0 on a partial pass are therefore never applied.
        if ((dirtyFlags & 0x12l) != 0) {

            this.emptyView.setVisibility(emptyViewVisibility);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            // The toggle shares the content's visibility, so it disappears whenever the content
            // does.
            this.toggleView.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x14l) != 0) {

            this.listView.setVisibility(listViewVISIBLEListViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.toggleView, expandedIcGreenArrowUpIcGreenArrowDown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toggleView, expandedPackUpListExpandList);
        }
        // 0x18 means the title bit or a full rebind.
        if ((dirtyFlags & 0x18l) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    // both the title and the toggle forward their clicks to the toggle listener
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Any other source id is ignored, and a null toggleListener makes both clicks do nothing.
        if (sourceId == 1 || sourceId == 2) {
            android.view.View.OnClickListener toggleListener = this.toggleListener;
            if (toggleListener != null) {
                toggleListener.onClick(view);
            }
        }
    }

    // 0x1: toggleListener, 0x2: collapsible, 0x4: expanded, 0x8: title, 0x10: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
