// Stand-in for the conference SDK's server event: an event pushed by the live-room server, with its JSON payload.
package com.zoho.showtime.conference.model.response

class ServerEvent(val payload: String?)
