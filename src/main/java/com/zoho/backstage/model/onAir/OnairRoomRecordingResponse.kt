package com.zoho.backstage.model.onAir

/** Body of GET sessionRoom/{moduleId}/activeRecording: the recording in progress, if any. */
data class OnairRoomRecordingResponse(val recordingId: String? = null)
