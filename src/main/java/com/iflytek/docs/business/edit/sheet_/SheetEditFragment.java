/*
 * Hosts a spreadsheet editor that runs as a web page inside an AgentWeb WebView, and connects that
 * page to native toolbars, dialogs, storage and network state. When the page finishes loading,
 * loadItemWithNetwork and initEditor start an RxJava chain that goes through four steps in order:
 * get a public key from the page, fetch item detail from the server, upload pending offline ops,
 * then fetch a snapshot and call SheetBridge.initSheet. After that, the page reports changes
 * through onJsEvent scheme strings, and native actions go back through the JS helpers using the
 * shared jsAccess. The fields docId, keepToolbarOpen, editorReady and sheets are shared across
 * these callbacks, and setEditMode switches the bottom toolbar by way of binding.mLocked.
 */
package com.iflytek.docs.business.edit.sheet_;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.iflytek.docs.R;
import com.iflytek.docs.business.edit.DocMessageDialog;
import com.iflytek.docs.business.edit.base.BaseEditorFragment;
import com.iflytek.docs.business.edit.note.BottomType;
import com.iflytek.docs.business.edit.sheet_.toolbar.SubToolbarMenuFragment;
import com.iflytek.docs.business.fs.vm.FsOptViewModel;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.databinding.FragmentSheetEditorBinding;
import com.iflytek.docs.databinding.LayoutTitleFindReplaceBinding;
import com.iflytek.docs.model.Editor;
import com.iflytek.docs.model.FilterMenuData;
import com.iflytek.docs.model.SheetFormat;
import com.iflytek.docs.model.SheetInfo;
import com.iflytek.docs.view.AvatarGroupView;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.iflytek.libcommon.http.data.BaseDto;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.realm.Realm;

import unnamed.AccountManager;
import unnamed.ActivityRunner;
import unnamed.ActivityUtils;
import unnamed.BrowserUtils;
import unnamed.CachePathUtils;
import unnamed.CellInputWatcher;
import unnamed.DbHelper;
import unnamed.DebugLog;
import unnamed.DialogViewCallback;
import unnamed.DocCacheManager;
import unnamed.EditorBridge;
import unnamed.FsUtils;
import unnamed.InputDialogBuilder;
import unnamed.JsCallHelper;
import unnamed.JsonListUtils;
import unnamed.KeyboardUtils;
import unnamed.PageStateHelper;
import unnamed.SheetBridge;
import unnamed.SheetSelectionHelper;
import unnamed.SheetTabsHelper;
import unnamed.ToastUtils2;
import unnamed.UserManager;

/**
 * 表格编辑页
 */
public class SheetEditFragment extends BaseEditorFragment<SheetFormat> implements View.OnClickListener {

    private final static String TAG = "SheetEditFragment";

    /**
     * 绑定
     */
    private FragmentSheetEditorBinding binding;

    /**
     * viewModel
     */
    private FsOptViewModel viewModel;

    /**
     * 查找输入框
     */
    private EditText findInput;

    /**
     * 替换输入框
     */
    private EditText replaceInput;

    /**
     * 更多菜单
     */
    private SheetEditMoreDialog moreDialog;

    /**
     * 协作者组件
     */
    private AvatarGroupView avatarGroup;

    /**
     * 当前单元格输入框监听
     */
    private CellInputWatcher cellInputWatcher;

    /**
     * 选区保存
     */
    private SheetSelectionHelper selectionHelper;

    /**
     * 是否暂停编辑状态
     */
    private boolean keepToolbarOpen = false;

    /**
     * Set to true only inside initEditor's snapshot callback, right after initSheet runs. Until
     * then, the add-sheet and all-sheets buttons return early.
     */
    private boolean editorReady = false;

    /**
     * Id under which initEditor opened the cache.
     */
    private String openedCacheId;

    /**
     * 所有页签
     */
    private List<SheetInfo> sheets;

    /**
     * 当前页签
     */
    private SheetInfo activeSheet;

    /**
     * 页签适配器
     */
    private SheetTabsHelper sheetTabsAdapter;

    /**
     * Runs both idleTimeoutTask and hideZoomTask. Because both tasks go through one handler, each
     * can be removed before it is posted again.
     */
    private Handler uiHandler = new Handler();

