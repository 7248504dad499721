package com.zoho.backstage.model.onAir.confSetting

/** Body of GET sessionConfSetting: the session rooms' settings, Base64 of their proto. */
data class SessionsConfSettingResponse(val confRoomSettingsProto: String? = null)
