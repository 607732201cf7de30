package unnamed;

/**
 * 数据项判断接口
 *
 * @param <T> 数据项类型
 */
public interface ItemPredicate<T> {
  /**
   * Returns true when the item matches, and false otherwise.
   */
  boolean test(T item);
}
