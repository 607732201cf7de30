package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutToolbarBinding;
import com.iflytek.docs.model.Format;
import com.just.agentweb.JsAccessEntrace;

/**
 * Edit toolbar of the note editor: a row with the keyboard and preview buttons and the format
 * tabs, and under it a panel with one page per tab. The tabs come from the current
 * ToolbarHandler. The panel and the soft keyboard take turns: opening the panel hides the
 * keyboard, and the keyboard opening closes the panel.
 */
public abstract class BaseToolbar extends LinearLayout implements View.OnClickListener {

    public FragmentActivity host;
    public Context context;
    public JsAccessEntrace entrace;
    public TabLayout layout;
    public ViewPager2 pager;
    public ToolbarCallback callback;
    public ToolbarHandler currentHandler;
    public LayoutToolbarBinding binding;
    public LinearLayout panelLayout;
    public WebView webView;

    public MutableLiveData<Boolean> previewLiveData = new MutableLiveData<>();
    /**
     * Function clicks of the panel pages (the More page reports modes 6 and 7).
     */
    public MutableLiveData<Integer> modeLiveData = new MutableLiveData<>();

    public BaseToolbar(Context context) {
        this(context, null);
    }

    public BaseToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
        // The host must be a FragmentActivity: the panel pages are fragments.
        host = (FragmentActivity) context;
        binding = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        layout = binding.tabLayout;
        pager = binding.pager;
        pager.setUserInputEnabled(false);
        pager.setAdapter(getTabFragmentAdapter());
        pager.setVisibility(GONE);
        currentHandler = createHandler(context, entrace, layout, pager, callback);
        currentHandler.show();
        binding.previewIcon.setOnClickListener(this);
        binding.keyboardIcon.setOnClickListener(this);
        KeyboardUtils.registerSoftInputChangedListener(host, this::onSoftInputChanged);
    }

    public abstract ToolbarHandler createHandler(Context context, JsAccessEntrace entrace,
                                                 TabLayout layout, ViewPager2 pager,
                                                 ToolbarCallback callback);

    public abstract RecyclerView.Adapter getTabFragmentAdapter();

    /**
     * Subclasses switch tabs on the format at the cursor.
     */
    public void applyFormat(Format format) {
    }

    public void updateFormat(Format format) {
        applyFormat(format);
    }

    /**
     * The side panel and the editor page the toolbar works with.
     */
    public void setPanels(LinearLayout panelLayout, WebView webView) {
        this.panelLayout = panelLayout;
        this.webView = webView;
    }

    public void bind(LinearLayout contentLayout, WebView webView) {
        setPanels(contentLayout, webView);
    }

    public void setJsAccessEntrance(JsAccessEntrace entrace) {
        this.entrace = entrace;
        currentHandler.setJsAccessEntrance(entrace);
    }

    public void setJsAccessEntrace(JsAccessEntrace entrace) {
        setJsAccessEntrance(entrace);
    }

    private void onSoftInputChanged(int height) {
        if (height > 0) {
            hidePanel();
        } else if (!isPanelShown()) {
            previewLiveData.setValue(false);
        }
    }

    public void setPanelVisible(boolean visible) {
        if (visible) {
            if (KeyboardUtils.isSoftInputVisible((Activity) host)) {
                KeyboardUtils.hideSoftInput(webView != null ? webView : this);
            }
            TabLayout.Tab tab = layout.getTabAt(layout.getSelectedTabPosition());
            if (tab != null) {
                currentHandler.showTab(tab.getPosition());
            }
        }
        pager.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isPanelShown() {
        return pager.getVisibility() == VISIBLE;
    }

    public void hidePanel() {
        setPanelVisible(false);
    }

    public void collapse() {
        hidePanel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_keyboard) {
            // With the keyboard open this turns to preview; with it closed the panel closes and
            // the keyboard opens again.
            if (KeyboardUtils.isSoftInputVisible((Activity) host)) {
                previewLiveData.setValue(true);
            } else {
                hidePanel();
                KeyboardUtils.showSoftInput();
            }
        } else if (id == R.id.iv_preview) {
            hidePanel();
            previewLiveData.setValue(true);
        }
    }

    public LiveData<Boolean> getPreviewLiveData() {
        return previewLiveData;
    }

    public LiveData<Integer> getFucOnClickLiveData() {
        return modeLiveData;
    }
}
