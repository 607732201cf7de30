package unnamed;

/**
 * Abstracts different bitmap implementations into a standard interface for requesting
 * greyscale luminance values.
 */
public abstract class LuminanceSource {
    public final int width;
    public final int height;

    /**
     * The constructor.
     *
     * @param width the width of the image
     * @param height the height of the image
     */
    public LuminanceSource(int width, int height) {
        // Neither dimension is checked, and subclasses supply the pixel data.
        this.width = width;
        this.height = height;
    }

    /**
     * Fetches one row of luminance data from the underlying platform's bitmap. Values range from
     * 0 (black) to 255 (white). Because Java does not have an unsigned byte type, callers will have
     * to bitwise and with 0xff for each value.
     *
     * @param y the row to fetch, which must be in [0,getHeight())
     * @param row an optional preallocated array.
     * Always use the returned object, and ignore the .length of the array.
     * @return an array containing the luminance data.
     */
    public abstract byte[] getRow(int y, byte[] row);

    /**
     * Fetches luminance data for the underlying bitmap. Values should be fetched using:
     * {@code int luminance = array[y * width + x] & 0xff}
     *
     * @return A row-major 2D array of luminance values.
     */
    public abstract byte[] getMatrix();

    /**
     * @return The width of the bitmap.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * @return The height of the bitmap.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * @return Whether this subclass supports cropping.
     */
    public boolean isCropSupported() {
        // Subclasses that support cropping override this to return true.
        return false;
    }

    /**
     * Rotates the image 90 degrees counterclockwise. Not supported by default.
     *
     * @return A rotated version of this object.
     */
    public LuminanceSource rotateCounterClockwise() {
        // Subclasses that support rotation override this. The default always throws.
        throw new UnsupportedOperationException("This luminance source does not support rotation.");
    }

    @Override
    public String toString() {
        // The row buffer is reused on each pass, but getRow may return a different array, so its
        // result is always taken.
        byte[] row = new byte[width];
        // Capacity allows one extra char per row for the newline. For example, 3 rows of 4 pixels
        // need 15 chars.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // The mask turns a signed byte such as -1 into 255.
                int luminance = row[x] & 0xFF;
                char c;
                // Four bands from dark to light: 0-63 '#', 64-127 '+', 128-191 '.', 192-255 ' '.
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
