package com.zoho.backstage.model.onAir

/** Body of GET sessionTicketDetails: the user's ticket for each session. */
data class SessionTicketDetailsResponse(val sessionTickets: Map<String, String> = emptyMap())
