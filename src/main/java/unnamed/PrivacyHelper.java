package unnamed;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The stored privacy consent (PRIVACY_ALREADY_AGREE) and the agreement links in its texts.
 */
public class PrivacyHelper {

    public static final String KEY_AGREED = "PRIVACY_ALREADY_AGREE";

    public static boolean isPrivacyAgreed() {
        return PreferenceStore.getInstance().getBoolean(KEY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        PreferenceStore.getInstance().putBoolean(KEY_AGREED, agreed);
    }

    /**
     * Shows the text; each 《...》 in it opens the user agreement (one naming 用户) or the privacy
     * policy.
     */
    public static void bindDescription(Activity activity, int textRes, TextView textView) {
        String text = activity.getString(textRes);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf('《');
        while (start >= 0) {
            int end = text.indexOf('》', start);
            if (end < 0) {
                break;
            }
            boolean userAgreement = text.substring(start, end).contains("用户");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ActivityHelper.openProtocol(activity, userAgreement ? 0 : 1);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf('《', end);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
