package unnamed;

/**
 * Plain stand-in for zxing's package-private PDF417CodewordDecoder. Its sampling of bar widths is
 * not rebuilt here: it reads no codeword (-1).
 */
public final class PDF417CodewordDecoder {

    public static int getDecodedValue(int[] moduleBitCount) {
        return -1;
    }
}
