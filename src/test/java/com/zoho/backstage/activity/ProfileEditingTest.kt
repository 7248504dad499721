/*
 * Exercises both profile editing screens and the account settings row that opens one, against the
 * platform behind the PlatformStandIn rule. Each test starts signed in: a stored profile for user
 * up1 in portal 5001, event 1001, with that event chosen and its site data fetched. Photo tests go
 * from camera capture or gallery pick to the crop screen, which crop() answers, and then check
 * that the stored profile, the activity or view model, and the image on the platform agree. Saved
 * fields are checked both in the local DAO and by reading the profile back through BackstageApi.
 */
package com.zoho.backstage.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.core.net.toFile
import com.apcon2022.R
import com.yalantis.ucrop.UCropActivity
import com.zoho.backstage.accountSettings.AccountSettings
import com.zoho.backstage.accountSettings.edit.ProfileEditActivity
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ActivityInterface
import unnamed.AppConfig
import unnamed.BackstageApi
import unnamed.SiteDataHolder
import com.zoho.backstage.model.EventData
import unnamed.PlatformStandIn
import unnamed.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileEditingTest {
    /**
     * JUnit reads rules from a public field or method, so in Kotlin the annotation has to target
     * the property's getter.
     */
    @get:Rule
    val platform = PlatformStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = BackstageDatabase.getInstance().userProfileDao()

    /** Signed in, on the event whose site (with its translations) the event screen has loaded. */
    @Before
    fun signedIn() {
        // Starts with no photo: the avatar is "NO_IMAGE".
        dao.insert(UserProfileEntity("up1", "5001", "1001", "Ada", "Lovelace", "Engineer", "Analytical Works", "NO_IMAGE"))
        EventData.Builder().setEventId("1001").setPortalId("5001").build()
        // Blocks until the site data, with its translations, is stored, so labels such as "First
        // name" are ready before any screen starts.
        SiteDataHolder.fetch("5001", "1001").blockingAwait()
    }

    /**
     * Both screens get the portal and event ids as extras under the ActivityInterface keys, and
     * are driven to resumed.
     */
    private fun <T : Activity> start(screen: Class<T>): T = Robolectric.buildActivity(screen,
        Intent(app, screen).putExtra(ActivityInterface.PORTAL_ID, "5001").putExtra(ActivityInterface.EVENT_ID, "1001")).setup().get()

    /**
     * Writes a 40 by 30 PNG into the file and returns the same file, so a call can both create an
     * image and pass it on.
     */
    private fun image(file: File) = file.apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks the option up in the most recently shown dialog; !! fails the test if it is missing.
     */
    private fun option(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    /** Waits for the crop screen's start (a square crop into the cache) and answers as uCrop does; returns the cropped bytes. */
    private fun crop(activity: Activity): ByteArray {
        val shadow = shadowOf(activity)
        // The crop screen is started asynchronously, so this polls for a started activity with
        // request code 69 instead of reading once.
        waitFor { shadow.peekNextStartedActivityForResult()?.requestCode == 69 }
        val started = shadow.nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, started.component!!.className)
        // The crop must be square: both aspect extras are 1, and the 0f defaults would fail the
        // check.
        assertEquals(1f to 1f, started.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f) to started.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f))
        val output = started.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!.toFile()
        // The crop output must go into the app's cache directory.
        assertEquals(app.cacheDir, output.parentFile)
        // Copies the input unchanged to the output path, so the returned "cropped" bytes are the
        // input's bytes.
        started.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")!!.toFile().copyTo(output, true)
        // The result reports the output URI and the 40 by 30 size that image() writes.
        shadow.receiveResult(started, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(output))
            .putExtra("com.yalantis.ucrop.ImageWidth", 40).putExtra("com.yalantis.ucrop.ImageHeight", 30))
        return output.readBytes()
    }

    private fun photoOnPlatform(avatar: String) =
        OkHttpClient().newCall(Request.Builder().url(AppConfig.getBaseUrl().removeSuffix("/") + avatar).build()).execute().use { if (it.isSuccessful) it.body()!!.bytes() else null }

    /**
     * Reads up1's profile back from the platform to check what a save sent.
     */
    private fun savedOnPlatform() = BackstageApi.getService().getConferenceProfileMetas("5001", "1001", "up1", PlatformStandIn.SESSION).blockingGet()

    @Test
    fun editProfileShowsTheStoredProfileReadOnly() {
        val binding = start(EditProfileActivity::class.java).getBinding()
        assertEquals("First name", binding.firstNameLabel.text.toString())
        assertEquals(listOf("Ada", "Lovelace", "Engineer", "Analytical Works"),
            listOf(binding.firstNameInput, binding.lastNameInput, binding.designationInput, binding.organizationInput).map { it.text.toString() })
        // The screen opens read-only: fields are disabled and save is hidden.
        assertFalse(binding.firstNameInput.isEnabled)
        assertEquals(View.GONE, binding.saveButton.visibility)
    }

    @Test
    fun editProfileSavesTheEditedFieldsOnceTheFirstNameIsGiven() {
        val activity = start(EditProfileActivity::class.java)
        val binding = activity.getBinding()
        binding.editButton.performClick()
        // An empty first name must block the save and set the error instead.
        binding.firstNameInput.setText("")
        binding.saveButton.performClick()
        assertEquals("Enter your first name", binding.firstNameInput.error)
        binding.firstNameInput.setText("Augusta")
        binding.organizationInput.setText("Babbage & Co")
        binding.saveButton.performClick()
        // Saving is asynchronous; the activity's profile changes only once it completes.
        waitFor { activity.userProfile!!.name == "Augusta" }
        assertEquals("Babbage & Co", dao.getEventProfile("5001", "1001").company)
        assertEquals("Augusta", savedOnPlatform().name)
        // After saving, the form goes back to read-only.
        assertFalse(binding.firstNameInput.isEnabled)
    }

    @Test
    fun editProfileOffersCameraAndGalleryOnly() {
        // Also for a user who has a photo, once the dialog's binding has run.
        dao.insert(UserProfileEntity("up1", "5001", "1001", "Ada", "Lovelace", avatar = "/photo.png", hasImage = true))
        start(EditProfileActivity::class.java).getBinding().cameraButton.performClick()
        idle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.take_photo_button, R.id.choose_photo_button, R.id.view_photo_button, R.id.delete_photo_button).map { option(it).visibility })
    }

    @Test
    fun editProfileUploadsACameraPhotoAndShowsIt() {
        // Granted up front, so taking a photo goes straight to the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start(EditProfileActivity::class.java)
        activity.getBinding().cameraButton.performClick()
        option(R.id.take_photo_button).performClick()
        idle()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to 123, capture.intent.action to capture.requestCode)
        // The capture output URI must come from the app's file provider authority.
        assertEquals("com.apcon2022.provider", capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        // Writes an image at the path the activity reserved, where a camera app would save its
        // photo.
        val captured = image(File(activity.cameraImagePath!!))
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val cropped = crop(activity)
        // The capture file must be deleted once it has been cropped.
        assertFalse(captured.exists())
        waitFor { activity.userProfile!!.hasImage }
        assertEquals(activity.userProfile, dao.getEventProfile("5001", "1001"))
        // The platform must serve exactly the cropped bytes under the new avatar path.
        assertArrayEquals(cropped, photoOnPlatform(activity.userProfile!!.avatar!!))
    }

    @Test
    fun compressionFailuresShowTheGenericMessageButCancellingShowsNothing() {
        val activity = start(EditProfileActivity::class.java)
        // The file does not exist, so compression fails and the generic message is shown.
        activity.compressAndCropImage(Uri.fromFile(File(app.cacheDir, "gone.png")))
        waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        // Reset so the final assertNull checks only toasts from the cancelled run.
        ShadowToast.reset()
        activity.compressAndCropImage(Uri.fromFile(image(File(app.cacheDir, "picked.png"))))
        val progress = ShadowDialog.getLatestDialog()
        // Closing the progress dialog cancels the run.
        progress.findViewById<View>(R.id.close_icon)!!.performClick()
        // Real time for the background work to see the cancel, then the looper runs what it
        // posted.
        Thread.sleep(200)
        idle()
        assertFalse(progress.isShowing)
        // A cancelled run starts no crop and shows no toast.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun accountSettingsOpensTheProfileEditForm() {
        val settings = start(AccountSettings::class.java)
        settings.findViewById<View>(R.id.edit_profile_row)!!.performClick()
        val started = shadowOf(settings).nextStartedActivity
        // The form is opened for the current event, 1001.
        assertEquals(ProfileEditActivity::class.java.name to "1001", started.component!!.className to started.getStringExtra(ActivityInterface.EVENT_ID))
    }

    @Test
    fun profileEditShowsTheFormAndResetsEdits() {
        val activity = start(ProfileEditActivity::class.java)
        // editContent is a nullable binding, so !! fails the test if the form is missing.
        val input = activity.binding.editContent!!.firstNameInput
        assertEquals("Ada", input.text.toString())
        // The binding's toolbar is the one in the layout and is installed as the action bar.
        assertEquals(activity.binding.toolbar, activity.findViewById<View>(R.id.toolbar))
        assertTrue(activity.supportActionBar != null)
        input.setText("Ad")
        // Reset puts back the stored name in place of the edit.
        shadowOf(activity).clickMenuItem(R.id.reset)
        idle()
        assertEquals("Ada", input.text.toString())
    }

    @Test
    fun profileEditSavesAValidNameWhenOnline() {
        val activity = start(ProfileEditActivity::class.java)
        val input: EditText = activity.binding.editContent!!.firstNameInput
        input.setText("")
        shadowOf(activity).clickMenuItem(R.id.save)
        idle()
        assertEquals("Enter your first name", input.error)
        input.setText("Augusta")
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        // With no active network the save stops at the toast and sends nothing.
        connectivity.setActiveNetworkInfo(null)
        shadowOf(activity).clickMenuItem(R.id.save)
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        connectivity.setActiveNetworkInfo(network)
        shadowOf(activity).clickMenuItem(R.id.save)
        // A successful save finishes the activity; the name is then checked both locally and on
        // the platform.
        waitFor { activity.isFinishing }
        assertEquals("Augusta", dao.getEventProfile("5001", "1001").name)
        assertEquals("Augusta", savedOnPlatform().name)
    }

    @Test
    fun profileEditUploadsAGalleryPhotoAndDeletesIt() {
        val activity = start(ProfileEditActivity::class.java)
        // onCameraClicked takes the clicked view; the root view is passed.
        activity.onCameraClicked(activity.binding.root)
        option(R.id.choose_photo_button).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A gallery pick uses GET_CONTENT with request code 12.
        assertEquals(Intent.ACTION_GET_CONTENT to 12, pick.intent.action to pick.requestCode)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image(File(app.cacheDir, "picked.png")))))
        val cropped = crop(activity)
        // The upload is asynchronous; the view model's user turning hasImage is the signal it is
        // done.
        waitFor { activity.viewModel.user.value!!.hasImage }
        val avatar = activity.viewModel.user.value!!.avatar!!
        assertArrayEquals(cropped, photoOnPlatform(avatar))
        activity.onCameraClicked(activity.binding.root)
        option(R.id.delete_photo_button).performClick()
        // Deleting clears hasImage, stores "NO_IMAGE" as the avatar, and the old path no longer
        // answers successfully, so photoOnPlatform gives null.
        waitFor { !activity.viewModel.user.value!!.hasImage }
        assertEquals("NO_IMAGE", dao.getEventProfile("5001", "1001").avatar)
        assertNull(photoOnPlatform(avatar))
    }

    @Test
    fun profileEditSaysSoWhenTheCameraIsRefused() {
        val activity = start(ProfileEditActivity::class.java)
        activity.requestCameraPermission()
        val request = shadowOf(activity).lastRequestedPermission
        // Only the camera permission is requested.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Camera permission is disabled", ShadowToast.getTextOfLatestToast())
        // A refusal must leave no camera image path reserved.
        assertNull(activity.cameraImagePath)
    }
}
