/*
 * Merges several one-dimensional barcode readers into one, choosing which to build from the decode
 * hints at construction and then trying each in turn on a row. The constructor fills a fixed array
 * that reset and decodeRow both walk in the same order, so insertion order is decoding priority.
 * The first reader that decodes the row wins and the rest are skipped. When the hints name none of
 * the checked formats, or give no formats at all, a default set of all eight readers is used.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.CodaBarReader;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.MultiFormatUPCEANReader;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.oned.rss.RSS14Reader;
import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * <p>A reader that can read all available OneD formats.</p>
 *
 */
public final class MultiFormatOneDReader extends OneDReader {

    private final OneDReader[] readers;

    public MultiFormatOneDReader(Map<DecodeHintType, ?> hints) {

        // A null hints map yields null here, which sends the constructor straight to the default
        // reader set below; the cast is unchecked, so the value stored under POSSIBLE_FORMATS must
        // be a collection of formats.
        Collection<BarcodeFormat> possibleFormats =
                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        // Only the presence of this key matters; its value is never read, so any non-null value
        // turns the Code 39 check digit on, and only in the filtered branch.
        boolean useCode39CheckDigit = hints != null && hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;

        Collection<OneDReader> readers = new ArrayList<OneDReader>();
        if (possibleFormats != null) {

            // Any one of the four UPC/EAN formats adds a single combined reader, which receives
            // the whole hints map.
            if (possibleFormats.contains(BarcodeFormat.EAN_13) ||
                possibleFormats.contains(BarcodeFormat.UPC_A) ||
                possibleFormats.contains(BarcodeFormat.EAN_8) ||
                possibleFormats.contains(BarcodeFormat.UPC_E)) {
                readers.add(new MultiFormatUPCEANReader(hints));
            }

            if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
                readers.add(new Code39Reader(useCode39CheckDigit));
            }

            if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
                readers.add(new Code93Reader());
            }

            if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
                readers.add(new Code128Reader());
            }

            if (possibleFormats.contains(BarcodeFormat.ITF)) {
                readers.add(new ITFReader());
            }

            if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
                readers.add(new CodaBarReader());
            }

            if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
                readers.add(new RSS14Reader());
            }

            if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                readers.add(new RSSExpandedReader());
            }

        }

        // Empty when possibleFormats is null or holds only formats none of the checks above match,
        // e.g. a set containing only QR_CODE.
        if (readers.isEmpty()) {

            readers.add(new MultiFormatUPCEANReader(hints));

            // Built without the check-digit flag, so ASSUME_CODE_39_CHECK_DIGIT has no effect on
            // this default path.
            readers.add(new Code39Reader());
            readers.add(new CodaBarReader());

            readers.add(new Code93Reader());
            readers.add(new Code128Reader());

            readers.add(new ITFReader());

            readers.add(new RSS14Reader());
            readers.add(new RSSExpandedReader());
        }

        this.readers = readers.toArray(new OneDReader[readers.size()]);
    }

    @Override
    public void reset() {
        for (OneDReader reader : readers) {
            reader.reset();
        }
    }

    @Override
    public Result decodeRow(int rowNumber,
                        BitArray row,
                        Map<DecodeHintType, ?> hints) throws NotFoundException {

        // A ReaderException from one reader only means it failed on this row; it is swallowed so
        // the next reader gets a try with the same row and hints.
        for (OneDReader reader : readers) {
            try {

                return reader.decodeRow(rowNumber, row, hints);
            } catch (ReaderException re) {
                // continue
            }
        }

        // Reached only after every reader failed; which reader came closest is not reported.
        throw NotFoundException.getNotFoundInstance();
    }
}
