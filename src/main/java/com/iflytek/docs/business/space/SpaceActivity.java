/*
 * Screen opened through the route /ui/fsfolder that shows one folder of a space. Once the app is
 * granted, it injects the folder's post data from the intent and hosts a SpaceFragment, given that
 * data, in R.id.contaner. It also creates an FsOptViewModel. The create button then makes a note
 * inside that folder through NoteCreateHelper, using the same view model.
 */
package com.iflytek.docs.business.space;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseActivity;
import com.iflytek.docs.business.fs.beans.VoDocCreate;
import com.iflytek.docs.business.fs.ui.BaseSpaceFragment;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.business.space.beans.FsPostData;

import unnamed.NoteCreateHelper;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/ui/fsfolder")
public class SpaceActivity extends BaseActivity {

    @Autowired(name = "fs_params")
    public FsPostData params;

    public FsOptViewModel viewModel;

    @Override
    public void afterAppGranted(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_fs_folder);
        // Injection must run before setPostData below, or the fragment receives a null params.
        ARouter.getInstance().inject(this);
        BaseSpaceFragment fragment = new SpaceFragment();
        fragment.setPostData(params);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.contaner, fragment)
                .commitAllowingStateLoss();
        viewModel = createViewModel(FsOptViewModel.class);
    }

    @Override
    public boolean enableAppPermissionCheck() {
        return true;
    }

    @OnClick(R.id.btn_create)
    public void onCreateNoteClick(View button) {
        VoDocCreate voDoc = new VoDocCreate();
        voDoc.parentFid = params.getFid();
        voDoc.spaceType = 1;
        NoteCreateHelper.createNote(this, voDoc, viewModel);
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
    }
}
