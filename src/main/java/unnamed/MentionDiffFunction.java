/*
 * Computes a DiffUtil result between MentionFragment's current items, read via
 * MentionFragment.getItems, and a newly emitted list. Move detection is on. The result is wrapped
 * as a one-item Observable, for use in flatMap, so the diff runs on whatever thread the stream
 * uses.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.iflytek.docs.business.mention.MentionFragment;
import com.iflytek.docs.model.MentionItem;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class MentionDiffFunction implements Function<List<MentionItem>, ObservableSource<DiffUtil.DiffResult>> {
    public final MentionFragment fragment;

    public MentionDiffFunction(MentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ObservableSource<DiffUtil.DiffResult> apply(List<MentionItem> mentionItems) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new MentionFragment.MentionDiffCallback(MentionFragment.getItems(fragment), mentionItems), true);
        return Observable.just(result);
    }
}
