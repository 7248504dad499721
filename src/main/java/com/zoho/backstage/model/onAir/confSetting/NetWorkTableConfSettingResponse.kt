package com.zoho.backstage.model.onAir.confSetting

/** Body of GET networkTableConfSetting: the tables' room settings, Base64 of their proto. */
data class NetWorkTableConfSettingResponse(val confRoomSettingsProto: String? = null)
