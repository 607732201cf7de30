package unnamed;

/**
 * MIME types of the files the file picker offers for import.
 */
public class MimeTypeUtils {

    private static final String[] IMPORT_MIME_TYPES = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "text/plain",
            "text/markdown",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    };

    public static String[] getImportMimeTypes() {
        return IMPORT_MIME_TYPES.clone();
    }
}
