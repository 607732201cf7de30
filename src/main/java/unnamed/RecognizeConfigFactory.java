package unnamed;

import android.util.Pair;

import com.iflytek.docs.business.edit.shorthand.RecognizeType;

import java.util.Arrays;
import java.util.List;

/**
 * Recognition choices of the shorthand recorder, each a (label, code) pair: the languages of
 * dictation (IAT) and of transcription (AST), and the professional domains.
 */
public class RecognizeConfigFactory {

    public static final List<Pair<String, String>> IAT_LANGUAGES = Arrays.asList(
            new Pair<>("中文普通话", "zh_cn"),
            new Pair<>("英语", "en_us"));

    public static final List<Pair<String, String>> AST_LANGUAGES = Arrays.asList(
            new Pair<>("中文普通话", "cn"),
            new Pair<>("英语", "en"),
            new Pair<>("中英混合", "cn_en"));

    public static final List<Pair<String, String>> DOMAINS = Arrays.asList(
            new Pair<>("通用", "common"),
            new Pair<>("医疗", "medical"),
            new Pair<>("金融", "finance"),
            new Pair<>("科技", "tech"));

    /** The default language of the given engine. */
    public static Pair<String, String> create(RecognizeType type) {
        return type == RecognizeType.TYPE_IAT ? IAT_LANGUAGES.get(0) : AST_LANGUAGES.get(0);
    }

    /** The default professional domain. */
    public static Pair<String, String> create() {
        return DOMAINS.get(0);
    }
}
