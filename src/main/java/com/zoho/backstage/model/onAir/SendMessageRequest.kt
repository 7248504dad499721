/*
 * Request body that wraps a single ChannelMessage to send.
 */
package com.zoho.backstage.model.onAir

data class SendMessageRequest(
    val channelMessage: ChannelMessage
)
