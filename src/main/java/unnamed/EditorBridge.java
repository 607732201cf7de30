/*
 * Sends commands from the app into a web editor page through JsAccessEntrace and relays some of
 * its answers back. Each method either builds a full "javascript:handler.xxx(...)" string for
 * callJs, passing text through jsString so it arrives as a quoted JSON string literal, or names a
 * page function for quickCallJs with arguments and an optional ValueCallback for the reply.
 * addFormat and removeFormat chain three calls: they change the format, call requestFormat so the
 * page's new format is posted on the "event_format" bus channel, then read the quill selection to
 * log the user action through ActionLogger. The class holds no state; every call goes through the
 * entrance it is given.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.OpsInfo;
import com.iflytek.docs.model.Format;
import com.iflytek.docs.model.InsertMention;
import com.iflytek.libcommon.extention.LiveDataBus;
import com.just.agentweb.JsAccessEntrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EditorBridge {

  public static final String TAG = "kj0";

  /**
   * Asks the page for the format at the cursor; when the JSON reply arrives it is parsed into a
   * Format and posted on the "event_format" bus channel, so callers get the result through that
   * channel, not as a return value.
   */
  public static void requestFormat(@NonNull JsAccessEntrace entrance) {
    entrance.quickCallJs("handler.getFormat", jsonString -> {
      Format currentFormat = JsonListUtils.parseObject(jsonString, Format.class);
      LiveDataBus.getInstance().getOrCreate("event_format").postValue(currentFormat);
    });
  }

  public static void highlight(JsAccessEntrace entrance, long mark) {
    // The mark is appended bare, so the page receives a JavaScript number, e.g.
    // handler.highlight(42).
    entrance.callJs("javascript:handler.highlight(" + mark + ")");
  }

  public static void getTimeBounds(JsAccessEntrace entrance, long offset,
      ValueCallback<String> callback) {
    // The offset is passed as a string argument, e.g. 1500 becomes "1500"; the page's answer goes
    // to callback.
    entrance.quickCallJs("handler.getTimeBounds", callback, "" + offset);
  }

  public static void getCatalogue(@NonNull JsAccessEntrace entrance,
      ValueCallback<String> callback) {
    entrance.quickCallJs("handler.getCatalogue", callback);
  }

  /**
   * Toggles highlighting: an empty or null background on the current format means none is set, so
   * the color_highlight resource color is added; any existing background is removed instead.
   */
  public static void updateHighlight(@NonNull JsAccessEntrace entrance, Format currentFormat) {
    if (TextUtils.isEmpty(currentFormat.background)) {
      String color = AppContext.get().getString(R.string.color_highlight);
      addFormat(entrance, "background", color);
    } else {
      removeFormat(entrance, "background");
    }
  }

  public static void insertMention(JsAccessEntrace entrance, InsertMention insertMention) {
    // name, fid and type go through jsString and arrive quoted, while uid is appended bare and so
    // must render as a valid JavaScript literal.
    entrance.callJs("javascript:handler.insertMention(" + jsString(insertMention.name) + ", "
        + insertMention.uid + ", " + jsString(insertMention.fid) + ", "
        + jsString(insertMention.type) + ")");
  }

  /**
   * Turns any value into a JSON string literal with quotes and escapes, so text holding quotes or
   * newlines cannot break the generated script. String.valueOf maps null to the text "null", so a
   * null argument reaches the page as the string "null", not as JavaScript null.
   */
  private static String jsString(Object value) {
    return JSON.toJSONString(String.valueOf(value));
  }

  public static void appendText(@NonNull JsAccessEntrace entrance, String annotationId) {
    entrance.quickCallJs("handler.appendText", annotationId);
  }

  public static void insertShorthandText(@NonNull JsAccessEntrace entrance, String shorthandId,
      long offset) {
    // The offset is appended bare as a number after the quoted id.
    entrance.callJs(
        "javascript:handler.insertShorthandText(" + jsString(shorthandId) + ", " + offset + ")");
  }

  public static void callJsFunction(@NonNull JsAccessEntrace entrance, String func,
      ValueCallback<String> callback) {
    // func is used as the full function name, so the caller chooses any page function; the reply
    // goes to callback.
    entrance.quickCallJs(func, callback);
  }

  public static void audioObjectId2src(@NonNull JsAccessEntrace entrance, String objectId,
      String modifyTime) {
    entrance.quickCallJs("handler.audioObjectId2src", objectId, modifyTime);
  }

  public static void updateStatus(@NonNull JsAccessEntrace entrance, String docType, String opType,
      int userCount, int[] online, int[] serial, String addr, String extra) {
    // The online and serial arrays are read at indexes 0 and 1 and sent as separate numbers; a
    // null array sends 0 , 0, while a non-null one must hold at least two entries. For example
    // online {3, 5} with serial null sends 3 , 5 , 0 , 0 after userCount.
    String old = "javascript:handler.updateStatus"
        + "("
        + jsString(docType)
        + " , "
        + jsString(opType)
        + " , "
        + userCount
        + " , "
        + (online == null ? 0 : online[0])
        + " , "
        + (online == null ? 0 : online[1])
        + " , "
        + (serial == null ? 0 : serial[0])
        + " , "
        + (serial == null ? 0 : serial[1])
        + ", "
        + jsString(addr)
        + " , "
        + jsString(extra)
        + ")";
    entrance.callJs(old);
  }

  /**
   * Starts the page editor with connection details, the document and any locally saved state. With
   * a snapShot, its content, in-flight op and pending ops are each encoded with StringEncoder when
   * non-null and its version is taken; without one, all three stay null and version stays 0.
   */
  public static void initEditor(@NonNull JsAccessEntrace entrance,
      String wsServerUrl,
      String accessToken,
      FsItem fsItem,
      OpsInfo snapShot) {
    String inflightOps = null;
    String pendingOps = null;
    String snapShotOps = null;
    int version = 0;
    if (snapShot != null) {
      DebugLog.debug(TAG, "transfer before---> snapShot: "
          + snapShot.getContent()
          + "\ninflightOp: "
          + snapShot.getOps());

      snapShotOps =
          snapShot.getContent() == null ? null : StringEncoder.encode(snapShot.getContent());
      inflightOps =
          snapShot.getInflightOp() == null ? null : StringEncoder.encode(snapShot.getInflightOp());
      pendingOps =
          snapShot.getPendingOps() == null ? null : StringEncoder.encode(snapShot.getPendingOps());
      version = snapShot.getVersion();
    }

    String endPoint;
    // AppConfig.runMode picks the environment label sent last: 2 gives "develop", 1 gives "beta",
    // any other value "release".
    if (AppConfig.runMode == 2) {
      endPoint = "develop";
    } else if (AppConfig.runMode == 1) {
      endPoint = "beta";
    } else {
      endPoint = "release";
    }

    String docName;
    // A null document name is sent as the text "null" instead of an encoded name; jsString then
    // quotes it like any other value.
    if (fsItem.getName() != null) {
      docName = StringEncoder.encode(fsItem.getName());
    } else {
      docName = "null";
    }

    StringBuilder builder = new StringBuilder();
    builder.append("javascript:handler.initEditor");
    builder.append("(");
    // 在线路径
    builder.append(jsString(wsServerUrl));
    builder.append(" , ");
    // 文档类型
    builder.append(jsString(fsItem.getDocType()));
    builder.append(" , ");
    builder.append(jsString(accessToken));
    builder.append(" , ");
    // 文档的标题
    builder.append(jsString(docName));
    builder.append(" , ");
    // 文档角色
    builder.append(jsString(fsItem == null ? "null" : fsItem.getRole()));
    builder.append(" , ");
    // 文档的快照
    builder.append(jsString(snapShotOps));
    builder.append(" , ");
    // 未确认的操作
    builder.append(jsString(inflightOps));
    builder.append(" , ");
    // 待发送的操作
    builder.append(jsString(pendingOps));
    builder.append(" , ");
    // 版本号
    builder.append("\"");
    // The version is wrapped in quotes, so it arrives as a string: version 12 sends "12", and
    // version 0, which is also the value when there is no snapshot, sends "null".
    builder.append((version == 0 ? "null" : version));
    builder.append("\"");
    builder.append(" , ");
    // 当前的环境
    builder.append("\"");
    builder.append(endPoint);
    builder.append("\"");
    builder.append(")");

    DebugLog.debug(TAG, "initEditor ==>" + builder.toString());
    entrance.callJs(builder.toString());
  }

  /**
   * Tells the page how an attachment's upload stands. handler.updateAttachmentStatus takes the
   * object id, the status and the progress, then the name, size and alignment when they are given.
   */
  public static void updateAttachmentStatus(@NonNull JsAccessEntrace entrance, String objectId,
      String status,
      String progress) {
    entrance.quickCallJs("handler.updateAttachmentStatus", objectId, status, progress);
  }

  /**
   * Reports an image upload or copy. Null sizes are sent as 0.
   */
  public static void updateImageStatus(@NonNull JsAccessEntrace entrance, String objectId,
      String status, int progress, int[] expectedSize, int[] realSize, String fileSize,
      String name) {
    // Non-null size arrays are read at indexes 0 and 1, so they need at least two entries each.
    int[] expected = expectedSize != null ? expectedSize : new int[] {0, 0};
    int[] real = realSize != null ? realSize : new int[] {0, 0};
    entrance.callJs("javascript:handler.updateImageStatus(" + jsString(objectId) + " , "
        + jsString(status) + " , " + progress + " , "
        + expected[0] + " , " + expected[1] + " , " + real[0] + " , " + real[1]
        + " , " + jsString(fileSize) + " , " + jsString(name) + ")");
  }

  public static void updateImagePath(@NonNull JsAccessEntrace entrance, String objectId,
      String path) {
    entrance.quickCallJs("handler.updateImagePath", objectId, path);
  }

  public static void updateCopyStatus(@NonNull JsAccessEntrace entrance, String objectId,
      String status, String progress) {
    entrance.quickCallJs("handler.updateCopyStatus", objectId, status, progress);
  }

  public static void insertAttachment(@NonNull JsAccessEntrace entrance, String attachId,
      String url,
      String name, String format) {
    entrance.quickCallJs("handler.insertAttachment", attachId, url, name, format);
  }

  public static void updateAudioStatus(@NonNull JsAccessEntrace entrance, String objectId,
      String docId, String status, String type, String url) {
    entrance.quickCallJs("handler.updateAudioStatus", objectId, docId, status, type, url);
  }

  /**
   * Calls the same page function as the three-argument overload, adding name, size and alignment
   * as trailing arguments.
   */
  public static void updateAttachmentStatus(@NonNull JsAccessEntrace entrance,
      String objectId,
      String status,
      String progress, String name, String size, String align) {
    entrance.quickCallJs("handler.updateAttachmentStatus", objectId, status, progress, name,
        size, align);
  }

  public static void insertImage(@NonNull JsAccessEntrace entrance, String url, String objectId,
      int[] expectedSize, int[] realSize, String annotationId, String time) {
    // Both size arrays must be non-null with at least two entries, since indexes 0 and 1 of each
    // are sent as bare numbers between the quoted url, objectId, annotationId and time.
    entrance.callJs("javascript:handler.insertImage(" + jsString(url) + " , " + jsString(objectId)
        + " , "
        + expectedSize[0] + " , " + expectedSize[1] + " , " + realSize[0] + " , " + realSize[1]
        + " , " + jsString(annotationId) + " , " + jsString(time) + ")");
  }

  public static void setFormatFlag(@NonNull JsAccessEntrace entrance, String format, boolean flag) {
    // True sends the value "true" and false an empty string; addFormat's log marks select as "1"
    // only for "true".
    addFormat(entrance, format, flag ? "true" : "");
  }

  public static void loadAnnotationMarks(@NonNull JsAccessEntrace entrance,
      List<Map<String, String>> pStyle) {
    // The list of maps is serialized to JSON and then passed through StringEncoder, so the page
    // receives one encoded string rather than a JSON literal.
    entrance.quickCallJs("handler.loadAnnotationMark",
        StringEncoder.encode(JSON.toJSONString(pStyle)));
  }

  public static void replaceText(@NonNull JsAccessEntrace entrance, boolean complete, String text) {
    // complete is appended as a bare true or false literal, followed by the quoted text.
    entrance.callJs("javascript:handler.replace(" + complete + " , " + jsString(text) + ")");
  }

  public static void setMentionInputing(JsAccessEntrace entrance, boolean isInputting,
      boolean emitEvent) {
    // Both flags are appended as bare boolean literals.
    entrance.callJs("javascript:handler.setMentionInputing(" + isInputting + " , " + emitEvent + ")");
  }

  public static void fetchDataAndClose(JsAccessEntrace entrance,
      ValueCallback<String> callback) {
    entrance.quickCallJs("handler.getDataAndCloseWebSocket", callback);
  }

  public static void applyShorthandHighlight(@NonNull JsAccessEntrace entrance,
      Format currentFormat) {
    // Same toggle as updateHighlight, but the added color is color_shorthand_highlight.
    if (TextUtils.isEmpty(currentFormat.background)) {
      String color = AppContext.get().getString(R.string.color_shorthand_highlight);
      addFormat(entrance, "background", color);
    } else {
      removeFormat(entrance, "background");
    }
  }

  public static void deleteAudio(@NonNull JsAccessEntrace entrance, String objectId) {
    entrance.quickCallJs("handler.deleteAudio", objectId);
  }

  /**
   * Sends the format change first, then requests the updated format for the bus, then reads the
   * selection only to log what the user did; the logging runs in the selection callback once the
   * page replies.
   */
  public static void addFormat(@NonNull JsAccessEntrace entrance,
      final String format,
      final String value) {
    entrance.quickCallJs("handler.addFormat", format, value);
    requestFormat(entrance);
    entrance.quickCallJs("quill.getSelection", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String selection) {
        // A reply that yields no object or no length key counts as no range; otherwise hasRange is
        // true only for a length above 0, e.g. {"index":4,"length":3} logs range "1" and a caret
        // with length 0 logs "0".
        JSONObject jsonObject = JSON.parseObject(selection);

        boolean hasRange;
        if (jsonObject != null && jsonObject.containsKey("length")) {
          int length = jsonObject.getIntValue("length");
          hasRange = length > 0;
        } else {
          hasRange = false;
        }
        HashMap<String, String> param = new HashMap<>();
        String action = null;
        // bold
        if ("bold".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          // For bold, italic, underline and strike, select records whether the style was turned
          // on: value "true" gives "1", the empty string from setFormatFlag(false) gives "0".
          param.put("select", "true".equals(value) ? "1" : "0");
          action = ResourceUtils.getString(R.string.log_editor_style_blod);
        }
        // italic
        else if ("italic".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          param.put("select", "true".equals(value) ? "1" : "0");
          action = ResourceUtils.getString(R.string.log_editor_style_italic);
        }
        // underline
        else if ("underline".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          param.put("select", "true".equals(value) ? "1" : "0");
          action = ResourceUtils.getString(R.string.log_editor_style_underline);
        }
        // strike
        else if ("strike".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          param.put("select", "true".equals(value) ? "1" : "0");
          action = ResourceUtils.getString(R.string.log_editor_style_strike);
        }
        // background
        else if ("background".equals(format)) {
          // An empty background value leaves action null and logs nothing; removing a background
          // is logged by removeFormat.
          if (!TextUtils.isEmpty(value)) {
            param.put("range", hasRange ? "1" : "0");
            param.put("select", "1");
            action = ResourceUtils.getString(R.string.log_editor_style_background);
          }
        }
        // header
        else if ("header".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          param.put("select", "1");
          // An empty header value is logged as type "text"; otherwise the value itself, e.g. "2",
          // is the type.
          param.put("type", TextUtils.isEmpty(value) ? "text" : value);
          action = ResourceUtils.getString(R.string.log_editor_style_text_or_header);
        }
        // font size
        else if ("size".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          param.put("select", "1");
          param.put("type", value);
          action = ResourceUtils.getString(R.string.log_editor_style_size);
        }
        // color
        else if ("color".equals(format)) {
          param.put("range", hasRange ? "1" : "0");
          param.put("select", "1");
          param.put("type", value);
          action = ResourceUtils.getString(R.string.log_editor_style_color);
        }
        // align
        else if ("align".equals(format)) {
          param.put("type", value);
          action = ResourceUtils.getString(R.string.log_editor_style_align);
        }
        // list
        else if ("list".equals(format)) {
          param.put("select", "1");
          param.put("type", value);
          action = ResourceUtils.getString(R.string.log_editor_style_list);
        }
        // indent
        else if ("indent".equals(format)) {
          // Only the value "+1" counts as indenting; any other value, such as "-1", logs select
          // "0".
          param.put("select", "+1".equals(value) ? "1" : "0");
          action = ResourceUtils.getString(R.string.log_editor_style_indent);
        }
        // line height
        else if ("line-height".equals(format)) {
          param.put("type", value);
          action = ResourceUtils.getString(R.string.log_editor_style_line_height);
        }
        // Formats not matched above leave action null and produce no log entry.
        if (action != null) {
          ActionLogger.log(action, param);
        }
      }
    });
  }

  public static void insertAudio(@NonNull JsAccessEntrace entrance, String audioId,
      String audioUrl, String audioName, String audioStatus) {
    entrance.quickCallJs("handler.insertAudio", audioId, audioUrl, audioName, audioStatus);
  }

  public static void setTail(JsAccessEntrace entrance, String audioId, boolean recording) {
    // The boolean becomes the status text: true sends "recording", false "paused".
    entrance.quickCallJs("handler.setTail", audioId, recording ? "recording" : "paused");
  }

  public static void refreshToken(@NonNull JsAccessEntrace entrance, String token) {
    entrance.quickCallJs("handler.refreshToken", token);
  }

  public static void insertHistoryData(@NonNull JsAccessEntrace entrance, String history,
      String snapShot) {
    entrance.quickCallJs("handler.insertHistoryData", history, snapShot);
  }

  /**
   * 切换标记高亮显示
   */
  public static void toggleHighlightAnnotation(@NonNull JsAccessEntrace entrance,
      String annotationId,
      boolean isRead) {
    StringBuilder builder = new StringBuilder();
    builder.append("javascript:handler.toggleHighlightAnnotation");
    builder.append("(");
    // 标记id
    builder.append(jsString(annotationId));
    builder.append(" , ");
    // 是否已读
    builder.append(isRead);
    builder.append(")");
    DebugLog.debug(TAG, "toggleHighlightAnnotation ==>" + builder.toString());
    entrance.callJs(builder.toString());
  }

  /**
   * Follows the same three steps as addFormat; only background and list removals are logged,
   * background with select "0" and list with select "0" and type "unchecked", and other formats
   * are removed without a log entry.
   */
  public static void removeFormat(@NonNull JsAccessEntrace entrance,
      final String format) {
    entrance.quickCallJs("handler.removeFormat", format);
    requestFormat(entrance);
    entrance.quickCallJs("quill.getSelection", selection -> {
      JSONObject jsonObject = JSON.parseObject(selection);
      // hasRange follows the same rule as in addFormat, and only the background entry uses it.
      boolean hasRange;
      if (jsonObject != null && jsonObject.containsKey("length")) {
        int length = jsonObject.getIntValue("length");
        hasRange = length > 0;
      } else {
        hasRange = false;
      }
      HashMap<String, String> param = new HashMap<>();
      String action = null;
      // background
      if ("background".equals(format)) {
        param.put("range", hasRange ? "1" : "0");
        param.put("select", "0");
        action = ResourceUtils.getString(R.string.log_editor_style_background);
      }
      // list
      else if ("list".equals(format)) {
        param.put("select", "0");
        param.put("type", "unchecked");
        action = ResourceUtils.getString(R.string.log_editor_style_list);
      }
      if (action != null) {
        ActionLogger.log(action, param);
      }
    });
  }

  public static void insertLink(JsAccessEntrace entrance, String title, String href) {
    entrance.quickCallJs("handler.insertLink", title, href);
  }

  public static void revertHistoryVersion(@NonNull JsAccessEntrace entrance, String content) {
    entrance.quickCallJs("handler.revertHistoryVersion", content);
  }

  public static void objectId2src(@NonNull JsAccessEntrace entrance, String objectId,
      String modifyTime) {
    entrance.quickCallJs("handler.objectId2src", objectId, modifyTime);
  }

  public static void scrollToCatalogue(@NonNull JsAccessEntrace entrance, String title) {
    entrance.quickCallJs("handler.scrollToCatalogue", title);
  }

  public static void renameAudio(@NonNull JsAccessEntrace entrance, String audioId,
      String audioName) {
    entrance.quickCallJs("handler.renameAudio", audioId, audioName);
  }

  public static void search(@NonNull JsAccessEntrace entrance, String annotationId) {
    entrance.quickCallJs("handler.search", annotationId);
  }

  public static void updateLocalDocs(JsAccessEntrace entrance, String addr, String docs) {
    entrance.quickCallJs("handler.updateLocalDocs", addr, docs);
  }

  public static void runJsFunction(@NonNull JsAccessEntrace entrance, String funcName) {
    // funcName is called with no arguments and no callback, so the page's return value is not read
    // here.
    entrance.quickCallJs(funcName);
  }

  public static void setTextViewPlaceholder(JsAccessEntrace entrance, String text) {
    entrance.quickCallJs("handler.setTextViewPlaceholder", text);
  }

  public static void unFormatAnnotation(@NonNull JsAccessEntrace entrance, String annotationId) {
    entrance.quickCallJs("handler.unFormatAnnotation", annotationId);
  }
}
