package com.zoho.backstage.model.web.expo

/** Body of GET exhibitorRoomDetails: the exhibitor's live room. */
data class ExhibitorRoomDetailsResponse(val exhibitorId: String = "", val onAirRoomId: String? = null, val roomRun: String? = null)
