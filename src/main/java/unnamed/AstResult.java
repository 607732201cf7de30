package unnamed;

/**
 * One transcription result. A final (successful) result carries settled text and its start
 * offset in the session, in ms; an intermediate one carries the text still being recognized.
 */
public class AstResult {

    public boolean success;
    public String text;
    public long duration;

    public AstResult(boolean success, String text, long duration) {
        this.success = success;
        this.text = text;
        this.duration = duration;
    }

    public boolean isSuccess() {
        return success;
    }
}
