package unnamed;

/**
 * Another name of ResponseCallback, kept for the callers that use it.
 */
public abstract class DtoCallback<T> extends ResponseCallback<T> {
}
