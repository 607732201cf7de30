/*
 * Holds app-wide settings set once during static initialisation. The first static block reads an
 * optional config file from external storage, which may replace baseUrl and turn on debug logging.
 * The second block then derives runMode from the resulting baseUrl. The order of the two blocks
 * matters, since runMode sees only the host the file left.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.CloseUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class AppConfig {
    public static final int RUN_MODE_RELEASE = 0;   //生产环境
    public static final int RUN_MODE_TEST = 1;      //测试环境
    public static final int RUN_RMODE_DEV = 2;      //开发环境
    //基地址，线上使用的地址
    public static String baseUrl =  "https://api.docs.example/";
    //从sdcard读取的配置文本
    public static String configText= "";

    static {
        loadConfigFile();
    }
    /**
     * 标记app运行模式
     */
    public static final int runMode;
    static {
        // A substring match decides the mode, e.g. a host containing "devapi" gives RUN_RMODE_DEV;
        // a host with neither substring is release.
        if(baseUrl.contains("devapi")){
            //使用开发环境基地址
            runMode=RUN_RMODE_DEV;
        }else if(baseUrl.contains("testapi")){
            //使用测试环境基地址
            runMode=RUN_MODE_TEST;
        }else{
            runMode=RUN_MODE_RELEASE;
        }
    }

    //读取sdcard上的配置文件
    public static void loadConfigFile(){
        File file=new File(Environment.getExternalStorageDirectory(),"iflydocs.cfg");
        if(file.exists()){
            BufferedReader reader=null;
            try{
                reader=new BufferedReader(new FileReader(file));
                String lineText;
                while ((lineText=reader.readLine())!=null){
                    DebugLog.info("docscfg","=>"+lineText);
                    if(lineText==null)continue;
                    // Lines are split on every '=', so a value holding another '=' (e.g. host=a=b)
                    // gives three parts and the line is skipped.
                    String[] keyValue=lineText.trim().split("=");
                    if(keyValue==null) continue;
                    if(keyValue.length!=2) continue;
                    switch (keyValue[0]){
                        case "host":{
                            baseUrl=keyValue[1];
                            break;
                        }
                        case "openlog":{
                            if("1".equals(keyValue[1])){
                                DebugLog.setEnabled(true);
                            }
                            break;
                        }
                    }
                    // Only lines with exactly one '=' reach here, and keys other than host and
                    // openlog are still appended.
                    configText+=lineText+"\n";
                }
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Runs even after an exception, and settings read before the failure stay in
                // effect.
                CloseUtils.closeIO(reader);
            }
        }

    }
}
