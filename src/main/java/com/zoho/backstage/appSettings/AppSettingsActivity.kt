/*
 * Shows the activity_app_settings layout as the screen; initialize is empty, so this screen binds
 * no data and sets no listeners.
 */
package com.zoho.backstage.appSettings

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The app settings screen; shows its layout. */
class AppSettingsActivity : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_app_settings, null)

    override fun initialize(savedInstanceState: Bundle?) {}
}
