/*
 * Grid page of extra editor actions whose labels and icons come from two parallel resource arrays.
 * Each item's adapter position becomes its view id, and one shared click listener switches on that
 * id. An item either calls the editor through jsAccess, writes a mode number into the LiveData
 * handed over by the toolbar, or runs an async network check followed by a permission request
 * handled by listener objects bound to this fragment. Results that come back through
 * onActivityResult under codes 100, 101 and 102 are inserted through base-class helpers. The
 * latest format from onContentChanged decides which way the blockquote item toggles.
 */
package com.iflytek.docs.business.edit.toolbar.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.base.BaseEditOptFragment;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.model.Link;

import java.io.File;
import java.util.List;

import unnamed.ActionLogger;
import unnamed.CameraPermissionListener;
import unnamed.EditorBridge;
import unnamed.FilePermissionListener;
import unnamed.PermissionRationales;
import unnamed.PhotoPermissionListener;
import unnamed.SimpleClickListener;

/**
 * 更多功能：插入图片、拍照、插入附件、链接、分割线、引用等
 */
public class MoreFucFragment extends BaseEditOptFragment<Format> {

    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public String[] itemNames;
    /**
     * A TypedArray that must be recycled. onDestroyView recycles it and clears the field, and
     * onViewCreated obtains a new one each time the view is rebuilt.
     */
    public TypedArray itemDrawables;
    public Format currentFormat;

    /**
     * Set by the toolbar when it creates this page and may stay null, which is why items 6 and 7
     * check it before writing.
     */
    public MutableLiveData<Integer> modeLiveData;

    public void setModeLiveData(MutableLiveData<Integer> modeLiveData) {
        this.modeLiveData = modeLiveData;
    }

    public static MoreFucFragment newInstance() {
        Bundle args = new Bundle();

        MoreFucFragment fragment = new MoreFucFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onContentChanged(Format content) {
        currentFormat = content;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 with RESULT_OK reads the "isOriginal" flag and the serialized "photos" list
        // from the extras and inserts them. A null Intent ends handling here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            boolean isOriginal = bundle.getBoolean("isOriginal");
            List photos = (List) bundle.getSerializable("photos");
            insertPhotos(photos, isOriginal, false);
        } else if (requestCode == 101 && resultCode ==  Activity.RESULT_OK) {
            // Asks the media scanner to add the captured file to the media database before a copy
            // of it is inserted. cameraFile must already point to the captured file when this code
            // arrives.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(cameraFile));
            getActivity().sendBroadcast(intent);
            insertPhotoCopy(cameraFile.getAbsolutePath(), true);
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // The picked content Uri is converted to a File, and when that conversion yields null
            // nothing is inserted.
            File file = UriUtils.uri2File(data.getData());
            if (file == null) {
                return;
            }
            insertFile(file.getAbsolutePath());
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more_fuc, container, false);
        recyclerView = root.findViewById(R.id.rv_more);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Names and icons are read by the same position, so the two resource arrays must list
        // items in the same order. getItemCount follows the name array's length.
        itemNames = getResources().getStringArray(R.array.more_fuc_item_name);
        itemDrawables = getResources().obtainTypedArray(R.array.more_fuc_item_drawable);
        // Four columns, so eight entries, for example, form two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycling releases the TypedArray, and nulling the field keeps a later onDestroyView
        // from recycling it twice.
        if (itemDrawables != null) {
            itemDrawables.recycle();
            itemDrawables = null;
        }
    }


