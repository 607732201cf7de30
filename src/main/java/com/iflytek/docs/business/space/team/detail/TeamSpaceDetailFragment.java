/*
 * Main screen of a team space: it shows the space's name, hosts the space's folder list, and
 * starts search, settings, creation and uploads. The fid comes from the activity's
 * TeamSpaceViewModel, and a one-page ViewPager2 shows a ResourcesFragment for it. The create
 * button opens FsResCreateDialog with this fragment as listener. Document choices go to
 * FsOptViewModel, and upload choices open a file or photo picker after a storage permission check.
 * Each picked file becomes a JobTask queued on TaskManager, whose task count drives the transfer
 * button.
 */
package com.iflytek.docs.business.space.team.detail;

import unnamed.DebugLog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.photoselector.PhotoSelectorActivity;
import com.iflytek.docs.business.space.team.TeamSpaceViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.view.TransferButton;
import com.iflytek.libcommon.http.data.BaseDto;

import java.io.File;
import java.util.List;

import unnamed.CreateFileInfo;
import unnamed.StoragePermissionHelper;
import unnamed.FsUtils;
import unnamed.JobTask;
import com.google.gson.JsonObject;
import unnamed.PermissionRationales;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TaskManager;
import unnamed.UploadSource;

public class TeamSpaceDetailFragment extends BaseFragment implements FsResCreateDialog.CreateOptionListener {

    /**
     * Log tag used when a picked file path is logged.
     */
    public static final String TAG = TeamSpaceDetailFragment.class.getSimpleName();
    @BindView(R.id.iv_back)
    public ImageView mIvBack;

    @BindView(R.id.tv_name)
    public TextView mTvName;

    @BindView(R.id.iv_search)
    public ImageView mIvSearch;

    @BindView(R.id.btn_create)
    public FloatingActionButton mBtnCreate;

    @BindView(R.id.view_pager)
    public ViewPager2 mViewPager;

    @BindView(R.id.transfer)
    public TransferButton mTransfer;

    @BindView(R.id.divider_line)
    public Guideline mDividerLine;

    public String fid;
    public FsOptViewModel optViewModel;
    /**
     * This space's local entry, looked up again on every resume; null when it is not stored
     * locally.
     */
    public FsItem fsItem;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sharing_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取fid
        TeamSpaceViewModel spaceViewModel = createViewModel(getActivity(), TeamSpaceViewModel.class);
        // Read once from the activity's view model, which TeamSpaceDetailActivity fills.
        this.fid = spaceViewModel.previewUrlLiveData.getValue();

        optViewModel = createViewModel(FsOptViewModel.class);
        TeamSpaceViewModel teamSpaceViewModel = createViewModel(TeamSpaceViewModel.class);
        mViewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Only position 0 exists, since the count is 1.
                return ResourcesFragment.newInstance(fid);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Swiping is off; with a single page there is nothing to swipe to.
        mViewPager.setUserInputEnabled(false);

        TaskManager.getInstance().getCountLiveData().observe(getViewLifecycleOwner(), integer -> {
            // Keeps the transfer button's count in step with the number of queued tasks.
            mTransfer.setTaskCount(integer);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Local lookup first; when the item is not stored locally, the name is fetched from the
        // server instead.
        fsItem = getFsManager().queryFsItem(getRealm(), fid);
        if (fsItem == null) {
            LiveData<BaseDto<JsonObject>> itemInfoLiveData = optViewModel.fetchItemInfo(fid);
            // Observed with the fragment as owner; only code 0 sets the title, and any other
            // response leaves it unchanged.
            itemInfoLiveData.observe(this, objectBaseDto -> {
                if (objectBaseDto.getCode() == 0) {
                    JsonObject jsonObject = objectBaseDto.getData();
                    // Expects a name field in the response data.
                    String name = jsonObject.get("name").getAsString();
                    mTvName.setText(name);
                }
            });
        } else {
            mTvName.setText(fsItem.getName());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.btn_create, R.id.tv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                getActivity().finish();
                break;
            }
            case R.id.tv_name: {
                // Tapping the title opens the guide sheet, whose settings entry leads to the space
                // settings.
                showGuideDialog();
                break;
            }
            case R.id.iv_search: {
                // Opens the search screen without passing this space's fid.
                ARouter.getInstance().build("/ui/search").navigation();
                break;
            }
            case R.id.btn_create: {
                // 新建
                FsResCreateDialog fsResCreateDialog = FsResCreateDialog.newInstance();
                // This fragment receives the chosen option through CreateOptionListener.
                fsResCreateDialog.show(getChildFragmentManager(), "create_dialog", this);
                break;
            }
            default:
                break;
        }
    }

