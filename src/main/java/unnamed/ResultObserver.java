package unnamed;

/**
 * Callback for a task's interim values, success and failure.
 */
public interface ResultObserver<T> {
    /**
     * 任务执行期间变化值
     * @param result 任务执行期间变化值
     */
    void onNext(T result);

    /**
     * 任务成功结束
     */
    void onComplete();

    /**
     * 任务失败
     * @param throwable 任务失败的具体原因
     */
    void onError(Throwable throwable);
}
