/*
 * Screen for choosing a template and creating a document from it. onCreate fills parentFid and
 * spaceType from the intent, builds two tabs over a ViewPager2, starts loading the TemplateVm and
 * observes the view model's templateLiveData. A template chosen there, or one returned through
 * onActivityResult, goes to createDocByTemplate. That method checks connectivity off the main
 * thread, asks FsOptViewModel to create the document, and closes the screen once the server
 * reports code 0.
 */
package com.iflytek.docs.business.template;

import com.blankj.utilcode.util.GsonUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.model.Template;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.libcommon.http.data.BaseDto;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import unnamed.AppLog;

@Route(path = "/ui/template")
public class TemplateActivity extends BaseActivity {
    public static final String TAG = TemplateActivity.class.getSimpleName();

    @BindView(R.id.tool_bar)
    AppToolBar mToolBar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;

    public FsOptViewModel fsOptViewModel;

    @Autowired(name = "parentFid")
    public String parentFid;

    @Autowired(name = "spaceType")
    public int spaceType;

    public TabLayoutMediator tabLayoutMediator;

    public TemplateViewModel templateViewModel;

    /**
     * Its length sets the page count; getTabFragment maps index 0 to OfficialTemplateFragment and
     * every other index to CustomizeTemplateFragment.
     */
    public String[] tabTitles = new String[]{
            "示例文档模板",
            "自定义模板"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        // Injection has to happen before createDocByTemplate copies parentFid and spaceType into a
        // request; missing extras leave them at null and 0.
        ARouter.getInstance().inject(this);

        setupViewPager();
        this.templateViewModel = createViewModel(TemplateViewModel.class);
        this.fsOptViewModel = createViewModel(FsOptViewModel.class);
        // Fires the request; the result reaches templateVmLiveData, which TabTemplateListFragment
        // observes.
        templateViewModel.loadTemplateVm();
        // Observed with the activity as owner, so each template written there triggers a document
        // creation while the activity is at least started.
        this.templateViewModel.templateLiveData.observe(TemplateActivity.this, TemplateActivity.this::createDocFromTemplate);

    }

    private void createDocFromTemplate(Template template) {
        createDocByTemplate(template);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 4097 with RESULT_OK carries a template back, as JSON under the key
        // "Template", the class's simple name.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            String templateJson = data.getStringExtra(Template.class.getSimpleName());
            Template mTemplate = GsonUtils.fromJson(templateJson, Template.class);
            createDocByTemplate(mTemplate);
        }
    }

    @SuppressLint("CheckResult")
    public final void createDocByTemplate(Template mTemplate) {
        // The new document takes its type and source template from the chosen template, and its
        // location from the injected parentFid and spaceType.
        VoDocCreate voDocCreate = new VoDocCreate();
        voDocCreate.spaceType = spaceType;
        voDocCreate.parentFid = parentFid;
        voDocCreate.docType = mTemplate.getType();
        voDocCreate.fromTemplateId = mTemplate.getId();
        Observable.just(voDocCreate).flatMap(new Function<VoDocCreate, ObservableSource<Pair<Boolean, VoDocCreate>>>() {
                    @Override
                    public ObservableSource<Pair<Boolean, VoDocCreate>> apply(VoDocCreate voDocCreate) throws Exception {
                        // Runs on the IO thread set by subscribeOn, so the connectivity query
                        // stays off the main thread.
                        boolean netState = NetworkUtils.isConnected();
                        return Observable.just(Pair.create(netState, voDocCreate));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<Boolean, VoDocCreate>>() {
                    @Override
                    public void accept(Pair<Boolean, VoDocCreate> voDocCreatePair) {
                        if (voDocCreatePair.first) {
                            // Only a result with code 0 closes the screen; any other code leaves
                            // it open.
                            fsOptViewModel.createDoc(voDocCreatePair.second).observe(TemplateActivity.this, this::finishIfSuccess);
                        } else {
                            ToastUtils.showShort(R.string.toast_offline_unclickable);
                        }
                    }

                    private void finishIfSuccess(BaseDto dto) {
                        if (dto.getCode() == 0) {
                            TemplateActivity.this.finish();
                        }
                    }
                }, throwable -> AppLog.log(TAG, "createDocByTemplate throwable: " + throwable.getMessage()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unhooks the mediator from the TabLayout and ViewPager2 it was attached to in
        // setupViewPager.
        tabLayoutMediator.detach();
    }

    public final void setupViewPager() {
        AppToolBar toolBar = AppToolBar.from(this);
        toolBar.setTitle(getString(R.string.lib_template));
        toolBar.getLineBarBottom().setVisibility(View.GONE);
        // -1 is ViewPager2's default offscreen limit, which leaves page retention to its inner
        // RecyclerView.
        mViewPager.setOffscreenPageLimit(-1);
        // Swiping is off, so pages change only through the tabs.
        mViewPager.setUserInputEnabled(false);
        mViewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), this.getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return getTabFragment(position);
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        });


        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // With autoRefresh set to true, the mediator rebuilds the tabs when the adapter's data
        // changes; configureTab gives each tab a custom text view.
        tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager, true, this::configureTab);
        tabLayoutMediator.attach();
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setCustomView(createTabView(position));
    }

    public final View createTabView(int position) {
        TextView textView = new TextView(this);
        //设置TableLayout选中和未选中的颜色
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        // ColorStateList takes the first state that matches: a selected tab gets font_color_semi,
        // and the empty state set, which matches anything, gives grey7 to the rest, so it has to
        // stay last.
        int[] colors = new int[]{
                getResources().getColor(R.color.font_color_semi),
                getResources().getColor(R.color.grey7)
        };
        ColorStateList colorStateList = new ColorStateList(state, colors);

        textView.setTextColor(colorStateList);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        //每个Tab显示的文字
        textView.setText(tabTitles[position]);
//设置文字大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    /**
     * 获得相应的Tab的Fragment界面
     */
    public final Fragment getTabFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = OfficialTemplateFragment.newInstance();
        } else {
            fragment = CustomizeTemplateFragment.newInstance();
        }
        return fragment;
    }
}
