package unnamed;

/**
 * Result of a crash file upload.
 */
public interface UploadCallback {
    void onSuccess(String response);

    void onFailure(int errorCode, String response);
}
