package unnamed;

/**
 * Stand-in for zxing's package-private ModulusPoly: a polynomial over a {@link GaloisField}, held
 * as given (highest degree first).
 */
public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Leading zero coefficients are kept as given; zxing's ModulusPoly strips them.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
