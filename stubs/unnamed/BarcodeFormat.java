// Stand-in for ZXing's BarcodeFormat: the symbology a reader decodes.
package unnamed;

public enum BarcodeFormat {
    UPC_E
}
