package unnamed

import android.content.Context
import com.google.gson.Gson

/** What the app's code shares process-wide: the application context and the JSON parser. */
object AppServices {
    private lateinit var appContext: Context

    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = appContext

    fun context() = getContext()

    fun gson() = gson
}
