package com.zoho.backstage.model.onAir.confSetting

/** Body of GET exhibitorConfSetting: per-exhibitor conference settings. */
data class ExhibitorConfSettingResponse(val exhibitors: List<Exhibitors> = emptyList())

/** An exhibitor's room settings, Base64 of a ConfRoomSettings proto. */
data class Exhibitors(val id: String? = null, val confRoomSettingsProto: String = "")
