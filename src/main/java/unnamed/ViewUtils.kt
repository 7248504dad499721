/*
 * Static helpers for Java callers: drawable lookup, theme colours through ThemeColors, visibility
 * through the View extensions, and tinting of toolbars and menus with the theme's icon colour.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

/** View helpers: drawables, and the site's theme colours on toolbars and menus. */
object ViewUtils {
    @JvmStatic
    fun getDrawable(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /** A colour of the site's theme, such as "primaryColor". */
    @JvmStatic
    fun getThemeColor(name: String): Int = ThemeColors.getColor(name)

    fun parseColor(color: String) = Color.parseColor(color)

    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun tintMenu(menu: Menu) {
        // mutate() gives each icon its own drawable state, so tinting here leaves the same
        // drawable unchanged where it is shared elsewhere. Items without an icon are skipped.
        for (i in 0 until menu.size()) menu.getItem(i).icon?.mutate()?.setTint(ThemeManager.iconColor)
    }

    @JvmStatic
    fun tintToolbar(toolbar: Toolbar) {
        // The title and both icons take the icon colour, which ThemeColors falls back to white
        // when the site gives none.
        toolbar.setTitleTextColor(ThemeManager.iconColor)
        toolbar.navigationIcon?.mutate()?.setTint(ThemeManager.iconColor)
        toolbar.overflowIcon?.mutate()?.setTint(ThemeManager.iconColor)
    }
}
