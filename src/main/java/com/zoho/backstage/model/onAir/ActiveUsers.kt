package com.zoho.backstage.model.onAir

/** The users now in one network table's room. */
data class ActiveUsers(val tableId: String, val userIds: List<String>)
