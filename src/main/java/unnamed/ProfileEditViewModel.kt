package unnamed

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zoho.backstage.BR
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity
import com.zoho.backstage.accountSettings.edit.ProfileEditNavigator
import com.zoho.backstage.room.BackstageDatabase

/** View model of the profile edit form: the stored user, the first name being edited and its error. */
open class ProfileEditViewModel(activity: ProfileEditActivity, val navigator: ProfileEditNavigator) : ProfileUpdateHelper() {
    val context: Context = activity
    val user = MutableLiveData(UserProfiles.load(activity.getPortalId(), activity.getEventId(), BackstageDatabase.getInstance().userProfileDao()))
    val firstName = MutableLiveData(user.value?.name)
    val errorMessage = MutableLiveData<String>()

    /** The save's subscription, which outlives the screen. */
    val disposables = LifecycleDisposable()

    /** Drops the unsaved edits. */
    fun resetUserDetails() {
        firstName.value = user.value?.name
        errorMessage.value = null
    }
}

/** Sets the binding's view model, observed for the lifetime of the screen that shows it. */
fun ViewDataBinding.bindViewModel(viewModel: ProfileEditViewModel) {
    lifecycleOwner = ContextUtils.getActivity(root.context) as? LifecycleOwner
    setVariable(BR.viewModel, viewModel)
}
