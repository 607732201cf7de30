/*
 * Shows a three-page swipeable welcome guide, each page a SplashFragment with its own background,
 * title and subtitle, and a start button into the app. The constructor fills parallel resource
 * lists and builds a page transformer. The adapter turns those lists into fragments by position.
 * The transformer reads each page's tag to recolour that page's indicator bar and fade in the
 * start button on the last page. initIndicators must run before the transformer is set, because
 * the transformer indexes indicatorViews. Skip and start both log an event and hand off to
 * WelcomeActivity.
 */
package com.iflytek.docs.business.setting;

import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.WelcomeActivity;
import com.iflytek.docs.common.http.HttpErrorReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionLogger;
import androidx.core.graphics.ColorUtils;
import unnamed.ContextDensityUtil;
import unnamed.ExitConfirmHelper;

public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    public ViewPager2 viewPager;
    @BindView(R.id.indicator_container)
    public FrameLayout indicatorContainer;
    @BindView(R.id.btn_start)
    public View btnStart;
    /**
     * Three bars from initIndicators, in page order; the transformer looks them up by a page's
     * tag.
     */
    public List<View> indicatorViews = new ArrayList<>();
    /**
     * Parallel with titlePairs: entry i describes page i, and this list's size sets the page
     * count.
     */
    public List<Integer> bgResIds = new ArrayList<>();
    public ViewPager2.PageTransformer pageTransformer;
    //标题
    public List<Pair<Integer, Integer>> titlePairs = new ArrayList<>();
    /**
     * Bar width in pixels, converted from 16dp.
     */
    public int indicatorWidth;

    public WelcomeGuideActivity() {
        bgResIds.add(R.drawable.ic_bg_guide_1);
        bgResIds.add(R.drawable.ic_bg_guide_2);
        bgResIds.add(R.drawable.ic_bg_guide_3);
        titlePairs.add(Pair.create(R.string.guide_title_1, R.string.guide_sub_title_1));
        titlePairs.add(Pair.create(R.string.guide_title_2, R.string.guide_sub_title_2));
        titlePairs.add(Pair.create(R.string.guide_title_3, R.string.guide_sub_title_3));
        pageTransformer = new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Scale falls linearly with distance from the centre: position 0 gives 1, 0.5
                // gives 0.5, and anything beyond one page away gives 0.
                Float v = Math.abs(position) > 1 ? 0f : 1f - Math.abs(position);
                page.setScaleX(v);
                page.setScaleY(v);
                // The page is the pager's item container, so its first child is the fragment's
                // root view carrying the index tag.
                ViewGroup parent = (ViewGroup) page;
                View child = parent.getChildAt(0);
                int tag = (int) child.getTag();
                View indicator = indicatorViews.get(tag);
                // Blends from the divider colour at v 0 to black at v 1, so the centred page's bar
                // is black and v 0.5 gives an even mix.
                indicator.setBackgroundColor(ColorUtils.blendARGB(getResources().getColor(R.color.color_divider_line_link_dialog), getResources().getColor(R.color.black), v));//cursor 过度
                // Only the last page drives the button's fade, so the button appears as page 2
                // slides into view.
                if (tag == 2) {
                    btnStart.setTransitionAlpha(v);
                }
                // The button is clickable only while the current item is the last page, whatever
                // its alpha.
                btnStart.setEnabled(viewPager.getCurrentItem() == 2);
            }
        };
    }

    @Override
    public void addHttpObserver() {
        getLifecycle().addObserver(new HttpErrorReceiver());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initIndicators, which uses the bound container and button.
        bindContentView(R.layout.activity_welcome_guide);
        initIndicators();
        viewPager.setAdapter(new GuidePagerAdapter(this));
        viewPager.setUserInputEnabled(true);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setCurrentItem(0, true);
        viewPager.setPageTransformer(pageTransformer);
    }

    /**
     * Places three bars at left, centre and right, with only the first black to mark page 0. The
     * button starts invisible and disabled until the transformer changes it.
     */
    public final void initIndicators() {
        indicatorWidth = ContextDensityUtil.dp2px(WelcomeGuideActivity.this, 16);
        int intervals = ContextDensityUtil.dp2px(WelcomeGuideActivity.this, 4);//不设置
        int indicatorHeight = ContextDensityUtil.dp2px(WelcomeGuideActivity.this, 2);
        {
            View indicatorView = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(indicatorWidth, indicatorHeight);
            lp.gravity = Gravity.LEFT;
            indicatorView.setLayoutParams(lp);
            indicatorView.setBackgroundColor(getResources().getColor(R.color.black));
            View indicatorView2 = new View(this);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(indicatorWidth, indicatorHeight);
            lp2.gravity = Gravity.CENTER;
            indicatorView2.setLayoutParams(lp2);
            indicatorView2.setBackgroundColor(getResources().getColor(R.color.color_divider_line_link_dialog));

            View indicatorView3 = new View(this);
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(indicatorWidth, indicatorHeight);
            lp3.gravity = Gravity.RIGHT;
            indicatorView3.setLayoutParams(lp3);
            indicatorView3.setBackgroundColor(getResources().getColor(R.color.color_divider_line_link_dialog));
            indicatorViews.add(indicatorView);
            indicatorViews.add(indicatorView2);
            indicatorViews.add(indicatorView3);
            indicatorContainer.addView(indicatorView);
            indicatorContainer.addView(indicatorView2);
            indicatorContainer.addView(indicatorView3);
        }
        btnStart.setTransitionAlpha(0);
        btnStart.setEnabled(false);
    }

    public void ignore(View view) {
        // A fast repeat tap returns early; otherwise the skip event is logged, main or login is
        // opened and the guide closes.
        if (ExitConfirmHelper.isFastClick()) return;
        ActionLogger.log(R.string.log_guideView_jump);
        WelcomeActivity.startMainOrLogin(this, null);
        finish();
    }

    /**
     * Logs its own event and then calls ignore, so one start tap records both the start and the
     * skip events.
     */
    public void start(View view) {
        ActionLogger.log(R.string.log_guideView_start);
        ignore(view);
    }

    /**
     * Builds one guide page from the index, bgRes, title and subTitle arguments set by the
     * adapter; it expects all four to be present.
     */
    public static class SplashFragment extends BaseFragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            Bundle arguments = getArguments();
            View view = inflater.inflate(R.layout.fragment_welcome_splash, container, false);
            ImageView ivBg = view.findViewById(R.id.iv_bg);
            TextView tvTitle = view.findViewById(R.id.tv1);
            TextView tvSubTitle = view.findViewById(R.id.tv2);
            // The transformer unboxes this tag as an int to pick the page's indicator bar.
            view.setTag(arguments.getInt("index"));//真正 index 判断的来源
            ivBg.setImageResource(arguments.getInt("bgRes"));
            tvTitle.setText(getString(arguments.getInt("title")));
            tvSubTitle.setText(getString(arguments.getInt("subTitle")));
            return view;
        }
    }

    /**
     * Inner, non-static, so it can read the activity's resource lists.
     */
    public class GuidePagerAdapter extends FragmentStateAdapter {

        public GuidePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // position runs from 0 to getItemCount minus 1 and indexes both lists directly;
            // position 1 gets the second background and the second title pair.
            Fragment fragment = new SplashFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            //图片
            bundle.putInt("bgRes", bgResIds.get(position));
            //标题
            bundle.putInt("title", titlePairs.get(position).first);
            bundle.putInt("subTitle", titlePairs.get(position).second);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemCount() {
            return bgResIds.size();
        }
    }
}
