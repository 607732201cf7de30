package unnamed;

import com.iflytek.docs.business.desktop.beans.LayoutType;
import com.iflytek.docs.business.space.OrderCondition;

/**
 * Layout type and sort order of a space list. A set value that differs from the current one is
 * passed on to the listener.
 */
public class SpaceOptions {

    public LayoutType layoutType = LayoutType.LINEAR;
    public OrderCondition orderCondition = OrderCondition.createDefault();
    public OptionsListener optionsListener;

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(LayoutType type) {
        if (type == layoutType) {
            return;
        }
        layoutType = type;
        if (optionsListener != null) {
            optionsListener.onLayoutTypeChanged(type);
        }
    }

    public OrderCondition getOrderCondition() {
        return orderCondition;
    }

    public void setOrderCondition(OrderCondition condition) {
        if (condition == null || condition.equals(orderCondition)) {
            return;
        }
        orderCondition = condition;
        if (optionsListener != null) {
            optionsListener.onOrderConditionChanged(condition);
        }
    }

    public void setOptionsListener(OptionsListener listener) {
        this.optionsListener = listener;
    }

    public interface OptionsListener {
        void onLayoutTypeChanged(LayoutType type);

        void onOrderConditionChanged(OrderCondition condition);
    }
}
