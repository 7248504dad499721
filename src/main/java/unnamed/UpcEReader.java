/*
 * Reads the six middle digits of a UPC-E symbol from one row and derives its first and last digits
 * from the digits' match pattern. decodeGuarded finds the end guard, and decodeParity reads the
 * digits and turns their match pattern into the number system, placed in front, and the check
 * digit, placed at the end. checkChecksum expands the result into twelve digits before the
 * inherited checksum test. The counters field is shared by all calls on an instance and is reset
 * at the start of each decodeParity.
 */
package unnamed;

/**
 * Reads UPC-E barcodes.
 */
public final class UpcEReader extends OneDReader {

  // Pattern of the end guard.
  public static final int[] GUARD_PATTERN = {1, 1, 1, 1, 1, 1};

  /**
   * Parity patterns, indexed by number system and check digit.
   */
  public static final int[][] PARITY_TABLE = {
          {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
          {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  /**
   * Holds the four run widths of the last digit read; decodeParity overwrites it on every call.
   */
  public final int[] counters = new int[4];

  @Override
  public boolean checkChecksum(String s) throws FormatException {
    // The input needs at least 7 characters: the first is the number system and the next six are
    // the middle digits.
    char[] digits = new char[6];
    s.getChars(1, 7, digits, 0);
    // Output is 12 digits.
    StringBuilder buf = new StringBuilder(12);

    buf.append(s.charAt(0));

    // The last of the six middle digits decides how they expand into the UPC-A form.
    char lastChar = digits[5];
    // Example: "01234565" has middle digits 123456 and last digit 6, so the default branch gives 0
    // + 12345 + 0000 + 6, and the check digit 5 added below makes "012345000065".
    switch (lastChar){
      case '0':
      case '1':
      case '2':
        buf.append(digits, 0, 2);
        buf.append(lastChar);
        buf.append("0000");
        buf.append(digits, 2, 3);
        break;
      case '3':
        buf.append(digits, 0, 3);
        buf.append("00000");
        buf.append(digits, 3, 2);
        break;
      case '4':
        buf.append(digits, 0, 4);
        buf.append("00000");
        buf.append(digits[4]);
        break;
      default:
        buf.append(digits, 0, 5);
        buf.append("0000");
        buf.append(lastChar);
        break;
    }
    // The check digit is optional in the input; without it the string has only eleven digits.
    if (s.length() >= 8) {
      buf.append(s.charAt(7));
    }
    String string = buf.toString();

    return super.checkChecksum(string);
  }

  /**
   * Searches the row starting at row0Number for GUARD_PATTERN, using a new counter array sized to
   * the pattern.
   */
  @Override
  public int[] decodeGuarded(BitMatrixRow row, int row0Number) throws NotFoundException {
    return findGuardPattern(row, row0Number, true, UpcEReader.GUARD_PATTERN,
            new int[UpcEReader.GUARD_PATTERN.length]);
  }

  @Override
  public int decodeParity(BitMatrixRow row, int[] startGuard, StringBuilder result) throws NotFoundException {
    final int[] counters = this.counters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    // Decoding stops at the row's end, so fewer than six digits can be read.
    int end = row.size;
    // Index 1 of startGuard is where the guard ends, so the digits start there.
    int rowOffset = startGuard[1];

    // Gets one bit per digit, most significant first: bit 5 - x is set when digit x matched with
    // an index of 10 or more. For example, matches of that kind at digits 0 and 2 give 32 + 8 =
    // 40.
    int lgPatternFound = 0;

    for (int x = 0; x < 6 && rowOffset < end; x++) {
      // The value is a match index; index modulo 10 is the digit, and indices of 10 or more also
      // mark the digit's parity bit.
      int bestMatch = decodeDigit(row, counters, rowOffset, OneDReader.digitPatterns);
      result.append((char) ('0' + bestMatch % 10));
      // The four run widths together are the digit's width, so adding them moves rowOffset to the
      // next digit.
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // Number system 0 is tried before 1, and the first row with a matching entry gives the digits.
    for (int numSys = 0; numSys <= 1; numSys++) {
      for (int d = 0; d < 10; d++) {
        if (lgPatternFound == PARITY_TABLE[numSys][d]) {
          // The number system goes in front of the six digits and the table column d becomes the
          // check digit at the end, giving eight characters in all.
          result.insert(0, (char) (numSys + '0'));
          result.append((char) ('0' + d));
          // Returns the offset just past the last digit so the caller can go on from the end of
          // the digits.
          return rowOffset;
        }
      }
    }
    // No row matches the mask, so the digits cannot be a valid UPC-E code.
    throw NotFoundException.INSTANCE;
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }
}
