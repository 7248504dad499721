/*
 * Shows the activity_announcement layout as the screen; initialize is empty, so nothing is bound
 * or listened for here.
 */
package com.zoho.backstage.announcements

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The event's announcements screen; shows its layout. */
class AnnouncementActivity : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_announcement, null)

    override fun initialize(savedInstanceState: Bundle?) {}
}
