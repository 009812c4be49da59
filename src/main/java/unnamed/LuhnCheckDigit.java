package unnamed;

public class LuhnCheckDigit {
    /**
     * Doubles the digits at even indexes from the left, e.g. "12": 2+2=4, check digit
     * (100-4)%10=6.
     */
    public static String computeCheckDigit(String id) {
        boolean odd = true;
        int sum = 0;
        for (int i = 0; i < id.length(); i++) {
            int digit = Integer.parseInt(id.substring(i, i + 1));
            int tproduct, product = 0;
            if (odd) {
                tproduct = (digit % 10) * 2;
                product = tproduct / 10 + tproduct % 10;
            } else {
                product = digit % 10;
            }
            sum += product;
            odd = !odd;
        }
        int cd = (100 - sum) % 10;
        return Integer.toString(cd);
    }

}
