package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apcon2022.R
import com.zoho.backstage.accountSettings.AccountSettings
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.login.LoginActivity
import com.zoho.backstage.model.site.Languages
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import io.reactivex.functions.Consumer

/**
 * The drawer's profile header and rows: signed out it offers sign-in; signed in it shows the stored
 * profile, or a reload button while there is none.
 */
class ProfileViewModel(private val activity: EventActivity, private val languageSelector: (Languages) -> Unit) : BaseObservable() {
    /** Host of the drawer, told when the user has to sign in. */
    interface Listener {
        fun onLoginRequired()
    }

    enum class AccountType { ACCOUNT, APP }

    val context: Context? = activity
    private val signedIn = BindingUtils.isLoggedIn()
    val accountType = if (signedIn) AccountType.ACCOUNT else AccountType.APP
    val reloadLabel: String = activity.getString(R.string.reload)
    val userProfile = ObservableField<UserProfileEntity>()
    val titleText = ObservableField<String>()
    val titleVisible = ObservableField<Boolean>()
    val joinButtonText = ObservableField(reloadLabel)
    val joinButtonVisible: LiveData<Boolean> = MutableLiveData()
    val settingsText = ObservableField(activity.getString(R.string.settings))
    val accountSectionVisible: LiveData<Boolean> = MutableLiveData(signedIn)
    val profileImageVisible: LiveData<Boolean> = MutableLiveData(!signedIn)
    val imageDrawable = ObservableField<Drawable>(oval(Color.LTGRAY))
    val fallbackDrawable: Drawable? = oval(ThemeManager.primaryColor)
    val ticketsText: String? = activity.getString(R.string.my_tickets)
    val goneState = 0f

    init {
        setProfile(if (signedIn) BackstageDatabase.getInstance().userProfileDao().getEventProfile(activity.getPortalId(), activity.getEventId()) else null)
    }

    fun setProfile(profile: UserProfileEntity?) {
        userProfile.set(profile)
        titleText.set(if (!signedIn) activity.getString(R.string.sign_in) else profile?.let { "${it.name} ${it.lastName.orEmpty()}".trim() })
        titleVisible.set(!signedIn || profile != null)
        (joinButtonVisible as MutableLiveData).value = signedIn && profile == null
        notifyChange()
    }

    /** The header: the account when signed in, else sign-in. */
    fun onProfileClicked() = activity.navigateTo(if (signedIn) AccountSettings::class.java else LoginActivity::class.java)

    /** The drawer's rows: language, profile, sign-out, explore. */
    fun onRowClicked(view: View) {
        when (view.id) {
            R.id.navigation_view_language_tv -> SiteDataHolder.languages.let { languages ->
                AlertDialog.Builder(activity).setItems(languages.map { it.code }.toTypedArray()) { _, which -> languageSelector(languages[which]) }.show()
            }
            R.id.profile_layout -> activity.navigateTo(AccountSettings::class.java)
            R.id.logout_layout -> {
                BackstageApi.getService().deleteSiteUserSession(activity.getPortalId(), activity.getEventId(), UserPreferences.getSessionId()).subscribe({}, ErrorConsumers.DEFAULT)
                AppServices.getContext().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).edit().clear().apply()
                EventActivity.applyLoginState(activity, false)
            }
            R.id.navigation_view_explore_tv -> activity.exitEvent(activity.baseBinding.webView)
        }
    }

    private fun oval(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}

/** A binding's click trampoline: a click calls the handler with this callback's id. */
class ClickCallback(private val handler: ClickCallbackHandler, private val sourceId: Int) : View.OnClickListener {
    interface ClickCallbackHandler {
        fun handleCallback(localFieldId: Int, view: View?)
    }

    override fun onClick(view: View) = handler.handleCallback(sourceId, view)
}

/** A reloaded profile into the header. */
class ProfileLoadHandler(private val viewModel: ProfileViewModel, private val selector: Int) : Consumer<UserProfileEntity> {
    override fun accept(profile: UserProfileEntity) = viewModel.setProfile(profile)
}

/** A failed profile reload: a 401 is handled as such, anything else is reported. */
class ProfileErrorHandler(private val context: Context, private val selector: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (!BindingUtils.handleAuthError(context, error)) Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}

/** A view's context is not the screen it must belong to. */
class NullActivityException : IllegalStateException("The view's context is not an event screen")
