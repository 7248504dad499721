package unnamed

import com.zoho.backstage.model.eventDetails.networkResponse.UserProfileResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import com.zoho.backstage.activity.ErrorHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import org.json.JSONObject
import java.util.concurrent.Callable
import java.util.concurrent.Executor

/** The signed-in user's stored profile. */
object UserProfiles {
    @JvmStatic
    fun load(portalId: String, eventId: String, dao: UserProfileDao): UserProfileEntity? = dao.getEventProfile(portalId, eventId)

    /** Fetches the profile's photo from the platform into the stored profile, and returns it. */
    @JvmStatic
    fun sync(user: UserProfileEntity): UserProfileEntity {
        val meta = BackstageApi.getService().getConferenceProfileMetas(user.portal, user.event, user.id, AppConfig.siteSessionId()).blockingGet()
        return user.copy(avatar = meta.avatar, hasImage = meta.hasImage).also { BackstageDatabase.getInstance().userProfileDao().insert(it) }
    }
}

/** Owner of profile saves: the executor they run on. */
open class ProfileUpdateHelper {
    @JvmField
    val scheduler = Executor { Schedulers.io().scheduleDirect(it) }
}

/** Sends a profile's edited fields to the platform and stores the saved profile. */
class ProfileUpdateSource(helper: ProfileUpdateHelper, private val user: UserProfileEntity, private val body: RequestBody) :
    Callable<UserProfileResponse> {
    override fun call(): UserProfileResponse =
        BackstageApi.getService().updateUserProfile(user.portal, user.id, user.event, body, AppConfig.siteSessionId()).blockingGet()
            .also { BackstageDatabase.getInstance().userProfileDao().insert(it.toUserProfileEntity()) }
}

/** The save request of the form's fields. */
class UserUpdateSupplier(private val viewModel: ProfileEditViewModel) : Callable<RequestBody> {
    override fun call() = body(viewModel.user.value!!.copy(name = viewModel.firstName.value))

    companion object {
        /** {"userProfile": the profile's fields}. */
        fun body(user: UserProfileEntity): RequestBody =
            ContextUtils.toRequestBody(JSONObject().put("userProfile", JSONObject(AppServices.gson.toJson(user))))
    }
}

object ProfileResponseMapper : Function<UserProfileResponse, UserProfileEntity> {
    override fun apply(response: UserProfileResponse) = response.toUserProfileEntity()
}

/** A saved profile: the form shows it, and the screen closes. */
class ProfileSavedConsumer(private val viewModel: ProfileEditViewModel) : Consumer<UserProfileEntity> {
    override fun accept(profile: UserProfileEntity) {
        viewModel.user.value = profile
        viewModel.navigator.close()
    }
}

/** A failed save: the generic message. */
class ProfileSaveErrorConsumer(viewModel: ProfileEditViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = ErrorHandler<Any>().accept(error)
}
