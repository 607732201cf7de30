/*
 * Shows a bottom sheet for sharing one file, identified by the fid argument, through a horizontal
 * row of platform icons plus invite and cancel buttons. onCreateDialog builds the platform list
 * with copy_link first and fills in each entry's label, then asks NoteShareViewModel for the
 * file's current share link. The adapter is set only when that link arrives, so the icons and the
 * shareLink they read appear together. Tapping an icon either confirms and cancels sharing, or
 * creates the link on the server and then copies it or passes it to ShareHelper, logging the
 * platform. Each of these paths ends by dismissing the sheet.
 */
package com.iflytek.docs.business.edit;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.afollestad.materialdialogs.GravityEnum;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.iflytek.docs.R;
import com.iflytek.docs.base.view.BaseBindingAdapter;
import com.iflytek.docs.business.collaboration.model.ShareLinkInfo;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.databinding.LayoutShareItemBinding;
import com.iflytek.docs.model.SharePlatformInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import unnamed.ViewUtils;
import unnamed.JsonBody;
import unnamed.DensityUtils;
import unnamed.AppContext;
import unnamed.UserManager;
import unnamed.DbHelper;
import unnamed.ActionLogger;
import unnamed.ShareHelper;
import unnamed.DialogBuilder;
import unnamed.AccountManager;

public class NoteShareDialog extends BottomSheetDialogFragment {

    @BindView(R.id.rv_share)
    public RecyclerView mRvShare;
    @BindView(R.id.tv_invite)
    public TextView mTvInvite;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;
    public ShareAdapter adapter;
    public NoteShareViewModel viewModel;
    public String fileId;
    /**
     * This list is kept across onCreateDialog calls, which is why it is cleared below. Its order
     * sets the icon order, and a cancel_share entry may be put in front once the link arrives.
     */
    public List<SharePlatformInfo> platforms = new ArrayList<>();
    /**
     * Set by the fetch observer and read by item clicks. Clicks can only happen once the adapter
     * exists, which is after this field is assigned.
     */
    public ShareLinkInfo shareLink;

    /**
     * Use this factory, because onCreateDialog reads the id from the arguments Bundle, which a
     * bare constructor leaves unset.
     */
    public static NoteShareDialog newInstance(String fileId) {

        Bundle args = new Bundle();
        args.putString("fid", fileId);

        NoteShareDialog fragment = new NoteShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both cancelShare and createShareLink use this same JSON body: an object whose sharer is 0
     * and whose fid is the current fileId.
     */
    public final RequestBody buildRequestBody() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sharer", 0);
        map.put("fid", fileId);
        String json = new Gson().toJson(map);
        return JsonBody.create(json);
    }

    /**
     * Maps a platform name to a log type. Names that are not listed, such as QQ.NAME, leave the
     * map empty, but the event is still logged.
     */
    public final void logShareType(String platform) {
        HashMap<String, String> actionValues = new HashMap<>();
        if (Wechat.NAME.equals(platform)) {
            actionValues.put("type", "weixin");
        } else if (WechatMoments.NAME.equals(platform)) {
            actionValues.put("type", "timeline");
        } else if (SinaWeibo.NAME.equals(platform)) {
            actionValues.put("type", "weibo");
        } else if ("link".equals(platform)) {
            actionValues.put("type", "link");
        }
        ActionLogger.log(getString(R.string.log_doc_info_share_type), actionValues);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // getArguments() is null unless the dialog came from newInstance, so reading fid here
        // needs that factory.
        fileId = getArguments().getString("fid");
        Context context = getActivity();
        View contentView = LayoutInflater.from(context).inflate(R.layout.note_share_dialog, null);
        ButterKnife.bind(this, contentView);
        // The field survives re-creation of the dialog, so leftover entries are dropped before the
        // list is rebuilt.
        if (!platforms.isEmpty()) {
            platforms.clear();
        }
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShare.setLayoutManager(linearLayoutManager);
        // Copy-link is always offered, ahead of whatever platforms ShareHelper supplies.
        SharePlatformInfo sharePlatformInfo = new SharePlatformInfo(context.getDrawable(R.drawable.selector_copy_link), "copy_link");
        platforms.add(sharePlatformInfo);
        platforms.addAll(ShareHelper.getSharePlatformsWithNames());
        for (SharePlatformInfo platform : platforms) {
            // A value of -1 marks a name with no known label, and such entries keep whatever
            // describe they came with.
            int strId = -1;
            if (TextUtils.equals(platform.platformName, "cancel_share")) {
                strId = R.string.des_cancel_share;
            } else if (TextUtils.equals(platform.platformName, "copy_link")) {
                strId = R.string.des_copy_link;
            } else if (TextUtils.equals(platform.platformName, Wechat.NAME)) {
                strId = R.string.des_we_chat;
            } else if (TextUtils.equals(platform.platformName, WechatMoments.NAME)) {
                strId = R.string.des_we_chat_moments;
            } else if (TextUtils.equals(platform.platformName, QQ.NAME)) {
                strId = R.string.des_qq;
            } else if (TextUtils.equals(platform.platformName, SinaWeibo.NAME)) {
                strId = R.string.des_sina_weibo;
            }
            if (strId != -1) {
                platform.describe = context.getString(strId);
            }
        }
        dialog.setContentView(contentView);
        int corner = DensityUtils.dpToPx(12);
        ViewUtils.setRoundCorners((ViewGroup) contentView.getParent(), corner, 2);

        // The view model is scoped to this fragment, so the same instance serves the fetch here
        // and the cancel and create calls in the adapter.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(NoteShareViewModel.class);

        // The observer fires only if the fetch succeeds. On an error code NoteShareViewModel
        // leaves the LiveData empty, so the list never gets an adapter.
        viewModel.fetchShareLink(UserManager.getInstance().getUid(), fileId)
                .observe(this, shareLinkInfo -> {
                    shareLink = shareLinkInfo;
                    // An active share adds a cancel entry at index 0, placing it before copy-link.
                    if (shareLinkInfo.isStatus()) {
                        Drawable drawable = getContext().getDrawable(R.drawable.selector_cancel_share);
                        SharePlatformInfo info = new SharePlatformInfo(drawable, "cancel_share");
                        info.describe = getContext().getString(R.string.des_cancel_share);
                        platforms.add(0, info);
                    }
                    adapter = new ShareAdapter(platforms);
                    mRvShare.setAdapter(adapter);
                });

        return dialog;
    }

