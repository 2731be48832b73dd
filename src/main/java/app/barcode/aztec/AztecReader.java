package app.barcode.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.Reader;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.aztec.detector.Detector;
import com.google.zxing.common.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image, without hints.
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
    return decode(image, null);
  }

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   */
  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException {
    // The same detector is tried twice, first with false and then with true, so it is built once
    // and reused.
    Detector detector = new Detector(image.getBlackMatrix());
    AztecDetectorResult aztecDetectorResult = null;
    DecoderResult decoderResult = null;
    // The first pass's exceptions are kept so that, if both passes fail, the first failure is what
    // the caller sees.
    FormatException fe = null;
    NotFoundException nfe = null;

    ResultPoint[] points = null;
    try {
      aztecDetectorResult = detector.detect(false);
      points = aztecDetectorResult.getPoints();
      decoderResult = new Decoder().decode(aztecDetectorResult);
    } catch (FormatException e) {
      fe = e;
    } catch (NotFoundException e) {
      nfe = e;
    }

    // The second pass runs only when the first produced no decoded result.
    if (decoderResult == null) {
      try {
        aztecDetectorResult = detector.detect(true);
        points = aztecDetectorResult.getPoints();
        decoderResult = new Decoder().decode(aztecDetectorResult);
      } catch (NotFoundException | FormatException se) {
        // A not-found failure from the first pass is rethrown ahead of a format failure; the second
        // pass's own exception is thrown only if the first pass threw nothing.
        if (nfe != null) {
          throw nfe;
        } else if (fe != null) {
          throw fe;
        }
        throw se;
      }
    }

    // Hints may be null; the callback is notified of each point only when the hint is present.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.foundPossibleResultPoint(point);
        }
      }
    }

    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    List<byte[]> byteSegments = decoderResult.getByteSegments();
    // Metadata is attached only when the decoder supplied it, so absent segments or level leave no
    // entry.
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
