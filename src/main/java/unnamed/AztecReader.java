package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 *
 */
public final class AztecReader implements BarcodeReader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the result decoded from the Aztec code
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
  public Result decode(BinaryImage binaryImage, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {

    AztecDetectorResult detectorResult = new AztecDetector(binaryImage.getMatrix()).detect();
    ResultPoint[] points = detectorResult.getPoints();
    if (hints != null) {
      PointCallback rpcb = (PointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    AztecDecodeResult decoderResult = new Decoder().decode(detectorResult);
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.AZTEC);

    List<byte[]> byteSegments = decoderResult.getByteSegments();
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
