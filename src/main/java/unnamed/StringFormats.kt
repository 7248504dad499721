package unnamed

object StringFormats {
    /** String.format over the first argCount arguments; expression names the call in the null check. */
    @JvmStatic
    fun format(args: Array<Any?>, argCount: Int, template: String, expression: String): String =
        checkNotNull(String.format(template, *args.copyOf(argCount))) { expression }
}
