package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Arrays;
import java.util.List;

import kotlin.Triple;

/**
 * Languages and domains offered for voice input.
 */
public class LanguageOptions {

    /** (name in the list, language code, short label on the panel button). */
    public static final List<Triple<String, String, String>> languages = Arrays.asList(
            new Triple<>("中文普通话", "zh_cn", "普通话"),
            new Triple<>("英语", "en_us", "英语"),
            new Triple<>("日语", "ja_jp", "日语"),
            new Triple<>("韩语", "ko_kr", "韩语"),
            new Triple<>("法语", "fr_fr", "法语"));

    /** (label, domain code). */
    public static final List<Pair<String, String>> domains = Arrays.asList(
            new Pair<>("通用", "iat"),
            new Pair<>("医疗", "medical"),
            new Pair<>("金融", "finance"));

    public static int indexOfLanguage(String language) {
        for (int i = 0; i < languages.size(); i++) {
            if (TextUtils.equals(languages.get(i).getSecond(), language)) {
                return i;
            }
        }
        return 0;
    }

    public static int indexOfDomain(String domain) {
        for (int i = 0; i < domains.size(); i++) {
            if (TextUtils.equals(domains.get(i).second, domain)) {
                return i;
            }
        }
        return 0;
    }

    public static String domainLabel(String domain) {
        return domains.get(indexOfDomain(domain)).first;
    }
}
