package com.zoho.backstage.model.onAir

/** Body of the members calls of a room: its members and who is in the room now. */
data class SessionRoomMembersResponse(
    val onAirRoomMembers: List<OnAirRoomMemberEntity> = emptyList(),
    val activeUsersIds: List<String> = emptyList()
)
