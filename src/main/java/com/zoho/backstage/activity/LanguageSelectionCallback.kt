package com.zoho.backstage.activity

import com.zoho.backstage.model.site.Languages
import com.zoho.backstage.room.BackstageDatabase
import unnamed.Constants

/** A language picked for the event's site: kept for the event, then the site and drawer switch to it. */
class LanguageSelectionCallback(private val activity: EventActivity) : (Languages) -> Unit {
    override fun invoke(language: Languages) {
        Constants.setLanguageId(language.id)
        BackstageDatabase.getInstance().siteTemplateDao().updateLanguage(activity.getEventId() + activity.getPortalId(), language.id)
        activity.refreshNavigation(true)
    }
}
