package unnamed;

/**
 * A UI event posted by a view model to its screen: an event code and a flag whose meaning depends
 * on the code (shown or hidden, enabled or disabled, and so on).
 */
public class ViewEvent {

    private final int code;
    private final boolean value;

    public ViewEvent(int code, boolean value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public boolean getValue() {
        return value;
    }
}
