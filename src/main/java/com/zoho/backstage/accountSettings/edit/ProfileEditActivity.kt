/*
 * Edits the signed-in user's profile: it shows a form bound to a view model and lets the user save
 * edited details or replace the avatar. The avatar path runs from the option dialog in
 * onCameraClicked, through a camera capture or gallery pick, to onActivityResult. From there
 * startCrop compresses the image and launches UCropActivity with a square ratio, and the cropped
 * result comes back to onActivityResult to be uploaded. cameraImagePath carries the capture file
 * between those steps. Rx subscriptions are tied to lifecycleDisposable, except the save, which is
 * tied to viewModel.disposables.
 */
package com.zoho.backstage.accountSettings.edit

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.apcon2022.R
import com.jakewharton.rxbinding2.view.RxView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zoho.backstage.model.eventDetails.networkResponse.UserProfileResponse

import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver

import java.io.File
import java.util.concurrent.CancellationException

import unnamed.ActivityInterface
import unnamed.ActivityProfileEditBinding
import unnamed.AvatarErrorConsumer
import unnamed.AvatarUploadErrorConsumer
import unnamed.AvatarUploadFunction
import unnamed.AvatarUploadedConsumer
import unnamed.CameraPermissionErrorConsumer
import unnamed.CameraPermissionGrantedConsumer
import unnamed.DialogAction
import unnamed.ImageCompressor
import unnamed.MultiCaseFunction
import unnamed.PermissionRequestSource
import unnamed.PhotoOptionClickListener
import unnamed.ProfileEditDialogBinding
import unnamed.ProfileEditDialogState
import unnamed.ProfileEditViewModel
import unnamed.ProfileResponseMapper
import unnamed.ProfileSaveErrorConsumer
import unnamed.ProfileSavedConsumer
import unnamed.ProgressDialogBinding
import unnamed.RxErrorHandler
import unnamed.StringUtils
import unnamed.UserUpdateSupplier
import unnamed.asSingle
import unnamed.bindTo
import unnamed.bindViewModel
import unnamed.dismissDialogAfter
import unnamed.inBackground
import unnamed.inflater
import unnamed.isNetworkAvailable
import unnamed.onMainThread
import unnamed.originalCause
import unnamed.pickedImageUris
import unnamed.recordError
import unnamed.rootCause
import unnamed.showDialogWhileRunning
import unnamed.showToast
import unnamed.themeColor
import unnamed.tint
import unnamed.toLocalFile
import unnamed.withSchedulers

class ProfileEditActivity : ActivityInterface() {

