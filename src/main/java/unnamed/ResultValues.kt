package unnamed

/** Holds the app's typefaces; the font callbacks touch it once a typeface is loaded. */
object FontHolder {
    @JvmField
    val instance = this
}

/** A session value that the ignore callbacks take and drop. */
class Session2

/** Conference roles of a room's members: role 0 is the host. */
object ConfRoles {
    @JvmField
    val label = "host"
}
