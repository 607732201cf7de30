package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.docs.business.privacy.PrivacyDetailActivity;
import com.iflytek.docs.business.privacy.PrivacyResultBean;
import com.iflytek.docs.business.setting.AppInfoActivity;

/**
 * Opens the user agreement and the privacy policy, whose addresses are kept in SpStore under
 * userAgreementsURL and privacyAgreementsURL.
 */
public class ActivityHelper {

    public static final String KEY_USER_AGREEMENT = "userAgreementsURL";
    public static final String KEY_PRIVACY_AGREEMENT = "privacyAgreementsURL";
    /**
     * The agreement pages, on the web host AppInfoActivity resolves relative pages against.
     */
    public static final String USER_AGREEMENT_PAGE = "https://docs.example/h/agreement.html";
    public static final String PRIVACY_AGREEMENT_PAGE = "https://docs.example/h/privacy.html";

    /**
     * Stores the agreement addresses of a fresh result; null stores the web host's pages.
     */
    public static void init(Activity activity, PrivacyResultBean result) {
        if (result == null) {
            result = new PrivacyResultBean();
            result.setUserAgreementsUrl(USER_AGREEMENT_PAGE);
            result.setPrivacyAgreementsUrl(PRIVACY_AGREEMENT_PAGE);
        }
        if (!TextUtils.isEmpty(result.getUserAgreementsUrl())) {
            SpStore.getDefault().putString(KEY_USER_AGREEMENT, result.getUserAgreementsUrl());
        }
        if (!TextUtils.isEmpty(result.getPrivacyAgreementsUrl())) {
            SpStore.getDefault().putString(KEY_PRIVACY_AGREEMENT, result.getPrivacyAgreementsUrl());
        }
    }

    public static void attach(Activity activity, PrivacyResultBean result) {
        init(activity, result);
    }

    /**
     * Plain web page for the privacy screen (before the SDKs start): 1 user agreement, otherwise
     * the privacy policy.
     */
    public static void openAgreement(Activity activity, int type) {
        Intent intent = new Intent(activity, PrivacyDetailActivity.class);
        putPage(intent, type == 1);
        activity.startActivity(intent);
    }

    /**
     * In-app web screen: 0 user (service) agreement, otherwise the privacy policy.
     */
    public static void openProtocol(Activity activity, int type) {
        Intent intent = new Intent(activity, AppInfoActivity.class);
        putPage(intent, type == 0);
        activity.startActivity(intent);
    }

    private static void putPage(Intent intent, boolean userAgreement) {
        if (userAgreement) {
            intent.putExtra("url", SpStore.getDefault().getString(KEY_USER_AGREEMENT, USER_AGREEMENT_PAGE));
            intent.putExtra("title", "用户协议");
        } else {
            intent.putExtra("url", SpStore.getDefault().getString(KEY_PRIVACY_AGREEMENT, PRIVACY_AGREEMENT_PAGE));
            intent.putExtra("title", "隐私政策");
        }
    }
}
