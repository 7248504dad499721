package com.zoho.backstage.model.network

import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse

/** Body of PUT networkTables/{tableId}/join: how to join the table's room. */
data class NetworkTableJoinResponse(val joinDetail: JoinSessionDetailsResponse)
