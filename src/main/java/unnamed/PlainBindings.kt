/*
 * Gives each layout a binding class with no variables or observed fields of its own. Each one
 * inherits PlainBinding's pass, which here runs an empty bind() with no includes and rejects every
 * variable id. The few that declare fields expose either the root itself, cast to RecyclerView, or
 * child views found by id once at construction. A layout whose root type or ids differ therefore
 * fails as soon as its binding is built.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.apcon2022.R

// Bindings of the layouts that only DataBinderMapperImpl builds; the few with fields hold the views their callers read.
class ActivityAccountSettingsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * Zero local fields means no observable is registered, so after the pass scheduled by construction
 * nothing marks the binding dirty again except invalidateAll.
 */
class ActivityAnnouncementBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityAnnouncementCommentBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityAppSettingsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityAttendeesBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * The component may be null; it is handed to ViewDataBinding unchanged.
 */
class ActivityBaseEventBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityBoothInfoBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityChangeTimeZoneBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityCustomLinkBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * Construction clears the root's plain tag and stores this binding under R.id.dataBinding, so any
 * tag the root held before is lost.
 */
class ActivityGalleryAttachementViewerBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityGalleryFullScreenBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityGalleryUploadPreviewBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityMyTicketBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityOnboardingBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityPdfViewerBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * hasPendingBindings is true straight after construction because the dirty flag starts set, and
 * false once the first pass has run.
 */
class ActivityPollSubmitBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivityPrivacyPolicyBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ActivitySettingsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class AnnouncementCommentItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class AnnouncementCommentSubHeaderBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class AnnouncementItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class AppSettingsItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * setVariable returns false for every id, so a caller that sets a layout variable on this binding
 * sees it refused.
 */
class BottomSheetDialogWrapperBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class CityChooserDialogBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class CityChooserItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class DialogBookMeetingSuccessBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class EmptyStateNewBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class EventListItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class EventListingItemHeaderBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class EventOverBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentAvailabilityBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * The layout root itself is the slot list; a root that is not a RecyclerView throws
 * ClassCastException while the binding is constructed.
 */
class FragmentBookMeetingBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0) {
    @JvmField
    val slotList = root as RecyclerView
}
class FragmentChatMoreBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentChatsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentCustomPageBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * listView is the root cast to RecyclerView, so it is the same object that getRoot() returns.
 */
class FragmentDirectChatBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0) {
    @JvmField
    val listView = root as RecyclerView
    /**
     * A new ChatInputBar is made for each binding in code; it is not looked up in the view tree.
     */
    @JvmField
    val inputBar = ChatInputBar()
}
class FragmentExhibitorBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentMeetingMoreBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentMeetingSettingsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentMeetingsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentMicRequestBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentModuleChatBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0) {
    /**
     * Like slotList, this field requires a RecyclerView root.
     */
    @JvmField
    val messageList = root as RecyclerView
}
class FragmentMoreBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentNetworkTablesBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentParticipantBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentParticipantChatBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentQuestionProjectorBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentReactionBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * invalidateAll still schedules a pass here, though the pass changes no view.
 */
class FragmentScheduledBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentSessionDetailsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentSessionsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class FragmentUserDetailsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class GalleryAttachementItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class GalleryFullScreenItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class GalleryItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ImageDialogBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemAddTimeBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemChatBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemChatsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemCustomFormBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemExhibitorBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemHandoutBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemMeetingBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemNetworkingCardBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemParticipantBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemPollProgressBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * Both text views are found once, at construction; if an id is missing, findViewById returns null
 * and assigning it to the non-null TextView field throws at once.
 */
class ItemPollsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0) {
    @JvmField
    val pollQuestion: TextView = root.findViewById(R.id.poll_question)
    // Read directly by callers: nothing in this binding ever writes to these views.
    @JvmField
    val pollOptions: TextView = root.findViewById(R.id.poll_options)
}
class ItemQuestionBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemReactBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemReplyBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemSessionCardBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemSessionSpeakerBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemSessionsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * With no includes, executeBindings only clears the dirty flag and runs the empty bind().
 */
class ItemSettingSlotBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemSkillBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemSlotBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemTrackBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ItemVideoBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class LanguageChooserDialogBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class LanguageChooserItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class LoginIdEnterFragmentBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class LoginOtpValidatorFragmentBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class LoginUpdateEmailFragmentBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * Every constructor here passes no includes, so setContainedBinding is never called for these
 * layouts.
 */
class NavListItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class OnboardingContentBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class OnboardingPageIndicatorBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ProfileViewAddressBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ProfileViewDescriptionBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ProfileViewEmailBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ProfileViewPhoneBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ProfileViewSkillsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class ProfileViewSocialLinksBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * onFieldChange is never reached, since no local field is registered.
 */
class SectionEmbeddedBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class SectionTestimonialItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class SessionDrawerHeaderBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class SocialProfileEditTextBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class SocialProfileSpinnerDropDownBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class SocialProfileSpinnerSelectedItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class TextviewBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
class TicketPlanItemBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
/**
 * As for every class here, hasPendingBindings depends only on this binding's own dirty flag.
 */
class WidgetImageWithTextCarouselBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 0)
