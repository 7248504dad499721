package com.zoho.backstage.model.onAir

/** Body of GET networkTables/{tableId}/members: the table's members and who is in the room now. */
data class NetworkTableMembersResponse(
    val onAirRoomMembers: List<OnAirRoomMemberEntity> = emptyList(),
    val activeUsersIds: List<String> = emptyList()
)
