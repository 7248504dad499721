// Stand-in for ZXing's row of modules (BitArray): one row of black (true) and white bars.
package unnamed;

public final class BitMatrixRow {
    public final int size;
    private final boolean[] bits;

    public BitMatrixRow(boolean[] bits) {
        this.bits = bits;
        this.size = bits.length;
    }

    public boolean get(int i) {
        return bits[i];
    }
}
