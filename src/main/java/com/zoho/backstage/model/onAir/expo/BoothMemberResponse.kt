package com.zoho.backstage.model.onAir.expo

/** Body of GET boothMembers: an exhibitor's booth members. */
data class BoothMemberResponse(val boothMembers: List<BoothMembers> = emptyList())
