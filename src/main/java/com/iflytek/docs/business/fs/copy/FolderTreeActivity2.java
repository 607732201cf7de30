/*
 * Lets the user pick a target folder for copying the file fid, with one activity per tree level.
 * The first level, opened without a "key_copy_folder_item" extra, starts a new static
 * activityStack and loads the tree from the view model. Tapping a folder row opens the same route
 * with that row, and the row's children fill the next level. Each level adds itself to
 * activityStack: back removes only the current level, while cancel or a successful copy finishes
 * them all. At every level, the view model's current folder item is the copy target.
 */
package com.iflytek.docs.business.fs.copy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseDataBindingActivity;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.business.fs.move.DtoFolderItem;
import com.iflytek.docs.databinding.ActivityFolderTreeBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.DebugLog;
import unnamed.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ResourceUtils;

@Route(path = "/ui/copy/folder/tree")
public class FolderTreeActivity2 extends BaseDataBindingActivity<ActivityFolderTreeBinding, FsCopyViewModel> implements BaseAdapter.ItemClickListener<DtoFolderItem>{
  public static final String TAG = FolderTreeActivity2.class.getSimpleName();

  public FolderListAdapter adapter;

  @Autowired(name = "fid")
  public String fid;

  /**
   * 4096 makes the copy button call copyFile and 4097 calls copyToNote; other values do nothing.
   * The same value is passed on to each deeper level.
   */
  @Autowired(name = "key_select_folder_for")
  public int selectFolderFor;

  // Every folder level opened during one copy flow, so they can be closed together
  public static List<Activity> activityStack;
  /**
   * Handed to the layout through binding.setClickListener in initRecyclerView.
   */
  public View.OnClickListener onClickListener = view -> {
    int id = view.getId();
    if (id == R.id.iv_back) {
      // Back closes only this level, and the other levels stay in the stack.
      activityStack.remove(this);
      finish();
    } else if (id == R.id.tv_cancel) {
      finishCopyActivities();
    } else if (id == R.id.tv_copy) {
      copyFolder();
    }
  };

