package com.zoho.backstage.model.onAir

/** Body of GET agendaWebcastStreams: the stream URL of each agenda session. */
data class AgendaWebcastStreamResponse(val agendaWebcastStreams: Map<String, String> = emptyMap())
