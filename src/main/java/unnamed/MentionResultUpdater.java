/*
 * Applies a precomputed DiffUtil result to a MentionFragment: it replaces the contents of the list
 * from MentionFragment.getItems with the given items, then dispatches the diff to the fragment's
 * adapter, so the data already matches when the adapter is notified.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.iflytek.docs.business.mention.MentionFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public class MentionResultUpdater implements Consumer<DiffUtil.DiffResult> {

    public final MentionFragment fragment;

    public final List items;

    public MentionResultUpdater(MentionFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void accept(DiffUtil.DiffResult diffResult) {
        MentionFragment.getItems(fragment).clear();
        MentionFragment.getItems(this.fragment).addAll(this.items);
        diffResult.dispatchUpdatesTo(MentionFragment.getAdapter(this.fragment));
    }
}
