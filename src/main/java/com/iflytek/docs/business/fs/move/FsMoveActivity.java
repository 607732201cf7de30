/*
 * Lets the user pick a destination folder for moving an item, with one screen per folder level.
 * The first screen loads the tree from the server. Deeper screens receive the tapped node and its
 * children through the Intent. All levels share the static activityStack, which moving or
 * cancelling uses to close every level at once. The view model holds the item being moved
 * (currentFid) and the folder being shown (folderItem). updateView lists the children and enables
 * the move button unless the shown folder is already the item's parent.
 */
package com.iflytek.docs.business.fs.move;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.view.BaseAdapter;
import com.iflytek.docs.view.AppToolBar;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ActivityUtils;
import unnamed.DbHelper;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 选择移动的目标文件夹
 */
@Route(path = "/ui/fs_move")
public class FsMoveActivity extends BaseActivity implements BaseAdapter.ItemClickListener<DtoFolderItem> {

    @BindView(R.id.view_recyclelist)
    public RecyclerView mListView;

    @BindView(R.id.layout_empty)
    public LinearLayout emptyView;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.btn_move)
    public TextView btnMove;

    @BindView(R.id.tool_bar)
    public AppToolBar mAppToolBar;

    /**
     * Identifies the item being moved; it is passed on unchanged to every deeper level.
     */
    @Autowired(name = "fid")
    public String fid;

    public FsMoreViewModel viewModel;
    public FsMoveAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindContentView(R.layout.activity_fs_move);

        // Must run before fid is read below.
        ARouter.getInstance().inject(this);
        viewModel = createViewModel(FsMoreViewModel.class);

        adapter = new FsMoveAdapter();
        mListView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mListView.setAdapter(adapter);
        adapter.setItemListener(this);

        viewModel.childFolders.observe(this, new Observer<List<DtoFolderItem>>() {
            @Override
            public void onChanged(List<DtoFolderItem> childs) {
                // folderItem is null only on the first screen, where the server result must become
                // a node. If the first entry has fid "0", it becomes the shown folder and its
                // children become the list. Otherwise a placeholder node wraps the whole list.
                if (viewModel.getFolderItem() == null) {
                    if (childs != null && childs.size() > 0 && childs.get(0).fid.equals("0")) {
                        DtoFolderItem targetItem = childs.get(0);
                        childs = targetItem.childs;

                        viewModel.setFolderItem(targetItem);
                        mAppToolBar.setTitle(targetItem.name);
                    } else {
                        if (childs == null || childs.size() == 0) {
                            tvEmpty.setText(R.string.tip_no_moveable_folder);
                        }

                        DtoFolderItem targetItem = new DtoFolderItem();
                        // The fid "-1" marks a level without a real target folder; updateView
                        // checks it to decide whether to offer the move button.
                        targetItem.fid = "-1";
                        targetItem.childs = childs;
                        targetItem.name = getString(R.string.tip_move_to);

                        viewModel.setFolderItem(targetItem);
                        mAppToolBar.setTitle(targetItem.name);
                    }
                }

                updateView(childs);
            }
        });


        // Put in the Intent by onItemClick when a deeper level opens; absent on the first screen.
        DtoFolderItem folderItem = (DtoFolderItem) getIntent().getSerializableExtra("moveFolderItem");
        viewModel.setCurrentFid(fid);
        if (folderItem == null) {
            // The first screen loads from the server after 200 ms and starts a new stack, so a
            // fresh move flow does not keep screens from an earlier one.
            new Handler().postDelayed(() -> viewModel.loadChildFolders(fid), 200);
            activityStack = new ArrayList<>();
        } else {
            viewModel.setFolderItem(folderItem);
            List<DtoFolderItem> childs = folderItem.childs;
            if (childs != null) {
                mAppToolBar.setTitle(folderItem.name);
                // Feeds the same observer without a request; since folderItem is already set, the
                // observer only renders.
                viewModel.childFolders.setValue(childs);
            } else {
                showTip("传入参数为空");
            }
        }
        activityStack.add(this);

        // Default empty text; on the first screen the delayed load's observer replaces it when the
        // server returns no folders.
        tvEmpty.setText(R.string.tip_no_child_folder);


        mAppToolBar.setOnToolBarClickListener(view -> {
            // Tapping the toolbar drops this screen from the shared stack.
            activityStack.remove(this);
            return false;
        });

    }

    @Override
    public void onDestroy() {
        // Keeps the shared stack limited to screens that have not been destroyed.
        activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(DtoFolderItem item, int position) {
        // Opens another instance of this screen for the tapped folder, passing the same item fid
        // and the node to show.
        ARouter.getInstance().build("/ui/fs_move").withString("fid",viewModel.getCurrentFid()).withSerializable("moveFolderItem", item).navigation(this);

    }


    public final void updateView(List<DtoFolderItem> childs) {
        if (childs != null && childs.size() > 0) {
            adapter.setItems(childs);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (viewModel.getFolderItem().fid != "-1") {
            btnMove.setVisibility(View.VISIBLE);
            btnMove.setText(String.format(getString(R.string.btn_move_to), viewModel.getFolderItem().name));

            // 目标文件夹已是待移动项的父文件夹时不可移动
            if (TextUtils.equals(DbHelper.getInstance().queryFsItem(AccountManager.getInstance().getUid(), viewModel.getCurrentFid()).getParentFid(), viewModel.getFolderItem().fid)) {
                btnMove.setEnabled(false);
            } else {
                btnMove.setEnabled(true);
            }
        } else {
            btnMove.setVisibility(View.GONE);
        }

    }



    @OnClick({R.id.btn_move, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_move: onFileMoveClick(); break;
            case R.id.btn_cancel: finishAllMoveActivities(); break;
        }
    }

    /**
     * Shared by every level; the first screen creates it and each screen adds itself in onCreate.
     */
    public static List<Activity> activityStack;
    public final void finishAllMoveActivities(){
        // Skips screens that are no longer alive and finishes the rest, closing the whole chain of
        // levels.
        for (Activity activity : activityStack) {
            if(!ActivityUtils.isActivityAlive(activity)){
                continue;
            }
            activity.finish();
        }
    }
    private void onFileMoveClick(){
        // Each click makes a new request and LiveData; the screens close only when the result code
        // is 0 and stay open otherwise.
        viewModel.moveFolder().observe(this, new Observer<BaseDto>() {
            @Override
            public void onChanged(BaseDto baseDto) {
                if(baseDto.getCode() == 0){
                    finishAllMoveActivities();
                }
            }
        });
    }
}
