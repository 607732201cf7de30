package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * App settings kept as key-values (the default SpStore), and the log service's configs, one
 * string per flag, kept in the "log_service_config" store.
 */
public class ConfigStore {

    private static SpStore flagStore() {
        return SpStore.getInstance("log_service_config", Context.MODE_PRIVATE);
    }

    public static SpStore getInstance() {
        return SpStore.getDefault();
    }

    /**
     * Flag to config for each given flag that has a config; empty for none.
     */
    public static Map<String, String> getConfigs(Set<String> flags) {
        Map<String, String> configs = new HashMap<>();
        if (flags == null) {
            return configs;
        }
        SpStore store = flagStore();
        for (String flag : flags) {
            String value = store.getString(flag, null);
            if (value != null) {
                configs.put(flag, value);
            }
        }
        return configs;
    }

    /**
     * The config of one flag as a one-entry map in a list, or an empty list.
     */
    public static List<Map> queryConfig(String flag) {
        List<Map> result = new ArrayList<>();
        String value = flag == null ? null : flagStore().getString(flag, null);
        if (value != null) {
            Map<String, String> config = new HashMap<>();
            config.put(flag, value);
            result.add(config);
        }
        return result;
    }

    /**
     * Stores a flag's config; null removes it.
     */
    static void putConfig(String flag, String value) {
        if (value == null) {
            flagStore().prefs.edit().remove(flag).apply();
        } else {
            flagStore().putString(flag, value);
        }
    }
}
