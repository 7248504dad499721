package unnamed

object UrlFormatter {
    /** Joins a base URL without trailing slash and a path, with one slash between them. */
    @JvmStatic
    fun format(base: String, path: String) = if (path.startsWith("/")) base + path else "$base/$path"
}
