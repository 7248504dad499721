package unnamed

/** State of the photo options dialog: whether there is an avatar to show and an uploaded one to delete. */
data class ProfileEditDialogState(val shouldLoadAvatar: Boolean, val hasUserUploadedImage: Boolean)
