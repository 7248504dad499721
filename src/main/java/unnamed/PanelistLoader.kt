package unnamed

import com.zoho.backstage.activity.ErrorHandler
import com.zoho.backstage.activity.PanelistActivity
import com.zoho.backstage.model.onAir.OnAirRoomMemberEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Loads and lists the people of the panelist screen: kind 0 the open session's speakers and hosts
 * (the exhibitor's booth members in EXHIBITORS), kind 1 the networking table's participants.
 */
class PanelistLoader(private val activity: PanelistActivity, private val kind: Int) : Runnable {
    override fun run() {
        val api = BackstageApi.getService()
        val portal = activity.getPortalId()
        val session = AppConfig.siteSessionId()
        val members = when {
            kind == 1 -> api.getNetworkTableMembers(portal, AppConfig.networkTableId, session).map { it.onAirRoomMembers }
            AppConfig.roomType == "EXHIBITORS" ->
                api.getExhibitorRoomMembers(portal, AppConfig.exhibitorId, session, AppConfig.roomRun, true).map { it.onAirRoomMembers }
            else -> api.getSessionRoomMembers(portal, AppConfig.roomId, session, true).map { it.onAirRoomMembers }
        }
        activity.lifecycleDisposable.bind(members.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { show(it) }, ErrorHandler<Any>()))
    }

    /** Hosts (conference role 0) of a session or booth apart, everyone else in the first list. */
    private fun show(members: List<OnAirRoomMemberEntity>) {
        if (members.isEmpty()) return activity.showEmptyState()
        val (hosts, others) = members.partition { kind == 0 && it.confRole == 0 }
        val binding = activity.getBinding()
        binding.activityPanelistSpeakersRv.adapter = SectionAdapter(others.map { it.profile?.name ?: it.id })
        binding.activityPanelistHostRv.adapter = SectionAdapter(hosts.map { it.profile?.name ?: it.id })
    }
}
