package app.barcode.aztec;

import barcode.BarcodeFormat;
import barcode.BarcodeResult;
import barcode.BinaryBitmap;
import barcode.ChecksumException;
import barcode.DecodeHint;
import barcode.FormatException;
import barcode.Reader;
import barcode.ResultMetadataType;
import barcode.ResultPoint;
import barcode.ResultPointCallback;

import aztecdecoder.AztecDecoder;
import aztecdetector.AztecDetector;
import barcodecommon.DecoderResult;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   */
  @Override
  public BarcodeResult decode(BinaryBitmap image, Map<DecodeHint, ?> hints) throws ChecksumException, FormatException {
    // The same detector is tried twice, first with false and then with true, so it is built once
    // and reused.
    AztecDetector detector = new AztecDetector(image.a());
    AztecDetectorResult aztecDetectorResult = null;
    DecoderResult decoderResult = null;
    // The first pass's exceptions are kept so that, if both passes fail, the first failure is what
    // the caller sees.
    FormatException fe = null;
    ChecksumException ce = null;

    ResultPoint[] points = null;
    try {
      aztecDetectorResult = detector.a(false);
      points = aztecDetectorResult.b();
      decoderResult = new AztecDecoder().c(aztecDetectorResult);
    } catch (FormatException e) {
      fe = e;
    } catch (ChecksumException e) {
      ce = e;
    }

    // The second pass runs only when the first produced no decoded result.
    if (decoderResult == null) {
      try {
        aztecDetectorResult = detector.a(true);
        points = aztecDetectorResult.b();
        decoderResult = new AztecDecoder().c(aztecDetectorResult);
      } catch (ChecksumException | FormatException se) {
        // A checksum failure from the first pass is rethrown ahead of a format failure; the second
        // pass's own exception is thrown only if the first pass threw nothing.
        if (ce != null) {
          throw ce;
        } else if (fe != null) {
          throw fe;
        }
        throw se;
      }
    }

    // Hints may be null; the callback is notified of each point only when the hint is present.
    if (hints != null) {
      ResultPointCallback rpcb = (ResultPointCallback) hints.get(DecodeHint.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.a(point);
        }
      }
    }

    BarcodeResult result = new BarcodeResult(decoderResult.h(),
        decoderResult.e(),
        decoderResult.c(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());

    List<byte[]> byteSegments = decoderResult.a();
    // Metadata is attached only when the decoder supplied it, so absent segments or level leave no
    // entry.
    if (byteSegments != null) {
      result.h(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.b();
    if (ecLevel != null) {
      result.h(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
