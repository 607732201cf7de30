/*
 * Hosts an embedded HTML rich-text editor, loaded from an app asset page through AgentWeb, for
 * writing annotations and replies to them. Native code drives the page through EditorBridge calls
 * on jsAccessEntrace. The page reports back through a JsBridge registered as "JSHandler", which
 * dispatches to onJsEvent; those events resize the container, scroll to the cursor, enable the
 * submit icon and record the input state that insertMention checks. replyAnnotation holds the
 * annotation being answered and supplies the id returned by getCreateAnnotationParams.
 * setLifecycle must be called for the web view to follow the host's pause, resume and destroy.
 */
package com.iflytek.docs.business.edit.annotate.reply;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.R;
import com.iflytek.docs.databinding.LayoutAnnotationInputBinding;
import com.iflytek.docs.model.Annotation;
import com.iflytek.docs.model.InsertMention;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.JsAccessEntrace;

import unnamed.DebugLog;
import unnamed.DensityUtils;
import unnamed.EditorBridge;
import unnamed.JsBridge;
import unnamed.JsonListUtils;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.ResourceUtils;

public class AnnotationInputView extends FrameLayout implements JsBridge.JsBridgeListener, View.OnClickListener {

    public static final String TAG = AnnotationInputView.class.getSimpleName();

    /**
     * 输入框最大高度
     */
    public static final int MAX_HEIGHT = DensityUtils.dpToPx(120.0F);

    public View.OnClickListener clickListener;

    public LayoutAnnotationInputBinding binding;

    public AgentWeb agentWeb;

    public WebView webView;

    public JsAccessEntrace jsAccessEntrace;

    public Annotation replyAnnotation;

    /**
     * Set only from the page's "iflynote-editor-remind-input-status" event; insertMention inserts
     * only while it is true.
     */
    public boolean isInputing;

    public OnAnnotateListener onAnnotateListener;

    /**
     * Stores the listener that onClick forwards every click to, except clicks on the mention icon.
     */
    @BindingAdapter({"onClickListener"})
    public static void bindOnClickListener(AnnotationInputView layout, View.OnClickListener clickListener) {
        DebugLog.debug(TAG, "setOnClickListener");
        layout.clickListener = clickListener;
    }

    public AnnotationInputView(@NonNull Context context) {
        this(context, null);
    }

    public AnnotationInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to AppCompatActivity, so this view can only be built inside one; any
     * other context throws ClassCastException. The submit icon starts disabled and is enabled only
     * later, by the "iflynote-delta-length" event.
     */
    public AnnotationInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = LayoutAnnotationInputBinding.inflate(LayoutInflater.from(context), this, true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        agentWeb = AgentWeb.with((AppCompatActivity) context)
                .setAgentWebParent(binding.containerLayout, params)
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go("file:///android_asset/editor/base/ifly-editor.html");
        jsAccessEntrace = agentWeb.getJsAccessEntrace();
        JsBridge bridge = new JsBridge(this);
        webView = agentWeb.getWebCreator().getWebView();
        webView.addJavascriptInterface(bridge, "JSHandler");

        binding.setClickListener(this);
        binding.primaryIcon.setEnabled(false);
    }

    /**
     * 清空内容
     */
    public void clearContent() {
        // Dropping the reply target here means a later getCreateAnnotationParams yields a null id.
        // Unlike setReplyAnnotation(null), the placeholder is not reset.
        replyAnnotation = null;
        EditorBridge.runJsFunction(jsAccessEntrace, "handler.clearContent");
    }

    /**
     * The page reports "bottom" in CSS pixels, so it is scaled by screen density before being
     * compared with the view height. For example, bottom 150 at density 2 with a 250 px tall view
     * gives 300 - 250 = 50, so the view scrolls down 50 px. A zero or negative result, or a
     * missing value, leaves the scroll unchanged.
     */
    public final void adjustScrollToBottom(String param) {
        Float bottom = JsonListUtils.getFloat(param, "bottom");
        DebugLog.debug(TAG, "bottom: " + bottom);
        if (null != bottom) {
            int currentHeight = webView.getHeight();
            int translation = (int) (bottom * ScreenUtils.getScreenDensity() - currentHeight);
            if (translation > 0) {
                webView.scrollBy(0, translation);
            }
        }
    }

    /**
     * 插入@
     */
    public void insertMention(InsertMention mention) {
        // Focus is requested even when the page is not inputting, but the mention is inserted only
        // when it is.
        agentWeb.getWebCreator().getWebView().requestFocus();
        if (isInputing) {
            EditorBridge.insertMention(jsAccessEntrace, mention);
        }
    }


