package com.zoho.backstage.accountSettings

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The account settings screen; shows its layout. */
class AccountSettings : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_account_settings, null)

    override fun initialize(savedInstanceState: Bundle?) {}

    companion object {
        /** Read by the result callbacks, which only need the class loaded. */
        @JvmField
        val classInitMarker = 0
    }
}
