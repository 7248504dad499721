/*
 * Pairs an id with a session string and an integer serviceId, all defaulted.
 */
package com.zoho.backstage.model.onAir

data class SessionEngagements(
    val id: String = "",
    val session: String = "",
    val serviceId: Int = 0
)