    @Override
    public void onJsEvent(String event, String param) {
        DebugLog.debug(TAG, "tag: " + event + ", param: " + param);
        switch (event) {
            // The text view is initialised only after the page reports its DOM has loaded.
            case "iflynote-editor-load-dom-done":
                EditorBridge.runJsFunction(jsAccessEntrace, "handler.initTextView");
                break;
            case "iflynote-input-height":
                Integer height = JsonListUtils.getInteger(param, "height");
                if (null != height) {
                    ViewGroup.LayoutParams layoutParams = binding.containerLayout.getLayoutParams();
                    // Page height is in CSS pixels; for example, 40 at density 3 becomes 120 px,
                    // and anything taller than MAX_HEIGHT is clamped to it.
                    int editorHeight = (int) (ScreenUtils.getScreenDensity() * height);
                    layoutParams.height = editorHeight > MAX_HEIGHT ? MAX_HEIGHT : editorHeight;
                    binding.containerLayout.setLayoutParams(layoutParams);
                }
                break;
            case "iflynote-cursor-position":
                // 处理弹出输入框超过webView可视区域的问题
                adjustScrollToBottom(param);
                break;
            case "iflynote-delta-length":
                Integer length = JsonListUtils.getInteger(param, "length");
                if (null != length && null != onAnnotateListener) {
                    // Submit is enabled only when the listener allows it and the reported length
                    // is above 1, so a length of 0 or 1 keeps it disabled; with no listener set,
                    // the icon keeps its state.
                    boolean enable = onAnnotateListener.canSubmit() && length > 1;
                    binding.primaryIcon.setEnabled(enable);
                }
                break;
            case "iflynote-editor-remind-input-status":
                // The new state is stored before the listener hears of it, so the listener sees
                // the same value that insertMention will check.
                isInputing = JsonListUtils.getBoolean(param, "inputing");
                // 通知外部代理可以输入或不可以
                if (null != onAnnotateListener) {
                    onAnnotateListener.onInputingChanged(isInputing);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置是否可以编辑
     */
    public void setEditable(boolean editable, boolean mentionEditable) {
        EditorBridge.setMentionInputing(jsAccessEntrace, editable, mentionEditable);
    }

    /**
     * 请求获取焦点
     */
    public void requestInputFocus() {
        webView.requestFocus();
        EditorBridge.runJsFunction(jsAccessEntrace, "handler.focus");
    }


    /**
     * 获取创建回复批注的两个参数
     */
    public LiveData<Pair<String, String>> getCreateAnnotationParams() {
        // A fresh LiveData is made on each call and filled later, when the page's callback runs.
        // If the extracted content is empty, it never gets a value.
        MutableLiveData<Pair<String, String>> liveData = new MutableLiveData<>();
        EditorBridge.callJsFunction(jsAccessEntrace, "handler.getContentsToJSON", (String rawJson) -> {
            // 去除content键值对外的所有元素
            String opsJson = "{\"content\":" + rawJson + "}";
            opsJson = JsonListUtils.getString(opsJson, "content");
            Annotation annotation = replyAnnotation;
            // The first element is the content string; the second is the id of the annotation
            // being replied to, or null for a new annotation.
            Pair<String, String> params = Pair.create(opsJson, annotation == null ? null : annotation.id);
            DebugLog.debug(TAG, "getCreateAnnotationParams opsJson: " + opsJson);
            if (TextUtils.isEmpty(params.first)) {
                return;
            }
            liveData.setValue(params);
        });
        return liveData;
    }

    @Override
    public void onClick(View v) {
        // The mention icon is handled here by appending "@" to the editor, and the click is not
        // passed on.
        if (v.getId() == R.id.iv_mention) {
            EditorBridge.appendText(jsAccessEntrace, "@");
            return;
        }
        if (null != clickListener) {
            clickListener.onClick(v);
        }
    }

    public void setLifecycle(Lifecycle lifecycle) {
        // Each call adds another observer to the given lifecycle. On resume the web view regains
        // focus before it resumes.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            DebugLog.debug(TAG, "setLifecycle event: " + event);
            if (event == Lifecycle.Event.ON_PAUSE) {
                agentWeb.getWebLifeCycle().onPause();
            } else if (event == Lifecycle.Event.ON_RESUME) {
                agentWeb.getWebCreator().getWebView().requestFocus();
                agentWeb.getWebLifeCycle().onResume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                agentWeb.getWebLifeCycle().onDestroy();
            }
        });
    }

    public void setWebViewOnTouchListener(OnTouchListener webViewOnTouchListener) {
        this.webView.setOnTouchListener(webViewOnTouchListener);
    }

    /**
     * Implemented by the host: canSubmit gates the submit icon together with content length, and
     * onInputingChanged receives each input-status change from the page.
     */
    public interface OnAnnotateListener {
        void onInputingChanged(boolean inputing);

        boolean canSubmit();
    }

    public void setOnAnnotateListener(OnAnnotateListener onAnnotateListener) {
        this.onAnnotateListener = onAnnotateListener;
    }

    public void setReplyAnnotation(Annotation annotation) {
        this.replyAnnotation = annotation;
        // A null annotation clears the editor and restores the default placeholder. A non-null one
        // focuses the editor and sets the placeholder from the reply prefix and the creator's
        // name, without clearing text already typed.
        if (annotation == null) {
            EditorBridge.runJsFunction(jsAccessEntrace, "handler.clearContent");
            // 恢复默认的
            EditorBridge.setTextViewPlaceholder(jsAccessEntrace, ResourceUtils.getString(R.string.placehold_input_annotation));
        } else {
            webView.requestFocus();
            EditorBridge.runJsFunction(jsAccessEntrace, "handler.focus");
            String prefix = ResourceUtils.getString(R.string.reply_annotation_prefix);
            String hint = ResourceUtils.format(prefix, new Object[]{annotation.creatorName});
            EditorBridge.setTextViewPlaceholder(jsAccessEntrace, hint);
        }
    }
}
