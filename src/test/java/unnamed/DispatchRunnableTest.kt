/*
 * Exercises DispatchRunnable, whose constructors pair a target such as a screen, fragment, view or
 * renderer with a value, against screens set up by the StandInRoom rule. Each test builds one
 * pairing, calls run() directly on the test thread, and checks the resulting view state, stored
 * platform data, started activity, download request or released resource. Work that finishes later
 * is awaited with waitFor or by idling the main looper before the checks.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.HandlerThread
import android.view.View
import android.widget.EdgeEffect
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R
import com.zoho.backstage.activity.ChatActivity
import com.zoho.backstage.activity.EditProfileActivity
import com.zoho.backstage.activity.HandoutActivity
import com.zoho.backstage.activity.QuestionsActivity
import com.zoho.backstage.activity.SessionJoinActivity
import com.zoho.backstage.gallery.fullScreen.GalleryFullscreen
import com.zoho.backstage.model.onAir.Msg
import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.model.onAir.meeting.AppointmentSlots
import com.zoho.backstage.model.onAir.meeting.UserAppointments
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.ticketing.myTicket.MyTicketsActivity
import com.zoho.backstage.view.CustomViewPager
import com.zoho.backstage.view.imageView.AvatarView
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule with its own
     * room state.
     */
    @get:Rule
    val room = StandInRoom()

    /**
     * Opens the activity with the rule's intent for that class and takes it through create, start
     * and resume to a visible state.
     */
    private fun <T : android.app.Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls, StandInRoom.intent(cls)).setup().get()

    private fun <T : Fragment> host(fragment: T): T {
        // commitNow attaches the fragment at once, so its view exists when the test goes on.
        open(FragmentActivity::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Builds a chat frame with a channel id, a message object with display name and text, and a
     * time.
     */
    private fun message(chid: String, text: String) = """{"chid":"$chid","msg":{"dname":"Grace","msg":"$text"},"time":"9"}"""

    @Test
    fun questionIsPostedToTheRoom() {
        // Runs once for a session room, whose question is kept in rooms[0] with no roomRun, and
        // once for an exhibitor booth, kept in rooms[2] with roomRun r1.
        for ((joined, stored) in listOf({ room.join("SESSIONS", "s1") } to 0, { room.join("EXHIBITORS", "x1", "r1") } to 2)) {
            val questions = room.open(joined(), R.id.menu_questions, QuestionsActivity::class.java)
            questions.binding.questionEditText.setText("Is it recorded?")
            questions.binding.sendButton.performClick()
            // Right after sending, the field is cleared and the progress bar shows until the post
            // completes.
            assertEquals("" to View.VISIBLE, questions.binding.questionEditText.text.toString() to questions.binding.activityQuestionSendMsgPb.visibility)
            waitFor { questions.binding.activityQuestionSendMsgPb.visibility == View.GONE }
            val kept = room.platform.data().getAsJsonArray("rooms")[stored].asJsonObject.getAsJsonArray("questions").single().asJsonObject
            assertEquals("Is it recorded?" to "r1".takeIf { stored == 2 }, kept["question"].asString to kept["roomRun"]?.asString)
        }
    }

    @Test
    fun refusedQuestionKeepsTheScreen() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val questions = room.open(room.join("SESSIONS", "s1"), R.id.menu_questions, QuestionsActivity::class.java)
            // With the room removed the post fails; the screen must stay open and no error may
            // reach Rx's global handler.
            room.platform.data().getAsJsonArray("rooms").remove(0)
            questions.binding.questionEditText.setText("Still on?")
            questions.binding.sendButton.performClick()
            // The fixed sleep gives the failed request time to finish before the checks.
            Thread.sleep(1000)
            assertEquals(emptyList<Throwable>() to false, errors to questions.isFinishing)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun leavingTheRoomIsConfirmedThenLeaves() {
        val join = room.join("EXHIBITORS", "x1", "r1")
        // With false, the leave confirmation dialog opens, and confirming it starts ChatActivity.
        DispatchRunnable(join, false).run()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(join.getString(R.string.leave_booth), dialog.findViewById<TextView>(R.id.custom_speak_alert_header_tv)!!.text.toString())
        dialog.findViewById<View>(R.id.custom_speak_alert_start_tv)!!.performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(join).nextStartedActivity.component?.className)
        join.joinDetails = null
        join.exhibitorParticipant = ExhibitorParticipant("p1", SessionStatus.DEFAULT)
        // With no join details and an exhibitor participant set, passing true finishes the join
        // screen.
        DispatchRunnable(join, true).run()
        assertTrue(join.isFinishing)
    }

    @Test
    fun mediaToggleResultIsApplied() {
        val join = room.join("SESSIONS", "s1")
        join.isAudioEnabled = true
        // The presenter does nothing, so the result follows the audio flag set above: audio turns
        // on, its progress bar hides and video stays off.
        DispatchRunnable(join, object : Presenter {
            override fun reset() {}
            override fun setListener(listener: Listener?) {}
        }).run()
        waitFor { SessionVideoHelper.audio }
        assertEquals(View.GONE, join.binding.activitySessionJoinAudioPb.visibility)
        assertFalse(SessionVideoHelper.video)
    }

    @Test
    fun tableJoinedFromTheDrawerSetsUpTheRoom() {
        val join = room.joinTable()
        val menu = join.binding.toolbar.menu
        // A table join shows chat and polls but not questions, clears the session id, sets the
        // table id and stores the join as n1-up1.
        assertEquals(listOf(true, true, false), listOf(R.id.menu_chat, R.id.menu_polls, R.id.menu_questions).map { menu.findItem(it).isVisible })
        assertEquals(listOf("", "n1", "n1-up1"), listOf(AppConfig.sessionId, AppConfig.networkTableId, BackstageDatabase.getInstance().joinSessionDao().joinSessionDetails().id))
        assertEquals(View.GONE, join.binding.activitySessionJoinVideoFab.visibility)
        assertEquals(join.binding.itemCard.userSurface, SessionVideoHelper.surface)
        // The channel, polls and profiles arrive later, so the test waits until all three are in
        // place.
        waitFor { AppConfig.channelId == "c3" && OnAirRepository.polls.isNotEmpty() && "up3" in OnAirRepository.profiles }
        assertEquals("AI corner", join.binding.toolbar.title)
        assertEquals(listOf("n1"), OnAirRepository.networkTables.map { it.getId() })
        assertEquals(setOf("d1", "d2"), room.open(join, R.id.menu_handouts, HandoutActivity::class.java).documentsById.keys)
        assertTrue(menu.findItem(R.id.menu_more).isVisible)
        menu.performIdentifierAction(R.id.menu_more, 0)
        assertEquals(EditProfileActivity::class.java.name, shadowOf(join).nextStartedActivity.component!!.className)
        // Guests get no tables in the drawer.
        AppConfig.isGuest = true
        // The table list is fetched again and dispatched while the guest flag is set, and the flag
        // is cleared before the check so later tests start as non-guests.
        DispatchRunnable(join, BackstageApi.getService().getNetworkTables("5001", "1001", StandInRoom.SESSION).blockingGet()).run()
        AppConfig.isGuest = false
        assertEquals(View.GONE, join.binding.activitySessionJoinDrawerNetworkTv.visibility)
    }

    @Test
    fun moreIsShownOnlyInAJoinedTable() {
        assertFalse(room.join("SESSIONS", "s1").binding.toolbar.menu.findItem(R.id.menu_more).isVisible)
        // The lambda makes the join wait until the drawer's networking entry is visible, so the
        // menu is read only after setup has finished.
        val lounge = room.join("NETWORKING", "1001") { it.binding.activitySessionJoinDrawerNetworkTv.visibility == View.VISIBLE }
        assertFalse(lounge.binding.toolbar.menu.findItem(R.id.menu_more).isVisible)
    }

    @Test
    fun chatListsTakeTheirChannelsMessages() {
        AppConfig.channelId = "c1"
        val fragment = host(ChatFragment())
        // Only messages whose chid equals the current channel c1 are added; the c9 message is
        // dropped.
        DispatchRunnable(message("c1", "Hi"), fragment).run()
        DispatchRunnable(message("c9", "Not here"), fragment).run()
        assertEquals(listOf("Hi"), fragment.messages.map { it.msg })
        assertEquals(View.VISIBLE, fragment.binding.messageList.visibility)
        val activity = open(FragmentActivity::class.java)
        val panel = ChatPanel(activity, "d1", FragmentDirectChatBinding(null, activity.layoutInflater.inflate(R.layout.fragment_direct_chat, null)))
        // The input bar's flag is set by hand so the test can see dispatching messages clear it.
        panel.binding.inputBar.state!!.stateFlag.set(true)
        DispatchRunnable(message("d1", "Direct"), panel).run()
        DispatchRunnable(listOf(Msg(msg = "Older")), panel).run()
        // The live message stays first and the older history is appended after it.
        assertEquals(listOf("Direct", "Older"), panel.messages.map { it.msg })
        assertFalse(panel.binding.inputBar.state!!.stateFlag.get())
        // An empty history list hides the list once the main looper runs.
        DispatchRunnable(emptyList<Msg>(), panel).run()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, panel.binding.listView.visibility)
    }

    @Test
    fun slotsAndAppointmentsAreListed() {
        val slots = host(SlotsFragment())
        DispatchRunnable(slots, arrayListOf(AppointmentSlots("a", "10:00", "10:30"))).run()
        assertEquals(1, slots.binding.slotList.adapter!!.itemCount)
        val meetings = host(AppointmentsFragment()).apply { filter = "up2" }
        meetings.appointments.add(UserAppointments("u1", "a", "up1", "up3"))
        DispatchRunnable(meetings, UserAppointments("u2", "a", "up2", "up1")).run()
        // With filter up2 the new appointment is added, giving two in the list, but the adapter
        // shows only one of them.
        assertEquals(2 to 1, meetings.appointments.size to (meetings.view as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun projectorShowsTheAuthorsAvatar() {
        val activity = open(FragmentActivity::class.java)
        val projector = QuestionProjectorFragment().apply { arguments = android.os.Bundle().apply { putString("question", """{"onAirRoomQuestion":{"question":"Why?"}}""") } }
        projector.show(activity.supportFragmentManager, "QuestionProjectorFragment")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fallback = ColorDrawable(Color.GRAY)
        // The fallback drawable is dispatched first, and a profile with no image leaves it on the
        // avatar.
        DispatchRunnable(projector, fallback).run()
        DispatchRunnable(projector, UserProfile(ProfileMetas("up2", "Grace", "NO_IMAGE", hasImage = false))).run()
        val avatar = projector.requireView().findViewById<AvatarView>(R.id.item_question_user_av)!!
        assertEquals(fallback, avatar.drawable)
    }

    @Test
    fun galleryOpensAtTheChosenPicture() {
        // Position 2 in the intent is where the pager ends up when it is dispatched with this
        // gallery.
        val gallery = Robolectric.buildActivity(GalleryFullscreen::class.java, StandInRoom.intent(GalleryFullscreen::class.java).putExtra("position", 2)).setup().get()
        val pager = CustomViewPager(gallery).apply {
            adapter = object : androidx.viewpager.widget.PagerAdapter() {
                override fun getCount() = 3
                override fun isViewFromObject(view: View, item: Any) = view == item
                override fun instantiateItem(container: android.view.ViewGroup, position: Int) = View(gallery).also(container::addView)
            }
        }
        DispatchRunnable(pager, gallery).run()
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun ticketIsDownloadedWithTheSession() {
        val tickets = open(MyTicketsActivity::class.java)
        DispatchRunnable(tickets, "https://localhost/ticket.pdf").run()
        val request = shadowOf(shadowOf(tickets.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(0))
        // The request carries the rule's site session header, a fixed title and description, and
        // is saved as ticketDownload.pdf in the Download folder.
        assertEquals(listOf(StandInRoom.SESSION, "Ticket Download", "File is downloading..."),
            listOf(request.requestHeaders.single { it.first == "X-ZE-SITE-SESSIONID" }.second, request.title, request.description).map { it.toString() })
        assertTrue(request.destination.path!!.endsWith("Download/ticketDownload.pdf"))
    }

    @Test
    fun listGlowTakesTheEventColour() {
        val list = RecyclerView(open(FragmentActivity::class.java))
        DispatchRunnable(list, "#FF0000").run()
        // The top glow is read through ScrollbarColorizer's reflected field, showing the hex
        // string was applied as red.
        assertEquals(Color.RED, (ScrollbarColorizer.topGlowField!!.get(list) as EdgeEffect).color)
    }

    @Test
    fun rendererReleaseSteps() {
        val egl = EglBase()
        val renderer = EglFrameRenderer(egl)
        var released = false
        // With a Runnable the surface is dropped, the context is no longer current and the
        // Runnable runs; with a latch EGL is released and the latch counted down; with a Looper
        // its thread ends within two seconds.
        DispatchRunnable(renderer, Runnable { released = true }).run()
        assertTrue(released && !egl.hasSurface && !egl.current)
        val latch = CountDownLatch(1)
        DispatchRunnable(renderer, latch).run()
        assertTrue(latch.count == 0L && egl.released)
        val thread = HandlerThread("render").apply { start() }
        DispatchRunnable(renderer, thread.looper).run()
        thread.join(2000)
        assertFalse(thread.isAlive)
    }
}