    public final void showGuideDialog() {
        GuideDialog guideDialog = GuideDialog.newInstance();
        guideDialog.show(getChildFragmentManager(), "guide_dialog", v -> {
            // Any wired click closes the sheet; only ll_setting then navigates, passing fid to the
            // settings route.
            guideDialog.dismiss();
            if (v.getId() == R.id.ll_setting) {
                ARouter.getInstance()
                        .build("/ui/space/setting")
                        .withString("fid", fid)
                        .navigation();
            }
        });
    }

    @Override
    public void onUploadSourceSelected(UploadSource uploadSource) {
        switch (uploadSource.getSourceType()) {
            case "type_file":
                // 从文件中上传
                StoragePermissionHelper.request(this.getActivity(), () -> {
                    // Any MIME type, limited to openable content; request code 4097 ties the
                    // result to the file branch of onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 4097);
                });
                break;
            case "type_photo": {
                // 从图库中上传
                PermissionUtils permissionUtils = PermissionUtils.permission(PermissionConstants.STORAGE);
                // Attached as the explanation for the storage permission request.
                permissionUtils.explain(PermissionRationales.createAlbumRationale());
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PhotoSelectorActivity.class);
                        // Request code 4098 routes the result to the photo branch of
                        // onActivityResult.
                        startActivityForResult(intent, 4098);
                    }

                    @Override
                    public void onDenied() {
                        // Denial only shows a toast, and nothing is uploaded.
                        ToastUtils.showShort(getString(R.string.tip_need_permission));
                    }
                });
                permissionUtils.request();
                break;
            }
        }
    }

    @Override
    public void onDocTypeSelected(CreateFileInfo option) {
        int type = option.getType();
        VoDocCreate voDocCreate = new VoDocCreate();
        // New items go into this space's folder.
        voDocCreate.parentFid = fid;
        voDocCreate.spaceType = 2; // 群共享
        // Type 2 creates a document of the given docType at once, and type 1 opens the
        // create-folder dialog with the same request and view model; other types do nothing.
        if (type == 2) {
            voDocCreate.docType = option.getDocType();
            optViewModel.createDocument(voDocCreate);
        } else if (type == 1) {
            // Requires the host activity to be a BaseActivity.
            FsUtils.showCreateFolderDialog(((BaseActivity) getActivity()), voDocCreate, optViewModel);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled picker queues nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4097: {
                // 文件选择结果
                Uri fileUri = data.getData();
                // A uri that cannot be turned into a File yields null, and nothing is queued.
                File file = UriUtils.uri2File(fileUri);
                if (file != null) {
                    DebugLog.debug(TAG, "filePath: " + file.getAbsolutePath());
                    // Each upload job pairs the target space fid with the local file path.
                    JobTask job = new JobTask(fid, file.getAbsolutePath());
                    TaskManager.getInstance().addJobTask(job);
                }
                break;
            }
            case 4098: {
                // 图库选择结果
                Bundle b = data.getExtras();
                // The photo selector returns its picks as a serializable list under "photos"; each
                // photo's original path becomes its own job, so three photos queue three tasks.
                List<PhotoModel> mAllPhone = (List<PhotoModel>) b.getSerializable("photos");
                for (PhotoModel photoModel : mAllPhone) {
                    JobTask job = new JobTask(fid, photoModel.getOriginalPath());
                    TaskManager.getInstance().addJobTask(job);
                }
                break;
            }
        }
    }
}
