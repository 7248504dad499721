package com.zoho.backstage.accountSettings

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity
import unnamed.ActivityInterface

/** The account settings screen: its row opens the profile edit form. */
class AccountSettings : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_account_settings, null)

    override fun initialize(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.edit_profile_row)!!.setOnClickListener { navigateTo(ProfileEditActivity::class.java) }
    }

    companion object {
        /** Read by the result callbacks, which only need the class loaded. */
        @JvmField
        val classInitMarker = 0
    }
}
