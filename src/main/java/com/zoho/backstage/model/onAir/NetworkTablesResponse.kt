package com.zoho.backstage.model.onAir

/** Body of GET networkTables: the event's networking tables. */
data class NetworkTablesResponse(private val networkTables: List<NetworkTables> = emptyList()) {
    fun getNetworkTables() = networkTables
}
