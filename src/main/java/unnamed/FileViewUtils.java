package unnamed;

import android.widget.ImageView;

import com.iflytek.docs.R;

import java.util.Locale;

/**
 * Shows the type icon of a local file, chosen by its extension (".pdf", "pdf" or a whole name).
 */
public class FileViewUtils {

    public static void showFileTypeIcon(ImageView imageView, String extension) {
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        int dot = ext.lastIndexOf('.');
        if (dot >= 0) {
            ext = ext.substring(dot + 1);
        }
        imageView.setImageResource(getIconRes(ext));
    }

    private static int getIconRes(String ext) {
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.ic_pic;
            case "mp3":
            case "wav":
            case "m4a":
            case "aac":
            case "amr":
            case "opus":
                return R.drawable.ic_mp3;
            case "mp4":
            case "avi":
            case "mov":
            case "mkv":
            case "3gp":
                return R.drawable.ic_video;
            case "pdf":
                return R.drawable.ic_pdf;
            case "zip":
            case "rar":
            case "7z":
            case "gz":
            case "tar":
                return R.drawable.ic_compress;
            case "doc":
            case "docx":
                return R.drawable.ic_word;
            case "ppt":
            case "pptx":
                return R.drawable.ic_ppt;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.ic_excel;
            case "txt":
                return R.drawable.ic_txt;
            case "xmind":
                return R.drawable.ic_xmind;
            case "md":
                return R.drawable.ic_mrkdown;
            default:
                return R.drawable.ic_fs_unkown;
        }
    }
}
