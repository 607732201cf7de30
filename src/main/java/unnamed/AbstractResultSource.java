/*
 * Abstract base implementing BaseSource that adds no members of its own.
 */
package unnamed;

public abstract class AbstractResultSource<T> implements BaseSource<T> {
}
