package com.zoho.backstage.model.site

/** The cached site JSON of an event: its template, the event's data, theme colours and translations. */
data class SiteTemplateResponse(
    val siteTemplate: SiteTemplate? = null,
    val data: SiteData = SiteData(),
    val theme: Map<String, String>? = null,
    val translations: Map<String, String>? = null
)

/** The site's pages and languages. */
data class SiteTemplate(val pages: List<Page>? = null, val languages: List<Languages>? = null)

/** A page of the site; routeName is its deep-link route. */
data class Page(val id: String, val name: String? = null, val routeName: String? = null, val hidden: Boolean = false, val title: String? = null)

/** The event a site belongs to, with its site key and its portal's domain and name. */
data class SiteData(
    val eventId: String = "",
    val portalId: String = "",
    val name: String? = null,
    val key: String? = null,
    val domain: String? = null,
    val portalName: String? = null,
    val isPrivateEvent: Boolean = false,
    val multiLanguage: Boolean = false
)
