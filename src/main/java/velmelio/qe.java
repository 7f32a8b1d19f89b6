/*
 * Converts between text and numbers for version strings and ASCII byte buffers. compareVersions
 * orders "major" or "major.minor" strings numerically, which pd uses to keep the higher version.
 * readInt parses a signed decimal from a byte array, and the writers store decimal, hex or string
 * characters into a buffer at an offset.
 */
package velmelio;

class qe {
    /**
     * Compares major numbers first and minors only on a tie, with a missing minor counting as 0.
     * For example, "1.5" vs "1.10" gives 5 - 10 = -5, and "2" vs "1.3" gives 1. If a major part
     * fails to parse, the exception is printed and 1 is returned.
     */
    static int compareVersions(LicenseContext session, String first, String second) {
        int result = 1;
        if (first.equals(second)) {
            result = 0;
        } else {
            try {
                int firstMinor;
                int firstMajor;
                int firstDot = first.indexOf(46);
                if (firstDot == -1) {
                    firstMinor = 0;
                    firstMajor = Integer.parseInt(first);
                } else {
                    firstMinor = -1;
                    firstMajor = Integer.parseInt(first.substring(0, firstDot));
                }

                int secondMinor;
                int secondMajor;
                int secondDot = second.indexOf(46);
                if (secondDot == -1) {
                    secondMinor = 0;
                    secondMajor = Integer.parseInt(second);
                } else {
                    secondMinor = -1;
                    secondMajor = Integer.parseInt(second.substring(0, secondDot));
                }

                result = firstMajor - secondMajor;
                if (result == 0) {
                    if (firstMinor == -1) {
                        firstMinor = Integer.parseInt(first.substring(firstDot + 1));
                    }

                    if (secondMinor == -1) {
                        secondMinor = Integer.parseInt(second.substring(secondDot + 1));
                    }

                    result = firstMinor - secondMinor;
                }
            } catch (NumberFormatException e) {
                System.out.println(e);
            } catch (StringIndexOutOfBoundsException e) {
                System.out.println(e);
            }
        }

        return result;
    }

    /**
     * Accepts an optional '-' (45), then reads digits up to the first non-digit. The String
     * constructor with high byte 0 turns the bytes into characters. For example, "-42x" at offset
     * 0 gives -42. No digits, or digits too large for an int, give Integer.MIN_VALUE.
     */
    static int readInt(byte[] buffer, int offset) {
        String digits = new String("0123456789");
        int negative = 0;
        if (buffer[offset] == 45) {
            ++offset;
            negative = 1;
        }

        int end;
        for(end = offset; digits.indexOf((char)buffer[end]) != -1; ++end) {
        }

        String text;
        try {
            text = new String(buffer, 0, offset, end - offset);
        } catch (StringIndexOutOfBoundsException e) {
            return Integer.MIN_VALUE;
        }

        int value;
        try {
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }

        if (negative != 0) {
            value *= -1;
        }

        return value;
    }

    static int readInteger(byte[] buffer, int offset) {
        return readInt(buffer, offset);
    }

    /**
     * Writes ASCII digits followed by a 0 byte. For example, -7 fills three bytes: '-', '7', 0.
     */
    static void writeDecimal(byte[] buffer, int offset, int value) {
        String text = String.valueOf(value);

        for(int index = 0; index < text.length(); ++index) {
            try {
                buffer[offset + index] = (byte)text.charAt(index);
            } catch (StringIndexOutOfBoundsException e) {
            }
        }

        buffer[offset + text.length()] = 0;
    }

    /**
     * Integer.toString base 16 gives lowercase digits with a leading '-' for negatives, for
     * example 255 gives "ff". No terminating byte is written.
     */
    static void writeHex(byte[] buffer, int offset, int value) {
        String text = Integer.toString(value, 16);

        for(int index = 0; index < text.length(); ++index) {
            try {
                buffer[offset + index] = (byte)text.charAt(index);
            } catch (StringIndexOutOfBoundsException e) {
            }
        }

    }

    /**
     * Copies characters 0 through maxIndex, so at most maxIndex + 1 bytes, each cast to its low
     * byte. For example, "abcdef" with maxIndex 2 writes "abc"; an empty string writes nothing.
     */
    static void writeString(byte[] buffer, int offset, String text, int maxIndex) {
        int length = text.length();
        if (length < 1) {
        } else {
            for(int index = 0; index < length; ++index) {
                if (index > maxIndex) {
                    break;
                }

                buffer[offset + index] = (byte)text.charAt(index);
            }

        }
    }
}
