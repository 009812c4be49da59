package unnamed;

public class LuminanceBinarizerAdapter extends Decoder {
    public LuminanceBinarizerAdapter(Reader source) {
        super(source);
    }

    @Override
    public BinaryBitmap toBitmap(LuminanceSource source) {
        return new BinaryBitmap(new HybridBinarizer(source.invert()));
    }
}
