package com.zoho.backstage.model.eventDetails.networkResponse

/** Body of GET public/site: the site's event, also kept as the current one. */
data class EventDetailsResponse(private val event: Event) {
    fun getEvent() = event

    companion object {
        private var current: EventDetailsResponse? = null

        @JvmStatic
        fun getInstance() = current!!

        @JvmStatic
        fun setInstance(details: EventDetailsResponse) {
            current = details
        }
    }
}

data class Event(private val id: String, val name: String? = null) {
    fun getId() = id
}
