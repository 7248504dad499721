// Stand-in for ZXing's FormatException: barcode digits that fail their format or checksum.
package unnamed;

public final class FormatException extends Exception {
    public FormatException(String message) {
        super(message);
    }
}
