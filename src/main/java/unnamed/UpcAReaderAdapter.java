/*
 * Decodes UPC-A by running the Ean13Reader delegate and converting its result. Every decode and
 * decodeRow overload passes the delegate's Result through convertToUpcA, which accepts the text
 * only when it starts with '0' and then drops that digit. decodeMiddle forwards without
 * conversion, and getBarcodeFormat reports UPC_A.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Map;

public final class UpcAReaderAdapter extends UPCEANReader {

    public final UPCEANReader delegate = new Ean13Reader();

    // A UPC-A code is an EAN-13 code with a leading zero
    public static Result convertToUpcA(Result result) throws FormatException {
        String text = result.getText();
        // For example, text 0012345678905 becomes 012345678905, while text starting with 5 throws
        // FormatException. The new Result keeps the result points but has null raw bytes and none
        // of the delegate's metadata.
        if (text.charAt(0) == '0') {
            String upcText = text.substring(1);
            ResultPoint[] points = result.getResultPoints();
            return new Result(upcText, null, points, BarcodeFormat.UPC_A);
        } else {
            throw FormatException.getFormatInstance();
        }
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map)
            throws FormatException, NotFoundException {
        return convertToUpcA(delegate.decode(binaryBitmap, map));
    }

    @Override
    public Result decode(BinaryBitmap binaryBitmap)
            throws FormatException, NotFoundException {
        return convertToUpcA(delegate.decode(binaryBitmap));
    }

    @Override
    public Result decodeRow(int i, BitArray bitarray, Map<DecodeHintType, ?> map)
            throws FormatException, NotFoundException, ChecksumException {
        return convertToUpcA(delegate.decodeRow(i, bitarray, map));
    }

    @Override
    public int decodeMiddle(BitArray bitarray, int[] ai, StringBuilder stringbuilder)
            throws NotFoundException {
        // The digits appended to stringbuilder come straight from the delegate with the leading
        // zero included, and the returned int is the delegate's.
        return delegate.decodeMiddle(bitarray, ai, stringbuilder);
    }

    @Override
    public Result decodeRow(int i, BitArray bitarray, int[] ai, Map<DecodeHintType, ?> map)
            throws FormatException, NotFoundException, ChecksumException {
        return convertToUpcA(delegate.decodeRow(i, bitarray, ai, map));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }
}
