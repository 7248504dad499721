package com.zoho.backstage.model.onAir

/** A chat message from the socket; time comes from the frame around it. */
data class Msg(val msgid: String? = null, val sender: String? = null, val dname: String? = null, val msg: String? = null, var time: String? = null)
