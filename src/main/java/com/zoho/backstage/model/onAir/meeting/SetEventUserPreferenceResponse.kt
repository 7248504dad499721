package com.zoho.backstage.model.onAir.meeting

/** Body of POST eventUserPreferences: the saved preference. */
data class SetEventUserPreferenceResponse(val eventUserPreference: EventUserPreference)
