package com.zoho.backstage.model.attendeeSession

/** One element of the array from GET userSessions: a session the user attends. */
data class AttendeeSessionResponse(val id: String = "", val session: String? = null)
