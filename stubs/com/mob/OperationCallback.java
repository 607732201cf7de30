// Stand-in for MobSDK's com.mob.OperationCallback, which is not available here: the answer to an
// SDK operation.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
