/*
 * Binds a profile header layout to a ProfileViewModel: observable fields and LiveData on the view
 * model feed the text, images, visibility and click handlers of nine views. Each observed source
 * has a local id from 0 to 8, and the view model itself has id 9. A change sets bit 1 shl id in
 * dirtyFlags, and invalidateAll sets bit 1024. requestRebind schedules executeBindings, which
 * takes the flags, re-reads only the sources whose masks match, re-registers them and pushes the
 * results to the views. Clicks go either through numbered ClickCallbacks into handleCallback or
 * through three nested listeners that navigate or reload.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.apcon2022.R
import com.zoho.backstage.BR
import com.zoho.backstage.accountSettings.AccountSettings
import com.zoho.backstage.activity.EventActivity
import com.zoho.backstage.appSettings.AppSettingsActivity
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import com.zoho.backstage.ticketing.myTicket.MyTicketsActivity
import com.zoho.backstage.view.ZTextView
import com.zoho.backstage.view.imageView.AvatarView
import io.reactivex.android.schedulers.AndroidSchedulers

// The views are taken from the array returned by mapBindings, in the order the base binding expects them.
open class UserProfileItemBinding private constructor(
        component: DataBindingComponent?, root: View, bindings: Array<Any?>) : ProfileBindingBase(component, root, 10, bindings[2] as AvatarView?, bindings[7] as View?, bindings[1] as View?, bindings[8] as ZTextView?, bindings[0] as ConstraintLayout?, bindings[6] as ZTextView?, bindings[5] as ZTextView?, bindings[3] as ImageView?, bindings[4] as ZTextView?), ClickCallback.ClickCallbackHandler {
    /**
     * Created lazily in executeBindings and reused on every later pass; only the view model they
     * hold is replaced.
     */
    var settingsListener: SettingsClickListener? = null
    var joinListener: JoinEventClickListener? = null
    var ticketsListener: MyTicketsClickListener? = null
    /**
     * Bits 0 to 8 flag changed sources, bit 9 (512) a new view model and bit 10 (1024) a full
     * invalidation. It starts at all ones and init then sets it to 1024. It is read and written
     * only under synchronized(this).
     */
    var dirtyFlags: Long = -1L
    /**
     * The id given to each ClickCallback is the one handleCallback switches on: 1 is attached to
     * the avatar, 2 to the settings button and 3 to the title.
     */
    val callback2: View.OnClickListener
    val callback3: View.OnClickListener
    val callback1: View.OnClickListener

    /**
     * Maps nine views out of the root; the 10 given to the base matches the local field ids 0 to 9
     * used here for registrations.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, null))

    /**
     * Clears the tags that mapBindings used to find the views, and tags the root so this binding
     * can be found from it.
     */
    init {
        avatarView.tag = null
        accountSection.tag = null
        overlayView.tag = null
        ticketsButton.tag = null
        contentLayout.tag = null
        joinButton.tag = null
        titleView.tag = null
        profileImage.tag = null
        settingsButton.tag = null
        root.setTag(R.id.dataBinding, this)
        callback2 = ClickCallback(this, 2)
        callback3 = ClickCallback(this, 3)
        callback1 = ClickCallback(this, 1)
        // The callbacks are created before this call, so the first pass, which attaches them under
        // bit 1024, finds them set.
        invalidateAll()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and zeroing the flags in one locked step means a change that arrives while the
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel: ProfileViewModel? = this.viewModel
        var viewModeluserProfileObjectGetValue: UserProfileEntity? = null
        var viewModelimageDrawableGetValue: Drawable? = null
        var viewModelmagicRecip: Float = 0.0f
        var liveDataBooleanGetValue = false
        var liveDataBooleanGetValue1 = false
        var liveDataBooleanGetValue2 = false
        var viewModelclickListenmagicRecip1: SettingsClickListener? = null
        var viewModelclickListenmagicRecip2: String? = null
        var viewModelclickListenmagicRecip3: String? = null
        var viewModelclickListenmagicRecip4: Drawable? = null
        var viewModelclickListenmagicRecip5: JoinEventClickListener? = null
        var viewModelclickListenmagicRecip6: MyTicketsClickListener? = null
        var viewModeleventTimeGetValue: String? = null
        var viewModelclickListenmagicRecip8: String? = null
        var viewModelenableJoinButtonGetValue = false
        var viewModelenableJoinButtonGetValue1 = false
        // Every mask below is 1536 (new view model plus full invalidation) plus one source bit, so
        // either event re-reads every source. For example, 1664 = 1024 + 512 + 128 for titleText.
        // 2047 covers all eleven bits.
        if (dirtyFlags and 2047L != 0L) {
            if (dirtyFlags and 1537L != 0L) {
                val resource = viewModel?.imageDrawable
                // updateRegistration moves local id 0's observation onto the current source, so
                // its later changes reach onFieldChange. A null view model leaves the drawable
                // null.
                updateRegistration(0, resource)
                if (resource != null) viewModelimageDrawableGetValue = resource.get()
            }
            // Fields without their own observation are read only when the view model changed or
            // everything was invalidated. With a null view model the listener variables stay null,
            // so the views below lose their click listeners.
            if (dirtyFlags and 1536L != 0L && viewModel != null) {
                viewModelclickListenmagicRecip1 = settingsListener
                if (viewModelclickListenmagicRecip1 == null) {
                    viewModelclickListenmagicRecip1 = SettingsClickListener()
                    settingsListener = viewModelclickListenmagicRecip1
                }
                viewModelclickListenmagicRecip1.value = viewModel
                viewModelclickListenmagicRecip4 = viewModel.fallbackDrawable

                // Join view
                viewModelclickListenmagicRecip5 = joinListener
                if (viewModelclickListenmagicRecip5 == null) {
                    viewModelclickListenmagicRecip5 = JoinEventClickListener()
                    joinListener = viewModelclickListenmagicRecip5
                }
                viewModelclickListenmagicRecip5.value = viewModel

                // My Ticket view
                viewModelclickListenmagicRecip2 = viewModel.ticketsText
                viewModelclickListenmagicRecip6 = ticketsListener
                if (viewModelclickListenmagicRecip6 == null) {
                    viewModelclickListenmagicRecip6 = MyTicketsClickListener()
                    ticketsListener = viewModelclickListenmagicRecip6
                }
                viewModelclickListenmagicRecip6.value = viewModel
                viewModelmagicRecip = viewModel.goneState
            }
            if (dirtyFlags and 1538L != 0L) {
                val resource = viewModel?.joinButtonText
                updateRegistration(1, resource)
                if (resource != null) viewModelclickListenmagicRecip8 = resource.get()
            }
            if (dirtyFlags and 1540L != 0L) {
                val resource = viewModel?.titleVisible
                updateRegistration(2, resource)
                // A missing source or a null value unboxes to false.
                liveDataBooleanGetValue = ViewDataBinding.safeUnbox(resource?.get())
            }
            if (dirtyFlags and 1544L != 0L) {
                val resource = viewModel?.accountSectionVisible
                updateLiveDataRegistration(3, resource)
                liveDataBooleanGetValue2 = ViewDataBinding.safeUnbox(resource?.value as Boolean?)
            }
            if (dirtyFlags and 1552L != 0L) {
                val viewModelliveData = viewModel?.profileImageVisible
                updateLiveDataRegistration(4, viewModelliveData)
                liveDataBooleanGetValue1 = viewModelliveData?.value ?: false
            }
            if (dirtyFlags and 1568L != 0L) {
                val viewModelliveData = viewModel?.joinButtonVisible
                updateLiveDataRegistration(5, viewModelliveData)
                viewModelenableJoinButtonGetValue = viewModelliveData?.value ?: false
                // The settings button gets the negated flag, so the join and settings buttons are
                // always driven by opposite values.
                viewModelenableJoinButtonGetValue1 = !viewModelenableJoinButtonGetValue
            }
            if (dirtyFlags and 1600L != 0L) {
                val resource = viewModel?.settingsText
                updateRegistration(6, resource)
                if (resource != null) viewModelclickListenmagicRecip3 = resource.get()
            }
            if (dirtyFlags and 1664L != 0L) {
                val resource = viewModel?.titleText
                updateRegistration(7, resource)
                if (resource != null) viewModeleventTimeGetValue = resource.get()
            }
            if (dirtyFlags and 1792L != 0L) {
                val observableField = viewModel?.userProfile
                updateRegistration(8, observableField)
                if (observableField != null) viewModeluserProfileObjectGetValue = observableField.get()
            }
        }
        // Each apply block repeats the mask used to compute its values, so a view is touched only
        // when its inputs were recomputed.
        if (dirtyFlags and 1536L != 0L) {
            avatarView.setFallbackDrawable(viewModelclickListenmagicRecip4)
            BindingAdapters.setGoneState(overlayView, viewModelmagicRecip)
            ticketsButton.setOnClickListener(viewModelclickListenmagicRecip6)
            BindingAdapters.setText(ticketsButton, viewModelclickListenmagicRecip2)
            joinButton.setOnClickListener(viewModelclickListenmagicRecip5)
            // The profile image opens settings through SettingsClickListener, while the settings
            // button itself uses callback 2.
            profileImage.setOnClickListener(viewModelclickListenmagicRecip1)
        }
        if (dirtyFlags and 1792L != 0L) {
            avatarView.setUserProfile(viewModeluserProfileObjectGetValue)
        }
        // Only a full invalidation attaches the numbered callbacks and applies window insets; a
        // new view model alone (512) does not redo them.
        if (dirtyFlags and 1024L != 0L) {
            avatarView.setOnClickListener(callback1)
            // Insets are skipped when the root's context resolves to no Activity.
            ContextUtils.getActivity(root.context)?.let { ContextUtils.applyWindowInsets(it, contentLayout) }
            titleView.setOnClickListener(callback3)
            settingsButton.setOnClickListener(callback2)
        }
        if (dirtyFlags and 1544L != 0L) {
            // One flag drives both the account section and the tickets button.
            accountSection.visibility = BindingAdapters.toVisibility(liveDataBooleanGetValue2)
            ticketsButton.visibility = BindingAdapters.toVisibility(liveDataBooleanGetValue2)
        }
        if (dirtyFlags and 1538L != 0L) {
            BindingAdapters.setText(joinButton, viewModelclickListenmagicRecip8)
        }
        if (dirtyFlags and 1568L != 0L) {
            joinButton.visibility = BindingAdapters.toVisibility(viewModelenableJoinButtonGetValue)
            settingsButton.visibility = BindingAdapters.toVisibility(viewModelenableJoinButtonGetValue1)
        }
        if (dirtyFlags and 1664L != 0L) {
            BindingAdapters.setText(titleView, viewModeleventTimeGetValue)
        }
        if (dirtyFlags and 1540L != 0L) {
            titleView.visibility = BindingAdapters.toVisibility(liveDataBooleanGetValue)
        }
        if (dirtyFlags and 1537L != 0L) {
            profileImage.setImageDrawable(viewModelimageDrawableGetValue)
        }
        if (dirtyFlags and 1552L != 0L) {
            profileImage.visibility = BindingAdapters.toVisibility(liveDataBooleanGetValue1)
        }
        if (dirtyFlags and 1600L != 0L) {
            BindingAdapters.setText(settingsButton, viewModelclickListenmagicRecip3)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs the bit: 1024 is in every mask, so this bit alone marks every
     * binding dirty.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024
        }
        requestRebind()
    }

    /**
     * Maps local id n to bit 1 shl n; for example, id 7 (titleText) sets 128, which the 1664 mask
     * then picks up. Only fieldId 0 is accepted. Other field ids and unknown local ids return
     * false and leave the flags unchanged.
     */
    public override fun onFieldChange(localFieldId: Int, calltimeString: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1
                    }
                    return true;
                }
            }
            1 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2
                    }
                    return true;
                }
            }
            2 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4
                    }
                    return true;
                }
            }
            3 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8
                    }
                    return true;
                }
            }
            4 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 16
                    }
                    return true;
                }
            }
            5 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 32
                    }
                    return true;
                }
            }
            6 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 64
                    }
                    return true;
                }
            }
            7 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 128
                    }
                    return true;
                }
            }
            8 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 256
                    }
                    return true;
                }
            }
            // Id 9 is the view model itself, registered in setVariable. Its bit, 512, is in every
            // mask except the one that checks 1024 alone.
            9 -> {
                if (fieldId != 0) return false else {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 512
                    }
                    return true;
                }
            }
            else -> false
        }
    }

    /**
     * All three ids call onProfileClicked, and nothing happens while no view model is set; other
     * ids are ignored.
     */
    final override fun handleCallback(localFieldId: Int, view: View?) {
        when (localFieldId) {
            1 -> {
                val callbackArg_0: ProfileViewModel? = viewModel
                if (callbackArg_0 != null) {
                    callbackArg_0.onProfileClicked()
                }
            }
            2 -> {
                val callbackArg_0: ProfileViewModel? = viewModel
                if (callbackArg_0 != null) {
                    callbackArg_0.onProfileClicked()
                }
            }
            3 -> {
                val callbackArg_0: ProfileViewModel? = viewModel
                if (callbackArg_0 != null) {
                    callbackArg_0.onProfileClicked()
                }
            }
        }
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. The new model
     * is observed as id 9 and bit 512 is set before requestRebind. The next pass then re-reads
     * every source but does not redo the work that needs bit 1024.
     */
    override fun setVariable(variableId: Int, objectValue: Any?): Boolean {
        if (BR.viewModel == variableId) {
            val viewModel = objectValue as ProfileViewModel?
            updateRegistration(9, viewModel);
            this.viewModel = viewModel;
            synchronized(this) {
                dirtyFlags = dirtyFlags or 512
            }
            notifyPropertyChanged(BR.viewModel)
            requestRebind()
        } else return false
        return true
    }

    class SettingsClickListener : View.OnClickListener {
        var value: ProfileViewModel? = null
        override fun onClick(view: View) {
            // value is set in executeBindings before this listener is attached, so a listener
            // without a view model fails here.
            val viewModel: ProfileViewModel = this.value!!
            val context: Context? = viewModel.context
            // The host Activity comes from the view model's context, not the view's; without one
            // an exception is thrown.
            val contextSafe: Activity = ContextUtils.getActivity(context)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.zoho.backstage.viewmodel.ActivityViewModelContract")
            // Any host Activity that does not implement ActivityNavigator makes this cast throw.
            val navigator = contextSafe as ActivityNavigator
            // Ordinal 0 opens AccountSettings. Ordinal 1 opens AppSettingsActivity, adding a flag
            // to show account settings when BindingUtils allows it. Any other ordinal throws.
            when (viewModel.accountType.ordinal) {
                0 -> navigator.navigateTo(AccountSettings::class.java)
                1 -> if (BindingUtils.isAccountSettingsEnabled()) {
                    val bundle = Bundle()
                    bundle.putBoolean("show account settings", true)
                    navigator.navigateTo(AppSettingsActivity::class.java, bundle = bundle)
                } else {
                    navigator.navigateTo(AppSettingsActivity::class.java)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    class JoinEventClickListener : View.OnClickListener {
        var value: ProfileViewModel? = null
        override fun onClick(view: View) {
            val myUpcomingEventsViewModel: ProfileViewModel = this.value!!
            val context: Context = view.context
            // When offline, only a short toast is shown.
            if (ErrorReporter.isNetworkAvailable().not()) {
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            } else if (myUpcomingEventsViewModel.joinButtonText.get() == myUpcomingEventsViewModel.reloadLabel) {
                val eventActivity: EventActivity? = ContextUtils.getActivity(context) as? EventActivity
                if (eventActivity != null) {
                    // The profile fetch is observed on the main thread and bound to the activity's
                    // lifecycleDisposable. Results go to ProfileLoadHandler and errors to
                    // ProfileErrorHandler.
                    eventActivity.lifecycleDisposable.bind(BindingUtils.fetchUserProfile(view.context).observeOn(AndroidSchedulers.mainThread()).subscribe(ProfileLoadHandler(myUpcomingEventsViewModel, 1),
                            ProfileErrorHandler(context, 0)))
                } else {
                    // A host that is not an EventActivity raises NullActivityException.
                    throw NullActivityException()
                }
            }
        }
    }

    class MyTicketsClickListener : View.OnClickListener {
        var value: ProfileViewModel? = null
        override fun onClick(view: View) {
            // Only asserts that a view model was attached; its value is not otherwise used.
            this.value!!
            val context: Context = view.context
            val contextSafe: Activity? = ContextUtils.getActivity(context)
            // Navigates through the host Activity found from the view's context, and throws when
            // there is none.
            if (contextSafe != null) {
                (contextSafe as ActivityNavigator).navigateTo(MyTicketsActivity::class.java)
            } else {
                throw NullPointerException("null cannot be cast to non-null type com.zoho.backstage.viewmodel.ActivityViewModelContract")
            }
        }
    }

}
