/*
 * Computes the Luhn check digit of a decimal digit string and returns it as a one-character
 * string.
 */
package unnamed;

public class LuhnCheckDigit {
    /**
     * Doubles every other digit, starting with the rightmost one, e.g. "12": 1+4=5, check digit
     * (10-5%10)%10=5.
     */
    public static String computeCheckDigit(String id) {
        // Starting as odd when the length is odd makes the parity flip land on the rightmost
        // digit, so that digit is doubled.
        boolean odd = id.length() % 2 == 1;
        int sum = 0;
        for (int i = 0; i < id.length(); i++) {
            // A non-digit character throws NumberFormatException.
            int digit = Integer.parseInt(id.substring(i, i + 1));
            int tproduct, product = 0;
            if (odd) {
                tproduct = (digit % 10) * 2;
                // Adds the digits of the doubled value, e.g. 7 gives 14, which counts as 5.
                product = tproduct / 10 + tproduct % 10;
            } else {
                product = digit % 10;
            }
            sum += product;
            odd = !odd;
        }
        // The outer %10 turns 10 into 0 when the sum is a multiple of ten; an empty id gives "0".
        int cd = (10 - sum % 10) % 10;
        return Integer.toString(cd);
    }

}
