/*
 * Implements every CallbackContract method as a no-op, so subclasses override only the callbacks
 * they need.
 */
package unnamed;

/**
 * 一个有用的空实现，允许用户实现 LifecycleListener，而不必为他们不想处理的回调提供实现。
 */
public class EmptyLifecycleListener implements CallbackContract {
    @Override
    public void onStart() {
        // 空实现。
    }

    @Override
    public void onStop() {
        // 空实现。
    }

    @Override
    public void onDestroy() {
        // 空实现。
    }
}
