package unnamed

import android.view.Menu
import androidx.appcompat.widget.Toolbar

/** View helpers: the site's icon colour on toolbars and menus. */
object ViewUtils {
    @JvmStatic
    fun tintMenu(menu: Menu) {
        for (i in 0 until menu.size()) menu.getItem(i).icon?.mutate()?.setTint(ThemeManager.iconColor)
    }

    @JvmStatic
    fun tintToolbar(toolbar: Toolbar) {
        toolbar.setTitleTextColor(ThemeManager.iconColor)
        toolbar.navigationIcon?.mutate()?.setTint(ThemeManager.iconColor)
        toolbar.overflowIcon?.mutate()?.setTint(ThemeManager.iconColor)
    }
}
