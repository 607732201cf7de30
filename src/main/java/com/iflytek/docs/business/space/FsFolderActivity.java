/*
 * Screen routed at "/ui/fsfolder" that hosts FsFolderFragment for the folder in postData and
 * creates or uploads content into that folder. Once the app has its permissions, it binds the
 * layout, injects postData, passes it to the fragment's arguments and shows the live transfer-task
 * count. The create button opens a dialog chosen by space type. That dialog reports back through
 * onDocTypeSelected or onUploadSourceSelected. Picked files and photos come back in
 * onActivityResult and are queued as JobTasks for the folder's fid.
 */
package com.iflytek.docs.business.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.photoselector.PhotoSelectorActivity;
import com.iflytek.docs.business.space.beans.FsPostData;
import com.iflytek.docs.business.space.team.detail.FsResCreateDialog;
import com.iflytek.docs.view.TransferButton;

import java.io.File;
import java.util.List;

import unnamed.CreateFileInfo;
import unnamed.FileResultHandler;
import unnamed.FsUtils;
import unnamed.JobTask;
import unnamed.PermissionRationales;
import unnamed.StoragePermissionHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TaskManager;
import unnamed.UploadSource;

@Route(path = "/ui/fsfolder")
public class FsFolderActivity extends BaseActivity implements FsResCreateDialog.CreateOptionListener{


    /**
     * Every create and upload path reads this folder's fid, so all of them need the extra to be
     * present.
     */
    @Autowired(name = "fs_folder")
    public FsPostData postData;

    public FsOptViewModel optViewModel;

    @BindView(R.id.transfer)
    public TransferButton mTransfer;

    @Override
    public void afterAppGranted(@Nullable Bundle savedInstanceState) {
        bindContentView(R.layout.activity_fs_folder);
        // Injection must come before the fragment is built, because postData is copied into its
        // arguments under the same key.
        ARouter.getInstance().inject(this);
        FsFolderFragment folderFragment = new FsFolderFragment();
        Bundle args = new Bundle();
        args.putSerializable("fs_folder", postData);
        folderFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.contaner, folderFragment)
                .commitAllowingStateLoss();
        optViewModel = createViewModel(FsOptViewModel.class);
        // The button shows the shared TaskManager's task count for as long as the activity lives.
        TaskManager.getInstance().getCountLiveData().observe(this, count -> {
            mTransfer.setTaskCount(count);
        });
    }


    @Override
    public boolean enableAppPermissionCheck() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before data is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Matches the ACTION_GET_CONTENT request in onUploadSourceSelected. The returned uri
            // is turned into a file path and queued under this folder.
            case 8193:
                File file = UriUtils.uri2File(data.getData());
                JobTask uploadTask = new JobTask(postData.getFid(),file.getAbsolutePath());
                TaskManager.getInstance().addJobTask(uploadTask);
                break;
            case 8194:
                // Matches the PhotoSelectorActivity request. Each photo gets its own task, e.g.
                // three selected photos queue three JobTasks.
                Bundle bundle = data.getExtras();
                @SuppressWarnings("unchecked")
                List<PhotoModel> list = (List<PhotoModel>) bundle.getSerializable("photos");
                for (PhotoModel photo : list) {
                    JobTask jobTask = new JobTask(postData.getFid(),photo.getOriginalPath());
                    TaskManager.getInstance().addJobTask(jobTask);
                }
                break;
            case IMPORT_REQUEST_CODE:
                // Other import results are passed to FileResultHandler with the folder's fid.
                FileResultHandler.handle(this,optViewModel,data,postData.getFid());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_create)
    public void onCreateNoteClick(View view){
        VoDocCreate docCreate = new VoDocCreate();
        docCreate.parentFid = postData.getFid();
        docCreate.spaceType = postData.getSpaceType();
        // Space type 1 opens the FsUtils create dialog and 2 opens FsResCreateDialog with this
        // activity as listener. Any other value does nothing.
        if (docCreate.spaceType == 1) {
            FsUtils.showCreateDialog(this, docCreate,optViewModel);
        } else if (docCreate.spaceType == 2) {
            FsResCreateDialog.newInstance().show(getSupportFragmentManager(), "create_dialog",this);
        }
    }

    @Override
    public void onDocTypeSelected(CreateFileInfo createOption) {
        int category = createOption.getCategory();
        VoDocCreate docCreate = new VoDocCreate();
        docCreate.parentFid = postData.getFid();
        // Space type is set to 2 because this callback only comes from the dialog opened for that
        // type.
        docCreate.spaceType = 2;
        // Category 2 creates a document of the chosen type at once, 1 asks for a folder name
        // first, and other categories are ignored.
        switch (category) {
            case 2:{
                docCreate.docType = createOption.getDocType();
                optViewModel.createDocument(docCreate);
            }
            break;
            case 1:
                FsUtils.showCreateFolderDialog(this, docCreate, optViewModel);
                break;
        }


    }

    @Override
    public void onUploadSourceSelected(UploadSource source) {
        switch (source.getType()) {
            case "type_file":
                // Opens a picker for any openable file once storage permission is granted. The
                // result comes back under request code 8193.
                StoragePermissionHelper.request(this, () -> {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 8193);
                });
                break;
            case "type_photo":
                // Requests storage permission with the album rationale and opens the photo
                // selector under 8194. A denial only shows a toast.
                PermissionUtils utils = PermissionUtils.permission(PermissionConstants.STORAGE);
                utils.explain(PermissionRationales.createAlbumRationale());
                utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent();
                        intent.setClass(FsFolderActivity.this, PhotoSelectorActivity.class);
                        startActivityForResult(intent, 8194);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort(getString(R.string.tip_need_permission));
                    }
                });
                utils.request();
                break;
            // The cloud source has no action here.
            case "type_CLOUD":
                break;
        }
    }
}
