/*
 * Turns an annotation's rich-text ops into styled text for display, and tells a web page how many
 * annotations sit on each annotation gid. getAnnotationText and getReplyContent use the plain
 * content field when there are no ops. Otherwise both call appendOpsContent, which uses
 * getMentionIcon and getStorageKey to pick icons for mentions. The updateAnnotationCount overloads
 * keep only the page's gids that match loaded annotations and count the matches per gid. They
 * store the surviving gids in the shared static list that isValidAnnotationGidsEmpty reads.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.docs.R;
import com.iflytek.docs.model.Annotation;
import com.just.agentweb.JsAccessEntrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnotationUtils {

    /**
     * Tag passed to every LogUtil.debug call in this class.
     */
    public static final String logTag = "rj0";

    /** Annotation gids reported by the page that match a known annotation. */
    public static List<String> validAnnotationGids = new ArrayList<>();

    /**
     * Maps a mention type to its icon through a chain of equality checks: first the four named
     * kinds, then the keys "storage-2" to "storage-12" built by getStorageKey. Any other value,
     * null included, falls through to the unknown icon, because each check calls equals on a
     * non-null literal.
     */
    public static Drawable getMentionIcon(String type) {
        Drawable d = DrawableUtils.getDrawable("user".equals(type) ? R.drawable.ic_mention_user : "note"
                .equals(type) ? R.drawable.ic_mention_note : "shorthand"
                .equals(type) ? R.drawable.ic_mention_shorthand : "sheet"
                .equals(type) ? R.drawable.ic_mention_sheet : getStorageKey(2)
                .equals(type) ? R.drawable.ic_annotation_pic : getStorageKey(3)
                .equals(type) ? R.drawable.ic_annotation_audio : getStorageKey(4)
                .equals(type) ? R.drawable.ic_annotation_video : getStorageKey(5)
                .equals(type) ? R.drawable.ic_annotation_pdf : getStorageKey(6)
                .equals(type) ? R.drawable.ic_annotation_compressed_file : getStorageKey(7)
                .equals(type) ? R.drawable.ic_annotation_word : getStorageKey(8)
                .equals(type) ? R.drawable.ic_annotation_ppt : getStorageKey(9)
                .equals(type) ? R.drawable.ic_annotation_excel : getStorageKey(10)
                .equals(type) ? R.drawable.ic_annotation_txt : getStorageKey(11)
                .equals(type) ? R.drawable.ic_annotation_xmind : getStorageKey(12)
                .equals(type) ? R.drawable.ic_annotation_markdown : R.drawable.ic_mention_unknow);
        // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size;
        // without this the icon would have empty bounds.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /**
     * Appends the text inserts and mentions of the annotation's ops to the builder.
     * A trailing line break of the last insert is dropped.
     */
    public static SpannableStringBuilder appendOpsContent(SpannableStringBuilder builder, Annotation annotation) {
        // Ops are visited in order. Ops that are not JSON objects or have no "insert" field add
        // nothing and log nothing.
        for (int i = 0; i < annotation.ops.size(); i++) {
            boolean isLast = i == annotation.ops.size() - 1;
            // Each op is serialized with fastjson and parsed back with Gson, so ops of any object
            // type can be read through one JsonElement API.
            JsonElement op = GsonUtils.fromJson(JSON.toJSONString(annotation.ops.get(i)), JsonElement.class);
            LogUtil.debug(logTag, "jsonElement: " + op);
            if (op != null && op.isJsonObject()) {
                JsonElement insert = op.getAsJsonObject().get("insert");
                if (insert != null) {
                    String message;
                    if (!insert.isJsonObject()) {
                        String text = insert.getAsString();
                        // Text inserts before the last op are appended unchanged, including their
                        // line breaks.
                        if (!isLast) {
                            builder.append(text);
                            continue;
                        }
                        // The last text insert drops exactly one trailing line break: "abc\n"
                        // becomes "abc". An empty or lone "\n" insert adds nothing and is only
                        // logged.
                        if (!TextUtils.isEmpty(text) && !TextUtils.equals("\n", text)) {
                            if (text.endsWith("\n")) {
                                builder.append(text.substring(0, text.length() - 1));
                                continue;
                            }
                            builder.append(text);
                            continue;
                        }
                        message = "last insert  ignore";
                    } else {
                        JsonObject insertObject = insert.getAsJsonObject();
                        if (insertObject != null) {
                            JsonElement mention = insertObject.get("mention-block");
                            if (mention != null && mention.isJsonObject()) {
                                JsonObject mentionObject = mention.getAsJsonObject();
                                if (mentionObject.has("denotationChar")) {
                                    String denotation = mentionObject.get("denotationChar").getAsString();
                                    JsonElement typeItem = mentionObject.get("type");
                                    if (!TextUtils.isEmpty(denotation)) {
                                        // A mention without a "type" field is treated as a user
                                        // mention.
                                        String type = typeItem != null ? typeItem.getAsString() : "user";
                                        // the character before the name is replaced by the mention icon
                                        builder.append(" -");
                                        int start = builder.length();
                                        // The leading "@" is removed only for untyped mentions:
                                        // "@Ann" with no type appends "Ann", while a typed
                                        // denotation is appended as given.
                                        if (typeItem == null && !TextUtils.isEmpty(denotation) && denotation.startsWith("@")) {
                                            builder.append(denotation.replaceFirst("@", ""));
                                        } else {
                                            builder.append(denotation);
                                        }
                                        int end = builder.length();
                                        // The green span covers only the name, from start to end,
                                        // and not the placeholder or the space after it.
                                        int color = ColorUtils.getColor(R.color.font_color_primary_green);
                                        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder.append(" ");
                                        Drawable icon = getMentionIcon(type);
                                        // The icon span covers the single character at start - 1,
                                        // the "-" placeholder. For " -Ann " the "-" is drawn as
                                        // the mention icon and "Ann" is drawn in green.
                                        builder.setSpan(new ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER), start - 1, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        continue;
                                    }
                                    message = "denotatioonChar is empty";
                                } else {
                                    message = "mentionUserJsonObject is null";
                                }
                            } else {
                                message = "mentionJsonElement is null";
                            }
                        } else {
                            message = "mentionJsonObject is null";
                        }
                    }
                    // Reached only when a text insert was skipped or a mention block was unusable;
                    // the op then adds nothing to the builder.
                    LogUtil.debug(logTag, message);
                }
            }
        }
        return builder;
    }

    /**
     * Returns "" for a null annotation. With ops, it builds a fixed prefix, the reply user name
     * and ": " in green, and then the ops content. Without ops, it returns the content field, or
     * "" when that is null.
     */
    public static CharSequence getReplyContent(Annotation annotation) {
        LogUtil.debug(logTag, "getReplyContent: " + annotation);
        if (annotation == null) {
            return "";
        }
        List<Object> ops = annotation.ops;
        if (ops != null && !ops.isEmpty()) {
            // Fixed prefix text; the green span starts right after it.
            SpannableStringBuilder builder = new SpannableStringBuilder("\u56de\u590d");
            int start = builder.length();
            builder.append(annotation.replyUsername + ": ");
            int end = builder.length();
            int color = ColorUtils.getColor(R.color.font_color_primary_green);
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            appendOpsContent(builder, annotation);
            return builder;
        }
        String content = annotation.content;
        return content == null ? "" : content;
    }

    /**
     * 获取资源key
     *
     * @return storage-{type}
     */
    public static String getStorageKey(int type) {
        // For example, 2 gives "storage-2", which getMentionIcon maps to the picture icon.
        return "storage-" + type;
    }

    /** Returns the gids from the JSON list that belong to one of the given annotations. */
    public static List<String> getValidAnnotationGidList(String json, List<Annotation> annotations) {
        List<String> validGids = new ArrayList<>();
        // The page sends a JSON array of gid strings. A null parse result yields an empty list.
        List<String> jsAnnotationGidList = JSON.parseArray(json, String.class);
        LogUtil.debug(logTag, "getValidAnnotationGidList--> jsAnnotationGidListJson: " + json + ", jsAnnotationGidList: " + jsAnnotationGidList);
        if (jsAnnotationGidList != null) {
            // Keeps the page's order, and keeps duplicates as often as they appear, as long as
            // some annotation has that gid.
            for (String gid : jsAnnotationGidList) {
                for (Annotation annotation : annotations) {
                    if (TextUtils.equals(gid, annotation.annotationGid)) {
                        validGids.add(gid);
                        break;
                    }
                }
            }
        }
        return validGids;
    }

    /**
     * Does nothing, and leaves validAnnotationGids unchanged, when the JSON is empty or
     * annotations is null.
     */
    public static void updateAnnotationCount(JsAccessEntrace entrace, String json, List<Annotation> annotations) {
        if (!TextUtils.isEmpty(json) && annotations != null) {
            updateAnnotationCount(entrace, getValidAnnotationGidList(json, annotations), annotations);
        }
    }

    /** Sends the number of annotations per gid to the page. */
    public static void updateAnnotationCount(JsAccessEntrace entrace, List<String> gids, List<Annotation> annotations) {
        // The shared list is cleared first, so a null gids or annotations argument leaves it empty
        // and sends nothing to the page.
        validAnnotationGids.clear();
        if (gids != null && annotations != null) {
            validAnnotationGids.addAll(gids);
            List<Map<String, String>> counts = new ArrayList<>();
            for (String gid : gids) {
                Map<String, String> map = new HashMap<>();
                int count = 0;
                // Counts every annotation with this gid. Gids "a", "a", "b" give {"count": "2",
                // "annotationGid": "a"} for gid "a".
                for (Annotation annotation : annotations) {
                    if (TextUtils.equals(gid, annotation.annotationGid)) {
                        count++;
                    }
                }
                map.put("count", String.valueOf(count));
                map.put("annotationGid", gid);
                counts.add(map);
            }
            // The page receives one count map per gid, in the order of gids.
            EditorBridge.loadAnnotationMarks(entrace, counts);
        }
    }

    /**
     * True when the last list update stored no gids, or before any update.
     */
    public static boolean isValidAnnotationGidsEmpty() {
        List<String> gids = validAnnotationGids;
        return gids == null || gids.isEmpty();
    }

    /**
     * Like getReplyContent but without the reply prefix: it gives only the ops content, or the
     * plain content, or "".
     */
    public static CharSequence getAnnotationText(Annotation annotation) {
        if (annotation == null) {
            return "";
        }
        List<Object> ops = annotation.ops;
        if (ops != null && !ops.isEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendOpsContent(builder, annotation);
            return builder;
        }
        String content = annotation.content;
        return content == null ? "" : content;
    }
}
