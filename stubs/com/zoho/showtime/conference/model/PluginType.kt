// Stand-in for the conference SDK's media-server plugin kinds.
package com.zoho.showtime.conference.model

enum class PluginType { VIDEOROOM }
