package com.zoho.backstage.model.userDetails

/** Body of GET acsKey: the key that signs the user in to the chat socket. */
data class AcsKeyResponse(val acsKey: String)
