package com.zoho.backstage.model.onAir

/** Body of GET sessionHandouts: a session's handouts. */
data class HandoutResponse(val documents: List<Documents> = emptyList())
