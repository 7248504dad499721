package unnamed

import androidx.lifecycle.MutableLiveData

/** View model of the profile edit form: the first name being edited. */
open class ProfileEditViewModel {
    val firstName = MutableLiveData<String>()
}
