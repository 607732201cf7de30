/*
 * Abstract base that turns a PixelSource into bit data, either one BitRow for row y or a whole
 * BitGrid. Subclasses choose how, while width and height come from the source.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public abstract class BitmapBinarizer {

    public final PixelSource source;

    public BitmapBinarizer(PixelSource source) {
        this.source = source;
    }

    public PixelSource getSource() {
        return source;
    }

    public abstract BitRow getRow(int y, BitRow row) throws NotFoundException;

    public abstract BitGrid getMatrix() throws NotFoundException;

    public int getWidth() {
        return source.getWidth();
    }

    public int getHeight() {
        return source.getHeight();
    }
}
