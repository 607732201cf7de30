/*
 * Error token that carries a message and an optional numeric code.
 */
package unnamed;

public final class ErrorMessage extends Token {
    public final String message;
    public final boolean hasCode;
    public final int code;

    public ErrorMessage(int id, String _message) {
        super(id);
        message = _message;
        // hasCode tells a real code of 0 apart from no code at all, because both constructors
        // leave code at 0 when none is given.
        hasCode = false;
        code = 0;
    }

    public ErrorMessage(int id, String _message, int code) {
        super(id);
        hasCode = true;
        this.code = code;
        message = _message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public boolean hasCode() {
        return hasCode;
    }
}
