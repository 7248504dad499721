package com.zoho.backstage.activity

import android.os.Bundle
import android.view.View
import com.apcon2022.R
import unnamed.ActivityInterface

/** The live room screen of a session, network table, booth or meeting; shows its layout. */
class SessionJoinActivity : ActivityInterface() {
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_session_join, null)

    override fun initialize(savedInstanceState: Bundle?) {}
}
