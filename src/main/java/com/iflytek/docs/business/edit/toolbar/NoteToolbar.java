/*
 * Editor toolbar that swaps its active tab handler depending on whether the current format reports
 * a code block, and supplies the four tab pages for the pager. applyFormat reacts only to a change
 * in the in-code-block state. Entering a code block reuses one lazily created
 * CodeBlockToolbarHandler; leaving builds a new default handler through createHandler. Either way
 * the chosen handler is shown. Both handlers are built from the context, entrace, layout, pager
 * and callback fields inherited from BaseToolbar.
 */
package com.iflytek.docs.business.edit.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.business.edit.toolbar.menu.ContentFormatFragment;
import com.iflytek.docs.business.edit.toolbar.menu.MoreFucFragment;
import com.iflytek.docs.business.edit.toolbar.menu.TextFormatFragment;
import com.iflytek.docs.business.edit.toolbar.menu.VoiceInputFragment;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

import unnamed.BaseToolbar;
import unnamed.CodeBlockToolbarHandler;
import unnamed.DefaultToolbarHandler;
import unnamed.ToolbarCallback;
import unnamed.ToolbarHandler;

/**
 * 编辑页的工具栏
 */
public class NoteToolbar extends BaseToolbar {

    /**
     * 代码块的工具栏逻辑
     */
    public CodeBlockToolbarHandler codeBlockTabs;

    /**
     * 当前是否位于代码块内
     */
    public boolean inCodeBlock;

    public NoteToolbar(Context context) {
        super(context);
    }

    public NoteToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ToolbarHandler createHandler(Context context,
                                           JsAccessEntrace entrace,
                                           TabLayout layout,
                                           ViewPager2 pager,
                                           ToolbarCallback callback) {
        return new DefaultToolbarHandler(context, entrace, layout, pager, callback);
    }

    public void applyFormat(Format format) {
        // Runs only for a non-null format whose code-block presence differs from inCodeBlock.
        // Example: with inCodeBlock false and a format carrying a codeBlock, the flag becomes true
        // and the code-block handler is shown. Repeated formats with the same state do nothing.
        if (format != null && (this.inCodeBlock != (format.codeBlock != null))) {
            this.inCodeBlock = format.codeBlock != null;

            if (this.inCodeBlock) {
                // The code-block handler is built once and kept, so later entries into a code
                // block reuse the same instance.
                if (this.codeBlockTabs == null) {
                    this.codeBlockTabs = new CodeBlockToolbarHandler(this.context,
                            this.entrace, this.layout, this.pager, this.callback);
                }

                this.currentHandler = this.codeBlockTabs;
            } else {
                // Leaving a code block creates a fresh default handler rather than restoring an
                // earlier one.
                this.currentHandler = this.createHandler(this.context,
                        this.entrace, this.layout, this.pager, this.callback);
            }

            this.currentHandler.show();
        }
    }


    @Override
    public RecyclerView.Adapter getTabFragmentAdapter() {
        // Positions map to fixed fragments: 1 is content format, 2 is more functions and 3 is
        // voice input. Position 0 and any other value give text format. getItemCount limits
        // positions to 0 through 3.
        return new FragmentStateAdapter(host) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                BaseEditOptFragment fragment;
                switch (position) {
                    case 1://段落样式
                        fragment = ContentFormatFragment.newInstance();
                        break;
                    case 2: //更多
                        // The more-functions page receives modeLiveData, so its items can write a
                        // mode number that the toolbar side observes.
                        fragment = MoreFucFragment.newInstance();
                        ((MoreFucFragment) fragment).setModeLiveData(modeLiveData);
                        break;
                    case 3:
                        fragment = VoiceInputFragment.newInstance();
                        break;
                    default://文字样式
                        fragment = TextFormatFragment.newInstance();
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return 4;
            }

        };
    }
}