    @OnClick({R.id.tv_invite, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The sheet closes first for either button. The switch then picks the route and the log
        // string, and -1 means nothing is logged.
        dismiss();
        int logActionResId = -1;
        switch (view.getId()) {
            case R.id.tv_invite:
                ARouter.getInstance().build("/ui/collaboration").withString("fid", fileId).navigation();
                logActionResId = R.string.log_doc_info_invite_share;
                break;
            case R.id.tv_cancel:
                logActionResId = R.string.log_doc_info_share_cancel;
                break;
        }
        if (logActionResId != -1) {
            ActionLogger.log(getString(logActionResId));
        }
    }

    /**
     * This is an inner class so its click handlers can reach the enclosing dialog's viewModel,
     * fileId and shareLink.
     */
    public class ShareAdapter extends BaseBindingAdapter<SharePlatformInfo, LayoutShareItemBinding> {

        public ShareAdapter(@NonNull List<SharePlatformInfo> list) {
            super(list);
        }

        @Override
        public LayoutShareItemBinding createBinding(@NonNull ViewGroup parent, int viewType) {
            return LayoutShareItemBinding.inflate(LayoutInflater.from(NoteShareDialog.this.getContext()), parent, false);
        }

        @Override
        public void bindItem(BaseBindingViewHolder<LayoutShareItemBinding> holder, SharePlatformInfo item) {
            holder.binding.setPlatformInfo(item);
            holder.binding.icon.setOnClickListener(v -> {
                // Cancelling asks for confirmation first. Only the positive button sends
                // cancelShare, and the sheet dismisses once any response arrives.
                if (TextUtils.equals(item.platformName, "cancel_share")) {
                    DialogBuilder builder = new DialogBuilder(getActivity());
                    builder.content(getActivity().getString(R.string.prompt_cancel_share))
                            .contentGravity(GravityEnum.CENTER).contentColor(getActivity().getResources().getColor(R.color.grey7))
                            .positiveText(R.string.confirm).positiveColor(getActivity().getResources().getColor(R.color.btn_primary_normal))
                            .onPositive((dialog, which) -> {
                                viewModel.cancelShare(UserManager.getInstance().getUid(),buildRequestBody())
                                        .observe(NoteShareDialog.this, baseDto -> {
                                    dismiss();
                                });
                            })
                            .negativeText(R.string.cancel).negativeColor(getActivity().getResources().getColor(R.color.grey7))
                            .show();

                } else {
                    // Every other entry first creates the share link on the server. On code 0 the
                    // stored shareLink is used; on any other code nothing is shared, but the sheet
                    // still closes.
                    viewModel.createShareLink(UserManager.getInstance().getUid(), buildRequestBody())
                            .observe(NoteShareDialog.this, baseDto -> {
                                if (baseDto.getCode() == 0) {
                                    if (TextUtils.equals(item.platformName, "copy_link")) {
                                        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
                                        FsItem fileItem = DbHelper.getInstance().findItem(AccountManager.getInstance().getUserId(), fileId);
                                        // The clipboard text is formatted with shareLink.link and
                                        // the file name from the local database, or an empty name
                                        // if the file is not found there.
                                        ClipData clip = ClipData.newPlainText("link", String.format(getActivity().getString(R.string.prompt_copy_edit_link), shareLink.link, fileItem != null ? fileItem.getName() : ""));
                                        clipboard.setPrimaryClip(clip);
                                        ToastUtils.showShort(R.string.prompt_copy_success);
                                        logShareType("link");
                                    } else {
                                        // For Weibo the digest becomes name, space, link and a
                                        // closing string. For example, a file "Plan" with link L
                                        // gives "Plan L" followed by share_weibo_title_end.
                                        // Without a local file, the digest already in shareLink is
                                        // kept.
                                        if (TextUtils.equals(item.platformName, SinaWeibo.NAME)) {
                                            FsItem file = DbHelper.getInstance().findItem(AccountManager.getInstance().getUserId(), fileId);
                                            if (file != null) {
                                                shareLink.digest = new StringBuilder(file.getName())
                                                        .append(" ")
                                                        .append(shareLink.link)
                                                        .append(getString(R.string.share_weibo_title_end))
                                                        .toString();
                                            }
                                        }
                                        ShareHelper.shareItem(item.platformName, fileId, shareLink.link, shareLink.digest);
                                        logShareType(item.platformName);
                                    }
                                }
                                dismiss();
                            });
                }
            });
        }
    }
}
