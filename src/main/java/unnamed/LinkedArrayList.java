package unnamed;

import io.reactivex.internal.util.NotificationLite;

/**
 * 链式数组，通过 tail 指针链接指向下一个数组，因此不需要复制数据
 *
 * @param <T> 元素类型
 */
public class LinkedArrayList<T> {

  public final int chunkSize;

  public final Object[] head;

  public Object[] tail;

  public int tailSize;

  public interface Visitor<T> extends ItemPredicate<T> {
    @Override
    boolean test(T item);
  }

  /**
   * Constructs an empty list made of chunks of the given size.
   *
   * @param chunkSize the capacity of each chunk
   */
  public LinkedArrayList(int chunkSize) {
    this.chunkSize = chunkSize;
    // The extra slot at index chunkSize links to the next chunk, so data is never copied.
    this.head = new Object[chunkSize + 1];
    this.tail = head;
  }

  public void add(T item) {
    final int s = chunkSize;
    int idx = tailSize;
    // When the tail chunk is full, a new chunk is linked from its last slot. With chunkSize 4, the
    // fifth add creates the second chunk at tail[4].
    if (idx == s) {
      Object[] n = new Object[s + 1];
      tail[s] = n;
      tail = n;
      idx = 0;
    }
    tail[idx] = item;
    tailSize = idx + 1;
  }

  /**
   * Walks through the list until the visitor returns true.
   *
   * @param visitor the visitor to apply to the individual non-null items found.
   */
  @SuppressWarnings("unchecked")
  public void forEachWhile(Visitor<? super T> visitor) {
    Object[] a = head;
    final int s = chunkSize;
    // A null slot ends the scan of that chunk. Because add fills slots in order, a null marks the
    // end of the items.
    while (a != null) {
      for (int i = 0; i < s; i++) {
        Object o = a[i];
        if (o == null) {
          break;
        }
        if (visitor.test((T) o)) {
          return;
        }
      }
      a = (Object[]) a[s];
    }
  }

  /**
   * Process all values currently in the collection.
   *
   * @param subscriber the subscriber to deliver the values to.
   * @param <U>        the type delivered to the subscriber
   * @return true as soon as NotificationLite reports a stop, false otherwise
   */
  public <U> boolean replayTo(final xe1<? super U> subscriber) {
    Object[] a = head;
    final int s = chunkSize;
    while (a != null) {
      for (int i = 0; i < s; i++) {
        Object o = a[i];
        if (o == null) {
          break;
        }
        if (NotificationLite.a(o, subscriber)) {
          return true;
        }

      }
      a = (Object[]) a[s];
    }
    return false;
  }

  /**
   * Overwrites head slot 0 without changing tailSize.
   */
  public void setFirst(T val) {
    head[0] = val;
  }
}
