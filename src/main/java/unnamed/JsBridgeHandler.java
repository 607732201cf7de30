/*
 * Bridges page script calls into native actions. JSCall is exposed to the page's JavaScript. It
 * logs the call, parses param into JsParams and hands both to dispatchTagWithParams. That method
 * switches on the integer tag to copy text, refresh user info, share, start activities in several
 * ways, open URLs or finish the hosting activity. A non-null result ends the call; otherwise tags
 * 1212 and 1500 are answered in JSCall, and any remaining tag goes to the optional JsCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.business.setting.AppInfoActivity;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  JS调用Native方法
 */
public class JsBridgeHandler {

    public static final String TAG = "k61";

    /**
     * Receives tags that neither the dispatch nor JSCall answers; it may be null, in which case
     * those calls return null.
     */
    public JsCallback callback;
    /**
     * Used for every dispatch; tag 2107 only has an effect when this is an Activity.
     */
    public Context context;
    public WebView webView;

    public JsBridgeHandler(Context context, WebView webView, JsCallback callback) {
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * Whether url is one of the app's own pages (https on its web hosts), the only pages given the
     * user's token or opened from a link.
     */
    public static boolean isAppPage(String url) {
        // Null is mapped to an empty string before parsing, so Uri.parse gets a non-null argument;
        // the result then has no https scheme and is rejected.
        Uri uri = Uri.parse(url == null ? "" : url);
        // Scheme and host must both match exactly, so a subdomain or a plain http URL of a listed
        // host fails.
        return "https".equals(uri.getScheme())
                && Arrays.asList("docs.example", "app.example").contains(uri.getHost());
    }

    /**
     * The page the web view shows. Page script calls in on its own thread, and the web view is
     * read on the main thread.
     */
    public String pageUrl() {
        // get() blocks the calling bridge thread until the main thread has run the task. Any
        // failure, including interruption, yields null, which isAppPage rejects.
        FutureTask<String> url = new FutureTask<>(webView::getUrl);
        ThreadUtils.runOnUiThread(url);
        try {
            return url.get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds JsParams from the raw param itself, with a null second argument as in JSCall.
     */
    public static String dispatchTag(Context context, int tag, String param) {
        JsParams params = new JsParams(param, null);
        return dispatchTagWithParams(context, tag, param, params);
    }

    /**
     * 分发方法，根据 tag 分发具体的处理方法，未处理的 tag 返回 null
     *
     * @param tag
     * @param param
     */
    public static String dispatchTagWithParams(Context context, int tag, String param, JsParams params) {
        // Handled tags leave result as the empty string, so callers can tell them from unknown
        // tags, which get null. Tag 1200 returns early with the version code as text.
        String result = "";
        switch (tag) {
            case 1200:
                return String.valueOf(AppSettings.getInstance(App.getAppContext()).versionCode);
            //  复制文本
            case 1215:
                try {
                    // A null clipboard manager is skipped. The clip is labelled with the app name
                    // string, and its text is the raw param, not parsed as JSON.
                    ClipboardManager clipboardManager = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
                    if (clipboardManager != null) {
                        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), param);
                        clipboardManager.setPrimaryClip(clip);
                    }
                } catch (Exception e) {
                    //  复制失败时忽略
                }

                break;
            //  刷新用户信息
            case 1211:
                // A refresh is only requested while the token is valid; the callback only logs
                // errors and leaves its other hooks empty.
                if (UserManager.getInstance().isTokenValid()) {
                    new UserRepository().refreshUserInfo(new ResponseCallback<BaseDto<UserInfo>>() {
                        @Override
                        public void onSuccess(BaseDto<UserInfo> baseDto) {

                        }

                        @Override
                        public boolean onError(ApiException e) {
                            DebugLog.errorWithThrowable(TAG, "\u7528\u6237\u4fe1\u606f\u5237\u65b0\u5931\u8d25", e);
                            // Passing the error on to the base class keeps its default handling
                            // after logging.
                            return super.onError(e);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                break;
            //  分享
            case 1217:
                handleShare(context, param);
                break;
            //  以 action 方式启动
            case 2001:
                startActivityByAction(context, params);
                break;
            case 2002:
                startComponent(context, params);
                break;
            case 2101:
                startUrlActivity(context, params);
                break;
            case 2106:
                openRouterPage(context, params);

                break;
            case 2107:
                // Otherwise nothing happens, but the tag still counts as handled and returns the
                // empty string.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    activity.finish();
                }
                break;
            case 2108:
                startUrlIntent(context, params);
                break;
            // 打开网页
            case 2102:
                openUrl(context, param, params);
                break;
            // 应用内跳转到app设置页面
            case 2103:
                startAppInfoActivity(context, params);
                break;
            // 跳转uri
            case 2003:
                startIntentUri(context, param);
                break;
            default:
                // Unknown tags yield null, so JSCall goes on to its own tags and then to the
                // callback.
                result = null;
                break;
        }
        return result;

    }

    /**
     * Activity外启动Activity时，添加任务栈标识
     *
     * @param context
     * @param intent
     */
    public static void startIntentSafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. Any
            // exception, such as no matching activity, is logged and not passed back to the page.
            if (!(context instanceof Activity)) {
                DebugLog.info(TAG, "start intent not by activity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.error(TAG, "startIntent error :" + e.toString());
        }
    }

    /**
     * JS 调用分享
     *
     * @param param JSON 字段：share_type、share_image_data、share_url、
     *              share_text、share_title、share_image
     */
    public static void handleShare(Context context, String param) {
        try {
            // param must be a JSON object. A parse failure reaches the catch at the end, and
            // nothing is shared.
            JSONObject json = new JSONObject(param);
            // Absent keys become null instead of throwing, so any field may be omitted.
            String type = json.has("share_type") ? json.getString("share_type") : null;
            //  图片数据
            String imageData = json.has("share_image_data") ? json.getString("share_image_data") : null;

            String url = json.has("share_url") ? json.getString("share_url") : null;
            String text = json.has("share_text") ? json.getString("share_text") : null;
            String thumbUrl = json.has("share_image") ? json.getString("share_image") : null;
            String title = json.has("share_title") ? json.getString("share_title") : null;

            //  分享图片
            if (TextUtils.isEmpty(url)) {
                File cacheDir = new File(StoragePaths.externalCacheDir + "/file");
                if (!cacheDir.exists()) {
                    // mkdirs also creates any missing parent directories.
                    cacheDir.mkdirs();
                }

                DataUriDecoder uri = DataUriDecoder.parse(imageData);
                File file = uri.writeToDirectory(cacheDir, "tmp");

                // When no file comes back, the request ends silently.
                if (file != null) {
                    if ("SaveImage".equals(type)) {
                        saveImage(file.getAbsolutePath(), FileUtils3.createPhotoPath(uri.getExtension()));
                    } else {
                        ShareHelper.shareImage(type, file.getAbsolutePath());
                    }
                }
            } else { // 分享链接
                ShareHelper.shareLink(type, url, title, text, thumbUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrl(Context context, String param, JsParams params) {
        // The url key takes precedence; the raw param is used as the URL only when that key is
        // empty, and nothing happens when both are empty.
        String url = params.getString("url");
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(param)) {
                return;
            }
            url = param;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The view intent is only started when some installed activity can handle it, so an
        // unhandled scheme is dropped without a log entry.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        }
    }

    /**
     * js 栈调转
     *
     * @param context
     * @param params
     */
    public static void openRouterPage(Context context, JsParams params) {
        String url = params.getString("url");
        // Opens the router path /ui/web with url under key_url; the context argument is not used
        // here.
        ARouter.getInstance().build("/ui/web").withString("key_url", url).navigation();
    }

    public static void saveImage(String copySrcPath, String copyDstPath) {
        // The toast starts with empty text and is filled in once the outcome is known; it uses the
        // application context, not the caller's.
        Toast mToast = Toast.makeText(App.getAppContext(), "", Toast.LENGTH_SHORT);
        String toastContent;
        boolean storeSuccess = false;
        // The copy is only attempted when both paths are non-empty, so an empty path counts as a
        // failure.
        if ((!TextUtils.isEmpty(copySrcPath) && !TextUtils.isEmpty(copyDstPath))) {
            storeSuccess = FileUtils3.copyFile(copySrcPath, copyDstPath);
        }
        //  通知媒体库更新
        if (storeSuccess) {
            try {
                MediaScannerConnection.scanFile(App.getAppContext(), new String[]{copyDstPath}, null, null);
            } catch (Exception e) {
                try {
                    App.getAppContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + copyDstPath)));
                } catch (Exception ignored) {
                }
            }
            // Success here means only that the copy worked, so this toast shows even if both scan
            // attempts failed.
            toastContent = App.getAppContext().getString(R.string.image_save_success_text);

        } else {
            toastContent = App.getAppContext().getString(R.string.image_save_fail_text);
        }

        mToast.setText(toastContent);
        mToast.show();
    }

    /**
     * start uri
     */
    public static void startIntentUri(Context context, String param) {

        try {
            // param is parsed as an intent: URI, the BROWSABLE category is added, and any explicit
            // component and selector are cleared, so only activities whose filters accept
            // browsable intents can match. This calls context.startActivity directly, so no
            // new-task flag is added; errors are caught below.
            Intent intent = Intent.parseUri(param, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAppInfoActivity(Context context, JsParams params) {
        Intent intent = new Intent(context, AppInfoActivity.class);
        //  拿到params全部数据
        Set<Map.Entry<String, String>> entrys = params.toMap().entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        startIntentSafely(context, intent);
    }

    /**
     * 通过现有的Uri启动Activity
     *
     * @param context
     * @param params
     */
    public static void startUrlIntent(Context context, JsParams params) {
        String url = params.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The intent carries only the data URI and the from extra, with no action or component, so
        // which activity handles it depends on the URI alone.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("from", "JsHandler");
        startIntentSafely(context, intent);
    }

    /**
     * 以 action 方式启动
     *
     * @param context
     * @param params
     */
    public static void startActivityByAction(Context context, JsParams params) {
        DebugLog.debug(TAG, "JSCallStartActivity ");
        if (params == null || context == null) {
            return;
        }
        try {
            String action = params.getString("action");
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action == null) {
                return;
            }
            Intent intent = new Intent(action);
            // from defaults to JSHandler when the page leaves it out.
            intent.putExtra("from", params.getString("from", "JSHandler"));
            startIntentSafely(context, intent);
        } catch (Exception e) {
            DebugLog.error(TAG, "startUrlActivity error :" + e.toString());
        }
    }

    /**
     * 以component 方式启动
     *
     * @param context
     * @param params  pkg_name : 包名
     *                class_name : 完整类名
     */
    public static void startComponent(Context context, JsParams params) {
        DebugLog.debug(TAG, "JSCallstartComponent ");
        if (params == null || context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            String pkgName = params.getString("pkg_name");
            String className = params.getString("class_name");
            // Both names come from the page, so both are required before the target is resolved.
            if (pkgName == null || className == null) {
                return;
            }
            intent.setClassName(pkgName, className);
            // Only a component open to any app (exported), so none of this app's private screens.
            ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), 0);
            // A null result, for a package or class that cannot be resolved, stops here just as a
            // non-exported one does.
            if (info == null || !info.exported) {
                return;
            }
            startIntentSafely(context, intent);
        } catch (Exception e) {
            DebugLog.error(TAG, "startComponent error :" + e.toString());
        }

    }

    /**
     * @param context
     * @param params  action : action 动作
     *                url : url 参数
     */
    public static void startUrlActivity(Context context, JsParams params) {
        DebugLog.debug(TAG, "JSCallstartUrlActivity ");
        if (params != null && context != null) {
            try {
                String action = params.getString("action");
                String url = params.getString("url");

                // Both keys are required, and url is sent as a string extra named url, not as the
                // intent data.
                if (action == null || url == null) {
                    return;
                }

                Intent intent = new Intent(action);
                intent.putExtra("url", url);
                startIntentSafely(context, intent);
            } catch (Exception e) {
                DebugLog.error(TAG, "startUrlActivity error :" + e.toString());
            }
        }
    }

    /**
     * 供JS调用的方法，通过 webView.addJavascriptInterface 传入
     *
     * @param tag   tag 消息
     * @param param param 消息内容
     * @return JS方法调用结果
     */
    @JavascriptInterface
    public synchronized String JSCall(final int tag, String param) {
        // The method is synchronized, so concurrent page calls run one at a time, including their
        // dispatch work.
        DebugLog.info(TAG, "JSCall ");
        DebugLog.info(TAG, "tag :" + tag);
        DebugLog.info(TAG, "param :" + param);

        JsParams params = new JsParams(param, null);

        String resultParam = JsBridgeHandler.dispatchTagWithParams(context, tag, param, params);

        // Handled tags return the empty string, or the version code for 1200; only null, for an
        // unknown tag, continues.
        if (resultParam != null) {
            return resultParam;
        }

        // Tag 1212 returns a JSON object with client_id set to android; a JSONException falls
        // through to the callback.
        if (tag == 1212) {
            JSONObject jsonObject = new JSONObject();

            //  客户端标识
            try {
                jsonObject.put("client_id", "android");
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (tag == 1500) {
            // Tag 1500 returns the access token only when the web view currently shows one of the
            // app's own https pages; any other page, or a failed URL lookup, gets null.
            return isAppPage(pageUrl()) ? UserManager.getInstance().getAccessToken() : null;
        }

        // Every other tag goes to the callback, or gets null when there is none.
        if (callback != null) {
            return callback.handle(tag, param);
        }
        return null;
    }

    /**
     * 未在本类处理的 JS 调用回调
     */
    public interface JsCallback {
        /**
         * @param tag   消息
         * @param param 消息内容
         * @return 该方法的调用结果
         */
        String handle(int tag, String param);
    }
}
