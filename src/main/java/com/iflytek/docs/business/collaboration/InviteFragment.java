/*
 * Screen for inviting collaborators to a file. It shows a horizontal row of share platforms, the
 * current collaborators and a label for the invite link's permission. onViewCreated reads the file
 * id from the hosting CollaborationActivity and the user id from UserManager, wires both lists,
 * then asks InviteViewModel for the link info and the collaborators. Each view-model call returns
 * a new LiveData, observed with the view lifecycle. The collaborators list is the single list the
 * adapter reads and is refilled in place. inviteLinkInfo is replaced by the initial fetch, a link
 * reset, the permission dialog and each share tap. Server code 400020 opens AccountLevelDialog on
 * several of these paths.
 */
package com.iflytek.docs.business.collaboration;

import com.blankj.utilcode.util.ClipboardUtils;
import unnamed.DensityUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.collaboration.model.Collaborator;
import com.iflytek.docs.business.collaboration.model.FsFileRoleVm;
import com.iflytek.docs.business.collaboration.model.InviteCodeCreateVm;
import com.iflytek.docs.business.collaboration.model.InviteLinkInfo;
import com.iflytek.docs.business.edit.ModifyDialog;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.FragmentInviteCollaboratorBinding;
import com.iflytek.docs.databinding.LayoutShareItemBinding;
import com.iflytek.docs.model.SharePlatformInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ActionLogger;
import unnamed.DbHelper;
import unnamed.DialogBuilder;
import unnamed.AccountLevelDialog;
import unnamed.ShareHelper;
import unnamed.UserManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 邀请
 */
