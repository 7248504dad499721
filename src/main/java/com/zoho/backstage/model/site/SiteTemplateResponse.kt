package com.zoho.backstage.model.site

/** The cached site template JSON of an event. */
data class SiteTemplateResponse(val siteTemplate: SiteTemplate? = null)

/** The site's pages and languages. */
data class SiteTemplate(val pages: List<Page>? = null, val languages: List<Languages>? = null)

/** A page of the site; routeName is its deep-link route. */
data class Page(val id: String, val name: String? = null, val routeName: String? = null, val hidden: Boolean = false)
