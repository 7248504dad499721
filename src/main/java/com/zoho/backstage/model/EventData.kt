package com.zoho.backstage.model

import unnamed.ApiConfig

/** The open event's coordinates, from which its URLs are built: ids, site key, scheme and host. */
class EventData(val eventId: String?, val portalId: String?, val key: String?, val scheme: String, val host: String) {
    fun newBuilder(): Builder = Builder().setEventId(eventId).setPortalId(portalId).setKey(key).setScheme(scheme).setHost(host)

    class Builder {
        private var eventId: String? = null
        private var portalId: String? = null
        private var key: String? = null
        private var scheme = "https"
        private var host: String? = null

        fun setEventId(eventId: String?) = apply { this.eventId = eventId }

        fun setPortalId(portalId: String?) = apply { this.portalId = portalId }

        fun setKey(key: String?) = apply { this.key = key }

        fun setScheme(scheme: String) = apply { this.scheme = scheme }

        fun setHost(host: String?) = apply { this.host = host }

        /** Makes the built coordinates the open event's, the ones getInstance() returns. */
        fun build(): EventData = EventData(eventId, portalId, key, scheme, host ?: ApiConfig.host).also { current = it }

        fun build(key: String?): EventData = setKey(key).build()
    }

    companion object {
        private var current = EventData(null, null, null, ApiConfig.scheme, ApiConfig.host)

        @JvmStatic
        fun getInstance() = current
    }
}
