package com.zoho.backstage.login

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The sign-in screen; shows its layout. */
class LoginActivity : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_login, null)

    override fun initialize(savedInstanceState: Bundle?) {}
}
