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
import com.just.agentweb.JsAccessEntrace;

/**
 * Edit toolbar of the sheet editor: a row with the keyboard and preview buttons and the format
 * tabs, and under it a panel with one page per tab. The panel and the soft keyboard take turns:
 * opening the panel hides the keyboard, and the keyboard opening closes the panel.
 */
public abstract class BaseEditToolbar extends LinearLayout implements View.OnClickListener {

    public FragmentActivity activity;
    public LayoutToolbarBinding binding;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabController toolbarController;
    public ToolbarBinder toolbarBinder;
    public EditToolbarCallback toolbarCallback;
    public JsAccessEntrace jsAccessEntrance;
    public LinearLayout formulaLayout;
    public WebView webView;

    public MutableLiveData<Boolean> previewLiveData = new MutableLiveData<>();
    public KeyboardUtils.OnSoftInputChangedListener softInputChangedListener;

    public BaseEditToolbar(Context context) {
        this(context, null);
    }

    public BaseEditToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEditToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The host must be a FragmentActivity: the panel pages are fragments.
        activity = (FragmentActivity) context;
        binding = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true);
        tabLayout = binding.tabLayout;
        viewPager = binding.pager;
        toolbarController = createTabAdapter(context, jsAccessEntrance, tabLayout, viewPager, toolbarCallback);
        attachToolbarBinding(binding.container, viewPager);
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(getTabFragmentAdapter());
        tabLayout.addOnTabSelectedListener(toolbarController);
        binding.previewIcon.setOnClickListener(this);
        binding.keyboardIcon.setOnClickListener(this);
        KeyboardUtils.registerSoftInputChangedListener(activity, this::onSoftInputChanged);
    }

    public abstract TabController createTabAdapter(Context context, JsAccessEntrace jsAccessEntrace,
                                                   TabLayout tabLayout, ViewPager2 viewPager,
                                                   EditToolbarCallback callback);

    public abstract void attachToolbarBinding(View toolbar, View bottomMenus);

    public abstract RecyclerView.Adapter getTabFragmentAdapter();

    /**
     * The cell formula bar and the editor page the panel works with.
     */
    public void attach(LinearLayout formulaLayout, WebView webView) {
        this.formulaLayout = formulaLayout;
        this.webView = webView;
    }

    private void onSoftInputChanged(int height) {
        if (height > 0) {
            hidePanel();
        } else if (!isPanelShowing()) {
            previewLiveData.setValue(false);
        }
        if (softInputChangedListener != null) {
            softInputChangedListener.onSoftInputChanged(height);
        }
    }

    /**
     * Opens the panel on the page of the tab at position.
     */
    public void showOptionPanel(int position) {
        showPanel();
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && !tab.isSelected()) {
            tabLayout.selectTab(tab);
        } else {
            toolbarController.showTab(position);
        }
    }

    public void showPanel() {
        hideSoftInput();
        toolbarController.showTab(viewPager.getCurrentItem());
    }

    public void hidePanel() {
        toolbarController.hideTabs();
    }

    public boolean isPanelShowing() {
        return toolbarController.isTabShowing();
    }

    private void hideSoftInput() {
        if (KeyboardUtils.isSoftInputVisible((Activity) activity)) {
            KeyboardUtils.hideSoftInput(webView != null ? webView : this);
        }
    }

    /**
     * A toolbar button pressed here or elsewhere (through the toolbar event bus).
     */
    public void onToolbarEvent(Integer id) {
        if (id == null) {
            return;
        }
        if (id == R.id.iv_keyboard) {
            // With the keyboard open this turns to preview; with it closed the panel closes and
            // the keyboard opens again.
            if (KeyboardUtils.isSoftInputVisible((Activity) activity)) {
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

    @Override
    public void onClick(View v) {
        onToolbarEvent(v.getId());
    }

    public LiveData<Boolean> getPreviewLiveData() {
        return previewLiveData;
    }

    public void setJsAccessEntrance(JsAccessEntrace jsAccessEntrance) {
        this.jsAccessEntrance = jsAccessEntrance;
        toolbarController.setJsAccessEntrance(jsAccessEntrance);
    }

    public void setOnSoftInputChangedListener(KeyboardUtils.OnSoftInputChangedListener listener) {
        softInputChangedListener = listener;
    }
}