    public SimpleClickListener itemClickListener = new SimpleClickListener() {
        @Override
        public void onViewClick(View v) {
            // The switch value is the item's position, set as its view id in onBindViewHolder, so
            // the case numbers follow the resource array order.
            String logText = "";
            switch (v.getId()) {
                case 0://图片
                    // The network check is asynchronous, so the permission request or offline
                    // toast happens after this method has already logged the action.
                    NetworkUtils.isAvailableAsync(isAvailable -> {
                        if (isAvailable) {
                            PermissionUtils permissionUtils = PermissionUtils.permission("STORAGE");
                            permissionUtils.explain(PermissionRationales.createAlbumRationale());
                            permissionUtils.callback(new PhotoPermissionListener(MoreFucFragment.this));
                            permissionUtils.request();

                        } else {
                    ToastUtils.showShort(R.string.toast_offline_unclickable);
                }
            });
            logText = getString(R.string.log_editor_insert_photo);
            break;
            case 1://拍照
                NetworkUtils.isAvailableAsync(isAvailable -> {
                    if (isAvailable) {
                        PermissionUtils permissionUtils = PermissionUtils.permission("CAMERA");
                        permissionUtils.explain(PermissionRationales.createExplainRequester());
                        permissionUtils.callback(new CameraPermissionListener(MoreFucFragment.this));
                        permissionUtils.request();
                    } else {
                        ToastUtils.showShort(R.string.toast_offline_unclickable);
                    }
                });
                logText = getString(R.string.log_editor_insert_camera);
                break;
                case 2://插入附件
                    NetworkUtils.isAvailableAsync(isAvailable -> {
                        if (isAvailable) {
                            PermissionUtils permissionUtils = PermissionUtils.permission("STORAGE");
                            permissionUtils.explain(PermissionRationales.createExplainRequester());
                            permissionUtils.callback(new FilePermissionListener(MoreFucFragment.this));
                            permissionUtils.request();
                        } else {
                            ToastUtils.showShort(R.string.toast_offline_unclickable);
                        }
                    });
                    logText = getString(R.string.log_editor_insert_attachment);
                    break;
                case 3://链接
                    insertLink((Link) null);
                    logText = getString(R.string.log_editor_insert_link);
                    break;
                case 4://分割线
                    EditorBridge.runJsFunction(jsAccess, "handler.insertDivide");
                    logText = getString(R.string.log_editor_insert_divide);
                    break;
                case 5://引用
                    // Toggles blockquote: it is turned on unless the current format already has
                    // it, and it is also turned on when no format has been received yet.
                    EditorBridge.setFormatFlag(jsAccess, "blockquote", !(currentFormat != null && currentFormat.blockquote));
                    logText = getString(R.string.log_editor_style_blockquote);
                    break;
                case 6:
                    // Item 6 writes mode 6 only when the network is available. It returns before
                    // the logging step, so it is never passed to ActionLogger.
                    NetworkUtils.isAvailableAsync(isAvailable -> {
                        if (isAvailable) {
                            if (modeLiveData != null)
                                modeLiveData.setValue(6);
                        } else {
                            ToastUtils.showShort(R.string.toast_offline_unclickable);
                        }
                    });
                    return;

                case 7://代码块
                    // Mode 7 is written without a network check, and the editor's code-block flag
                    // is set to true. Like item 6, this item is not logged.
                    if (modeLiveData != null)
                        modeLiveData.setValue(7);
                    EditorBridge.setFormatFlag(jsAccess, "code-block", true);
                    return;
                // Positions past 7 do nothing.
                default:
                    return;
            }

            // Only items 0 through 5 reach this line, each with its own log string.
            ActionLogger.log(logText);
        }
    };
    /**
     * Read only by the result branch for code 101, which scans and inserts this file.
     */
    public File cameraFile;

    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return itemNames.length;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Views are looked up on every bind because the holder is a plain anonymous ViewHolder
            // with no cached references.
            ImageView ivIcon = holder.itemView.findViewById(R.id.iv_icon);
            TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);

            ivIcon.setImageDrawable(itemDrawables.getDrawable(position));
            tvTitle.setText(itemNames[position]);

            // Storing the position as the view id is what lets the shared click listener tell the
            // items apart.
            holder.itemView.setId(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder subclass is empty because RecyclerView.ViewHolder is abstract and needs a
            // subclass to be instantiated.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_more_fuc_item, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
    }





}