    val viewModel by lazy { ProfileEditViewModel(this, ProfileEditNavigator(this)) }
    /**
     * Reading binding builds viewModel first, then binds it to both the root layout and the
     * included editContent layout; the `!!` throws if that include is absent from the inflated
     * layout.
     */
    val binding by lazy {
        ActivityProfileEditBinding.inflate(inflater).also {
            it.bindViewModel(viewModel)
            it.editContent!!.bindViewModel(viewModel)
        }
    }
    private val contentRoot by lazy { binding.root }
    /**
     * The first call forces the lazy binding, so inflation and view-model binding happen when the
     * superclass asks for the layout.
     */
    override fun getLayoutView(): View = contentRoot
    override fun setupToolbar(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Shows a non-cancelable "preparing" dialog and compresses the image. On success it launches
     * the cropper. Compression results are observed on the main thread so the dialog and the
     * intent are handled there.
     */
    fun startCrop(uri: Uri) {
        val progressBar = Dialog(this, R.style.myDialogTheme)
        val progressBarBinding = ProgressDialogBinding.inflate(LayoutInflater.from(this))
        progressBar.setContentView(progressBarBinding.root)
        progressBarBinding.message.setText(R.string.preparing)
        progressBar.setCancelable(false)
        progressBar.show()
        val compressed = ImageCompressor.compress(this, uri).observeOn(AndroidSchedulers.mainThread())
        // The same DialogAction on the dialog runs on success and again in doFinally, so it also
        // runs when compression fails or is cancelled.
        val withSuccessAction = compressed.doOnSuccess(DialogAction(progressBar, 0))
        // Tapping the close icon of the progress dialog cancels the compression
        val closeIcon = progressBar.findViewById<ImageView>(R.id.close_icon)
        // Single.takeUntil needs a Publisher, so clicks become a Flowable; the first click ends
        // the Single with a CancellationException.
        val closeClicks = RxView.clicks(closeIcon!!).toFlowable(BackpressureStrategy.LATEST)
        val cancellable = withSuccessAction.takeUntil(closeClicks)
        val uCrop = RxErrorHandler.singleWithErrors(cancellable.doFinally(DialogAction(progressBar, 0)))
        // The UCrop intent is assembled by hand from extras: theme colors, input and output URIs
        // and a 1:1 aspect ratio. The output goes into cacheDir under the compressed file's name,
        // for example cache/IMG_1.jpg for input IMG_1.jpg.
        val observer = ConsumerSingleObserver<Uri>({ compressedUri: Uri ->
            val primaryColor = themeColor("primaryColor")
            val options = Bundle()
            options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", primaryColor)
            options.putInt("com.yalantis.ucrop.ToolbarColor", primaryColor)
            options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", themeColor("primaryColorContrast"))
            options.putInt("com.yalantis.ucrop.StatusBarColor", window.statusBarColor)
            val destination = Uri.fromFile(File(cacheDir, compressedUri.toLocalFile().name))
            val cropIntent = Intent()
            val extras = Bundle()
            extras.putParcelable("com.yalantis.ucrop.InputUri", compressedUri)
            extras.putParcelable("com.yalantis.ucrop.OutputUri", destination)
            extras.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f)
            extras.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f)
            extras.putAll(options)
            cropIntent.setClass(this, UCropActivity::class.java)
            cropIntent.putExtras(extras)
            // UCrop.REQUEST_CROP is 69, which is the case onActivityResult handles for the crop
            // result.
            startActivityForResult(cropIntent, UCrop.REQUEST_CROP)
            // Once the crop is started, any camera capture file is deleted and the path is
            // cleared, so a later result cannot reuse it.
            cameraImagePath?.let {
                val file = File(it)
                if (file.exists()) {
                    file.delete()
                }
            }
            cameraImagePath = null
        }, { error: Throwable ->
            val cause = rootCause(error)
            if (cause != null && cause !is CancellationException) {
                showToast(R.string.something_went_wrong)
                val reported = originalCause(error) ?: cause
                recordError(error, reported)
            }
        })
        uCrop.subscribe(observer)
        // Binding the observer to the lifecycle disposable disposes the compression if the
        // activity goes away first.
        lifecycleDisposable bindTo observer
    }

    /**
     * When false, onCreateOptionsMenu skips inflating the reset/save menu; menuVisible records
     * which choice was made last.
     */
    var showMenu: Boolean = true
    var menuVisible: Boolean = false
    /**
     * Path of the camera capture file. It is read when result 123 arrives and cleared in
     * requestCameraPermission and after a crop starts.
     */
    var cameraImagePath: String? = null

    fun requestCameraPermission() {
        // Clearing first means a stale path from an earlier attempt is never cropped if the new
        // capture does not set one.
        cameraImagePath = null
        lifecycleDisposable.bind(Single.create(PermissionRequestSource(this, Manifest.permission.CAMERA, true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CameraPermissionGrantedConsumer(this), CameraPermissionErrorConsumer(this)))
    }

    /**
     * The camera case is tested before the null-data check because it reads the file from
     * cameraImagePath instead of the returned intent, so it works even when data is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 123: photo taken with the camera into cameraImagePath
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            cameraImagePath?.let {
                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws.
                val uri = FileProvider.getUriForFile(
                    this,
                    "com.apcon2022.provider",
                    File(it)
                )
                startCrop(uri)
            }

            return
        }

        if (data == null || resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // 12: image picked from the gallery
            12 -> {
                // Only the first picked URI is cropped; a null or empty pick does nothing.
                val imageUri = pickedImageUris(data)?.firstOrNull()
                imageUri?.let { startCrop(it) }
            }

            // 69: cropped image returned by UCropActivity
            69 -> {

                val resultUri = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                resultUri?.let { result ->
                    val resultWidth = data.getIntExtra("com.yalantis.ucrop.ImageWidth", 0)
                    val resultHeight = data.getIntExtra("com.yalantis.ucrop.ImageHeight", 0)
                    val progressBar = Dialog(this, R.style.myDialogTheme)
                    progressBar.setCancelable(false)
                    progressBar.setContentView(
                        inflater.inflate(
                            R.layout.loader_dialog,
                            null
                        )
                    )

                    // The loader dialog is shown while the upload runs and is handled again after
                    // it ends. AvatarUploadFunction maps the cropped URI and size. Errors pass
                    // through the error handler and AvatarErrorConsumer before reaching
                    // AvatarUploadErrorConsumer.
                    lifecycleDisposable bindTo
                            dismissDialogAfter(
                                progressBar, 1,
                                showDialogWhileRunning(
                                    progressBar, 1,
                                    withSchedulers(
                                        asSingle()
                                            .map(AvatarUploadFunction(this, result, resultWidth, resultHeight, 0, 0))
                                            .compose { RxErrorHandler.bindSingle(it, this) }
                                            .doOnError(AvatarErrorConsumer(this, 0))
                                    )
                                )
                            ).subscribe(AvatarUploadedConsumer(this), AvatarUploadErrorConsumer(this))
                }
            }
        }
    }

    /**
     * Both dialog flags fall back to false when no user is loaded. Each button gets the same
     * listener class with a distinct code from 0 to 3, which selects its action.
     */
    fun onCameraClicked(view: View) {
        val user = viewModel.user

        val optionDialog = Dialog(this, R.style.myDialogTheme)
        val optionDialogBinding: ProfileEditDialogBinding =
            ProfileEditDialogBinding.inflate(view.inflater)
        optionDialogBinding.dialogState = ProfileEditDialogState(
            user.value?.shouldLoadAvatar() ?: false,
            user.value?.hasUserUploadedImage() ?: false
        )
        optionDialogBinding.takePhotoButton.setOnClickListener(PhotoOptionClickListener(optionDialog, this, 0))
        optionDialogBinding.choosePhotoButton.setOnClickListener(PhotoOptionClickListener(optionDialog, this, 1))
        optionDialogBinding.deletePhotoButton.setOnClickListener(PhotoOptionClickListener(optionDialog, this, 2))
        optionDialogBinding.cancelButton.setOnClickListener(PhotoOptionClickListener(optionDialog, this, 3))
        optionDialog.setContentView(optionDialogBinding.root)
        optionDialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showMenu) {
            menuInflater.inflate(R.menu.profile_edit, menu)
            menu.tint()
        }
        // Returning true shows the menu even when nothing was inflated; menuVisible mirrors
        // showMenu at the time of creation.
        menuVisible = showMenu
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Restores the view model's user details and hides the soft keyboard.
            R.id.reset -> {
                viewModel.resetUserDetails()
                val root = binding.root
                (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(root.windowToken, 0)
            }
            // Hides the keyboard, then saves only if a user is loaded and the first name is
            // non-empty. An empty or null name posts a translated error to errorMessage, and no
            // network shows a toast instead. The save builds the update off the main thread, sends
            // it through MultiCaseFunction and maps the response. DialogAction code 3 runs on
            // subscribe and again on finish.
            R.id.save -> {
                val root = binding.root
                (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(root.windowToken, 0)
                viewModel.user.value?.let { user ->
                    val firstName = viewModel.firstName.value
                    val nameValid = if (firstName != null && firstName.isNotEmpty()) {
                        true
                    } else {
                        viewModel.errorMessage.postValue(StringUtils.translate("msg.error.profile.first.name.empty"))
                        false
                    }
                    if (nameValid) {
                        if (!isNetworkAvailable())
                            showToast(R.string.no_internet)
                        else {
                            val progress = Dialog(viewModel.context, R.style.myDialogTheme)
                            progress.setCancelable(false)
                            progress.setContentView(progress.context.inflater.inflate(R.layout.loader_dialog, null))
                            // The subscription lives in viewModel.disposables rather than the
                            // activity's lifecycle disposable.
                            viewModel.disposables bindTo onMainThread(
                                inBackground(
                                    Single.fromCallable(UserUpdateSupplier(viewModel))
                                        .flatMap { MultiCaseFunction(viewModel, user).invoke(it) as Single<UserProfileResponse> }
                                        .map(ProfileResponseMapper)
                                ).doOnSubscribe(DialogAction(progress, 3))
                                    .doFinally(DialogAction(progress, 3))
                            ).subscribe(ProfileSavedConsumer(viewModel), ProfileSaveErrorConsumer(viewModel))
                        }
                    }

                }
            }
        }
        // Every item is reported as handled, including ids not matched above, so the superclass
        // never receives them.
        return true
    }

}
