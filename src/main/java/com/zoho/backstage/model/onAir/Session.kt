/*
 * Session data whose string fields default to empty and venueId to null, while status stays
 * mutable and starts at zero.
 */
package com.zoho.backstage.model.onAir

data class Session(
    val trackId: String = "",
    val hasEngagement: Boolean = false,
    val id: String = "",
    val agendaId: String = "",
    val venueId: String?=null,
    var status:Int= 0,
    val sender:String=""
)
