/*
 * Maps an integer action code (0 to 3) to the icon and the prompt shown when a mention list is
 * empty, builds HTML-highlighted search text, and formats an item's operation line. The icon and
 * prompt methods share one code-to-case layout, so a new action needs a case in both; unknown
 * codes give -1 and null respectively.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;

import com.iflytek.docs.R;
import com.iflytek.docs.common.db.tables.FsItem;

public class MentionTextUtils {

    /**
     * 获取无@记录时展示的图标，未知类型返回 -1
     */
    public static int getNoMentionIcon(int action) {
        switch (action) {
            case 0:
                return R.drawable.ic_no_mention_result;
            case 1:
                return R.drawable.ic_no_mention_recent_record;
            case 2:
                return R.drawable.ic_no_mention_contacts;
            case 3:
                return R.drawable.ic_no_mention_doc;
            default:
                return -1;
        }
    }

    /**
     * 获取无@记录的提示
     */
    public static String getNoMentionPrompt(int action) {
        int promptId;
        switch (action) {
            case 0:
                promptId = R.string.prompt_no_mention_result;
                break;
            case 1:
                promptId = R.string.prompt_no_recent_mention_record;
                break;
            case 2:
                promptId = R.string.prompt_no_mention_contacts;
                break;
            case 3:
                promptId = R.string.prompt_no_mention_doc;
                break;
            default:
                return null;
        }
        // Only reached for codes 0 to 3; any other code has already returned null, so callers must
        // handle null.
        return ResourceUtils.getString(promptId);
    }

    /**
     * 高亮展示搜索结果文本的关键字
     *
     * @param text    原字符串
     * @param keyword 关键字
     */
    public static CharSequence highlightKeyword(String text, String keyword) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // The empty check also keeps indexOf from matching an empty keyword at the same position
        // forever, and the contains check means the loop below finds at least one match.
        if (TextUtils.isEmpty(keyword) || !text.contains(keyword)) {
            return text;
        }
        // 按字面替换，关键字中的正则特殊字符不做解析
        String mark = "<span style=\"background:#d4fda6\">" + TextUtils.htmlEncode(keyword) + "</span>";
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int index;
        // Example: with text "abcab" and keyword "ab", index 0 appends the span and start becomes
        // 2; index 3 appends "c" and the span and start becomes 5; the final substring is empty.
        while ((index = text.indexOf(keyword, start)) >= 0) {
            builder.append(TextUtils.htmlEncode(text.substring(start, index))).append(mark);
            start = index + keyword.length();
        }
        builder.append(TextUtils.htmlEncode(text.substring(start)));
        text = builder.toString();
        // The whole text goes through the HTML parser; every piece except the inserted span is escaped first.
        return Html.fromHtml(text);
    }

    /**
     * 获取操作的描述消息
     */
    public static CharSequence getOperateDescription(FsItem item) {
        if (item == null) {
            return "";
        }
        // A null item has already returned an empty string; otherwise the formatted time and the
        // operation text are joined by one space.
        return DurationFormatter.format(item.getOperateTime()) + " " + item.getOperate();
    }
}
