/*
 * Shows one folder's contents, taking the folder from the FsPostData in the "fs_folder" argument
 * and keeping the toolbar in step with its stored record. onActivityCreated checks the argument,
 * wires the more button, gives the data to the space view model and starts a refresh. Each dtoLive
 * result re-attaches a change listener to the folder record and, on a non-zero code, fetches the
 * item again. The listener renames the toolbar, or shows a dialog that closes the activity once
 * the record is deleted, invalid, free, or in the recycle bin or removed.
 */
package com.iflytek.docs.business.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.iflytek.docs.R;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.common.db.tables.FsItem;

import java.util.List;

import io.realm.RealmObjectChangeListener;
import unnamed.AccountManager;
import unnamed.DbHelper;
import unnamed.DebugLog;
import unnamed.DialogBuilder;

public class FsFolderFragment extends BaseFsFolderFragment {

	private static final String TAG = "FsFolderFragment";
	public FsPostData postData;
	/**
	 * False until the first onResume, so later resumes know that the initial load from
	 * onActivityCreated has already run.
	 */
	public boolean hasResumed = false;
	public FsItem folderItem;


	@Override
	public void updateItems(List<FsItem> fsItems) {
		// An empty list hides the option bar and shows the toolbar's bottom line; any other size
		// does the reverse.
		boolean empty = fsItems.size() == 0;
		spaceOptBar.setVisibility(empty ? View.GONE : View.VISIBLE);
		getToolBar().getLineBarBottom().setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initData() {
		getToolBar().setTitle(postData.getTitle());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Read before the super call, so postData is already set for whatever the base class runs
		// during that call.
		postData = (FsPostData) getArguments().getSerializable("fs_folder");
		super.onActivityCreated(savedInstanceState);
		// A true result means the activity is already finishing, so nothing below gets wired.
		if (checkPostData()) {
			return;
		}

		moreButton.setOnClickListener(v ->
			onItemLongClick(
				DbHelper.getInstance()
					.findItem(AccountManager.getInstance().getUid(), postData.getFid()),
				-1
			)
		);
		spaceOptBar.setVisibility(View.GONE);
		adjustTitleMargin();
		mSpaceViewModel.setPostData(postData);
		observeDtoResult();
		onRefresh();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		removeFolderListeners();
	}

	@Override
	public void onRefresh() {
		mSpaceViewModel.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume is skipped because onActivityCreated has just started a refresh; later
		// returns update the folder silently unless a refresh is running.
		if (hasResumed) {
			if (!isRefreshing()) {
				mOptViewModel.refreshItemSilently(postData.getFid());
			}
		}
		hasResumed = true;
	}


	public final void observeFolderItem() {
		// Clears the old listener first, because this runs on every dtoLive result and listeners
		// would otherwise pile up.
		removeFolderListeners();
		folderItem = DbHelper.getInstance().queryItem(getRealm(), postData.getFid());
		folderItem.addChangeListener((RealmObjectChangeListener<FsItem>) (item, ri) -> {
			DebugLog.info(TAG, "folder data on changed");
			boolean clear = ri != null && ri.isDeleted();
			if (clear ||
				!item.isValid() ||
				item.isFree() ||
				item.isInRecycleOrRemoved()
			) {
				DebugLog.error(TAG, "folder state is danger ! ...");
				removeFolderListeners();
				new DialogBuilder(getContext())
					.content(R.string.tip_folder_not_exist)
					.cancelable(false)
					.positiveText(getString(R.string.iknow))
					.onPositive((dialog, which) -> getActivity().finish())
					.show();
			} else {
				getToolBar().setTitle(item.getName());
			}
		});
	}

	/**
	 * @return 如果参数有问题，直接退出页面
	 */
	public final boolean checkPostData() {
		// 文件夹id不能为空
		if (postData == null ||
			TextUtils.isEmpty(postData.fid)
		) {
			getActivity().finish();
			return true;
		}
		return false;
	}


	public final void observeDtoResult() {
		mSpaceViewModel.dtoLive.observe(getViewLifecycleOwner(), dto -> {
			observeFolderItem();
			if (
				dto.getCode() != 0
			) {
				mOptViewModel.fetchFsItem(postData.getFid());
			}
		});

	}


	public final void removeFolderListeners() {
		if (folderItem != null) {
			folderItem.removeAllChangeListeners();
		}
	}

	public final void adjustTitleMargin() {
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) getToolBar().getTitleView().getLayoutParams();
		// Both title margins get the width of the right-hand controls, which keeps the title
		// centred; e.g. a 40 px more button with an 8 px left margin, a 12 px bar margin and a 40
		// px search button give 100 px on each side.
		int rightMargin = ((LinearLayout.LayoutParams) moreButton.getLayoutParams()).width +
			((LinearLayout.LayoutParams) moreButton.getLayoutParams()).leftMargin +
			((FrameLayout.LayoutParams) rightBar.getLayoutParams()).rightMargin +
			searchButton.getLayoutParams().width;
		titleParams.leftMargin = titleParams.rightMargin = rightMargin;
		getToolBar().getTitleView().setLayoutParams(titleParams);
	}


}
