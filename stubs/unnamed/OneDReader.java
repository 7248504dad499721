// Stand-in for ZXing's UPC/EAN row reader base: guard search, digit matching and the UPC/EAN checksum.
package unnamed;

public abstract class OneDReader {

    /** Start guard: bar, space, bar, one module each. */
    public static final int[] START_PATTERN = {1, 1, 1};

    /** Run widths (space, bar, space, bar) of the odd-parity set L for 0-9, then the even set G. */
    public static final int[][] digitPatterns = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2},
            {1, 1, 2, 3}, {1, 2, 2, 2}, {2, 2, 1, 2}, {1, 1, 4, 1}, {2, 3, 1, 1},
            {1, 3, 2, 1}, {4, 1, 1, 1}, {2, 1, 3, 1}, {3, 1, 2, 1}, {2, 1, 1, 3}
    };

    /** Largest difference, in modules, between a measured run and the pattern's width. */
    private static final float MAX_MISMATCH = 0.5f;

    /** Decodes the row's barcode: start guard, digits with their parity, end guard, checksum. */
    public String decodeRow(BitMatrixRow row) throws NotFoundException, FormatException {
        int[] startGuard = findGuardPattern(row, 0, false, START_PATTERN, new int[START_PATTERN.length]);
        StringBuilder result = new StringBuilder(12);
        int end = decodeParity(row, startGuard, result);
        decodeGuarded(row, end);
        String text = result.toString();
        if (!checkChecksum(text)) {
            throw new FormatException("Checksum failed: " + text);
        }
        return text;
    }

    /** True when the digits' UPC/EAN check digit (the last one) is right. */
    public boolean checkChecksum(String s) throws FormatException {
        int sum = 0;
        for (int i = s.length() - 1, weight = 1; i >= 0; i--, weight = 4 - weight) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw new FormatException("Not a digit: " + s);
            }
            sum += digit * weight;
        }
        return !s.isEmpty() && sum % 10 == 0;
    }

    public abstract int[] decodeGuarded(BitMatrixRow row, int offset) throws NotFoundException;

    public abstract int decodeParity(BitMatrixRow row, int[] startGuard, StringBuilder result) throws NotFoundException;

    public abstract BarcodeFormat getBarcodeFormat();

    /** Finds the pattern from offset on, first run white or black; returns its start and end. */
    public static int[] findGuardPattern(BitMatrixRow row, int offset, boolean whiteFirst, int[] pattern, int[] counters)
            throws NotFoundException {
        int start = offset;
        while (start < row.size && row.get(start) == whiteFirst) {
            start++;
        }
        while (start < row.size) {
            int end = recordRuns(row, start, counters);
            if (mismatch(counters, pattern) < MAX_MISMATCH) {
                return new int[]{start, end};
            }
            start += counters[0] + counters[1];
        }
        throw NotFoundException.INSTANCE;
    }

    /** Reads one digit's runs from offset into counters; returns the index of the closest pattern. */
    public static int decodeDigit(BitMatrixRow row, int[] counters, int offset, int[][] patterns) throws NotFoundException {
        recordRuns(row, offset, counters);
        int best = -1;
        float bestMismatch = MAX_MISMATCH;
        for (int i = 0; i < patterns.length; i++) {
            float m = mismatch(counters, patterns[i]);
            if (m < bestMismatch) {
                bestMismatch = m;
                best = i;
            }
        }
        if (best < 0) {
            throw NotFoundException.INSTANCE;
        }
        return best;
    }

    /** Fills counters with the widths of the runs from start on; returns where the last run ends. */
    private static int recordRuns(BitMatrixRow row, int start, int[] counters) throws NotFoundException {
        int x = start;
        for (int i = 0; i < counters.length; i++) {
            if (x >= row.size) {
                throw NotFoundException.INSTANCE;
            }
            boolean color = row.get(x);
            int runStart = x;
            while (x < row.size && row.get(x) == color) {
                x++;
            }
            counters[i] = x - runStart;
        }
        return x;
    }

    private static float mismatch(int[] counters, int[] pattern) {
        int total = 0;
        int modules = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            modules += pattern[i];
        }
        float unit = (float) total / modules;
        float worst = 0;
        for (int i = 0; i < counters.length; i++) {
            worst = Math.max(worst, Math.abs(counters[i] / unit - pattern[i]));
        }
        return worst;
    }
}
