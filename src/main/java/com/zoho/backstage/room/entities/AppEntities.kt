package com.zoho.backstage.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The cached site template of an event, keyed by eventId + portalId, with its chosen language. */
@Entity(tableName = "SiteTemplate")
class SiteTemplateEntity(@PrimaryKey val id: String = "", val template: ByteArray? = null, val languageId: String? = null)

/** An event: its name, site keys, server base URL and language setting. */
@Entity(tableName = "Event")
data class EventEntity(
    @PrimaryKey val id: String = "",
    val portal: String? = null,
    val name: String? = null,
    val eventKey: String? = null,
    val defaultKey: String? = null,
    val baseUrl: String? = null,
    val multiLanguage: Boolean = false
)

@Entity(tableName = "Portal")
data class PortalEntity(@PrimaryKey val id: String = "", val name: String? = null, val domain: String? = null)

/** One lookup value (such as a country or an industry) fetched for the forms. */
@Entity(tableName = "Lookup")
data class LookupEntity(@PrimaryKey val id: String = "", val type: String? = null, val name: String? = null)

@Entity(tableName = "Feature")
data class FeatureEntity(@PrimaryKey val id: String = "", val enabled: Boolean = false)

@Entity(tableName = "Ticket")
data class TicketEntity(@PrimaryKey val id: String = "", val event: String? = null, val name: String? = null)
