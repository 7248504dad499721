package com.zoho.backstage.model.onAir

/** Body of GET sessionsStatus: live status of sessions, their engagements and host lookups. */
data class SessionStatusResponse(
    val sessions: List<Session>? = null,
    val eventSessionEngagements: List<SessionEngagements>? = null,
    val trackHostLookup: List<TrackHostLookup>? = null,
    val eventMemberHostLookups: List<EventMemberHostLookups> = emptyList()
)

/** Links a track to an EventMemberHostLookups id. */
data class TrackHostLookup(val track: String? = null, val eventMemberHostLookup: String? = null)

/** A member's host role in an agenda. */
data class EventMemberHostLookups(
    val id: String? = null,
    val agenda: String? = null,
    val isHost: Boolean = false,
    val userProfileId: String = ""
)
