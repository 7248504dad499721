package com.zoho.backstage.model.onAir

/** Body of GET sessionRegistrations: the sessions the user registered for. */
data class SessionRegistrationsResponse(val sessionRegistrations: List<SessionRegistrations> = emptyList())

data class SessionRegistrations(val id: String = "", val session: String = "")
