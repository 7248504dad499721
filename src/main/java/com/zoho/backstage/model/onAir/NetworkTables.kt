package com.zoho.backstage.model.onAir

/** A networking table; access is a bit set: 1 open for all, 2 attendees. checkAccess reads it into the flags. */
data class NetworkTables(
    private val id: String? = null,
    private val onAirRoomId: String? = null,
    val name: String? = null,
    private val access: Int = 0,
    private val supportChat: Boolean = false,
    private val supportPolls: Boolean = false,
    private val supportVideo: Boolean = false
) {
    @Transient
    private var openForAll = false

    @Transient
    private var attendeeAccessable = false

    fun getId() = id

    fun getOnAirRoomId() = onAirRoomId

    fun checkAccess() {
        openForAll = access and 1 != 0
        attendeeAccessable = access and 2 != 0
    }

    fun isOpenForAll() = openForAll

    fun isAttendeeAccessable() = attendeeAccessable

    fun isSupportChat() = supportChat

    fun isSupportPolls() = supportPolls

    fun isSupportVideo() = supportVideo
}
