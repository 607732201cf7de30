package unnamed;

/**
 * One message of the dictation (IAT) websocket: code 0 means success, data holds the text.
 */
public class IatResult {
    public int code;
    public String message;
    public String sid;
    public int status;
    public IatResultData data = new IatResultData();

    public static class IatResultData {
        /** 0 first, 1 middle, 2 last result of a session. */
        public int status;
        public String text;
        /** VAD begin and end of the result, in 10 ms units. */
        public long bg;
        public long ed;
        /** Begin and end on the whole recording's timeline, in ms. */
        public long startTime;
        public long endTime;

        @Override
        public String toString() {
            return "IatResultData{status=" + status + ", text='" + text + "', bg=" + bg + ", ed=" + ed
                    + ", startTime=" + startTime + ", endTime=" + endTime + '}';
        }
    }

    @Override
    public String toString() {
        return "IatResult{code=" + code + ", message='" + message + "', sid='" + sid + "', data=" + data + '}';
    }
}