public class InviteFragment extends BaseFragment implements CollaboratorAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Created in onCreateView, so it is usable only once the view has been inflated.
     */
    public InviteViewModel viewModel;
    public FragmentInviteCollaboratorBinding binding;
    //协作者列表的adapter
    public CollaboratorAdapter adapter;
    //文件id
    public String fileId;
    //用户id
    public long userId;
    //协作者列表
    public List<Collaborator> collaborators = new ArrayList<>();
    //邀请链接信息
    public InviteLinkInfo inviteLinkInfo;

    /**
     * Opens a ModifyDialog with one row per control option of the tapped collaborator. Tapping a
     * row adds the role when the collaborator has none yet, or updates the existing one, and
     * closes the dialog at once without waiting for the reply.
     */
    @Override
    public void onItemClick(final CollaboratorAdapter.ViewHolder holder, int position) {
        //修改用户权限列表
        final Collaborator collaborator = collaborators.get(position);
        // ModifyDialog calls this once for each index from 0 to count-1, where count is the size
        // of the control list (see below), so get(index) stays within range.
        ModifyDialog.ItemConfigurer configurer = (dialog, itemView, index) -> {
            final Collaborator.Control control = collaborator.getControl().get(index);
            itemView.setText(control.getDescribe());
            itemView.setOnClickListener(view -> {
                // Request body: this file, the tapped collaborator's uid and the role of the
                // chosen option.
                FsFileRoleVm vm = new FsFileRoleVm(fileId, collaborator.getUid(), control.getControlRole());
                if (TextUtils.isEmpty(collaborator.getRole())) {
                    //原先没有改用户权限，则添加
                    viewModel.addCollaborator(userId, vm).observe(getViewLifecycleOwner(), new Observer<BaseDto<JsonElement>>() {
                        @Override
                        public void onChanged(BaseDto<JsonElement> jsonElementBaseDto) {
                            int code = jsonElementBaseDto.getCode();
                            if (code == 0) {
                                // On success the list is reloaded with the loading overlay,
                                // because isRefresh is false.
                                loadCollaborators(false);
                            } else if (code == 400020) {
                                JsonElement data = jsonElementBaseDto.getData();
                                // The permission dialog is shown only when data.isJsonObject() is true;
                                // otherwise a 400020 reply does nothing. A missing accountLevel or
                                // owner key is passed to the dialog as 0.
                                if (data.isJsonObject()) {
                                    JsonObject jsonObj = data.getAsJsonObject();
                                    int accountLevel = 0;
                                    if (jsonObj.has("accountLevel")) {
                                        accountLevel = jsonObj.get("accountLevel").getAsInt();
                                    }
                                    long owner = 0;
                                    if (jsonObj.has("owner")) {
                                        owner = jsonObj.get("owner").getAsLong();
                                    }
                                    AccountLevelDialog.show(getActivity(), accountLevel, owner, jsonElementBaseDto.getMessage());
                                }
                            } else {
                                // Any other code only shows the server's message, and the list is
                                // left as it was.
                                ToastUtils.showShort(jsonElementBaseDto.getMessage());
                            }
                        }
                    });
                } else {
                    //已有协作者权限，则更改权限
                    viewModel.updateCollaborator(userId, vm).observe(getViewLifecycleOwner(), new Observer<BaseDto>() {
                        @Override
                        public void onChanged(BaseDto baseDto) {
                            // updateCollaborator emits only for code 0, so this reload runs only
                            // after a successful update. A failed update leaves the list unchanged
                            // and shows nothing here.
                            loadCollaborators(false);
                        }

                    });
                }
                // Runs right after the request is sent, before any reply arrives.
                dialog.dismiss();
            });
        };
        // One dialog row per control option. For example, three options give rows 0, 1 and 2.
        int count = collaborator.getControl().size();
        ModifyDialog modifyDialog = new ModifyDialog(count, configurer);
        modifyDialog.show(getChildFragmentManager(), "recent_dialog");
    }


    /**
     * isRefresh is true only for pull-to-refresh. In that case the overlay is skipped, since the
     * refresh spinner is already showing, and the spinner is stopped once data arrives.
     */
    public final void loadCollaborators(final boolean isRefresh) {
        // needProgress is !isRefresh. The view model always emits a list: the server's data on
        // success, or an empty list on a non-zero code, null data or an error, so a failed load
        // clears the list and shows the empty view.
        viewModel.getCollaborators(fileId, userId, !isRefresh).observe(getViewLifecycleOwner(), collaborators -> {
            // The list is cleared and refilled rather than reassigned, because the adapter was
            // built on this same list instance. A new list object would not be seen by the
            // adapter.
            this.collaborators.clear();
            this.collaborators.addAll(collaborators);
            adapter.notifyDataSetChanged();
            binding.emptyView.setVisibility(collaborators.isEmpty() ? View.VISIBLE : View.GONE);
            if (isRefresh) {
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Handles only the back, reset-link and link-permission views. Back and unknown ids return
     * early, so only the two others reach the shared log call at the end.
     */
    @Override
    public void onClick(View view) {
        // Set in each case that breaks out of the switch, so it always has a value at the final
        // log call.
        int logId;
        switch (view.getId()) {
            case R.id.iv_back:
                NavHostFragment.findNavController(this).navigateUp();
                return;
            case R.id.tv_reset_link:
                // Confirmation dialog. The reset request is sent only from its positive button.
                MaterialDialog.Builder dialog = new DialogBuilder(getActivity());
                dialog.content(getString(R.string.prompt_reset_link_content));
                dialog.negativeText(R.string.cancel);
                dialog.positiveText(R.string.reset);
                dialog.onNegative((materialDialog, dialogAction)
                        -> ActionLogger.log(getString(R.string.log_cooperate_invite_reset_link_cancel)));
                dialog.onPositive((materialDialog, dialogAction) -> {
                    // Keeps the link's current role. If the initial fetch has not delivered link
                    // info yet, the reader role string is used.
                    String role = inviteLinkInfo == null ? getString(R.string.role_reader) : inviteLinkInfo.getRole();
                    InviteCodeCreateVm vm = new InviteCodeCreateVm(0, fileId, role);
                    // The view model emits only for codes 0 and 400020. Other codes are shown as a
                    // toast there and never reach this observer.
                    viewModel.resetInviteLink(userId, vm).observe(getViewLifecycleOwner(), inviteLinkInfoBaseDto -> {
                        int code = inviteLinkInfoBaseDto.getCode();
                        if (code == 0) {
                            ToastUtils.showShort(R.string.link_reset);
                            // Later shares and the permission dialog use this replaced link info.
                            inviteLinkInfo = inviteLinkInfoBaseDto.getData();
                        } else if (code == 400020) {
                            // Here the account level and owner come from the typed InviteLinkInfo
                            // data, not from raw JSON as in onItemClick.
                            int accountLevel = inviteLinkInfoBaseDto.getData().getAccountLevel();
                            long owner = inviteLinkInfoBaseDto.getData().getOwner();
                            AccountLevelDialog.show(getActivity(), accountLevel, owner, inviteLinkInfoBaseDto.getMessage());
                        }
                    });
                    // Logged as soon as the request is sent, whatever the reply turns out to be.
                    ActionLogger.log(getString(R.string.log_cooperate_invite_reset_link_sure));
                });
                dialog.show();
                // Opening the confirmation is itself logged through the shared call below.
                logId = R.string.log_cooperate_invite_reset_link;
                break;
            case R.id.tv_link_permission:
                // Receives the current inviteLinkInfo, which is still null if the initial fetch
                // has not returned.
                LinkPermissionDialog bottomSheetDialog = new LinkPermissionDialog(fileId, inviteLinkInfo);
                // The dialog calls this with the updated link info. It is stored and the label is
                // rebuilt: role "reader" shows view-only, any other role shows editable.
                bottomSheetDialog.setLinkChangeObserver(inviteLinkInfo -> {
                    this.inviteLinkInfo = inviteLinkInfo;
                    String text = getString("reader".equals(this.inviteLinkInfo.getRole())
                            ? R.string.view_only : R.string.editable);
                    binding.setText(text);
                });
                bottomSheetDialog.show(getChildFragmentManager(), "link_permission");
                logId = R.string.log_cooperate_invite_permission;
                break;
            default:
                return;
        }
        ActionLogger.log(getString(logId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both the binding and the view model must exist before onViewCreated, which uses them.
        binding = FragmentInviteCollaboratorBinding.inflate(inflater, container, false);
        viewModel = createViewModel(InviteViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickListener(this);
        // The fragment must be hosted by CollaborationActivity, or this cast throws
        // ClassCastException.
        fileId = ((CollaborationActivity) getActivity()).getFileId();
        userId = UserManager.getInstance().getUid();

        // 分享按钮
        List<SharePlatformInfo> platforms = ShareHelper.getSharePlatforms();

        // Share platforms are laid out as a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        SharePlatformAdapter platformAdapter = new SharePlatformAdapter(platforms);
        binding.inviteList.setLayoutManager(manager);
        binding.inviteList.setAdapter(platformAdapter);
        binding.inviteList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Adds an 8dp left gap before every item except the first, so the row starts
                // flush. Items at positions 0, 1 and 2 get 0, 8dp and 8dp.
                int position = parent.getChildAdapterPosition(view);
                outRect.left = position == 0 ? 0 : DensityUtils.dpToPx(8);
            }
        });

        RecyclerView recentList = binding.recentList;
        recentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads the same collaborators list that loadCollaborators refills, and
        // reports taps to onItemClick.
        adapter = new CollaboratorAdapter(getActivity(), collaborators, "type_recent", this);
        // Set before setAdapter, because RecyclerView rejects changing stable ids once the adapter
        // has observers.
        adapter.setHasStableIds(true);
        recentList.setAdapter(adapter);

        // Emits only for code 0. On failure the view model shows a toast, the label stays unset
        // and inviteLinkInfo stays null.
        viewModel.fetchInviteLink(fileId, userId).observe(getViewLifecycleOwner(), inviteLinkInfo -> {
            this.inviteLinkInfo = inviteLinkInfo;
            String text = getString("reader".equals(this.inviteLinkInfo.getRole())
                    ? R.string.view_only : R.string.editable);
            binding.setText(text);
        });

        // The first load shows the loading overlay. Pull-to-refresh reloads without it and stops
        // the spinner when data arrives.
        loadCollaborators(false);
        binding.refreshLayout.setOnRefreshListener(() -> loadCollaborators(true));
    }

    /**
     * Inner class, so item taps can use the fragment's viewModel, fileId, userId and
     * inviteLinkInfo.
     */
    public class SharePlatformAdapter extends BaseBindingAdapter<SharePlatformInfo, LayoutShareItemBinding> {


        public SharePlatformAdapter(@NonNull List<SharePlatformInfo> items) {
            super(items);
        }

        @Override
        public LayoutShareItemBinding createBinding(@NonNull ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            return LayoutShareItemBinding.inflate(inflater, parent, false);
        }

        @Override
        public void bindItem(BaseBindingViewHolder<LayoutShareItemBinding> holder, final SharePlatformInfo info) {
            holder.binding.setPlatformInfo(info);
            // Each tap fetches the link again, then picks the platform by comparing info.describe
            // with localized string resources. The platform list's describe values must match
            // those strings exactly.
            holder.binding.icon.setOnClickListener(view -> {
                //分享链接
                viewModel.getInviteLink(fileId, userId)
                        .observe(getViewLifecycleOwner(), new Observer<BaseDto<InviteLinkInfo>>() {
                            @Override
                            public void onChanged(BaseDto<InviteLinkInfo> dto) {
                                int code = dto.getCode();
                                int logId;
                                if (code == 0) {
                                    // The fresh link replaces the stored one before it is used
                                    // below.
                                    inviteLinkInfo = dto.getData();
                                    String nickName = UserManager.getInstance().getUserInfo().getNickname();
                                    // The share summary has the current user's nickname formatted
                                    // into it.
                                    String summary = String.format(getString(R.string.describe_share_invite_link), nickName);
                                    String link = inviteLinkInfo.getLink();
                                    if (TextUtils.equals(info.describe, getString(R.string.share_by_wx))) {
                                        ShareHelper.shareItem(Wechat.NAME, fileId, link, summary);
                                        logId = R.string.log_cooperate_invite_weixin;
                                    } else if (TextUtils.equals(info.describe, getString(R.string.share_by_qq))) {
                                        ShareHelper.shareItem(QQ.NAME, fileId, link, summary);
                                        logId = R.string.log_cooperate_invite_qq;
                                    } else if (TextUtils.equals(info.describe, getString(R.string.des_copy_link))) {
                                        //复制链接
                                        ToastUtils.showShort(String.format(getString(R.string.copy_link_toast),
                                                getString("reader".equals(inviteLinkInfo.getRole()) ?
                                                        R.string.link_view : R.string.link_edit)));
                                        //获取文件详情
                                        FsItem fsItem = DbHelper.getInstance().queryFsItem(AccountManager.getInstance().getCurrentUid(), fileId);
                                        // The clipboard text is built from the link, the nickname
                                        // and the file name read from the local database.
                                        String content = String.format(getString(R.string.prompt_copy_invite_link), link,
                                                nickName, fsItem.getName());
                                        ClipboardUtils.copyText(content);
                                        logId = R.string.log_cooperate_invite_copy;
                                    } else {
                                        if (TextUtils.equals(info.describe,
                                                getString(R.string.invite_by_mini_program))) {
                                            //微信小程序
                                            FsItem fsItem = DbHelper.getInstance().queryFsItem(AccountManager.getInstance().getCurrentUid(), fileId);
                                            // A file item whose type is 2 gets the doc icon; any
                                            // other type gets the folder icon.
                                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), fsItem.getType() == 2 ?
                                                    R.mipmap.ic_share_doc : R.mipmap.ic_share_folder);
                                            String page = "/pages/wxInvite/wxInvite?inviteCode=";
                                            // The mini-program page and the invite code are passed
                                            // separately to ShareHelper along with the link and
                                            // summary.
                                            ShareHelper.shareMiniProgram(page, fileId, link, summary,
                                                    inviteLinkInfo.getInviteCode(), bitmap);
                                        }
                                        // Returns before the shared log call, so neither the
                                        // mini-program share nor an unmatched platform is logged.
                                        return;
                                    }
                                    ActionLogger.log(getString(logId));
                                } else if (code == 400020) {
                                    // 400020 reaches here because getInviteLink passes that code
                                    // through, with the account level and owner in its data.
                                    int accountLevel = dto.getData().getAccountLevel();
                                    long owner = dto.getData().getOwner();
                                    AccountLevelDialog.show(getActivity(), accountLevel, owner, dto.getMessage());
                                }
                            }
                        });
            });
        }
    }
}
