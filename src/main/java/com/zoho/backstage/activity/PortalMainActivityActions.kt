package com.zoho.backstage.activity

import android.net.Uri
import com.apcon2022.R
import com.zoho.backstage.model.EventData
import com.zoho.backstage.room.entities.portalEventMeta.PortalEventMetaEntity

/** What the listing's rows do: a click makes the event the open one and opens it. */
class PortalMainActivityActions(private val activity: PortalMainActivity) {
    fun onEventClicked(event: PortalEventMetaEntity) {
        val uri = Uri.parse(event.eventUrl)
        EventData.Builder().setScheme("https").setHost(uri.authority).setEventId(event.eventId)
            .setPortalId(activity.getString(R.string.portal_id)).build(uri.lastPathSegment)
        activity.openEvent()
    }
}
