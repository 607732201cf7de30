/*
 * Drives a collaborator list screen for one file: subclasses build the view and load and show the
 * list, while this base class reacts to refresh gestures and list taps. The constructor reads the
 * file id from the hosting CollaborationActivity and the signed-in user's uid, and the view-model
 * calls below pass both. A tap on an owner only shows a notice. Any other tap opens a ModifyDialog
 * with one row per entry in that collaborator's control list. Picking a row changes, removes or
 * gives up the role, then either reloads the list through showCollaborators or leaves the screen.
 */
package com.iflytek.docs.business.collaboration.handler;

import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.docs.R;
import com.iflytek.docs.business.collaboration.CollaborationActivity;
import com.iflytek.docs.business.collaboration.CollaboratorAdapter;
import com.iflytek.docs.business.collaboration.CollaboratorViewModel;
import com.iflytek.docs.business.collaboration.CollaboratorsFragment;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.edit.ModifyDialog;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ColorUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.UserManager;
import unnamed.DialogBuilder;
import unnamed.ResourceUtils;

public abstract class CollaboratorHandler
        implements CollaboratorAdapter.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{
    public CollaboratorsFragment fragment;
    public CollaboratorAdapter adapter;
    public CollaboratorViewModel viewModel;
    /**
     * Handed to the adapter that subclasses create, so subclasses refill this same instance in
     * place rather than replacing it; onItemClick indexes into it by adapter position.
     */
    public List<Collaborator> collaborators = new ArrayList<>();
    public String fileId;
    public long currentUid;

    public CollaboratorHandler(CollaboratorsFragment fragment, CollaboratorViewModel viewModel)
    {
        this.fragment = fragment;
        this.viewModel = viewModel;
        // The cast requires the fragment to be attached to a CollaborationActivity when the
        // handler is built; before attachment getActivity returns null and this line throws.
        fileId = ((CollaborationActivity) fragment.getActivity()).getFileId();
        currentUid = UserManager.getInstance().getUserInfo().getUid();
    }

    public abstract View createView();

    public abstract void loadCollaborators(boolean isRefresh);

    public abstract void showCollaborators(List<Collaborator> collaborators);

    @Override
    public void onRefresh()
    {
        // Swipe-to-refresh passes true, which subclasses use to stop the spinner and which they
        // invert into the fetch call's third argument.
        loadCollaborators(true);
    }

    @Override
    public void onItemClick(CollaboratorAdapter.ViewHolder holder, int position)
    {
        Collaborator collaborator = collaborators.get(position);
        String role = collaborator.getRole();
        // The "owner" role gets no control dialog: the tap only shows an explanation and returns
        // before the row configurer is built.
        if ("owner".equals(role))
        {
            MaterialDialog.Builder builder = new DialogBuilder(fragment.getActivity());
            builder.content(ResourceUtils.getString(R.string.prompt_permission_owner));
            builder.positiveText(ResourceUtils.getString(R.string.iknow));
            builder.show();
            return;
        }

        // ModifyDialog calls this once per row index, from 0 to itemCount-1, and each index maps
        // to the same index in collaborator.getControl(). The control list must therefore keep its
        // length while the dialog is open.
        ModifyDialog.ItemConfigurer configurer = (dialog, view, index) -> {
            Collaborator.Control control = collaborator.getControl().get(index);
            String controlDescribe = control.getDescribe();
            // Destructive rows are recognised by comparing the server-supplied describe text with
            // localized strings, so they are detected only when the resource text matches that
            // label exactly.
            boolean isRemove = TextUtils.equals(controlDescribe, ResourceUtils.getString(R.string.remove_collaborator));
            boolean isExit = TextUtils.equals(controlDescribe, ResourceUtils.getString(R.string.exit_collaboration));
            view.setText(controlDescribe);
            view.setTextColor(ColorUtils.getColor(isRemove || isExit ? R.color.font_color_red : R.color.grey8));
            view.setOnClickListener(v -> {
                // For a plain role change, request the control's role for this collaborator, then
                // fetch the list again and show it.
                if (!isRemove && !isExit)
                {
                    FsFileRoleVm vm = new FsFileRoleVm(fileId, collaborator.getUid(), control.getControlRole());
                    viewModel.revokeFileRole(currentUid, vm).observe(fragment, dto -> viewModel.getCollaborators(fileId, currentUid).observe(fragment, this::showCollaborators));
                } else
                {
                    // Exit and remove send the collaborator's current role, not the control's
                    // role.
                    FsFileRoleVm vm = new FsFileRoleVm(fileId, collaborator.getUid(), role);
                    MaterialDialog.Builder builder;
                    MaterialDialog.SingleButtonCallback callback;
                    // isMine chooses between leaving the collaboration yourself and removing
                    // someone else; after leaving, the app navigates to the "/ui/main" route
                    // instead of reloading the list.
                    if (collaborator.isMine())
                    {
                        builder = new DialogBuilder(fragment.getActivity());
                        builder.content(ResourceUtils.getString(R.string.prompt_exit_collaboration));
                        builder.positiveText(ResourceUtils.getString(R.string.confirm_exit));
                        builder.positiveColor(ColorUtils.getColor(R.color.font_color_red));
                        callback = (confirmDialog, which) -> viewModel.applyFileRole(currentUid, vm).observe(fragment, dto -> ARouter.getInstance().build("/ui/main").navigation());
                    } else
                    {
                        builder = new DialogBuilder(fragment.getActivity());
                        // The prompt's format string receives the collaborator's nickname as its
                        // only argument.
                        builder.content(String.format(ResourceUtils.getString(R.string.prompt_remove_collaborator), collaborator.getNickName()));
                        builder.positiveText(ResourceUtils.getString(R.string.confirm_remove));
                        builder.positiveColor(ColorUtils.getColor(R.color.font_color_red));
                        callback = (confirmDialog, which) -> viewModel.removeFileRole(currentUid, vm).observe(fragment, dto -> viewModel.getCollaborators(fileId, currentUid).observe(fragment, this::showCollaborators));
                    }
                    builder.onPositive(callback);
                    builder.negativeText(ResourceUtils.getString(R.string.cancel));
                    builder.negativeColor(ColorUtils.getColor(R.color.grey7));
                    builder.show();
                }
                // The control dialog is dismissed right away; any confirmation dialog shown above
                // is separate and stays open.
                dialog.dismiss();
            });
        };
        // The row count equals the size of the control list; a null control list throws here.
        int itemCount = collaborator.getControl().size();
        ModifyDialog modifyDialog = new ModifyDialog(itemCount, configurer);
        modifyDialog.show(fragment.getChildFragmentManager(), "permission_dialog");
    }
}
