package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.apcon2022.R
import com.zoho.backstage.activity.EditProfileActivity
import com.zoho.backstage.activity.ErrorHandler
import com.zoho.backstage.model.eventDetails.networkResponse.UserProfileResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/** Buttons of the edit-profile screen: 0 camera and 1 avatar (photo options), 2 edit, 3 back, 4 save. */
class EditProfileClickListener(private val activity: EditProfileActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> EditProfileActivity.onCameraButtonClick(activity, view)
            2 -> setEditing(activity.getBinding(), true)
            3 -> activity.onBackPressed()
            4 -> save()
        }
    }

    private fun save() {
        val binding = activity.getBinding()
        val user = activity.userProfile ?: return
        if (binding.firstNameInput.text.isEmpty()) {
            binding.firstNameInput.error = StringUtils.translate("msg.error.profile.first.name.empty")
            return
        }
        if (!ErrorReporter.isNetworkAvailable()) return ErrorReporter.showToast(R.string.no_internet)
        val edited = user.copy(name = binding.firstNameInput.text.toString(), lastName = binding.lastNameInput.text.toString(),
            designation = binding.designationInput.text.toString(), company = binding.organizationInput.text.toString())
        val progress = Dialog(activity, R.style.myDialogTheme)
        progress.setCancelable(false)
        progress.setContentView(R.layout.loader_dialog)
        activity.lifecycleDisposable.bind(Single.just(UserUpdateSupplier.body(edited))
            .flatMap { MultiCaseFunction(ProfileUpdateHelper(), edited).invoke(it) as Single<UserProfileResponse> }
            .map(ProfileResponseMapper)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(DialogAction(progress, 3)).doFinally(DialogAction(progress, 3))
            .subscribe(Consumer {
                activity.userProfile = it
                setEditing(binding, false)
            }, ErrorHandler<Any>()))
    }

    companion object {
        /** The form read-only with an edit button, or editable with a save button. */
        @JvmStatic
        fun setEditing(binding: ActivityEditProfileBinding, editing: Boolean) {
            listOf(binding.firstNameInput, binding.lastNameInput, binding.designationInput, binding.organizationInput).forEach { it.isEnabled = editing }
            binding.saveButton.visibility = if (editing) View.VISIBLE else View.GONE
            binding.editButton.visibility = if (editing) View.GONE else View.VISIBLE
        }
    }
}

/** The edit-profile screen opens read-only. */
class ProfileUiRunnable(private val activity: EditProfileActivity) : Runnable {
    override fun run() = EditProfileClickListener.setEditing(activity.getBinding(), false)
}

/** Closes a dialog, or leaves a screen the way its back key does. */
class CloseClickListener(private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (target is Dialog) target.dismiss() else (target as Activity).onBackPressed()
    }
}