  @Override
  public void onItemClick(DtoFolderItem item, int position) {
    // Only folder rows open a deeper level; title rows are ignored. The same fid and mode are
    // forwarded, with the tapped item as an extra.
    if (item != null && item.titleType == 4096) {
      RouteNavigator.navToCopyFolderTree(fid, selectFolderFor)
              .withSerializable("key_copy_folder_item", item)
              .navigation(this);
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before initFolderData, which reads fid and selectFolderFor.
    ARouter.getInstance().inject(this);
    // Runs first so the adapter exists before initFolderData fills it.
    initRecyclerView();
    initFolderData();
  }

  @Override
  public void onDestroy() {
    // List.remove returns false when this level was already removed, so the removal on back
    // followed by this one does no harm.
    activityStack.remove(this);
    super.onDestroy();
  }

  public final void finishCopyActivities() {
    // Dead levels are skipped. The list is then cleared, and the next first level creates a new
    // one.
    for (Activity a : activityStack) {
      if (!ActivityUtils.isActivityAlive(a)) {
        continue;
      }
      a.finish();
    }
    activityStack.clear();
  }

  public void copyFolder() {
    // No target exists until the tree has loaded or a tapped item has been set.
    if (viewModel.getFolderItem() == null) {
      return;
    }
    // The target is the folder shown at this level; for the built "mine" root this gives "0".
    String parentFid = viewModel.getFolderItem().fid;
    DebugLog.debug(TAG, "copy parentFid: " + parentFid + ", fid: " + fid);
    LiveData<Boolean> data = null;
    if (selectFolderFor == 4096) {
      data = viewModel.copyFile(fid, parentFid);
      data.observe(this, isCopied -> {
        // Only a true result closes the flow; false leaves every level open.
        if (isCopied) {
          finishCopyActivities();
        }
      });
    } else if (selectFolderFor == 4097) {
      data = viewModel.copyToNote(fid, parentFid);
      data.observe(this, isCopied -> {
        if (isCopied) {
          finishCopyActivities();
        }
      });
    }
  }

  public final void initRecyclerView() {
    LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(FolderTreeActivity2.this, RecyclerView.VERTICAL, false);
    binding.rvFolderTree.setLayoutManager(linearLayoutManager);
    adapter = new FolderListAdapter();
    binding.rvFolderTree.setAdapter(adapter);
    adapter.setItemListener(this);
    binding.setClickListener(onClickListener);
  }

  public final void initFolderData() {
    DtoFolderItem dtoFolderItem = (DtoFolderItem) getIntent().getSerializableExtra(
            "key_copy_folder_item");
    binding.setLevel(selectFolderFor);
    // Only the first level starts as selected.
    binding.setSelected(dtoFolderItem == null);
    binding.setShowCheckbox(true);
    if (dtoFolderItem == null) {
      // A new list is created for each first level; deeper levels add to this same static list.
      activityStack = new ArrayList<>();
      viewModel
              .loadFolderTree(fid)
              .observe(
                      FolderTreeActivity2.this,
                      dto -> {
                        // A code of 0 counts as success; any other code hides the checkbox and
                        // leaves the list unfilled.
                        int code = dto.getCode();
                        DebugLog.debug(TAG, "initFolderData code: " + code);
                        DtoCopyFolderTree dtoCopyFolderTree = dto.getData();
                        binding.setShowCheckbox(code == 0);
                        if (code == 0) {
                          List<DtoFolderItem> items = new ArrayList<>();
                          DtoFolderItem parentDtoFolderItem = dtoCopyFolderTree.getParentDtoFolderItem();
                          // The returned parent becomes both the shown folder and the copy target.
                          binding.setFolderItem(parentDtoFolderItem);
                          viewModel.setFolderItem(parentDtoFolderItem);
                          List<DtoFolderItem> teamSpaceList = dtoCopyFolderTree.getTeamSpaceList();
                          // A non-empty team space list is shown alone under its header.
                          // Otherwise the my space header comes first, then a built "mine" root holding
                          // mySpace, then the collaboration header with col when col is not empty.
                          if (teamSpaceList != null && !teamSpaceList.isEmpty()) {
                            items.add(DtoFolderItem.createTypeFolderItem(DtoFolderItem.TYPE_SHARE_SPACE));
                            items.addAll(teamSpaceList);
                          } else {
                            List<DtoFolderItem> mySpaceList = dtoCopyFolderTree.getMySpaceList();
                            items.add(DtoFolderItem.createTypeFolderItem(DtoFolderItem.TYPE_MY));
                            // The built row is a folder row with fid "0" and type 1, so the
                            // adapter gives it the space icon, and tapping it opens mySpaceList as
                            // the next level.
                            DtoFolderItem mineItem = DtoFolderItem.createTypeFolderItem(4096);
                            mineItem.fid = "0";
                            mineItem.parentFid = "0";
                            mineItem.type = 1;
                            mineItem.name = ResourceUtils.getString(R.string.title_space_mine);
                            mineItem.childs = mySpaceList;
                            items.add(mineItem);
                            List<DtoFolderItem> colList = dtoCopyFolderTree.getColList();
                            if (colList != null && !colList.isEmpty()) {
                              items.add(DtoFolderItem.createTypeFolderItem(DtoFolderItem.TYPE_COLLABORATION));
                              items.addAll(colList);
                            }
                          }
                          adapter.setItems(items);
                          // In the my-space branch the list holds at least the header and the
                          // "mine" root, so this container stays hidden there.
                          binding.llFolderContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                      });
    } else {
      // At a deeper level the tapped item is the target and its childs are the rows.
      viewModel.setFolderItem(dtoFolderItem);
      adapter.setItems(dtoFolderItem.childs);
      binding.llFolderContainer.setVisibility(dtoFolderItem.childs == null || dtoFolderItem.childs.isEmpty()
              ? View.VISIBLE
              : View.GONE);
      binding.setFolderItem(dtoFolderItem);
    }
    // On the first level this runs right after the list is created, before the tree load finishes.
    activityStack.add(this);
  }

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_folder_tree;
  }

  @Override
  public int initVariableId() {
    return 31;
  }

  @Override
  public FsCopyViewModel initViewModel() {
    return createViewModel(FsCopyViewModel.class);
  }

  @Override
  public void onBackPressed() {
    // The base handling runs first, then the level leaves the stack; onDestroy removes it again
    // without effect.
    super.onBackPressed();
    activityStack.remove(this);
    finish();
  }

}
