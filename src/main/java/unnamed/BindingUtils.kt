package unnamed

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zoho.backstage.BR
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.login.LoginActivity
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object BindingUtils {
    /** Told when a screen needs the user to sign in. */
    @JvmStatic
    var authListener: ProfileViewModel.Listener? = null

    /** Sets a thumbnail binding's click listener variable. */
    @JvmStatic
    fun setListener(binding: ViewDataBinding, listener: ThumbnailClickListener) {
        binding.setVariable(BR.listener, listener)
    }

    /** Signed in while a site session is stored. */
    @JvmStatic
    fun isLoggedIn() = UserPreferences.getSessionId().isNotEmpty()

    fun isSignedIn() = isLoggedIn()

    @JvmStatic
    fun isAccountSettingsEnabled() = isLoggedIn()

    @JvmStatic
    fun bindNotificationCount(binding: NotificationIconBinding, model: AnnouncementCountModel) {
        (binding.root as TextView).text = model.label
    }

    /** Fetches and stores the signed-in user's profile for the event of the context's screen; an event screen's drawer header shows it. */
    @JvmStatic
    fun fetchUserProfile(context: Context): Single<UserProfileEntity> {
        val activity = ContextUtils.getActivity(context) as ActivityInterface
        return BackstageApi.getService().fetchUserProfile(activity.getPortalId(), activity.getEventId())
            .map { it.userProfile.also(BackstageDatabase.getInstance().userProfileDao()::insert) }
            .doOnSuccess { profile -> (activity as? EventActivity)?.runOnUiThread { activity.baseBinding.navigationView.profileViewModel?.let { ProfileLoadHandler(it, 0).accept(profile) } } }
            .subscribeOn(Schedulers.io())
    }

    /** A 401 ends the session: the stored one is dropped and the sign-in screen opens. True when handled. */
    @JvmStatic
    fun handleAuthError(context: Context, error: Throwable): Boolean {
        if (RxErrorHandler.findRootCause(error) !is UnauthorizedException) return false
        AppServices.getContext().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).edit().clear().apply()
        context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
