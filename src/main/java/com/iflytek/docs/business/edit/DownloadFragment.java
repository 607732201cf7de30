/*
 * Shows one attachment and lets the user download and open it through Aria. On view creation it
 * reads the arguments and restores the button state from the file record kept under objectId and
 * from Aria's stored entity. It then fetches a safety-chain URL and starts at once when the button
 * is idle and the file is under 10MB. Clicks on the button start, pause, resume with a freshly
 * fetched URL, or open the finished file. Aria callbacks reach updateProgress, onDownloadComplete
 * and onDownloadFail, which act only for the task whose id is held in taskId.
 */
package com.iflytek.docs.business.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.iflytek.docs.R;
import com.iflytek.docs.base.ui.BaseFragment;
import com.iflytek.docs.common.db.tables.InsertFileInfo;
import com.iflytek.docs.databinding.FragmentDownloadBinding;

import java.io.File;

import unnamed.Arith;
import unnamed.DownloadPaths;
import unnamed.FileHelper;
import unnamed.FileInfoDao;
import unnamed.FileOpener;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.SoftKeyboard;
import unnamed.Toaster;

// 下载按钮状态：0 未开始，1 下载中，2 已暂停，3 已完成，4 下载失败
public class DownloadFragment extends BaseFragment {

    public static final String TAG = DownloadFragment.class.getSimpleName();

    public FragmentDownloadBinding binding;

    public String objectId;

    public DownLoadViewModel viewModel;

    /**
     * Id of the Aria task this screen follows; it is set when a task is created or restored, and
     * is used to filter callbacks and to pause or resume.
     */
    public long taskId;
    /**
     * Download URL from the last successful fetch; it is null until one arrives, and startDownload
     * does nothing while it is null.
     */
    public String safetyChain;

