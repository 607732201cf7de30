package unnamed;

import android.content.Context;

/**
 * 组件初始化器
 */
public abstract class ComponentInitializer {

    /**
     * 进行组件初始化
     * @param context 上下文
     */
    public abstract void initialize(Context context);

}
