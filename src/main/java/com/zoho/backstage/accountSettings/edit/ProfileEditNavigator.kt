package com.zoho.backstage.accountSettings.edit

import android.app.Activity

/** Where the profile edit form goes next: back to account settings once saved. */
class ProfileEditNavigator(private val activity: ProfileEditActivity) {
    fun close() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
