package unnamed

/** The product ("prd") that a client-level chat socket frame names. */
data class ProductInfo(val product: String?)
