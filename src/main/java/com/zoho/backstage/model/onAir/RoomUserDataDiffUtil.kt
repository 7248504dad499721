/*
 * Matches room users across the old and new lists by userId, and treats a matched entry as changed
 * when its audio stream or subscriber differs.
 */
package com.zoho.backstage.model.onAir

import unnamed.AudioStream
import unnamed.BaseDiffCallback

class RoomUserDataDiffUtil(oldList: List<RoomUserData>, newList: List<RoomUserData>) :
    BaseDiffCallback<RoomUserData>(oldList, newList) {

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldList[oldPosition].userId == newList[newPosition].userId

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldList[oldPosition].audioStream == newList[newPosition].audioStream && oldList[oldPosition].subscriber == newList[newPosition].subscriber

    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        // This is the same test as areContentsTheSame, so if only the subscriber changed, the
        // payload still carries the new list's audio stream.
        return if (oldList[oldPosition].audioStream == newList[newPosition].audioStream && oldList[oldPosition].subscriber == newList[newPosition].subscriber) {
            super.getChangePayload(oldPosition, newPosition)
        } else {
            AudioStreamStates.AudioStreamUpdated(newList[newPosition].audioStream)
        }
    }

    /**
     * This is the payload type for partial updates, and it holds the new, possibly null, audio
     * stream.
     */
    sealed class AudioStreamStates {
        data class AudioStreamUpdated(val audioStream: AudioStream?) : AudioStreamStates()
    }
}
