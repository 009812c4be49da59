/*
 * Reads one row of a Code 93 barcode: it finds the asterisk start pattern, decodes six-run
 * patterns into characters until the closing asterisk, verifies the two trailing check characters,
 * removes them and expands the shift characters a to d. decodeRow drives this flow, with
 * findAsteriskPattern, toPattern, patternToChar, checkChecksums and decodeExtendedCode each doing
 * one step. The counters and decodeRowResult buffers are reused by every call on an instance, so
 * calls on one reader must not overlap.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>Decodes Code 93 barcodes.</p>
 */
public final class Code93Reader extends OneDReader {

    // Note that 'abcd' are dummy characters in place of control characters.
    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    /**
     * Entry i is the pattern for ALPHABET[i] in the bit form built by toPattern; patternToChar
     * searches it in order.
     */
    public static final int[] CHARACTER_ENCODINGS = {
            0x114, 0x148, 0x144, 0x142, 0x128, 0x124, 0x122, 0x150, 0x112, 0x10A, // 0-9
            0x1A8, 0x1A4, 0x1A2, 0x194, 0x192, 0x18A, 0x168, 0x164, 0x162, 0x134, // A-J
            0x11A, 0x158, 0x14C, 0x146, 0x12C, 0x116, 0x1B4, 0x1B2, 0x1AC, 0x1A6, // K-T
            0x196, 0x19A, 0x16C, 0x166, 0x136, 0x13A, // U-Z
            0x12E, 0x1D4, 0x1D2, 0x1CA, 0x16E, 0x176, 0x1AE, // - - %
            0x126, 0x1DA, 0x1D6, 0x132, 0x15E, // a-d and *
    };
    /**
     * Index 47 is the '*' entry of ALPHABET, used as both start and stop character.
     */
    public static final int ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];

    /**
     * Reused across decodeRow calls, which empties it before decoding.
     */
    public final StringBuilder decodeRowResult;
    /**
     * Widths of six alternating runs, bar first, which is how each character is laid out; shared
     * by findAsteriskPattern and decodeRow.
     */
    public final int[] counters;

    public Code93Reader() {
        decodeRowResult = new StringBuilder(20);
        counters = new int[6];
    }

    /**
     * @param row row to decode
     * @return the decoded Code 93 result
     * @throws NotFoundException if no potential barcode is found
     * @throws ChecksumException if a potential barcode is found but does not pass its checksum
     * @throws FormatException if a potential barcode is found but format is invalid
     */
    @Override
    public Result decodeRow(int rowNumber,
                               BitArray row,
                              Map<DecodeHintType,?> hints)
        throws NotFoundException, ChecksumException, FormatException {

        // start[0] is the first pixel of the start asterisk and start[1] the first pixel after it.
        int[] start = findAsteriskPattern(row);
        // Read off white space
        int nextStart = row.getNextSet(start[1]);
        int end = row.getSize();

        int[] theCounters = counters;
        Arrays.fill(theCounters, 0);
        StringBuilder result = decodeRowResult;
        result.setLength(0);
        char decodedChar;
        int lastStart;
        // Each pass measures six runs from nextStart, turns them into one character and moves past
        // them and any following white; the loop ends once the stop asterisk has been appended.
        do {
            recordPattern(row, nextStart, theCounters);
            int pattern = toPattern(theCounters);
            // A negative pattern means some run scaled outside 1 to 4 modules, so these runs are
            // not a character.
            if (pattern < 0) {
                throw NotFoundException.getNotFoundInstance();
            }
            decodedChar = patternToChar(pattern);
            result.append(decodedChar);
            lastStart = nextStart;
            for (int counter : theCounters) {
                nextStart += counter;
            }
            // Read off white space
            nextStart = row.getNextSet(nextStart);
        } while (decodedChar != '*');
        result.deleteCharAt(result.length() - 1); // remove asterisk

        // theCounters still holds the stop pattern's runs, so this sum is its width, used for the
        // right end point.
        int lastPatternSize = 0;
        for (int counter : theCounters) {
            lastPatternSize += counter;
        }

        // Should be at least one more black module after the end pattern
        if (nextStart == end || !row.get(nextStart)) {
            // getNextSet returns the row size when no bar follows, so nextStart equals end when
            // the stop pattern runs to the row's edge.
            throw NotFoundException.getNotFoundInstance();
        }

        // Only the two check characters, with no data, still counts as too short only below two
        // characters; an empty payload with two checks passes this test.
        if (result.length() < 2) {
            // false positive -- need at least 2 checksum digits
            throw NotFoundException.getNotFoundInstance();
        }

        // Both checks run on the still-encoded text, shift letters included, before the check
        // characters are cut and before extended decoding.
        checkChecksums(result);
        // Remove checksum digits
        result.setLength(result.length() - 2);

        String resultString = decodeExtendedCode(result);

        // left is the midpoint of the start pattern and right the midpoint of the stop pattern;
        // for example start {10, 19} gives left 14.5.
        float left = (start[1] + start[0]) / 2.0f;
        float right = lastStart + lastPatternSize / 2.0f;

        return new Result(resultString,
                null,
                new ResultPoint[] {new ResultPoint(left, rowNumber),
                        new ResultPoint(right, rowNumber)},
                BarcodeFormat.CODE_93);
    }

    /**
     * Slides a window of six runs along the row from the first bar. When a run ends with the
     * window full, the six runs are tested against the asterisk; on a miss the first bar and space
     * are dropped, patternStart moves past them, and the other four counters shift down two
     * places. Returns the start pixel and the first pixel after the pattern.
     */
    public final int[] findAsteriskPattern(BitArray row) throws NotFoundException {
        int width = row.getSize();
        int rowOffset = row.getNextSet(0);

        Arrays.fill(counters, 0);
        int[] theCounters = counters;
        int patternStart = rowOffset;
        boolean isWhite = false;
        int patternLength = theCounters.length;

        int counterPosition = 0;
        for (int i = rowOffset; i < width; i++) {
            // True while pixel i continues the current run: a bar run when isWhite is false, a
            // space run when it is true.
            if (row.get(i) != isWhite) {
                theCounters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (toPattern(theCounters) == ASTERISK_ENCODING) {
                        return new int[]{patternStart, i};
                    }
                    patternStart += theCounters[0] + theCounters[1];
                    System.arraycopy(theCounters, 2, theCounters, 0, counterPosition - 1);
                    theCounters[counterPosition - 1] = 0;
                    theCounters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // Pixel i begins the next run, so its counter starts at 1 and the expected colour
                // flips.
                theCounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static char patternToChar(int pattern) throws NotFoundException {
        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return ALPHABET[i];
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Scales each run to a share of nine modules, rounded; any run that rounds to 0 or above 4
     * returns -1. Bars (even indexes) add that many 1 bits and spaces add that many 0 bits. For
     * example runs {1, 1, 1, 1, 1, 4}, sum 9, give 1, 0, 1, 0, 1, 0000, that is binary 101010000.
     */
    public static int toPattern(int[] counters) {
        int max = counters.length;
        int sum = 0;
        for (int counter : counters) {
            sum += counter;
        }
        int pattern = 0;
        for (int i = 0; i < max; i++) {
            int scaled = Math.round(counters[i] * 9.0f / sum);
            if (scaled <= 0 || scaled > 4) {
                return -1;
            }
            if ((i & 0x01) == 0) {
                for (int j = 0; j < scaled; j++) {
                    pattern = (pattern << 1) | 0x01;
                }
            } else {
                pattern <<= scaled;
            }
        }
        return pattern;
    }

    /**
     * Each of a to d joins with the next character into one output character, and other characters
     * are copied unchanged. A shift as the last character, or followed by a character outside its
     * allowed range, throws FormatException. Examples: d then A gives 'a' (65 + 32), a then A
     * gives code 1, b then F gives ';' (70 - 11), c then A gives '!' (65 - 32).
     */
    public static String decodeExtendedCode(CharSequence encoded) throws FormatException {
        int length = encoded.length();
        StringBuilder decoded = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = encoded.charAt(i);
            if (c >= 'a' && c <= 'd') {
                if (i >= length - 1) {
                    throw FormatException.getFormatInstance();
                }
                char next = encoded.charAt(i + 1);
                char decodedChar = '\0';
                switch (c) {
                    case 'd':
                        // +A to +Z map to a to z
                        if (next >= 'A' && next <= 'Z') {
                            decodedChar = (char) (next + 32);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'a':
                        // $A to $Z map to control codes SOH to SUB
                        if (next >= 'A' && next <= 'Z') {
                            decodedChar = (char) (next - 64);
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'b':
                        // %A to %E map to control codes ESC to US
                        // %F to %S map to punctuation, %T to %Z map to DEL
                        if (next >= 'A' && next <= 'E') {
                            decodedChar = (char) (next - 38);
                        } else if (next >= 'F' && next <= 'J') {
                            decodedChar = (char) (next - 11);
                        } else if (next >= 'K' && next <= 'O') {
                            decodedChar = (char) (next + 16);
                        } else if (next >= 'P' && next <= 'S') {
                            decodedChar = (char) (next + 43);
                        } else if (next >= 'T' && next <= 'Z') {
                            decodedChar = 127;
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                    case 'c':
                        // /A to /O map to ! to /
                        if (next >= 'A' && next <= 'O') {
                            decodedChar = (char) (next - 32);
                        } else if (next == 'Z') {
                            decodedChar = ':';
                        } else {
                            throw FormatException.getFormatInstance();
                        }
                        break;
                }
                decoded.append(decodedChar);
                // bump up i again since we read two characters
                i++;
            } else {
                decoded.append(c);
            }
        }
        return decoded.toString();
    }

    /**
     * The first check character, at length - 2, weights the data with a cycle of 20; the second,
     * at length - 1, weights the data plus the first check character with a cycle of 15. The text
     * must have at least two characters, which decodeRow ensures.
     */
    public static void checkChecksums(CharSequence result) throws ChecksumException {
        int length = result.length();
        checkOneChecksum(result, length - 2, 20);
        checkOneChecksum(result, length - 1, 15);
    }

    /**
     * Weights start at 1 on the character just left of checkPosition and rise leftward, going back
     * to 1 after weightMax. Each character's value is its index in the same string as ALPHABET.
     * For "12" followed by a check, '2' gives 2 × 1 and '1' gives 1 × 2, total 4, so the check
     * must be '4'.
     */
    public static void checkOneChecksum(CharSequence result, int checkPosition, int weightMax) throws ChecksumException {
        int weight = 1;
        int total = 0;
        for (int i = checkPosition - 1; i >= 0; i--) {
            total += weight * "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(result.charAt(i));
            if (++weight > weightMax) {
                weight = 1;
            }
        }
        if (result.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw ChecksumException.getChecksumInstance();
        }
    }

}
