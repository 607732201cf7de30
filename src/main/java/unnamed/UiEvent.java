package unnamed;

/**
 * An event a view model posts to its screen: type 1 show loading, 2 hide loading, 3 toast,
 * 4 finish, 5 tip dialog; other types are screen specific, some carrying a flag.
 */
public class UiEvent {

    public final int type;
    public String message;
    public boolean state;

    public UiEvent(int type) {
        this.type = type;
    }

    public UiEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public UiEvent(int type, boolean state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
