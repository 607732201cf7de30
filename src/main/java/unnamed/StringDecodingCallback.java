/*
 * Callback that decodes response bytes into a String with a set charset and passes it to onString.
 * The no-argument constructor uses utf-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class StringDecodingCallback extends HttpCallback {
    public String m_sCharSet = null;

    public StringDecodingCallback() {
        this("utf-8");
    }

    public StringDecodingCallback(String sCharSet) {
        m_sCharSet = sCharSet;
    }

    public abstract void onString(String s);

    @Override
    public void onBytes(byte[] bytes) {
        try {
            String s = new String(bytes, m_sCharSet);
            onString(s);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name goes to onError, with the exception text and its simple
            // class name, instead of to onString.
            onError(e.toString(), e.getClass().getSimpleName());
        }
    }
}
