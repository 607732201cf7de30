/*
 * Top-level my-space tab: a list fragment with its own toolbar, an unread-message icon, a progress
 * bar fed by FsItemManager, a filter tab button and a notice banner. onActivityCreated wires the
 * message and progress observers, selects the whole-space filter, labels the tab to match, and
 * then inflates the banner. Each time the fragment becomes visible again, the space view model
 * re-queries its items.
 */
package com.iflytek.docs.business.space;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.iflytek.docs.R;
import com.iflytek.docs.business.SpecialFsListFragment;
import com.iflytek.docs.business.message.viewmodel.MessageViewModel;

import unnamed.FsItemManager;
import unnamed.NoticeBanner;

public class SpaceMainFragment2 extends SpecialFsListFragment {

	public MessageViewModel messageViewModel;
	public TextView btnTab;


	@Override
	public boolean hasToolBar() {
		return true;
	}


	@Override
	public void initData() {
		getToolBar().setBackBtnVisible(View.GONE);
		getToolBar().setTitle(getString(R.string.title_space_mine));
		getToolBar().findViewById(R.id.btn_bar_more).setVisibility(View.GONE);
		getToolBar().getLineBarBottom().setVisibility(View.GONE);
		messageButton.setVisibility(View.VISIBLE);
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		messageViewModel = createViewModel(getActivity(), MessageViewModel.class);
		messageViewModel.getClearListEvent().observe(getViewLifecycleOwner(), unReadCount -> {
			if (unReadCount != null) {
				// A null count leaves the icon unchanged; any count above zero switches to the
				// new-message icon.
				messageButton.setImageResource(unReadCount > 0 ?
					R.drawable.selector_new_message :
					R.drawable.selector_old_message);
			}
		});

		FsItemManager.getInstance().getProgressLive().observe(getViewLifecycleOwner(), value -> {
			// Both 0 and 100 hide the bar, so it shows only while work is partway done; e.g. 45
			// shows it filled to 45.
			mProgressBar.setVisibility(
				value == 0 || value == 100 ? View.GONE : View.VISIBLE
			);
			mProgressBar.setProgress(value);
		});
		// Filter 1 is the whole space, which matches the all-items label set on the tab below.
		onFilterSelected(1);
		btnTab = getView().findViewById(R.id.btn_tab);
		btnTab.setVisibility(View.VISIBLE);
		btnTab.setText(R.string.space_tab_all);

		addNoticeFrame();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshVisibleState();
	}

	/**
	 * When the tab shows again, the local list is queried anew, so changes made on other pages
	 * appear.
	 */
	public final void refreshVisibleState() {
		// Skipped while the fragment is hidden or before the view model exists.
		if (!isHidden() && mSpaceViewModel != null) {
			mSpaceViewModel.refreshItems();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_bar_message:
				ARouter.getInstance().build("/ui/message/center").navigation();
				break;
			case R.id.btn_tab:
				// The list shows the whole space (1), the items I created (3) or my collection (4).
				PopupMenu menu = new PopupMenu(getContext(), view);
				menu.getMenu().add(0, 1, 0, R.string.space_tab_all);
				menu.getMenu().add(0, 3, 1, R.string.space_tab_created);
				menu.getMenu().add(0, 4, 2, R.string.space_tab_collection);
				menu.setOnMenuItemClickListener(item -> {
					btnTab.setText(item.getTitle());
					// The menu item id is passed straight through as the filter value.
					onFilterSelected(item.getItemId());
					return true;
				});
				menu.show();
				break;
		}
	}

	// 添加消息通知栏
	public final void addNoticeFrame() {
		ViewStub vs = getView().findViewById(R.id.vs_notice);
		// A ViewStub can be inflated only once, so this must run only once per created view.
		vs.setLayoutResource(R.layout.layout_frame_container);
		NoticeBanner noticeBanner = new NoticeBanner((FrameLayout) vs.inflate(), "SpaceMainFragment2");
		noticeBanner.attach(this);
	}


}
