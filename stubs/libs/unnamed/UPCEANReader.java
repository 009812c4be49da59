/*
 * Every decode and guard search throws NotFoundException; only MIDDLE_PATTERN holds zxing's value.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

/**
 * Plain stand-in for zxing's UPCEANReader, which cannot be extended outside its package. Its
 * guard and digit pattern matching is not rebuilt here: no guard pattern is found, so nothing
 * decodes.
 */
public abstract class UPCEANReader extends OneDReader {

    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /**
     * Empty here, whereas zxing's tables hold the ten L digit patterns and twenty L and G
     * patterns.
     */
    public static final int[][] L_PATTERNS = {};
    public static final int[][] L_AND_G_PATTERNS = {};

    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns)
            throws NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern)
            throws NotFoundException {
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        throw NotFoundException.getNotFoundInstance();
    }

    public Result decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        throw NotFoundException.getNotFoundInstance();
    }

    public abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
            throws NotFoundException;

    public abstract BarcodeFormat getBarcodeFormat();
}
