// Stand-in for ZXing's NotFoundException: no barcode pattern in the row.
package unnamed;

public final class NotFoundException extends Exception {
    public static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
        super("No barcode found", null, false, false);
    }
}
