package unnamed

/** View model of a screen with a toolbar, a title and a list. */
open class ScreenViewModel
