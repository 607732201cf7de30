/*
 * Shows one document attachment and drives its download through Aria, using a single button whose
 * int state picks the action: 0 starts, 1 marks a running task, 2 a stopped one, 3 a finished file
 * and 4 a failed one. onViewCreated parses the attachment from the "key_info" argument, derives
 * the local path, and restores the button from the file on disk or a stored Aria record. It then
 * fetches the safety chain that serves as the download URL, and files under 10 MB start on their
 * own once it arrives. Aria callbacks come in through the generated listener proxy, and each is
 * filtered by taskId.
 */
package com.iflytek.docs.business.edit.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.orm.DbEntity;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.business.edit.EditViewModel;
import com.iflytek.docs.databinding.FragmentDownloadBinding;
import com.iflytek.docs.model.AttachmentInfo;
import com.iflytek.docs.view.AppToolBar;

import java.io.File;

import unnamed.DebugLog;
import unnamed.DownloadMoreClickListener;
import unnamed.FileSizeFormatter;
import unnamed.FileUtils2;
import unnamed.FileViewUtils;
import unnamed.IntentUtils;
import unnamed.JsonListUtils;
import unnamed.PermissionChecker;
import unnamed.StoragePaths;
import unnamed.UserManager;

public class DownloadFragment extends BaseFragment {
    public static final String TAG = DownloadFragment.class.getSimpleName();
    public FragmentDownloadBinding binding;
    public DownLoadViewModel viewModel;
    public AttachmentInfo attachment;
    /**
     * Null until the first fetch completes; until then the download button ignores taps.
     */
    public String safetyChain;
    public String fid;
    public String filePath;
    /**
     * Id of this attachment's Aria task, set by startDownload or restored from a stored record,
     * and checked in every callback.
     */
    public long taskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering lets Aria deliver task events to this fragment through the listener proxy.
        Aria.download(this).register();
        binding = FragmentDownloadBinding.inflate(inflater, container, false);
        binding.toolBar.setTitle(getString(R.string.download_attachment));
        binding.toolBar.setOnToolBarClickListener(toolBarClickListener);
        binding.toolBar.setMoreBtnVisible(View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //从上个页面拿到文件信息
        String json = getArguments().getString("key_info");
        attachment = JsonListUtils.parseObject(json, AttachmentInfo.class);
        // Converts the size to megabytes by dividing the bytes by 1048576. For example, 5242880
        // bytes gives 5.0, which is under the 10 MB auto-start limit.
        double size = FileSizeFormatter.divide(Long.valueOf(attachment.size), 1048576);
        // The document id comes from the activity-scoped EditViewModel, so it is shared with the
        // editing screen.
        fid = getViewModelProvider(getActivity()).get(EditViewModel.class).getText().getValue();
        // Object ids that start with "audio" are stored under the audio path; all others use the
        // attachment path.
        filePath = attachment.objectId.startsWith("audio") ? StoragePaths.getAudioPath(fid, attachment.objectId, attachment.name) : StoragePaths.getAttachmentPath(fid, attachment.objectId, attachment.name);
        // This runs before any safety chain has been fetched, so the branches in
        // restoreDownloadState that set the entity URL find safetyChain null at this point.
        restoreDownloadState();
        //根据objectId 取safety chain
        viewModel = createViewModel(DownLoadViewModel.class);
        viewModel.getSafetyChain(attachment.objectId, fid).observe(getViewLifecycleOwner(), dto -> {
            if (dto != null) {
                safetyChain = dto.getData().safetyChain;
                DebugLog.debug(TAG, "init safetyChain: " + safetyChain);
                // Auto-start happens only when nothing was restored (state 0) and the file is
                // under 10 MB; larger files wait for a tap.
                if (binding.downloadButton.getState() == 0 && size < 10) {
                    startDownload(filePath);
                }
            }
        });
        binding.downloadButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(safetyChain)) {
                return;
            }
            int state = binding.downloadButton.getState();
            if (state == 0) {
                startDownload(filePath);
            } else {
                if (state == 1) {
                    // A tap while running stops the Aria task and shows the stopped state.
                    binding.downloadButton.setState(2);
                    Aria.download(this).load(taskId).stop();
                } else if (state == 2 || state == 4) {
                    binding.downloadButton.setState(1);
                    // Resuming fetches a fresh chain, stores it in safetyChain, and swaps it
                    // into the task URL.
                    viewModel.getSafetyChain(attachment.objectId, fid).observe(getViewLifecycleOwner(), dto -> {
                        if (dto != null) {
                            safetyChain = dto.getData().safetyChain;
                            Aria.download(this).load(taskId).updateUrl(safetyChain).resume();
                        }
                    });

                } else if (state == 3) {
                    openFile();
                }
            }
        });
    }

    /**
     * The task is created only after storage permission is granted. It uses safetyChain as the URL
     * and the extend JSON as the key that restoreDownloadState later searches for, and the id it
     * returns becomes taskId.
     */
    public void startDownload(String filePath) {
        PermissionChecker.requestStorage(getContext(), () -> {
            binding.downloadButton.setState(1);
            taskId = Aria.download(this)
                    .load(safetyChain)
                    .setFilePath(filePath)
                    .ignoreFilePathOccupy()
                    .setExtendField(buildExtendInfoJson())
                    .create();
        });
    }

    public void updateProgress(DownloadTask task) {
        // Callbacks for other tasks are ignored by comparing the task id with the current
        // taskId.
        if (task.getDownloadEntity().getId() == taskId) {
            int progress = task.getPercent();
            binding.downloadButton.setProgress(progress);
        }
    }

    /**
     * Completion moves the button to 3 and shows the prompt text, but only for the current task.
     */
    public void onDownloadComplete(DownloadTask task) {
        if (task.getDownloadEntity().getId() == taskId) {
            binding.downloadButton.setState(3);
            binding.promptText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure moves the button to 4, but only for the current task; a null task is skipped.
     */
    public void onDownloadFail(DownloadTask task) {
        DebugLog.debug(TAG, "taskFail");
        if (task != null && task.getDownloadEntity().getId() == taskId) {
            binding.downloadButton.setState(4);
        }
    }


    /**
     * The same uid, fid and objectId always give the same JSON. startDownload stores this string
     * on the task, and restoreDownloadState queries for it, so both must build it the same way to
     * find the task.
     */
    public String buildExtendInfoJson() {
        long uid = UserManager.getInstance().getUid();
        ExtendInfo extendInfo = new ExtendInfo(uid, fid, attachment.objectId);
        String json = JSON.toJSONString(extendInfo);
        DebugLog.debug(StoragePaths.TAG, "getExtendInfoJSON: " + json);

        return json;
    }

    /**
     * A file already on disk wins and shows state 3. Otherwise the Aria record matching the extend
     * JSON sets taskId and is mapped to a button state. Entity state 1 becomes 3 if its file
     * exists, or else the record is deleted and the button goes to 0. Entity 4 and 3 both become
     * 1, 2 stays 2, and 0 becomes 4. With no record the button goes to 0.
     */
    public final void restoreDownloadState() {
        File downloadFile = new File(filePath);
        //如果文件存在，说明以前下载过
        if (downloadFile.exists() && downloadFile.isFile()) {
            binding.downloadButton.setState(3);
            binding.promptText.setVisibility(View.VISIBLE);
        } else {
            DownloadEntity downloadEntity = DbEntity.findFirst(DownloadEntity.class, "str=?", buildExtendInfoJson());
            if (downloadEntity != null) {
                taskId = downloadEntity.getId();
                int state = downloadEntity.getState();
                DebugLog.debug(TAG, "initData downloadEntity "+" state: "+state+", str: "+downloadEntity.getStr());
                if (state == 1) {
                    if (FileUtils2.isFileExist(downloadEntity.getFilePath())) {
                        binding.downloadButton.setState(3);
                        binding.promptText.setVisibility(View.VISIBLE);
                    } else {
                        downloadEntity.deleteData();
                        binding.downloadButton.setState(0);
                    }
                } else if (state == 4) {
                    binding.downloadButton.setState(1);
                    binding.downloadButton.setProgress(downloadEntity.getPercent());
                } else if (state == 2) {
                    if (safetyChain != null) {
                        downloadEntity.setUrl(safetyChain);
                    }
                    binding.downloadButton.setProgressValue(downloadEntity.getPercent());
                    binding.downloadButton.setState(2);
                } else if (state == 0) {
                    binding.downloadButton.setState(4);
                    binding.downloadButton.setProgress(downloadEntity.getPercent());
                } else if (state == 3) {
                    if (safetyChain != null) {
                        downloadEntity.setUrl(safetyChain);
                    }
                    binding.downloadButton.setProgressValue(downloadEntity.getPercent());
                    binding.downloadButton.setState(1);
                }
            } else {
                binding.downloadButton.setState(0);
            }
        }
        // The extension keeps its dot: "a.pdf" gives ".pdf", and an objectId with no dot gives
        // null. It is read on every path, including when the file already exists.
        int lastIndex = attachment.objectId.lastIndexOf(".");
        String type = null;
        if (lastIndex >= 0) {
            type = attachment.objectId.substring(lastIndex);
        }
        FileViewUtils.showFileTypeIcon(binding.attachmentTypeIcon, type);
        binding.fileNameText.setText(attachment.name);
    }

    public void openFile() {
        int index = attachment.objectId.lastIndexOf(".");
        // Here the extension drops the dot: "x.docx" gives "docx", while an objectId with no dot
        // or a trailing dot gives "". In those cases the MIME lookup can return null, and that
        // null is passed on unchanged.
        String type = (index != -1 && index != attachment.objectId.length() - 1) ? attachment.objectId.substring(index + 1) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
        if (FileUtils2.isFileExist(filePath)) {
            if (!IntentUtils.openFile(getActivity(), new File(filePath), mime)) {
                ToastUtils.showShort(R.string.tip_no_match_app);
            }
        } else {
            // If the file has gone, the button state is rebuilt instead of opening anything.
            restoreDownloadState();
        }
    }

    /**
     * Back navigates up. More opens the options sheet only when the file exists on disk, and shows
     * a toast otherwise. The listener returns true whichever view was tapped.
     */
    public AppToolBar.OnToolBarClickListener toolBarClickListener = view -> {
        int i = view.getId();
        if (i == R.id.btn_bar_back) {
            NavHostFragment.findNavController(this).navigateUp();
        } else if (i == R.id.btn_more) {
            if (FileUtils2.isFileExist(filePath)) {
                DownloadMoreClickListener listener = new DownloadMoreClickListener(this);
                DownloadMoreDialog dialog = DownloadMoreDialog.newInstance();
                dialog.setClickListener(listener);
                dialog.show(getChildFragmentManager(), "download_more");
            } else {
                ToastUtils.showShort(R.string.prompt_not_xecutable);
            }
        }
        return true;
    };
}
