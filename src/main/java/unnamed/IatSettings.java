package unnamed;

/**
 * The user's voice input (dictation) settings, kept in the app's preferences.
 */
public class IatSettings {

    public static final String KEY_LANGUAGE = "iat_language";
    public static final String KEY_DOMAIN = "iat_domain";
    public static final String KEY_SAVE_AUDIO = "iat_save_audio";
    public static final String KEY_AUTO_NEWLINE = "iat_auto_newline";
    public static final String KEY_VAD = "iat_vad";
    public static final String KEY_PUNCTUATION = "iat_punctuation";
    public static final String KEY_INSERT_AUDIO_HINT_SHOWN = "iat_insert_audio_hint_shown";

    public static final String DEFAULT_LANGUAGE = "zh_cn";
    public static final String DEFAULT_DOMAIN = "iat";

    public static String getLanguage() {
        return PreferenceStore.getInstance().getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public static void setLanguage(String language) {
        PreferenceStore.getInstance().putString(KEY_LANGUAGE, language);
    }

    public static String getDomain() {
        return PreferenceStore.getInstance().getString(KEY_DOMAIN, DEFAULT_DOMAIN);
    }

    public static void setDomain(String domain) {
        PreferenceStore.getInstance().putString(KEY_DOMAIN, domain);
    }

    /** Whether the recorded audio is kept and inserted into the note after dictation. */
    public static boolean isSaveAudio() {
        return PreferenceStore.getInstance().getBoolean(KEY_SAVE_AUDIO, true);
    }

    public static void setSaveAudio(boolean save) {
        PreferenceStore.getInstance().putBoolean(KEY_SAVE_AUDIO, save);
    }

    public static boolean isInsertAudioEnabled() {
        return isSaveAudio();
    }

    /** True the first time only: the hint that audio gets inserted is shown once. */
    public static boolean shouldShowInsertAudioHint() {
        PreferenceStore store = PreferenceStore.getInstance();
        if (store.getBoolean(KEY_INSERT_AUDIO_HINT_SHOWN, false)) {
            return false;
        }
        store.putBoolean(KEY_INSERT_AUDIO_HINT_SHOWN, true);
        return true;
    }

    public static boolean isAutoNewline() {
        return PreferenceStore.getInstance().getBoolean(KEY_AUTO_NEWLINE, false);
    }

    public static void setAutoNewline(boolean autoNewline) {
        PreferenceStore.getInstance().putBoolean(KEY_AUTO_NEWLINE, autoNewline);
    }

    public static boolean isVadEnabled() {
        return PreferenceStore.getInstance().getBoolean(KEY_VAD, true);
    }

    public static boolean isPunctuationEnabled() {
        return PreferenceStore.getInstance().getBoolean(KEY_PUNCTUATION, true);
    }
}
