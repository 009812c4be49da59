package unnamed;

/**
 * Stand-in for zxing's package-private DecodedInformation: the text decoded from a field.
 */
public final class DecodedInformation {

    public String value;

    public String getValue() {
        return value;
    }
}
