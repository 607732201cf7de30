/*
 * Provides an editor toolbar that inflates a tab strip, a ViewPager2 that users can't swipe, and
 * preview and keyboard buttons, and passes tab events to a controller that a subclass builds.
 * Subclasses supply that controller and the pager adapter, and both are requested while the
 * constructor runs. Keyboard height changes come in through SoftInputHelper; they are saved in
 * PreferenceStore and passed on to the input panel helper and an optional listener. Button clicks
 * become preview requests published through previewLiveData. setupInputHelper and
 * setJsAccessEntrance are called after construction to give the controller its panel helper and
 * bridge.
 */
package com.iflytek.docs.business.edit.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutToolbarBinding;
import com.just.agentweb.JsAccessEntrace;

import unnamed.EditToolbarController;
import unnamed.EventLogger;
import unnamed.InputPanelHelper;
import unnamed.PreferenceStore;
import unnamed.ResourceUtils;
import unnamed.SoftInputHelper;

/**
 * 编辑器工具栏基类
 */
public abstract class BaseEditToolbar extends LinearLayout implements View.OnClickListener {
    /**
     * Holds the constructor's context, which is also cast to FragmentActivity in the activity
     * field.
     */
    public Context context;
    public ViewPager2 viewPager;
    public EditToolbarController toolbarController;
    public JsAccessEntrace jsAccessEntrance;
    public InputPanelHelper inputHelper;

    /**
     * Set to true when preview is tapped, or when the keyboard button is tapped while the keyboard
     * is open. Set to false when the keyboard closes while no tab panel is showing.
     */
    public MutableLiveData<Boolean> previewLiveData = new MutableLiveData<>();
    public SoftInputHelper.OnSoftInputChangedListener softInputChangedListener;

    public TabLayout tabLayout;

    public MutableLiveData<Integer> fucOnClickLiveData = new MutableLiveData<>();

    public FragmentActivity activity;

    public LayoutToolbarBinding binding;

    /**
     * Last keyboard height seen. It is loaded from the "soft_input_height" preference and
     * rewritten only when a new positive height differs from it.
     */
    public int softInputHeight = 0;

    public BaseEditToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to FragmentActivity, so this view must be created with an activity
     * context, or a ClassCastException is thrown.
     */
    public BaseEditToolbar(Context context, @Nullable AttributeSet attrs, int defStyledAttr) {
        super(context, attrs, defStyledAttr);
        this.context = context;
        activity = (FragmentActivity) context;

        binding = LayoutToolbarBinding.inflate(LayoutInflater.from(context), this, true);

        tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;
        // createController runs before any subclass field initializers. jsAccessEntrance and
        // inputHelper still hold their default null here, and the setters below pass the real
        // values to the controller later.
        toolbarController = createController(context, jsAccessEntrance, tabLayout, viewPager, inputHelper);

        // Turning off user input keeps swipes from changing pages, so pages follow the tab strip.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(getTabFragmentAdapter());
        // tabSelectedListener is a field initializer, so it is already assigned when the
        // constructor body reaches this line.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        binding.ivPreview.setOnClickListener(this);
        binding.ivKeyboard.setOnClickListener(this);

        softInputHeight = PreferenceStore.getInstance().getInt("soft_input_height");
        SoftInputHelper.registerListener(activity, BaseEditToolbar.this::onSoftInputHeightChanged);
    }

    /**
     * The parameter shadows the field: this.softInputHeight is the stored value and
     * softInputHeight is the new reading. Example: stored 800, reading 900 → the panel is resized,
     * and the field and preference become 900. A second reading of 900 skips the write but still
     * resets the panel. A reading of 0 or less means the keyboard closed.
     */
    private void onSoftInputHeightChanged(int softInputHeight) {
        if (softInputHeight > 0) {

            // 先把Tab隐藏 -> 获取到键盘高
            dismissTabs();
            if (this.softInputHeight != softInputHeight) {
                if (inputHelper != null) {
                    inputHelper.updatePanelHeight(softInputHeight);
                }
                this.softInputHeight = softInputHeight;
                PreferenceStore.getInstance().putInt("soft_input_height", softInputHeight);
            }
            inputHelper.resetPanel(false);
        } else if (!isTabShowing()) {
            previewLiveData.setValue(false);
        }
        // The icon follows the new reading, not the stored field, so it shows "keyboard down" only
        // while the keyboard is open.
        binding.ivKeyboard.setImageResource(softInputHeight > 0 ? R.drawable.selector_keyboard_down : R.drawable.ic_keyboard);
        if (softInputChangedListener != null) {
            softInputChangedListener.onSoftInputChanged(softInputHeight);
        }
    }

    public void dismissTabs() {
        toolbarController.hideTabs();
    }

    /**
     * Creates the helper for the given parent and panel around the pager and hands it to the
     * controller. setPanelVisible and the keyboard callback use the inputHelper set here.
     */
    public void setupInputHelper(View parent, View panel) {
        inputHelper = new InputPanelHelper(parent, panel, viewPager);
        toolbarController.setInputHelper(inputHelper);
    }

    public abstract EditToolbarController createController(Context context, JsAccessEntrace jsAccessEntrance, TabLayout tabLayout, ViewPager2 viewPager, InputPanelHelper inputHelper);

    public boolean isTabShowing() {
        return toolbarController.isTabShowing();
    }

    /**
     * Tabs are hidden first for every id. Ids other than the keyboard and preview buttons do
     * nothing more. For the keyboard button: if the keyboard is visible, preview is requested;
     * otherwise, if a tab is still showing, the panel is shown, else the keyboard is opened.
     */
    public void onToolbarItemClick(int menuId) {
        dismissTabs();
        switch (menuId) {
            case R.id.iv_keyboard:
                if (SoftInputHelper.isSoftInputVisible(activity)) {
                    previewLiveData.setValue(true);
                } else {
                    if (isTabShowing()) {
                        setPanelVisible(true);
                    } else {
                        SoftInputHelper.showSoftInput(activity);
                    }
                }
                break;

            case R.id.iv_preview:
                previewLiveData.setValue(true);
                EventLogger.log(ResourceUtils.getString(R.string.log_editor_doc_done));
                break;
        }
    }

    public LiveData<Integer> getFucOnClickLiveData() {
        return fucOnClickLiveData;
    }

    public LiveData<Boolean> getPreviewLiveData() {
        return previewLiveData;
    }

    public abstract RecyclerView.Adapter getTabFragmentAdapter();

    public TabLayout getToolbarMenu() {
        return tabLayout;
    }

    public void setPanelVisible(boolean visible) {
        inputHelper.showPanel(visible);
    }

    @Override
    public void onClick(View view) {
        onToolbarItemClick(view.getId());
    }

    /**
     * Forwards select, unselect and reselect events unchanged to the controller.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            toolbarController.onTabSelected(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            toolbarController.onTabUnselected(tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            toolbarController.onTabReselected(tab);
        }
    };

    /**
     * Needed because the controller was created before the bridge existed; the value is kept here
     * and pushed to the controller.
     */
    public void setJsAccessEntrance(JsAccessEntrace jsAccessEntrance) {
        this.jsAccessEntrance = jsAccessEntrance;
        this.toolbarController.setJsAccessEntrance(this.jsAccessEntrance);
    }

    public void setOnSoftInputChangedListener(SoftInputHelper.OnSoftInputChangedListener listener) {
        softInputChangedListener = listener;
    }
}
