package com.zoho.backstage.model.onAir.meeting

/** Body of PUT userMeetingPreferences: the changed preference. */
data class UserMeetingPreferencesResponse(val eventUserPreference: EventUserPreference)