    /**
     * Each edit to the find box runs the search again in the page. The replace controls are
     * enabled only while the box holds text.
     */
    private TextWatcher findTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 查找框有输入时启用替换
            binding.setCanRedo(!TextUtils.isEmpty(editable));
            // A cleared box still calls search, with an empty string, so the page gets the empty
            // query too.
            EditorBridge.search(jsAccess, editable.toString());
        }
    };

    /**
     * This listener is registered only when the page reports iflynote-loading-dismiss, and it is
     * unregistered in onDestroyView.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            EditorBridge.runJsFunction(jsAccess, "handler.onlineChange");
            // Pending offline ops are submitted first, so docId may already hold a new id. Then
            // the current server status is fetched and the workbook is reloaded with that snapshot
            // and the access token.
            syncBeforeRun(() -> viewModel.fetchItemStatus(docId).observe(getViewLifecycleOwner(), status -> {
                String fileId = getCurrentFsItem().getId();
                // If the status request failed, buildSnapshotOps falls back to the ops content
                // stored locally.
                OpsInfo content = buildSnapshotOps(fileId, status);
                String ak = UserManager.getInstance().getAccessToken();
                JsCallHelper.callJs(jsAccess, "handler.reloadWorkBook", docId, ak, content.getContent());
            }));
        }

        @Override
        public void onDisconnected() {
            EditorBridge.runJsFunction(jsAccess, "handler.offlineChange");
        }
    };

    /**
     * Fires 20 s after resetIdleTimer. It hides the loading view only if the activity is still
     * alive.
     */
    private Runnable idleTimeoutTask = () -> {
        if (ActivityUtils.isAlive(getActivity())) {
            editViewModel.hideLoading();
        }
    };

    /**
     * Clears the zoom label and hides it. delayHideZoom schedules this task.
     */
    private Runnable hideZoomTask = new Runnable() {
        @Override
        public void run() {
            binding.titleText.setText("");
            binding.titleText.setVisibility(View.GONE);
        }
    };

    /**
     * The dialog is cancelled first. The clicked view's tag holds the option text, which is
     * compared against string resources to decide the action.
     */
    private DialogViewCallback moreMenuListener = (dialog, view) -> {
        dialog.cancel();
        String optionText = (String) view.getTag();
        boolean preOpen = false;
        if (TextUtils.equals(optionText, getString(R.string.more_title_find_replace))) {
            // If hideKeyboardForPanel had held the toolbar closed, edit mode is turned back on
            // before the bottom bar switches to find/replace.
            if (keepToolbarOpen) {
                keepToolbarOpen = false;
                setEditMode(true);
            }
            binding.setBottomType(BottomType.TYPE_REPLACE);
            Realm realm = AccountManager.getInstance().getRealm();
            FsItem item = DbHelper.getInstance().queryFsItem(realm, docId);
            // 只读
            binding.setEditable("reader".equals(item.getRole()) || "none".equals(item.getRole()));
        } else if (!FsUtils.exportFile(optionText, getCurrentFsItem(), activeSheet == null ? null : activeSheet.name, this, viewModel)) {
            // This branch runs only when FsUtils.exportFile reports the option as not handled.
            if (TextUtils.equals(optionText, getString(R.string.more_title_doc_info))) {
                preOpen = true;
                // 文档信息
                DocMessageDialog.newInstance(docId).show(getChildFragmentManager(), "doc_message");
            }
        }

        // preOpen stays false for find/replace and for export options as well, so onMoreItemClick
        // also runs for them.
        if (!preOpen) {
            // 未显示文档信息时, 执行通用处理
            onMoreItemClick(view);
        }
    };

    @Override
    public String getStartUrl() {
        // A local asset page. When it finishes loading, onPageFinished starts loading the item.
        return "file:///android_asset/editor/sheet/ifly-sheet.html";
    }

    public boolean isEditLocked() {
        // Returns true whenever the screen is in landscape, whatever the document's permissions
        // are.
        return ScreenUtils.isLandscape();
    }

    /**
     * Checks connectivity asynchronously. Then it uses the local FsItem, or, if none exists, asks
     * the server for it.
     */
    private void loadItemWithNetwork() {
        NetworkUtils.isAvailableAsync(online -> {
            FsItem item = getCurrentFsItem();
            if (item == null) {
                // 本地无记录, 从服务端获取
                viewModel.fetchItemInfo(docId).observe(this, result -> {
                    // On code 0 the item is read again from local storage. If it is still null,
                    // initEditor returns without doing anything.
                    if (result.getCode() == 0) {
                        FsItem fsItem = getCurrentFsItem();
                        initEditor(fsItem, online);
                    } else if (result.getCode() == 400005) {
                        editViewModel.hideLoading();
                        NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
                    }
                });
            } else {
                initEditor(item, online);
            }
        });
    }

    /**
     * Removing the task before posting it again gives a debounce. With zoom events at 0 ms and 600
     * ms, the label hides at 1600 ms, not at 1000 ms.
     */
    public void delayHideZoom() {
        uiHandler.removeCallbacks(hideZoomTask);
        uiHandler.postDelayed(hideZoomTask, 1000L);
    }

    /**
     * The subscription is tied to the view lifecycle. Toolbar events are forwarded only while the
     * bottom bar is in normal edit mode.
     */
    private void subscribeToolbarEvents() {
        LiveDataBus.getInstance().getOrCreate("event_toolbar")
                .observe(getViewLifecycleOwner(), event -> {
                    if (binding.getBottomType() != BottomType.TYPE_EDIT) {
                        // 非普通编辑模式, 忽略
                        return;
                    }
                    binding.sheetToolbar.onToolbarEvent((Integer) event);
                });
    }

    /**
     * Each call shows loading again and restarts the 20 s auto-hide. initEditor and every
     * onPageStarted call it.
     */
    private void resetIdleTimer() {
        // 显示加载, 超时后自动隐藏
        editViewModel.showLoading();
        uiHandler.removeCallbacks(idleTimeoutTask);
        uiHandler.postDelayed(idleTimeoutTask, 20000L);
    }

    /**
     * Setting keepToolbarOpen records that edit mode was turned off on purpose. The find/replace
     * menu option, the permission event, the preview observer and initEditor all read this flag.
     */
    public void hideKeyboardForPanel() {
        // 底部输入框收起
        keepToolbarOpen = true;
        setEditMode(false);

        KeyboardUtils.hideSoftInputFromView(binding.cellInputBinding.inputField);
    }

    /**
     * Starts from the ops stored locally for fileId, or from a new empty OpsInfo if there are
     * none. A server snapshot replaces the content only when the code is 0 and the string is
     * non-empty.
     */
    private OpsInfo buildSnapshotOps(String fileId, BaseDto<JsonElement> entity) {
        // 快照数据
        String change = null;
        Realm realm = getRealm();
        OpsInfo opsInfo = DbHelper.getInstance().queryOpsInfo(realm, fileId);
        if (entity.getCode() == 0) {
            change = entity.getData().getAsString();
        }

        if (opsInfo == null) {
            DebugLog.i(TAG, "handleSnapShot|opsInfo is null!");
            opsInfo = new OpsInfo();
        }

        if (!TextUtils.isEmpty(change))
            opsInfo.setContent(change);
        return opsInfo;
    }

    /**
     * Both observers are ignored. docId is set at once from the current value and kept up to date
     * through the inherited docIdObserver.
     */
    @Override
    public void observeEditData(Observer<String> itemObserver, Observer<SheetFormat> formatObserver) {
        // 表格编辑不关注样式变化
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        LiveData<String> docIdLiveData = editViewModel.getDocIdLiveData();
        docId = docIdLiveData.getValue();
        docIdLiveData.observe(lifecycleOwner, docIdObserver);
    }

    /**
     * A null item stops here before any loading is shown. No schedulers are set, so each stage
     * moves on only when its callback emits.
     */
    private void initEditor(FsItem item, Boolean online) {
        if (item == null)
            return;

        // 显示加载并设置超时
        resetIdleTimer();

        // Asks the page for JSON holding "publicKey" and sends that key to fetchItemDetail. If
        // parsing fails, loading is hidden and nothing is emitted, so the chain stops.
        Observable.create((ObservableOnSubscribe<BaseDto>) emitter -> {
            JsCallHelper.callJsForResult(jsAccess, "handler.getPublicKey", res -> {
                DebugLog.i(TAG, "GET_PUB_KEY:" + res);
                try {
                    JSONObject json = new JSONObject(res);
                    String publicKey = json.getString("publicKey");
                    viewModel.fetchItemDetail(publicKey).observe(getViewLifecycleOwner(), result -> {
                        DebugLog.i(TAG, "fsSheetApiKey:" + result.toMessage());
                        emitter.onNext(result);
                        emitter.onComplete();
                    });
                } catch (JSONException e) {
                    editViewModel.hideLoading();
                    e.printStackTrace();
                }

            }, new String[0]);
        }).flatMap(result -> {
            // networkAvailable was read once in onViewCreated. When it is false, edit mode is
            // turned off and kept off.
            return Observable.create((ObservableOnSubscribe<BaseDto>) emitter -> {
                keepToolbarOpen = !networkAvailable;
                if (keepToolbarOpen) {
                    setEditMode(false);
                }

                // The opened id is saved before syncing, because a first upload can replace docId.
                // onDestroyView closes this same id.
                openedCacheId = docId;
                DocCacheManager.open(docId);
                // When online, the stage waits for syncBeforeRun. If that method finds no local
                // item, or finds sync state 1 or 2 with no stored ops, it never runs the callback
                // and the chain goes no further.
                if (online) {
                    syncBeforeRun(() -> {
                        DebugLog.i(TAG, "uploadFsItem finish");
                        emitter.onNext(result);
                        emitter.onComplete();
                    });
                } else {
                    DebugLog.i(TAG, "no net for uploadFsItem");
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            });
        }).map(result -> {
            // 获取快照
            viewModel.fetchItemStatus(docId).observe(getViewLifecycleOwner(), status -> {
                DebugLog.i(TAG, "fsSheetSnapShotRequest:" + status.toMessage());
                String sk = null;
                String srcPublicKey = null;
                // On code 0 the detail data is an object with "encrypt" and "publicKey" strings.
                // Otherwise both are passed to initSheet as null.
                if (result.getCode() == 0) {
                    JsonObject encrypt = ((JsonElement) result.getData()).getAsJsonObject();
                    sk = encrypt.get("encrypt").getAsString();
                    srcPublicKey = encrypt.get("publicKey").getAsString();
                }

                // Uses the id of the item passed in. docId itself may have changed during the sync
                // stage.
                OpsInfo opsInfo = buildSnapshotOps(item.getId(), status);
                String ak = UserManager.getInstance().getAccessToken();

                DebugLog.i(TAG, "initEdit");
                SheetBridge.initSheet(jsAccess, docId, ak, getCurrentFsItem(), opsInfo, online.booleanValue(), networkAvailable, sk, srcPublicKey);
                // editorReady and selectionHelper are set only here, after the page has been given
                // its initial data.
                editorReady = true;
                selectionHelper = new SheetSelectionHelper(jsAccess);
            });
            // The map returns at once. initSheet runs later, when the status LiveData emits, and
            // not as part of the chain.
            return result;
        }).subscribe();
    }

    @Override
    public void onContentChanged(SheetFormat format) {

    }

    @Override
    public void onJsEvent(String scheme, String param) {
        // param must parse as a JSON object, or the method returns before reaching super. Cases
        // that return early also skip the super.onJsEvent call at the end.
        DebugLog.i(TAG, "js call: " + scheme + "|" + param);
        JSONObject json;
        try {
            json = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        switch (scheme) {
            // The list is rebuilt on every event. activeSheet changes only when some entry is
            // marked active; otherwise it keeps its old value.
            case "iflynote-sheet-sheets": {
                // 更新sheet页签内容
                JSONArray sheetsData = json.optJSONArray("sheets");
                sheets = new ArrayList<>();
                for (int i = 0; i < sheetsData.length(); i++) {
                    JSONObject sheetJson = sheetsData.optJSONObject(i);
                    if (sheetJson != null) {
                        SheetInfo sheetInfo = new SheetInfo(sheetJson);
                        sheets.add(sheetInfo);
                        if (sheetInfo.active) {
                            activeSheet = sheetInfo;
                        }
                    }
                }
                sheetTabsAdapter.setSheets(sheets);
                break;
            }
            case "iflynote-sheet-style": {
                // 单元格格式
                SheetFormat sheetFormat = JSON.parseObject(param, SheetFormat.class);
                if (sheetFormat != null)
                    LiveDataBus.getInstance().getOrCreate("event_sheet_format").postSticky(sheetFormat);
                break;
            }


            case "iflynote-sheet-selection-changed": {
                // 单元格被选中
                if (selectionHelper != null) {
                    // The previous selection is saved, together with the current input text,
                    // before setCellInput overwrites that text with the new cell's value.
                    selectionHelper.saveSelection(viewModel, getCurrentFsItem(), cellInputWatcher.getValue());
                }
                binding.dividerView.setVisibility(View.GONE);

                // optString returns an empty string for a missing key, so setCellInput always gets
                // a non-null value on this path.
                String content = json.optString("value");
                String selection = json.optString("placeholder");
                setCellInput(content);
                binding.cellInputBinding.setHint(selection);

                if (readOnly) {
                    // 只读模式不处理
                    return;
                }

                // In find/replace mode, selecting a cell closes the find bar. Any other non-edit
                // mode just ignores the event.
                if (binding.getBottomType() != BottomType.TYPE_EDIT) {
                    if (binding.getBottomType() == BottomType.TYPE_REPLACE) {
                        onViewClick(R.id.tv_cancel);
                    }
                    return;
                }

                LiveDataBus.get("event_selection_changed").postValue(selection);

                SubToolbarMenuFragment.hideSubMenu((SheetEditActivity) getActivity());
                break;
            }
            case "iflynote-sheet-cell-double-click": {
                // 单元格被双击
                if (selectionHelper != null) {
                    // The selection is saved before the landscape, read-only and bottom-type
                    // checks, so it happens even when those checks return early.
                    selectionHelper.saveSelection(viewModel, getCurrentFsItem(), cellInputWatcher.getValue());
                }
                if (ScreenUtils.isLandscape()) {
                    return;
                }
                if (readOnly)
                    return;

                if (binding.getBottomType() != BottomType.TYPE_EDIT)
                    return;

                SubToolbarMenuFragment.hideSubMenu((SheetEditActivity) getActivity());

                String content = json.optString("value");
                String selection = json.optString("placeholder");

                setCellInput(content);
                binding.cellInputBinding.setHint(selection);
                // 将工具栏改成编辑模式
                setEditMode(true);
                binding.setBottomType(BottomType.TYPE_EDIT);

                // 输入框进行聚焦
                KeyboardUtils.showKeyboard(binding.cellInputBinding.inputField);
                break;
            }
            case "iflynote-sheet-filter": {
                // 列筛选
                new SheetSelectionFilterDialog().setFilterData(JSON.parseObject(param, FilterMenuData.class))
                        .setJsHandler(jsAccess).show(getChildFragmentManager(), "sheet_filter");
                break;
            }
            case "iflynote-sheet-dropdown": {
                // 下拉选择
                SelectListDialog.newInstance(param).showForResult(getChildFragmentManager(), "select_list")
                        .observe(this, value -> JsCallHelper.callJs(jsAccess, "handler.setCellValue", value));
                break;
            }
            case "iflynote-editor-cell-opt": {
                // 单元格选项类型被选中
                SubToolbarMenuFragment.hideSubMenu((SheetEditActivity) getActivity());
                setEditMode(true);
                // Opens the toolbar's option panel after edit mode is switched on. The row/column
                // case below differs only in the panel argument.
                binding.sheetToolbar.showOptionPanel(1);
                break;
            }
            case "iflynote-editor-row-col-opt": {
                // 行列选项类型被选中
                SubToolbarMenuFragment.hideSubMenu((SheetEditActivity) getActivity());
                setEditMode(true);
                binding.sheetToolbar.showOptionPanel(2);
                break;
            }
            case "iflynote-save-content": {
                // 保存快照数据
                String content = JsonListUtils.getString(param, "content");
                // The two save events both store the page's content string and differ only in the
                // boolean passed to setItemFlag.
                viewModel.setItemFlag(docId, content, false);
                break;
            }
            case "iflynote-save-ops": {
                // 离线保存
                avatarGroup.setStatus("offline_save");
                // The two statuses are set one after the other, so the status left showing is
                // offline_success.
                avatarGroup.setStatus("offline_success");

                String content = JsonListUtils.getString(param, "content");
                viewModel.setItemFlag(docId, content, true);
                break;
            }

            case "iflynote-loading-zoom": {
                // 缩放比例显示
                if (binding.mLocked)
                    return;
                String rate = json.optString("rate");
                if (!TextUtils.isEmpty(rate)) {
                    binding.titleText.setText(rate);
                    binding.titleText.setVisibility(View.VISIBLE);
                }
                delayHideZoom();
                break;
            }
            case "iflynote-editor-permission": {
                // 权限改变
                if (moreDialog != null && moreDialog.isAdded() && moreDialog.getDialog().isShowing()) {
                    moreDialog.dismiss();
                }
                if (binding.getBottomType() == BottomType.TYPE_REPLACE)
                    onViewClick(R.id.tv_cancel);

                setEditMode(!readOnly && !keepToolbarOpen);
                break;
            }
            case "iflynote-editor-open-link": {
                String url = JsonListUtils.getString(param, "url");

                // The link is opened only when at least one handler can take the URL; otherwise
                // nothing happens.
                if (BrowserUtils.countHandlers(getContext(), url) > 0) {
                    BrowserUtils.openUrl(getContext(), url);
                }
                break;
            }
            case "iflynote-editor-userlist": {
                // 协作者在线状态变化
                List<Editor> lists = JSON.parseArray(param, Editor.class);
                avatarGroup.setEditors(lists);
                editViewModel.setEditors(lists);
                break;
            }
            case "iflynote-loading-dismiss": {
                // loading消失
                NetworkUtils.registerNetworkStatusChangedListener(networkListener);
                editViewModel.hideLoading();
                setLoadingVisible(true);
                break;
            }
            case "iflynote-sync-state": {
                // 云文档在线状态变化
                String state = JsonListUtils.getString(param, "state");
                avatarGroup.setStatus(state);
                break;
            }
            case "iflynote-editor-init-fail": {
                // 加载失败
                ToastUtils2.show(getString(R.string.tip_sheet_init_fail));
                // Shows a toast and hides the page state view.
                setLoadingVisible(false);
                break;
            }
            case "iflynote-editor-transfer-image": {
                // 图片操作
                String objectId = JsonListUtils.getString(param, "objectId");
                // The page asks for an image by objectId. The loaded path is turned into a file
                // URI and sent back under the same objectId.
                editViewModel.loadImage(docId, objectId)
                        .observe(this, imgSrc -> {
                            String uri = CachePathUtils.toFileUri(imgSrc);
                            EditorBridge.objectId2src(jsAccess, objectId, uri);
                        });
                break;
            }
            default:
                break;
        }

        // Reached for every scheme that ends in break, including unknown ones.
        super.onJsEvent(scheme, param);
    }

    @Override
    public void setEditable(boolean noPermission) {
        // true goes to the no-permission screen. false hides the divider and navigates back up.
        if (noPermission) {
            NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_nonePermissionFragment);
        } else {
            if (binding.dividerView.getVisibility() == View.VISIBLE) {
                binding.dividerView.setVisibility(View.GONE);
            }
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    /**
     * 离线数据同步完成后执行runnable
     */
    private void syncBeforeRun(Runnable runnable) {
        // The item is looked up by the current docId. A null item means the runnable never runs.
        Realm realm = AccountManager.getInstance().getRealm();
        FsItem item = DbHelper.getInstance().queryFsItem(realm, docId);
        if (item == null) {
            return;
        }
        // Sync states 1 and 2 both submit the stored ops first. Only state 1 reads a new fid from
        // the response's detail object and replaces docId with it.
        boolean firstUpload = item.getSyncState() == 1;
        if (item.getSyncState() == 2 || firstUpload) {
            OpsInfo opsInfo = DbHelper.getInstance().queryOpsInfo(realm, item.getId());
            // With no stored ops, nothing is submitted and the runnable is not run.
            if (opsInfo != null) {
                viewModel.submitOpsInfo(opsInfo).observe(getViewLifecycleOwner(), result -> {
                    if (firstUpload) {
                        JsonObject file = result.getData().get("detail").getAsJsonObject();
                        String newDocId = file.get("fid").getAsString();
                        docId = newDocId;
                        editViewModel.setText(newDocId);
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
               });
            }
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * 切换编辑模式
     *
     * @param editable 是否可编辑
     */
    public void setEditMode(boolean editable) {
        // 不重复执行
        Boolean current = binding.mLocked;
        // mLocked holds the last applied editable value, set through setLocked, so repeating that
        // value does nothing. The comparison is against the applied value, not against tasks still
        // waiting to run.
        if (current != null && current == editable) return;

        // Turning editing off closes an open toolbar panel first. Turning it on tells the page the
        // keyboard height is -1. Enabling waits 100 ms and disabling waits 50 ms.
        Runnable task = () -> {
            if (!editable) {
                if (binding.sheetToolbar.isPanelShowing()) {
                    binding.sheetToolbar.hidePanel();
                }
            }
            binding.setLocked(editable);
            if (editable) {
                // 编辑状态下, 更新键盘显示区域
                JsCallHelper.callJs(jsAccess, "handler.changeKeyboardHeight", -1);
            }
        };
        // 延时切换
        binding.getRoot().postDelayed(task, editable ? 100L : 50L);
    }

    /**
     * 设置加载状态
     *
     * @param show 是否显示
     */
    private void setLoadingVisible(boolean show) {
        // Only calls PageStateHelper show or hide for the host activity.
        if (show) {
            PageStateHelper.show(getActivity());
        } else {
            PageStateHelper.hide(getActivity());
        }
    }

    /**
     * Shared by view clicks through onClick and by internal calls such as closing the find bar
     * with R.id.tv_cancel.
     */
    public void onViewClick(int id) {
        switch (id) {
            case R.id.iv_back: {
                // 返回
                ActivityRunner.runOnActivity(getActivity(), () -> {
                    getActivity().finish();
                });
                break;
            }
            case R.id.iv_more:
                // Leaves cell editing in the page and holds the toolbar closed before opening the
                // dialog. The dialog is stored so that permission changes and rotation can dismiss
                // it.
                SheetBridge.exitCellEdit(jsAccess);
                // 更多
                hideKeyboardForPanel();

                moreDialog = SheetEditMoreDialog.newInstance(docId);
                moreDialog.setItemClickListener(moreMenuListener);
                moreDialog.show(getChildFragmentManager(), "edit_more");
                break;
            case R.id.iv_invite_collaborator:
                // 邀请协作者
                SheetBridge.exitCellEdit(jsAccess);
                hideKeyboardForPanel();
                // Opens the collaboration screen through ARouter, passing the current docId as
                // fid.
                ARouter.getInstance()
                        .build("/ui/collaboration")
                        .withString("fid", docId)
                        .navigation();
                break;
            case R.id.iv_next: {
                EditorBridge.runJsFunction(jsAccess, "handler.searchNext");
                break;
            }
            case R.id.iv_last: {
                EditorBridge.runJsFunction(jsAccess, "handler.searchPrev");
                break;
            }
            case R.id.tv_cancel:
                // 关闭查找替换
                EditorBridge.runJsFunction(jsAccess, "handler.searchClear");
                if (readOnly) {
                    keepToolbarOpen = true;
                    setEditMode(false);
                }
                // 关闭替换页面, 进入普通编辑模式
                binding.setBottomType(BottomType.TYPE_EDIT);
                // Clearing the find box triggers findTextWatcher, which disables replace and
                // searches for an empty string.
                findInput.setText("");
                replaceInput.setText("");
                break;
            case R.id.tv_replace:
                // 替换
                EditorBridge.replaceText(jsAccess, false, replaceInput.getText().toString());
                break;
            case R.id.tv_replace_all:
                // 全部替换
                EditorBridge.replaceText(jsAccess, true, replaceInput.getText().toString());
                break;
            case R.id.avatars_group:
                // 协作者
                SheetBridge.exitCellEdit(jsAccess);
                NavHostFragment.findNavController(this).navigate(R.id.action_editFragment_to_teammateFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 设置当前编辑单元格内容
     *
     * @param content 单元格内容
     */
    private void setCellInput(String content) {
        // The watcher is switched off around setText so the programmatic change is not echoed back
        // to the page. Then the cursor is moved to the end and the field takes focus.
        DebugLog.i(TAG, "【setCellInputContent】" + content);
        // 忽略输入框的变化
        cellInputWatcher.setEnabled(false);
        binding.cellInputBinding.inputField.setText(content);
        cellInputWatcher.setEnabled(true);

        //设置光标位置
        binding.cellInputBinding.inputField.setSelection(content.length());
        binding.cellInputBinding.inputField.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // Every bound click goes through onViewClick by view id.
        onViewClick(view.getId());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation is read from the current resources, not from newConfig.
        int orientation = getResources().getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖屏
                binding.contentContainer.setVisibility(View.VISIBLE);
                binding.sheetTabsBinding.addTabButton.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横屏
                binding.contentContainer.setVisibility(View.GONE);
                binding.sheetTabsBinding.addTabButton.setVisibility(View.GONE);
                // 横屏关闭弹窗
                if (moreDialog != null && moreDialog.isShowing()) {
                    moreDialog.dismiss();
                }
                if (binding.getBottomType() == BottomType.TYPE_REPLACE) {
                    onViewClick(R.id.tv_cancel);
                }
                hideKeyboardForPanel();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSheetEditorBinding.inflate(inflater, container, false);
        // Starts in edit bottom mode with mLocked false, so setEditMode(false) does nothing until
        // editing has been switched on.
        binding.setBottomType(BottomType.TYPE_EDIT);
        binding.setLocked(false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Closes the cache id that initEditor opened, or the current docId if initialisation never
        // got that far.
        DocCacheManager.close(openedCacheId != null ? openedCacheId : docId);
        EditorBridge.runJsFunction(jsAccess, "handler.closeWebSocket");
        KeyboardUtils.release(getActivity().getWindow());
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        cellInputWatcher.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 保存当前选区
        if (selectionHelper != null) {
            // Runs only after the editor has finished initialising, because selectionHelper is set
            // in initEditor.
            selectionHelper.saveSelection(viewModel, getCurrentFsItem(), cellInputWatcher.getValue());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Read once here. initEditor later uses this value to decide whether the toolbar starts
        // held closed.
        networkAvailable = editViewModel.getNetworkAvailable().getValue();
        viewModel = createViewModel(FsOptViewModel.class);
        // 隐藏分割线
        binding.dividerView.setVisibility(View.GONE);

        LayoutTitleFindReplaceBinding find = binding.findReplaceBinding;
        findInput = find.findInput;
        replaceInput = find.replaceInput;
        avatarGroup = binding.headerBinding.avatarGroup;
        findInput.addTextChangedListener(findTextWatcher);
        binding.setClickListener(this);
        // The view model gets the same jsAccess, so calls from both sides reach the same page.
        editViewModel.setJsAccessEntrace(jsAccess);

        binding.sheetToolbar.attach(binding.formulaLayout, webView);
        // A closed keyboard (height 0 or less) is reported to the page. The cell input row changes
        // only in edit mode, and mLocked is checked again after 30 ms because it may have changed
        // in the meantime.
        binding.sheetToolbar.setOnSoftInputChangedListener(height -> {
            if (height <= 0) {
                // 键盘收起, 更新键盘显示区域
                JsCallHelper.callJs(jsAccess, "handler.changeKeyboardHeight", 0);
            }
            if (!binding.mLocked || binding.getBottomType() != BottomType.TYPE_EDIT) {
                return;
            }
            // 延时显示
            new Handler().postDelayed(() -> {
                if (height > 0 && binding.mLocked) {
                    binding.cellInputBinding.getRoot().setVisibility(View.VISIBLE);
                    binding.cellInputBinding.inputField.requestFocus();
                } else {
                    binding.cellInputBinding.getRoot().setVisibility(View.GONE);
                }
            }, 30L);
        });
        binding.sheetToolbar.setJsAccessEntrance(jsAccess);
        binding.sheetToolbar.getPreviewLiveData().observe(lifecycleOwner, isPreview -> {
            BottomType type = binding.getBottomType();
            // While the toolbar previews, or whenever the toolbar is not held closed, normal edit
            // mode hides the keyboard and holds the toolbar closed.
            if (isPreview || !keepToolbarOpen) {
                if (type == BottomType.TYPE_EDIT) {
                    hideKeyboardForPanel();
                }
            }
        });

        fsItem = getCurrentFsItem();
        // 单元格输入框
        binding.cellInputBinding.inputField.addTextChangedListener(cellInputWatcher = new CellInputWatcher(jsAccess));
        binding.cellInputBinding.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            private boolean navigating = false;
            private Handler handler = new Handler();

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Each editor action moves the page selection down one cell. A second action
                // within 10 ms is dropped, and returning true consumes every action.
                if (!navigating) {
                    jsAccess.quickCallJs("handler.navigationDown");
                    navigating = true;
                    handler.postDelayed(() -> navigating = false, 10L);
                }
                return true;
            }
        });
        binding.cellInputBinding.newlineButton.setOnClickListener(v -> {
            // Inserts a line break at the cursor's start position instead of submitting the cell.
            int selection = binding.cellInputBinding.inputField.getSelectionStart();
            binding.cellInputBinding.inputField.getText().insert(selection, "\n");
        });

        binding.sheetTabsBinding.addTabButton.setOnClickListener(v -> {
            // 添加sheet
            if (ScreenUtils.isLandscape()) {
                return;
            }
            hideKeyboardForPanel();
            if (!editorReady || readOnly) {
                return;
            }
            JsCallHelper.callJsForResult(jsAccess, "handler.getNameForAddSheet", sheetName -> {
                if (TextUtils.isEmpty(sheetName)) return;
                // Quote characters are removed from the suggested name the page returns, so a
                // result written with quotes around Sheet2 becomes Sheet2.
                sheetName = sheetName.replace("\"", "");
                InputDialogBuilder inputDialogBuilder = new InputDialogBuilder(getContext());
                // The page state view is hidden while the dialog is open and shown again when the
                // dialog is dismissed.
                inputDialogBuilder.dismissListener(dialog -> setLoadingVisible(true));
                setLoadingVisible(false);
                // 100 is used both as the input limit and as the number shown in the hint text.
                inputDialogBuilder.setMaxLength(100);
                inputDialogBuilder.content(String.format(getResources().getString(R.string.tip_input_max_len), 100));
                inputDialogBuilder.setInputType(1);
                inputDialogBuilder.setInput("", sheetName, (dialog, input) -> {
                    JsCallHelper.callJs(jsAccess, "handler.addSheet", new String[]{input.toString()});
                });
                inputDialogBuilder.positiveText(getString(R.string.more_title_sheet_create));
                inputDialogBuilder.negativeText(R.string.cancel);
                inputDialogBuilder.show();
            }, new String[0]);
        });

        // 显示所有sheet
        binding.sheetTabsBinding.allTabButton.setOnClickListener(v -> {
            // Leaves cell editing and hides the keyboard before checking whether the sheet list is
            // available yet.
            SheetBridge.exitCellEdit(jsAccess);
            hideKeyboardForPanel();

            if (!editorReady || sheets == null) {
                return;
            }

            SheetListDialog listDialog = new SheetListDialog();
            listDialog.setItems(SheetListDialog.buildItems(sheets));
            listDialog.setTitle(getString(R.string.tip_all_sheets));

            listDialog.setItemClickListener((children, item) -> {
                // 单击, 切换sheet
                for (SheetInfo sheet : sheets) {
                    if (TextUtils.equals(sheet.name, item.title)) {
                        if (sheet.visible) {
                            JsCallHelper.callJs(jsAccess, "handler.changeSheet", new String[]{item.title});
                            return false;
                        }
                        if (!readOnly) {
                            // 隐藏, 展示sheet
                            JsCallHelper.callJs(jsAccess, "handler.toggleSheet", "1", item.title);
                        }
                        return false;
                    }
                }
                // Returned only when no sheet name matches the clicked item.
                return true;
            });

            listDialog.show(getChildFragmentManager(), "sheet_all");
        });

        subscribeToolbarEvents();
        sheetTabsAdapter = new SheetTabsHelper(this, jsAccess, binding.sheetTabsBinding.tabsContainer, getChildFragmentManager());
        // Starts with a null list. The iflynote-sheet-sheets event fills it later.
        sheetTabsAdapter.setSheets((List<SheetInfo>) null);
    }

    @Override
    public AgentWeb.CommonBuilder createAgentWebBuilder() {
        AgentWeb.CommonBuilder builder = super.createAgentWebBuilder();
        // 输出网页控制台日志
        builder.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console messages are logged with their level and line number, under a
                // separate tag.
                DebugLog.i("sheet_wcc", "【CONSOLE】" + consoleMessage.messageLevel().name() + "|" + consoleMessage.lineNumber() + ": " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        builder.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows loading again with a new 20 s timeout.
                resetIdleTimer();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                DebugLog.i(TAG, "InterceptRequest2:" + request.getUrl());
                // 拦截跳转, 弹出链接菜单
                JsCallHelper.callJs(jsAccess, "handler.popUpLinkContextMenu");
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DebugLog.i(TAG, "InterceptRequest:" + url);
                JsCallHelper.callJs(jsAccess, "handler.popUpLinkContextMenu");
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DebugLog.i(TAG, "onDomLoaded |" + docId);
                // The whole initialisation chain starts here, once the editor page has loaded.
                loadItemWithNetwork();
            }
        });
        return builder;
    }

    @Override
    public LinearLayout getContentLayout() {
        // ll_web_container, which the binding names formulaLayout
        return binding.formulaLayout;
    }


}
