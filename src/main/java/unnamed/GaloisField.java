package unnamed;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the prime field GF(size), using a generator of its multiplicative group.</p>
 *
 * <p>Throughout this package, elements of the GF are represented as integers
 * values i.e.: <code>int</code>.</p>
 *
 *
 */
public final class GaloisField {

    // Field size 929
    public static final GaloisField PDF417_FIELD = new GaloisField(929, 3);

    public final int size;
    public final int[] expTable;
    public final int[] logTable;

    /**
     * Zero!
     */
    public final GaloisPoly zero;

    /**
     * One!
     */
    public final GaloisPoly one;

    /**
     * Create a representation of GF(size) using the given generator.
     *
     * @param modulus integer modulus of the field
     * @param generator generator of the multiplicative group
     */
    public GaloisField(int modulus, int generator) {

        size = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        // expTable[i] holds generator^i mod modulus. Products stay small at this field size, for
        // example 928 * 3.
        for (int i = 0; i < modulus; ++i) {
            expTable[i] = x;

            x = (x * generator) % modulus;

        }

        // The loop stops before index modulus-1, where the powers wrap back to 1, so logTable[1]
        // stays 0.
        for (int i = 0; i < modulus - 1; ++i) {
            logTable[expTable[i]] = i;
        }

        // logTable[0] == 0 but this should never be used
        zero = new GaloisPoly(this, new int[]{0});
        one = new GaloisPoly(this, new int[]{1});
    }

    /**
     * @return the monomial representing coefficient * x^degree
     */
    public GaloisPoly buildMonomial(int degree, int coefficient) {

        if (degree < 0) {
            throw new IllegalArgumentException();
        }

        // A zero coefficient returns the shared zero polynomial regardless of degree.
        if (coefficient == 0) {
            return zero;
        }

        // Degree 2 with coefficient 3 gives {3, 0, 0}.
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;

        return new GaloisPoly(this, coefficients);
    }

    /**
     * @return the generator to the power of a in GF(size)
     */
    public int exp(int a) {
        // a must lie within 0..size-1, or the table lookup throws.
        return expTable[a];
    }

    /**
     * @return logarithm of a to the base of the generator in GF(size)
     */
    public int log(int a) {

        if (a == 0) {
            throw new IllegalArgumentException();
        }

        return logTable[a];
    }

    /**
     * @return multiplicative inverse of a
     */
    public int inverse(int a) {

        if (a == 0) {
            throw new ArithmeticException();
        }

        // The exponent size-1-log(a) makes the product's exponent size-1, which is equivalent to
        // 0. a = 1 maps to expTable[size-1].
        return expTable[size - logTable[a] - 1];
    }

    /**
     * @return product of a and b in GF(size)
     */
    public int multiply(int a, int b) {

        if (a == 0 || b == 0) {
            return 0;
        }

        // Reducing modulo size-1 keeps the index in 0..size-2, since the powers repeat with that
        // period.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int getSize() {
        return size;
    }

    /**
     * @return sum of a and b in GF(size)
     */
    public int add(int a, int b) {

        // Inputs are expected in 0..size-1.
        return (a + b) % size;
    }

    /**
     * @return difference of a and b in GF(size)
     */
    public int subtract(int a, int b) {

        // Adding size first keeps the result non-negative: subtract(3, 5) in GF(929) is 927.
        return (a + size - b) % size;
    }

    public GaloisPoly getZero() {
        return zero;
    }

    public GaloisPoly getOne() {
        return one;
    }

}
