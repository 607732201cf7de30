/*
 * Reads UPC-A barcodes by delegating to an EAN-13 reader and converting what it finds. An EAN-13
 * text starting with '0' becomes UPC-A by dropping that digit; any other leading digit raises
 * FormatException. Every decode path goes through toUpcA, and sneakyThrow lets checked exceptions
 * escape methods that do not declare them.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class UpcAReaderWrapper extends UPCEANReader {
    public final UPCEANReader delegate = new EAN13Reader();

    public static Result toUpcA(Result ean13Result) {
        try {
            String rawText = ean13Result.getText();
            if (rawText.charAt(0) != '0') {
                throw FormatException.getFormatInstance();
            }
            // For example, "0123456789012" becomes "123456789012". The new Result has no raw bytes
            // and does not carry over the EAN-13 metadata.
            Result upcaResult = new Result(rawText.substring(1), null, ean13Result.getResultPoints(), BarcodeFormat.UPC_A);
            return upcaResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        return this.delegate.decodeMiddle(row, startRange, resultString);
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        return toUpcA(this.delegate.decodeRow(rowNumber, row, hints));
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) {
        // This override declares no checked exceptions, so NotFoundException and others reach the
        // caller through sneakyThrow.
        return toUpcA(this.delegate.decode(image, hints));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, int[] startEndRange, Map<DecodeHintType, ?> hint) throws FormatException, ChecksumException, NotFoundException {
        return toUpcA(this.delegate.decodeRow(rowNumber, row, startEndRange, hint));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
