package unnamed;

/**
 * Another name of ResponseCallback, kept for the callers that use it.
 */
public abstract class ApiCallback<T> extends ResponseCallback<T> {
}
