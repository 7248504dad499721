package com.zoho.backstage.model.onAir

/** One element of the array from GET sessionsRehearseMeta/{eventId}. */
data class SessionRehearsalMeta(val session: String = "", val rehearsalEnabled: Boolean = false)
