package com.zoho.backstage.model.network

/** Body of GET networkTables/{tableId}/activeRun: the table's current run. */
data class ActiveRunResponse(val roomRun: String? = null)
