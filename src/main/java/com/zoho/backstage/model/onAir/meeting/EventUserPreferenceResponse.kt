package com.zoho.backstage.model.onAir.meeting

/** Body of GET eventUserPreferences. */
data class EventUserPreferenceResponse(val eventUserPreferences: List<EventUserPreference> = emptyList())
