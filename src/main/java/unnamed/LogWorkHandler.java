package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Work of the log service, on its worker thread. Messages sent by clients:
 * <ul>
 * <li>{@link #MSG_LOG}: data "tag" and "msg", appended as one line to files/logservice/log.txt;</li>
 * <li>{@link #MSG_CONFIG}: data maps each flag to its config (a string), stored in ConfigStore,
 * after which every registered client is sent the configs it watches.</li>
 * </ul>
 */
public class LogWorkHandler extends WorkHandler {

    public static final int MSG_LOG = 1;
    public static final int MSG_CONFIG = 2;

    private final Context context;
    private final ConfigChangeBroadcaster broadcaster;

    public LogWorkHandler(Context context, ConfigChangeBroadcaster broadcaster) {
        super("LogWorkHandler");
        this.context = context;
        this.broadcaster = broadcaster;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case MSG_LOG:
                writeLog(data.getString("tag"), data.getString("msg"));
                break;
            case MSG_CONFIG:
                for (String flag : data.keySet()) {
                    Object value = data.get(flag);
                    ConfigStore.putConfig(flag, value == null ? null : value.toString());
                }
                broadcaster.broadcastConfigChange();
                break;
            default:
                break;
        }
    }

    private void writeLog(String tag, String text) {
        if (text == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "logservice/log.txt");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(time + " " + (tag == null ? "" : tag) + ": " + text + "\n");
        } catch (Exception e) {
            Logging.error("LogWorkHandler", "write log error " + e);
        }
    }
}
