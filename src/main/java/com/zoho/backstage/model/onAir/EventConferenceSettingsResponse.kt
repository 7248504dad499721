package com.zoho.backstage.model.onAir

/** Body of GET eventConfSettings: the event's conference settings, Base64 of their proto. */
data class EventConferenceSettingsResponse(val confRoomSettingsProto: String? = null)
