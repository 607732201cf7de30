package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.iflytek.docs.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

/** Job S4: iflydocs.cfg in external storage sets the server and turns the log on. */
public class AppConfigTest extends AppTestBase {

    @Test
    public void hostAndOpenlogLinesAreTakenAndOtherLinesSkipped() throws Exception {
        try (FileWriter w = new FileWriter(new File(Environment.getExternalStorageDirectory(), "iflydocs.cfg"))) {
            w.write("host=http://127.0.0.1:1/\nopenlog=1\nno value\nhost=a=b\n");
        }
        AppConfig.configText = "";
        DebugLog.enabled = false;
        AppConfig.loadConfigFile();
        assertEquals("http://127.0.0.1:1/", AppConfig.baseUrl);
        assertTrue(DebugLog.enabled);
        assertEquals("host=http://127.0.0.1:1/\nopenlog=1\n", AppConfig.configText);
    }
}
