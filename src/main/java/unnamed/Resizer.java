/*
 * Extends BaseResult with one method mapping an int limit to an int.
 */
package unnamed;

public interface Resizer<T> extends BaseResult<T> {
    int resolve(int limit);
}
