package unnamed;

public final class BitSource {

    /**
     * Bits are read most significant first. bitPos stays in the range 0 to 7 within
     * bytes[bytePos].
     */
    public final byte[] bytes;
    public int bytePos;
    public int bitPos;

    /** Wraps the bytes */
    public BitSource(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Available bits to read */
    public int available() {
        // For example, 3 bytes with bytePos 1 and bitPos 3 leave (3 - 1) * 8 - 3 = 13 bits.
        return ((bytes.length - bytePos) * 8) - bitPos;
    }

    /** Which bit to read next */
    public int getBitOffset() {
        return bitPos;
    }

    /** Byte which is read */
    public int getByteOffset() {
        return bytePos;
    }

    /**
     * Returns given number of bits as an int
     *
     * @param numBits ranges from 1 to 32
     * @return int representing the bits
     * @throws IllegalArgumentException if {@code numBits} isn't between 1 and 32; or there are not enough bits available
     */
    public int readBits(int numBits) {
        if (numBits < 1 || numBits > 32 || numBits > available()) {
            throw new IllegalArgumentException(String.valueOf(numBits));
        }

        int result = 0;

        // First, read remainder from current byte using bitOffset
        if (bitPos > 0) {
            int bitsLeft = 8 - bitPos;
            int toRead = numBits < bitsLeft ? numBits : bitsLeft;
            int bitsToNotRead = bitsLeft - toRead;
            // For example, bitPos 3 and numBits 2 give bitsLeft 5, toRead 2 and bitsToNotRead 3,
            // so the mask is (0xFF >> 6) << 3 = 0x18.
            int mask = (0xFF >> (8 - toRead)) << bitsToNotRead;
            result = (bytes[bytePos] & mask) >> bitsToNotRead;
            numBits -= toRead;
            bitPos += toRead;
            if (bitPos == 8) {
                bitPos = 0;
                bytePos++;
            }
        }

        // Next read whole bytes
        if (numBits > 0) {
            // Earlier bits move up as each byte is appended. A 32-bit read can return a negative
            // int, because its first bit lands in the sign bit.
            while (numBits >= 8) {
                result = (result << 8) | (bytes[bytePos] & 0xFF);
                bytePos++;
                numBits -= 8;
            }
            // Finally read a partial byte
            if (numBits > 0) {
                int bitsToNotRead = 8 - numBits;
                int mask = (0xFF >> bitsToNotRead) << bitsToNotRead;
                result = (result << numBits) | ((bytes[bytePos] & mask) >> bitsToNotRead);
                // Fewer than 8 bits remain and bitPos was 0, so bitPos stays below 8.
                bitPos += numBits;
            }
        }
        return result;
    }

}
