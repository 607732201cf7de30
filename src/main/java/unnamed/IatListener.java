package unnamed;

import com.iflytek.libcommon.http.exception.ApiException;

/**
 * Callbacks of a dictation (IAT) connection. Results arrive as T; every callback but onResult
 * does nothing unless overridden.
 */
public interface IatListener<T> {

    default void onConnStart() {
    }

    default void onOpen() {
    }

    default void onStart() {
    }

    void onResult(T result);

    default void onError(ApiException error) {
    }

    default void onClose() {
    }
}
