/*
 * Handles the photo actions of the two profile screens: dialog option clicks, the camera
 * permission outcome, the cropped avatar upload, and the consumers that show or record its result.
 * Screens of either type arrive as ActivityInterface and are told apart by is checks and casts.
 * Deletion runs on the io scheduler, resyncs the stored user and hands the profile to
 * AvatarUploadedConsumer on the main thread. ProfileUpdatedAction then flags the event screens for
 * a reload.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.apcon2022.R
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity
import com.zoho.backstage.activity.EditProfileActivity
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.CancellationException

/** An option of the photo dialog of either profile screen: 0 take a photo, 1 choose one, 2 delete it, 3 cancel. */
class PhotoOptionClickListener(private val dialog: Dialog, private val activity: ActivityInterface, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The dialog is dismissed first, so it closes whatever the option does; kind 3 does
        // nothing more.
        dialog.dismiss()
        when (kind) {
            // The dialog can be hosted by either screen type; any other activity fails the cast
            // with ClassCastException.
            0 -> if (activity is EditProfileActivity) activity.requestCameraPermission() else (activity as ProfileEditActivity).requestCameraPermission()
            // The picked image comes back to the screen under request code 12.
            1 -> activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 12)
            // The cast requires ProfileEditActivity, so reaching here from EditProfileActivity
            // throws ClassCastException.
            2 -> deletePhoto(activity as ProfileEditActivity)
        }
    }

    private fun deletePhoto(screen: ProfileEditActivity) {
        // Without a stored user, it returns before any request is made.
        val user = screen.viewModel.user.value ?: return
        // Single.just reads the session id when the chain is built, not when it subscribes. The
        // chain is bound to the screen's lifecycleDisposable.
        screen.lifecycleDisposable.bind(Single.just(AppConfig.siteSessionId())
            .flatMapCompletable { MultiCaseFunction(screen, user).invoke(it) as Completable }
            .andThen(Single.fromCallable { UserProfiles.sync(user) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(AvatarUploadedConsumer(screen), AvatarUploadErrorConsumer(screen)))
    }
}

/** With the camera allowed: captures into a new cache file, remembered as the screen's cameraImagePath (result 123). */
class CameraPermissionGrantedConsumer(private val activity: ActivityInterface) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        // createTempFile adds a random part to the name, so each capture gets its own file.
        val file = File.createTempFile("camera", ".jpg", activity.cacheDir)
        // The path is stored before the camera starts so the screen can find the file when result
        // 123 arrives.
        if (activity is EditProfileActivity) activity.cameraImagePath = file.path else (activity as ProfileEditActivity).cameraImagePath = file.path
        // The authority must match a FileProvider declared by the app, or getUriForFile throws
        // IllegalArgumentException.
        val output = FileProvider.getUriForFile(activity, "com.apcon2022.provider", file)
        // The write grant lets the camera app write through the content URI.
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 123)
    }
}

/** The camera was refused: says so. */
class CameraPermissionErrorConsumer(activity: Activity) : Consumer<Throwable> {
    override fun accept(error: Throwable) = ErrorReporter.showToast(R.string.permission_camera_disabled)
}

/** Uploads the cropped picture as the signed-in user's photo, then syncs and stores the profile. */
class AvatarUploadFunction(
    private val activity: ActivityInterface, private val uri: Uri, private val width: Int, private val height: Int,
    private val xOffset: Int, private val yOffset: Int
) : Function<Any, UserProfileEntity> {
    override fun apply(ignored: Any): UserProfileEntity {
        // The !! throws when no profile is stored, which fails the chain before any request is
        // sent.
        val user = UserProfiles.load(activity.getPortalId(), activity.getEventId(), BackstageDatabase.getInstance().userProfileDao())!!
        val file = uri.toFile()
        val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
        // blockingAwait waits on the calling thread. A failed upload throws here, so the profile
        // is not synced.
        BackstageApi.getService().uploadProfileImage(activity.getPortalId(), user.id, activity.getEventId(), part, width, height, xOffset, yOffset,
            AppConfig.siteSessionId(), "profilephoto").blockingAwait()
        return UserProfiles.sync(user)
    }
}

/** Shows the profile with its new (or removed) photo on the screen. */
class AvatarUploadedConsumer(private val activity: ActivityInterface) : Consumer<UserProfileEntity> {
    override fun accept(profile: UserProfileEntity) {
        // EditProfileActivity keeps its own profile field and avatar view, while
        // ProfileEditActivity receives the profile through its view model's LiveData.
        if (activity is EditProfileActivity) {
            activity.userProfile = profile
            activity.getBinding().avatarView.setUserProfile(profile)
        } else (activity as ProfileEditActivity).viewModel.user.value = profile
    }
}

/** A failed photo upload or removal: the generic message, none when cancelled. */
class AvatarUploadErrorConsumer(activity: Activity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // A CancellationException found as the root cause, even when wrapped, shows no message.
        if (RxErrorHandler.findRootCause(error) !is CancellationException) ErrorReporter.showToast(R.string.something_went_wrong)
    }
}

/** Records why a photo upload failed. */
class AvatarErrorConsumer(activity: Activity, kind: Int) : Consumer<Throwable> {
    /**
     * When no root cause is found, the error itself is recorded in its place.
     */
    override fun accept(error: Throwable) = RxErrorHandler.recordError(error, RxErrorHandler.findRootCause(error) ?: error)
}

/** After the profile changed: the event screens reload it. */
class ProfileUpdatedAction(activity: Activity, kind: Int) : Consumer<Any?> {
    /**
     * The value is ignored and only the refresh flag is set.
     */
    override fun accept(value: Any?) = UserPreferences.setRefreshRequired(true)
}
