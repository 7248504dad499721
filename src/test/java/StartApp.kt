import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.PlatformServer
import standin.chat.ChatSocketServer

/**
 * The app's start on this machine (the host's part only): the stand-in servers, then Robolectric boots the
 * app as Android does, the manifest's Application and then a screen: -Dscreen=<activity class> (default the
 * launcher, else the event screen) with -Dextras=key=value,... (default for a screen other than the launcher: the
 * event and portal ids that the app's screens send, for an event of the stand-in's data). The screen loads, its PNG
 * goes to -Dpng (default target/screen.png), and what it shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        private lateinit var platform: PlatformServer
        private val chat = ChatSocketServer(0)

        @BeforeClass
        @JvmStatic
        fun servers() {
            platform = PlatformServer.start(0).useChat(chat)
            System.setProperty("api.scheme", "https")
            System.setProperty("api.host", "localhost:${platform.port()}")
            System.setProperty("chat.socket.url", chat.begin())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            platform.stop()
            chat.shutdown()
        }
    }

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View, shown: Boolean) = all(view).filterIsInstance<TextView>().filter { (it.isShown || !shown) && it.text.isNotEmpty() }.map { it.text }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
            .firstOrNull()?.activityInfo?.name
        val screen = System.getProperty("screen") ?: launcher ?: "com.zoho.backstage.activity.EventActivity"
        val extras = System.getProperty("extras") ?: if (screen != launcher) "state_event_id=1001,state_portal_id=5001" else ""
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(screen) as Class<Activity>
        val intent = Intent(app, cls)
        extras.split(',').filter { '=' in it }.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
        val root = activity.window.decorView
        val frame = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(frame))
        val png = File(System.getProperty("png", "target/screen.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val views = all(root)
        println("Screen: $screen $extras")
        println("Title: " + (views.filterIsInstance<Toolbar>().firstOrNull { it.isShown }?.title ?: ""))
        views.filterIsInstance<RecyclerView>().forEach { list -> println("List: " + (0 until list.childCount).joinToString { texts(list.getChildAt(it), false).joinToString(" ") }) }
        views.filterIsInstance<WebView>().forEach { println("Loaded URL: " + shadowOf(it).lastLoadedUrl) }
        println("Shown texts: " + texts(root, true).joinToString(" | "))
        println("PNG: $png")
    }
}
