/*
 * Base for operations that are run against an Android context and then told their result.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractOperation {
    public abstract void execute(Context context, Boolean forLogging);

    public abstract void onResult(OperationManager.Result result);
}
