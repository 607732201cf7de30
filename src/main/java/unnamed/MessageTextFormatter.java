package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.iflytek.docs.model.BusinessMessage;

/**
 * Binding helpers for a row of the message center. Every helper accepts a null message and then
 * returns an empty text.
 */
public final class MessageTextFormatter {

    private MessageTextFormatter() {
    }

    /** What happened, as the server wrote it. */
    public static String getHeadline(BusinessMessage message) {
        if (message == null || message.text == null) {
            return "";
        }
        return message.text;
    }

    /** Who did it: the operator, or the system for messages without one. */
    public static String getTitle(BusinessMessage message) {
        if (message == null) {
            return "";
        }
        if (message.content == null || message.content.operatorName == null
                || message.content.operatorName.isEmpty()) {
            return "系统通知";
        }
        return message.content.operatorName;
    }

    /** When it happened. */
    public static String getSubtitle(BusinessMessage message) {
        if (message == null || message.createTime <= 0) {
            return "";
        }
        return TimeUtils.millis2String(message.createTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * The content's template with its names filled in: {operatorName}, {affectedName} and
     * {fileName}.
     */
    public static String getContent(BusinessMessage message) {
        if (message == null || message.content == null || message.content.template == null) {
            return "";
        }
        BusinessMessage.Content content = message.content;
        return content.template
                .replace("{operatorName}", nonNull(content.operatorName))
                .replace("{affectedName}", nonNull(content.affectedName))
                .replace("{fileName}", nonNull(content.fileName));
    }

    /** A hint under messages that open something when tapped. */
    public static String getFooter(BusinessMessage message) {
        if (message == null || !message.jump) {
            return "";
        }
        return "查看详情";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
