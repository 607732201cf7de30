package unnamed;

import java.io.Serializable;

/**
 * Details of a failed server-side process (import or copy): what failed and why.
 */
public class ErrorData implements Serializable {
    public String fid;
    public String name;
    public String reason;
}
