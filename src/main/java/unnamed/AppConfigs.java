package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.Utils;
import com.iflytek.docs.R;
import com.iflytek.docs.model.BottomBar;
import com.iflytek.docs.model.Destination;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Main-screen configuration read from assets: the tab destinations (destination.json, keyed by
 * page url) and the bottom bar (main_tabs_config.json); and the logo file used when sharing.
 */
public class AppConfigs {

    private static HashMap<String, Destination> destinations;
    private static BottomBar bottomBar;

    public static synchronized HashMap<String, Destination> getDestinations() {
        if (destinations == null) {
            destinations = JSON.parseObject(readAsset("destination.json"),
                    new TypeReference<HashMap<String, Destination>>() {
                    });
        }
        return destinations;
    }

    public static synchronized BottomBar getBottomBar() {
        if (bottomBar == null) {
            bottomBar = JSON.parseObject(readAsset("main_tabs_config.json"), BottomBar.class);
        }
        return bottomBar;
    }

    /**
     * A PNG of the app icon in the cache folder, written on first use.
     */
    public static synchronized String getShareLogoPath() {
        Context context = Utils.getApp();
        File file = new File(context.getCacheDir(), "share_logo.png");
        if (!file.exists()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 144;
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 144;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                DebugLog.error("AppConfigs", "share logo: " + e.getMessage());
            }
        }
        return file.getAbsolutePath();
    }

    private static String readAsset(String name) {
        AssetManager assets = Utils.getApp().getAssets();
        StringBuilder sb = new StringBuilder();
        try (InputStream in = assets.open(name);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            throw new IllegalStateException("missing asset " + name, e);
        }
        return sb.toString();
    }
}
