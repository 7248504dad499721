package unnamed

/** A participant's audio stream in a live room. */
data class AudioStream(val streamId: String, val muted: Boolean = false)