    /**
     * No record gives state 0 and a record whose saved file exists gives 3; otherwise the state
     * comes from the record's Aria task, if there is one.
     */
    public void restoreState(String fileName) {
        InsertFileInfo insertFileInfo = FileInfoDao.getInstance().find(objectId);
        if (insertFileInfo != null) {
            if (!FileHelper.exists(insertFileInfo.realmGet$filePath())) {
                // A task id of -1 is handled like having no task.
                if (insertFileInfo.realmGet$taskId() == -1) {
                    binding.downloadView.setState(0);
                } else {
                    DownloadEntity entity = Aria.download(this)
                            .getDownloadEntity(insertFileInfo.realmGet$taskId());
                    if (entity == null) {
                        binding.downloadView.setState(0);
                    } else {
                        taskId = insertFileInfo.realmGet$taskId();
                        int state = entity.getState();
                        Logger.log(TAG, "initData downloadEntity before state: " + state);
                        // Aria states map to button states as follows: 1 to 3, or 0 when the file
                        // is gone; 4 to 1; 2 to 2; 3 to 1; 0 to 4.
                        switch (state) {
                            case 1:
                                // 文件下载过了，但是文件已经被删除了
                                if (!FileHelper.exists(entity.getFilePath())) {
                                    // The stale Aria entry is deleted before the button goes back
                                    // to not started.
                                    entity.deleteData();
                                    binding.downloadView.setState(0);
                                } else {
                                    binding.downloadView.setState(3);
                                    binding.completeTip.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 4:
                                binding.downloadView.setState(1);
                                binding.downloadView.setProgress(entity.getPercent());
                                break;
                            case 2:
                                // The stored entity is resumed later, so its URL is replaced with
                                // the current safetyChain once one is known.
                                if (safetyChain != null) {
                                    entity.setUrl(safetyChain);
                                }
                                binding.downloadView.initProgress(entity.getPercent());
                                binding.downloadView.setState(2);
                                break;
                            case 3:
                                // Same URL refresh as the paused case; on the first call from
                                // onViewCreated, safetyChain is normally still null because the
                                // fetch starts afterwards.
                                if (safetyChain != null) {
                                    entity.setUrl(safetyChain);
                                }
                                binding.downloadView.initProgress(entity.getPercent());
                                binding.downloadView.setState(1);
                                break;
                            case 0:
                                binding.downloadView.setState(4);
                                binding.downloadView.setProgress(entity.getPercent());
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                binding.downloadView.setState(3);
                binding.completeTip.setVisibility(View.VISIBLE);
            }
        } else {
            binding.downloadView.setState(0);
        }

        // The icon follows objectId's extension, compared with its dot and ignoring case, so
        // "a.PDF" gets the PDF icon; a name without a dot gets the generic one.
        int suffixIndex = objectId.lastIndexOf(".");
        if (suffixIndex != -1) {
            String suffix = objectId.substring(suffixIndex);
            if (".pdf".equalsIgnoreCase(suffix)) {
                binding.ivFileIcon.setImageResource(R.drawable.ic_attachment_pdf);
            } else if (".zip".equalsIgnoreCase(suffix) || ".rar".equalsIgnoreCase(suffix)) {
                binding.ivFileIcon.setImageResource(R.drawable.ic_attachment_zip);
            } else if (".mp3".equalsIgnoreCase(suffix) || ".wma".equalsIgnoreCase(suffix)) {
                binding.ivFileIcon.setImageResource(R.drawable.ic_attachment_audio);
            } else if (".mp4".equalsIgnoreCase(suffix) || ".avi".equalsIgnoreCase(suffix)
                    || ".mov".equalsIgnoreCase(suffix)) {
                binding.ivFileIcon.setImageResource(R.drawable.ic_attachment_video);
            } else if (".txt".equalsIgnoreCase(suffix) || ".doc".equalsIgnoreCase(suffix)
                    || ".docx".equalsIgnoreCase(suffix)) {
                binding.ivFileIcon.setImageResource(R.drawable.ic_attachment_doc);
            } else {
                binding.ivFileIcon.setImageResource(R.drawable.ic_attachment);
            }
        } else {
            binding.ivFileIcon.setImageResource(R.drawable.ic_attachment);
        }

        binding.tvFileName.setText(fileName);
    }

    /**
     * Aria reports every task of this registered fragment, so only the followed task moves the
     * progress bar.
     */
    public void updateProgress(DownloadTask task) {
        if (task.getDownloadEntity().getId() == taskId) {
            int progress = task.getPercent();
            binding.downloadView.setProgress(progress);
        }
    }

    public void onDownloadComplete(DownloadTask task) {
        if (task.getDownloadEntity().getId() == taskId) {
            binding.downloadView.setState(3);
            binding.completeTip.setVisibility(View.VISIBLE);
            // 更新表中文件路径
            InsertFileInfo realm = FileInfoDao.getInstance().find(objectId);
            if (realm != null) {
                // Saving the final path lets restoreState and the open click find the file later.
                realm.realmSet$filePath(task.getFilePath());
                FileInfoDao.getInstance().save(realm);
            }
            Toaster.show(String.format(ResHelper.getString(R.string.prompt_file_save_path), task.getFilePath()));
        }
    }

    public void onDownloadFail(DownloadTask task) {
        Logger.log(TAG, "taskFail: " + task);
        // A null task is ignored here, as is any task other than the followed one.
        if (task != null && task.getDownloadEntity().getId() == taskId) {
            binding.downloadView.setState(4);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hides the soft keyboard if it is showing when the fragment attaches.
        if (SoftKeyboard.isVisible(getActivity())) {
            SoftKeyboard.hide(getActivity());
        }
    }

    public void startDownload(String filePath) {
        if (safetyChain == null) {
            return;
        }
        // The button switches to downloading before the task exists; the task id returned by
        // create is then stored on the objectId record, which is created if missing.
        binding.downloadView.setState(1);
        taskId = Aria.download(this).load(safetyChain).setFilePath(filePath).create();
        InsertFileInfo realmObject = FileInfoDao.getInstance().find(objectId);
        if (realmObject == null) {
            realmObject = new InsertFileInfo();
            realmObject.realmSet$objectId(objectId);
        }
        realmObject.realmSet$taskId(taskId);
        FileInfoDao.getInstance().save(realmObject);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment with Aria so its task callbacks are delivered through the
        // listener proxy; this happens before any task is created here.
        Aria.download(this).register();
        binding = FragmentDownloadBinding.inflate(inflater, container, false);
        binding.titleBar.setTitle(getString(R.string.download_attachment));
        binding.titleBar.post(() -> binding.downloadView.setVisibility(View.VISIBLE));
        binding.titleBar.setOnBackClickListener(v -> {
            NavHostFragment.findNavController(this).navigateUp();
            // True marks the back click as handled after navigating up.
            return true;
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The arguments "objectId", "name" and "size" are required, and size must parse as a long.
        objectId = args.getString("objectId");
        String fileName = args.getString("name");
        String sizeStr = args.getString("size");
        // The size divided by 1024*1024 is compared with 10 below: "5242880" gives 5 and starts on
        // its own, while "20971520" gives 20 and waits for a tap.
        double fileSize = Arith.divide(Long.valueOf(sizeStr), 1024 * 1024);
        // The host activity must be EditActivity, which supplies the fid for the URL request.
        EditActivity activity = (EditActivity) getActivity();
        String fid = activity.getFid();
        String filePath = DownloadPaths.getFilePath(objectId, fileName);
        // The state is restored before the fetch so the auto-start check below sees it; auto-start
        // needs state 0.
        restoreState(fileName);
        viewModel = getViewModelProvider(this).get(DownLoadViewModel.class);
        viewModel.fetchSafetyChain(objectId, fid)
                .observe(getViewLifecycleOwner(), safeChain -> {
                    if (safeChain != null) {
                        this.safetyChain = safeChain.getData().safetyChain;
                        if (binding.downloadView.getState() == 0 && fileSize < 10) {
                            startDownload(filePath);
                        }
                    }
                });
        binding.downloadView.setOnClickListener(v -> {
            int state = binding.downloadView.getState();
            if (state == 0) {
                startDownload(filePath);
            } else if (state == 1) {
                // 暂停  停止下载
                binding.downloadView.setState(2);
                // Stopping keeps taskId, so a later tap on the paused button resumes the same
                // task.
                Aria.download(this).load(taskId).stop();
            } else if (state == 2 || state == 4) {
                // 开始  获取下载链接  再恢复下载
                viewModel.fetchSafetyChain(objectId, fid)
                        .observe(getViewLifecycleOwner(), safeChain -> {
                            // On failure the button stays paused or failed so the user can tap
                            // again.
                            if (safeChain == null) return;
                            binding.downloadView.setState(1);
                            this.safetyChain = safeChain.getData().safetyChain;
                            DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(taskId);
                            if (downloadEntity != null) {
                                String downloadUrl = downloadEntity.getUrl();
                                Logger.log(TAG, "downloadUrl changed: " + !TextUtils.equals(downloadUrl, safetyChain));
                                // The stored entity's URL is replaced when it differs, so the
                                // resumed task uses the fresh link.
                                if (!TextUtils.equals(downloadUrl, safetyChain)) {
                                    downloadEntity.setUrl(safetyChain);
                                }
                            }
                            Aria.download(this).load(taskId).resume();
                        });
            } else if (state == 3) {
                int suffixIndex = objectId.lastIndexOf(".");
                String suffix = "";
                // The extension without its dot is used for the MIME lookup; no dot or a trailing
                // dot gives an empty extension.
                if (suffixIndex != -1 && suffixIndex != objectId.length() - 1) {
                    suffix = objectId.substring(suffixIndex + 1);
                }
                String mimeType = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(suffix);
                InsertFileInfo realmObject = FileInfoDao.getInstance().find(objectId);
                if (realmObject != null) {
                    if (FileHelper.exists(realmObject.realmGet$filePath())) {
                        FileOpener.open(getActivity(),
                                new File(realmObject.realmGet$filePath()), mimeType);
                    } else {
                        // The saved file is gone, so restoreState recomputes the button; for
                        // example, a finished Aria entry whose file is missing resets it to 0 for
                        // a fresh download.
                        restoreState(fileName);
                    }
                }
            }
        });
    }
}
