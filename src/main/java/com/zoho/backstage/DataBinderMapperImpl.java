/*
 * Turns the root view of an inflated Android layout into its generated ViewDataBinding, keyed by
 * layout resource id. A static SparseIntArray, filled once when the class loads, maps each of 124
 * layout ids to a dense index. getDataBinder converts the id to that index, reads the view's tag
 * and picks a block of 50 by (index - 1) / 50. It then compares the tag with the one string
 * expected for that layout before constructing the binding, and indices above 100 go on to
 * getDataBindingByTag. getLayoutId maps a tag back to a layout id through reflection on R.layout,
 * and collectDependencies supplies two further mappers.
 */
package com.zoho.backstage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apcon2022.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAccountSettingsBinding;
import unnamed.ActivityChangeTimeZoneBinding;
import unnamed.ActivityOnboardingBinding;
import unnamed.FragmentCustomPageBinding;
import unnamed.FragmentParticipantBinding;
import unnamed.TicketPlanItemBinding;
import unnamed.ItemSessionUserBinding;
import unnamed.WidgetImageWithTextCarouselBinding;
import unnamed.SectionEmbeddedBinding;
import unnamed.ItemAddTimeBinding;
import unnamed.ActivityChatBinding;
import unnamed.SectionTestimonialItemBinding;
import unnamed.FragmentDirectChatBinding;
import unnamed.FragmentParticipantChatBinding;
import unnamed.ItemSessionsBinding;
import unnamed.ActivityPanelistBinding;
import unnamed.ActivitySessionJoinBinding;
import unnamed.FragmentQuestionProjectorBinding;
import unnamed.TextviewBinding;
import unnamed.ItemChatBinding;
import unnamed.ItemSettingSlotBinding;
import unnamed.FragmentExhibitorBinding;
import unnamed.ActivityPdfViewerBinding;
import unnamed.ActivitySettingsBinding;
import unnamed.AnnouncementItemBinding;
import unnamed.NotificationBadgeBinding;
import unnamed.FragmentReactionBinding;
import unnamed.ItemChatsBinding;
import unnamed.ItemSkillBinding;
import unnamed.ActivityCustomLinkBinding;
import unnamed.UserProfileItemBinding;
import unnamed.EventListBinding;
import unnamed.ItemCustomFormBinding;
import unnamed.ItemSlotBinding;
import unnamed.ActivityPollSubmitBinding;
import unnamed.MessageFormatter;
import unnamed.EventListItemBinding;
import unnamed.FragmentScheduledBinding;
import unnamed.ItemExhibitorBinding;
import unnamed.ActivityEditProfileBinding;
import unnamed.ItemTrackBinding;
import unnamed.ActivityPollsBinding;
import unnamed.FragmentSessionDetailsBinding;
import unnamed.ImageDialogBinding;
import unnamed.ItemHandoutBinding;
import unnamed.ActivityEventBaseBinding;
import unnamed.EventListingItemHeaderBinding;
import unnamed.SocialProfileEditTextBinding;
import unnamed.PageAppBarBinding;
import unnamed.GalleryItemBinding;
import unnamed.ProfileViewAddressBinding;
import unnamed.ItemMeetingBinding;
import unnamed.ItemVideoBinding;
import unnamed.ActivityPortalMainBinding;
import unnamed.FragmentMeetingMoreBinding;
import unnamed.FragmentSessionsBinding;
import unnamed.ProfileViewDescriptionBinding;
import unnamed.SocialProfileSpinnerDropDownBinding;
import unnamed.GalleryPreviewThumbnailBinding;
import unnamed.ProfileViewEmailBinding;
import unnamed.ItemNetworkingCardBinding;
import unnamed.ActivityGalleryAttachementViewerBinding;
import unnamed.ActivityPrivacyPolicyBinding;
import unnamed.FragmentMeetingSettingsBinding;
import unnamed.ProfileViewPhoneBinding;
import unnamed.ItemParticipantBinding;
import unnamed.ActivityAnnouncementBinding;
import unnamed.LanguageChooserDialogBinding;
import unnamed.LoginIdEnterFragmentBinding;
import unnamed.SocialProfileSpinnerSelectedItemBinding;
import unnamed.BottomSheetDialogWrapperBinding;
import unnamed.GalleryAttachementItemBinding;
import unnamed.ProfileViewSkillsBinding;
import unnamed.ActivityGalleryFullScreenBinding;
import unnamed.ActivityProfileEditBinding;
import unnamed.SessionDrawerHeaderBinding;
import unnamed.FragmentMeetingsBinding;
import unnamed.ProfileViewSocialLinksBinding;
import unnamed.ItemPollProgressBinding;
import unnamed.ActivityAnnouncementCommentBinding;
import unnamed.DialogBookMeetingSuccessBinding;
import unnamed.AnnouncementCommentItemBinding;
import unnamed.FragmentAvailabilityBinding;
import unnamed.FragmentMicRequestBinding;
import unnamed.OnairEmptyStateBinding;
import unnamed.SectionHeaderBinding;
import unnamed.ActivityGalleryUploadPreviewBinding;
import unnamed.ActivityQuestionsBinding;
import unnamed.NavListItemBinding;
import unnamed.ProgressDialogBinding;
import unnamed.ItemPollsBinding;
import unnamed.ActivityAppSettingsBinding;
import unnamed.FragmentBookMeetingBinding;
import unnamed.FragmentModuleChatBinding;
import unnamed.OnboardingContentBinding;
import unnamed.CityChooserDialogBinding;
import unnamed.ActivityHandoutBinding;
import unnamed.LanguageChooserItemBinding;
import unnamed.AppSettingsItemBinding;
import unnamed.EmptyStateNewBinding;
import unnamed.OnboardingPageIndicatorBinding;
import unnamed.CityChooserItemBinding;
import unnamed.ItemQuestionBinding;
import unnamed.ActivityAttendeesBinding;
import unnamed.AnnouncementCommentSubHeaderBinding;
import unnamed.FragmentChatMoreBinding;
import unnamed.FragmentMoreBinding;
import unnamed.ProfileEditBinding;
import unnamed.LoginOtpValidatorFragmentBinding;
import unnamed.EventOverBinding;
import unnamed.FragmentUserDetailsBinding;
import unnamed.GalleryFullScreenItemBinding;
import unnamed.ItemReactBinding;
import unnamed.ActivityBaseEventBinding;
import unnamed.ActivityLoginBinding;
import unnamed.FragmentChatsBinding;
import unnamed.FragmentNetworkTablesBinding;
import unnamed.ProfileEditCameraOptionsDialogBinding;
import unnamed.ItemReplyBinding;
import unnamed.NavigationViewBinding;
import unnamed.ActivityBoothInfoBinding;
import unnamed.ActivityMyTicketBinding;
import unnamed.ItemSessionCardBinding;
import unnamed.ItemSessionSpeakerBinding;
import unnamed.LoginUpdateEmailFragmentBinding;

/**
 * Answers data binding lookups through the overridden DataBinderMapper methods, and keeps no
 * instance state. Every method here that takes or produces a layout id consults the same static
 * table, so a layout absent from it gets null from both getDataBinder overloads and 0 from
 * getLayoutId. Separate instances therefore give identical answers, and nothing in this class
 * writes the table after the static initializer.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Layout id to index table, running from 1 to 124 with no gaps and one entry per layout.
     * SparseIntArray.get returns 0 for an id that was never put, so 0 is never used as an index
     * and callers test for > 0. The initial capacity of 124 equals the number of entries; the
     * array grows if more are put. These indices must stay in step with the case labels in getDataBinder and
     * getDataBindingByTag. If a layout gets another number here but its case is not moved, getDataBinder
     * builds the wrong binding class or throws on the view's tag.
     */
    public static final SparseIntArray layoutIdToIndex;
    
    static {
        (layoutIdToIndex = new SparseIntArray(124)).put(R.layout.activity_account_settings, 1);
        // Worked lookup: layoutIdToIndex.get(R.layout.activity_announcement) returns 2, and (2 -
        // 1) / 50 = 0, so getDataBinder resolves it in the block 0 switch. Entries run in
        // ascending order of layout name, with '_' sorting before letters, which is why
        // activity_announcement precedes activity_announcement_comment.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_announcement, 2);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_announcement_comment, 3);
        // activity_app_settings (4) and app_settings_item (33) are separate layouts with separate
        // tags and binding classes. Both fall in block 0, because 3 / 50 and 32 / 50 both truncate
        // to 0.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_app_settings, 4);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_attendees, 5);
        // activity_base_event (6) and activity_event_base (12) use the same words in a different
        // order, but each has its own index, tag and binding class. A tag for one that reaches the
        // other's case throws instead of binding.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_base_event, 6);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_booth_info, 7);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_change_time_zone, 8);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_chat, 9);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_custom_link, 10);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_edit_profile, 11);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_event_base, 12);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_gallery_attachement_viewer, 13);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_gallery_full_screen, 14);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_gallery_upload_preview, 15);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_handout, 16);
        // activity_login (17) and the login_*_fragment layouts (97 to 99) fall in different
        // blocks, 16 / 50 = 0 against 96 / 50 = 1. They are therefore dispatched by different
        // inner switches of getDataBinder.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_login, 17);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_my_ticket, 18);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_onboarding, 19);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_panelist, 20);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_pdf_viewer, 21);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_poll_submit, 22);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_polls, 23);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_portal_main, 24);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_privacy_policy, 25);
        // activity_profile_edit gets 26 while profile_edit gets 107. (107 - 1) / 50 = 2 sends the
        // latter to getDataBindingByTag, so closely related names can be handled by different
        // methods.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_profile_edit, 26);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_questions, 27);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_session_join, 28);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.activity_settings, 29);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.announcement_comment_item, 30);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.announcement_comment_sub_header, 31);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.announcement_item, 32);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.app_settings_item, 33);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.bottom_sheet_dialog_wrapper, 34);
        // The dialog and item layouts for the city chooser get adjacent indices, 35 and 36,
        // because "dialog" sorts before "item". The language chooser pair follows the same order
        // at 95 and 96.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.city_chooser_dialog, 35);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.city_chooser_item, 36);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.dialog_book_meeting_success, 37);
        // drawer_header at 38 and session_drawer_header at 118 differ only by a prefix, yet land
        // in different blocks. (38 - 1) / 50 = 0 keeps the first in getDataBinder, and (118 - 1) /
        // 50 = 2 sends the second to getDataBindingByTag.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.drawer_header, 38);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.empty_state_new, 39);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.event_list, 40);
        // event_list, event_list_item and event_listing_item_header sit at 40, 41 and 42.
        // getDataBinder compares whole tags, so a shared prefix never lets one layout's tag
        // satisfy another's case.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.event_list_item, 41);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.event_listing_item_header, 42);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.event_over, 43);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_availability, 44);
        // fragment_book_meeting (45) and dialog_book_meeting_success (37) are both in block 0.
        // Each is still matched only by its own full tag.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_book_meeting, 45);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_chat_more, 46);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_chats, 47);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_custom_page, 48);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_direct_chat, 49);
        // fragment_exhibitor closes block 0: (50 - 1) / 50 = 0. The next entry, 51, gives 50 / 50
        // = 1 and starts block 1, so the block boundaries fall right after multiples of 50.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_exhibitor, 50);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_meeting_more, 51);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_meeting_settings, 52);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_meetings, 53);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_mic_request, 54);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_module_chat, 55);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_more, 56);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_network_tables, 57);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_participant, 58);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_participant_chat, 59);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_question_projector, 60);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_reaction, 61);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_scheduled, 62);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_session_details, 63);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_sessions, 64);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.fragment_user_details, 65);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.gallery_attachement_item, 66);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.gallery_full_screen_item, 67);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.gallery_item, 68);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.gallery_preview_thumbnail, 69);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.image_dialog, 70);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_add_time, 71);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_chat, 72);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_chats, 73);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_custom_form, 74);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_exhibitor, 75);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_handout, 76);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_meeting, 77);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_networking_card, 78);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_participant, 79);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_poll_progress, 80);
        // item_poll_result at 81 sits between item_poll_progress and item_polls in name order. Its
        // case in block 1 constructs SectionHeaderBinding.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_poll_result, 81);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_polls, 82);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_question, 83);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_react, 84);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_reply, 85);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_session_card, 86);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_session_speaker, 87);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_session_user, 88);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_sessions, 89);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_setting_slot, 90);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_skill, 91);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_slot, 92);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_track, 93);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.item_video, 94);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.language_chooser_dialog, 95);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.language_chooser_item, 96);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.login_id_enter_fragment, 97);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.login_otp_validator_fragment, 98);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.login_update_email_fragment, 99);
        // nav_list_item at 100 is the last index of block 1, since (100 - 1) / 50 = 1.
        // navigation_view at 101 gives 100 / 50 = 2 and is handled in getDataBindingByTag instead.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.nav_list_item, 100);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.navigation_view, 101);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.notification_badge, 102);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.onair_empty_state, 103);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.onboarding_content, 104);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.onboarding_page_indicator, 105);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.page_app_bar, 106);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_edit, 107);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_edit_camera_options_dialog, 108);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_view_address, 109);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_view_description, 110);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_view_email, 111);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_view_phone, 112);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_view_skills, 113);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.profile_view_social_links, 114);
        // progress_dialog (115) comes after every profile_view_* entry because "prog" sorts after
        // "prof". A layout inserted at its place in this name order, rather than appended,
        // renumbers every later entry.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.progress_dialog, 115);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.section_embedded, 116);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.section_testimonial_item, 117);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.session_drawer_header, 118);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.social_profile_edit_text, 119);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.social_profile_spinner_drop_down, 120);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.social_profile_spinner_selected_item, 121);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.textview, 122);
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.ticket_plan_item, 123);
        // Last entry, matching the capacity of 124 given above. Block 2 covers indices 101 to 150,
        // since (150 - 1) / 50 = 2. A 151st entry would give 150 / 50 = 3, take the outer default
        // of getDataBinder and come back as null.
        DataBinderMapperImpl.layoutIdToIndex.put(R.layout.widget_image_with_text_carousel, 124);
    }
    
    /**
     * Lists other mappers whose layouts lie outside this table, so the data binding runtime can
     * resolve those layouts through them. Each call builds a new list holding new mapper
     * instances, so callers that keep the result never share mapper objects across calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two entries added below, so the list does not grow here.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Mapper from the androidx data binding base adapters library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Mapper from the commons module. A layout id declared there but missing from
        // layoutIdToIndex gets null from this class and has to be resolved by that mapper.
        result.add(new com.zoho.backstageandroid.commons.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Builds the binding for a single root view. The int parameter arrives as a layout resource id
     * and is overwritten with its table index, so every case label below is an index and not an
     * id. It returns null for a layout id not in the table, throws RuntimeException when the view
     * has no tag, and throws IllegalArgumentException when the tag isn't the expected one.
     * Otherwise it returns a new binding built from component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, int n) {
        // From here on, n holds an index from 1 to 124, or 0 for an unknown id. The original
        // layout id isn't kept after this assignment.
        n = DataBinderMapperImpl.layoutIdToIndex.get(n);
        // The check runs before the view is touched, so an unknown layout returns null even for an
        // untagged view instead of throwing.
        if (n <= 0) {
            return null;
        }
        // The tag is read once. The same object is compared in every case and is passed unchanged
        // to getDataBindingByTag.
        final Object tag = view.getTag();
        // A null tag skips all dispatch and reaches the throwing else branch, so no case below
        // ever sees null.
        if (tag != null) {
            // Layouts are handled in blocks of 50; the third block lives in a separate method
            switch ((n - 1) / 50) {
                // Taken for indices of 151 and above, since (151 - 1) / 50 = 3. The table's
                // highest index, 124, yields 2.
                default: {
                    return null;
                }
                // Covers indices 101 to 150: (101 - 1) / 50 = 2 and (150 - 1) / 50 = 2. The tag
                // passed along is already known to be non-null, so that method performs no null
                // check of its own.
                case 2: {
                    return this.getDataBindingByTag(component, view, n, tag);
                }
                // Covers indices 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
                case 1: {
                    // Labels are matched by value, so their order doesn't matter. This block lists
                    // them ascending, while block 0 lists them descending.
                    switch (n) {
                        default: {
                            return null;
                        }
                        // Every case repeats this pattern with one expected tag: "layout/", then
                        // the layout name, then "_0". A match constructs the binding and anything
                        // else throws.
                        case 51: {
                            // equals is called on the literal, so a tag object of any non-String
                            // type compares false. It then reaches the throw instead of causing a
                            // ClassCastException.
                            if ("layout/fragment_meeting_more_0".equals(tag)) {
                                // Each call constructs a new binding and nothing here caches it,
                                // so a second call for the same view yields a second object.
                                return new FragmentMeetingMoreBinding(component, view);
                            }
                            // The message joins the fixed text with the received tag, so the
                            // failure shows which tag arrived. Throwing here, instead of returning
                            // null, separates a known layout with a wrong tag from a layout this
                            // mapper doesn't know.
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_meeting_more is invalid. Received: ", tag));
                        }
                        // fragment_meeting_settings and fragment_meetings share a prefix with
                        // fragment_meeting_more. Tags are compared whole, so none of the three can
                        // satisfy another's case.
                        case 52: {
                            if ("layout/fragment_meeting_settings_0".equals(tag)) {
                                return new FragmentMeetingSettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_meeting_settings is invalid. Received: ", tag));
                        }
                        // fragment_meetings at 53 differs from fragment_meeting_settings only
                        // after "fragment_meeting". "layout/fragment_meetings_0" is therefore a
                        // different string and passes only this case.
                        case 53: {
                            if ("layout/fragment_meetings_0".equals(tag)) {
                                return new FragmentMeetingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_meetings is invalid. Received: ", tag));
                        }
                        case 54: {
                            if ("layout/fragment_mic_request_0".equals(tag)) {
                                return new FragmentMicRequestBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_mic_request is invalid. Received: ", tag));
                        }
                        case 55: {
                            if ("layout/fragment_module_chat_0".equals(tag)) {
                                return new FragmentModuleChatBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_module_chat is invalid. Received: ", tag));
                        }
                        // fragment_more at 56 and fragment_chat_more at 46 differ only by a middle
                        // word and sit in different blocks: 55 / 50 = 1 against 45 / 50 = 0.
                        case 56: {
                            if ("layout/fragment_more_0".equals(tag)) {
                                return new FragmentMoreBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_more is invalid. Received: ", tag));
                        }
                        case 57: {
                            if ("layout/fragment_network_tables_0".equals(tag)) {
                                return new FragmentNetworkTablesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_network_tables is invalid. Received: ", tag));
                        }
                        case 58: {
                            if ("layout/fragment_participant_0".equals(tag)) {
                                return new FragmentParticipantBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_participant is invalid. Received: ", tag));
                        }
                        // fragment_participant_chat and fragment_participant share the prefix
                        // "layout/fragment_participant". A view tagged
                        // "layout/fragment_participant_0" that reaches index 59 throws here rather
                        // than binding.
                        case 59: {
                            if ("layout/fragment_participant_chat_0".equals(tag)) {
                                return new FragmentParticipantChatBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_participant_chat is invalid. Received: ", tag));
                        }
                        case 60: {
                            if ("layout/fragment_question_projector_0".equals(tag)) {
                                return new FragmentQuestionProjectorBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_question_projector is invalid. Received: ", tag));
                        }
                        case 61: {
                            if ("layout/fragment_reaction_0".equals(tag)) {
                                return new FragmentReactionBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_reaction is invalid. Received: ", tag));
                        }
                        case 62: {
                            if ("layout/fragment_scheduled_0".equals(tag)) {
                                return new FragmentScheduledBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_scheduled is invalid. Received: ", tag));
                        }
                        case 63: {
                            if ("layout/fragment_session_details_0".equals(tag)) {
                                return new FragmentSessionDetailsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_session_details is invalid. Received: ", tag));
                        }
                        // fragment_sessions at 64 and fragment_session_details at 63 are adjacent
                        // because '_' sorts before 's'. Each still accepts only its own full tag.
                        case 64: {
                            if ("layout/fragment_sessions_0".equals(tag)) {
                                return new FragmentSessionsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_sessions is invalid. Received: ", tag));
                        }
                        case 65: {
                            if ("layout/fragment_user_details_0".equals(tag)) {
                                return new FragmentUserDetailsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_user_details is invalid. Received: ", tag));
                        }
                        case 66: {
                            if ("layout/gallery_attachement_item_0".equals(tag)) {
                                return new GalleryAttachementItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for gallery_attachement_item is invalid. Received: ", tag));
                        }
                        case 67: {
                            if ("layout/gallery_full_screen_item_0".equals(tag)) {
                                return new GalleryFullScreenItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for gallery_full_screen_item is invalid. Received: ", tag));
                        }
                        case 68: {
                            if ("layout/gallery_item_0".equals(tag)) {
                                return new GalleryItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for gallery_item is invalid. Received: ", tag));
                        }
                        case 69: {
                            if ("layout/gallery_preview_thumbnail_0".equals(tag)) {
                                return new GalleryPreviewThumbnailBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for gallery_preview_thumbnail is invalid. Received: ", tag));
                        }
                        // image_dialog at 70 lands in block 1 because (70 - 1) / 50 = 1.
                        case 70: {
                            if ("layout/image_dialog_0".equals(tag)) {
                                return new ImageDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for image_dialog is invalid. Received: ", tag));
                        }
                        case 71: {
                            if ("layout/item_add_time_0".equals(tag)) {
                                return new ItemAddTimeBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_add_time is invalid. Received: ", tag));
                        }
                        case 72: {
                            if ("layout/item_chat_0".equals(tag)) {
                                return new ItemChatBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_chat is invalid. Received: ", tag));
                        }
                        // item_chat (72) and item_chats (73) are one letter apart. The
                        // whole-string comparison keeps a view inflated from one from being bound
                        // with the other's class.
                        case 73: {
                            if ("layout/item_chats_0".equals(tag)) {
                                return new ItemChatsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_chats is invalid. Received: ", tag));
                        }
                        case 74: {
                            if ("layout/item_custom_form_0".equals(tag)) {
                                return new ItemCustomFormBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_custom_form is invalid. Received: ", tag));
                        }
                        case 75: {
                            if ("layout/item_exhibitor_0".equals(tag)) {
                                return new ItemExhibitorBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_exhibitor is invalid. Received: ", tag));
                        }
                        case 76: {
                            if ("layout/item_handout_0".equals(tag)) {
                                return new ItemHandoutBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_handout is invalid. Received: ", tag));
                        }
                        case 77: {
                            if ("layout/item_meeting_0".equals(tag)) {
                                return new ItemMeetingBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_meeting is invalid. Received: ", tag));
                        }
                        case 78: {
                            if ("layout/item_networking_card_0".equals(tag)) {
                                return new ItemNetworkingCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_networking_card is invalid. Received: ", tag));
                        }
                        case 79: {
                            if ("layout/item_participant_0".equals(tag)) {
                                return new ItemParticipantBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_participant is invalid. Received: ", tag));
                        }
                        case 80: {
                            if ("layout/item_poll_progress_0".equals(tag)) {
                                return new ItemPollProgressBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_poll_progress is invalid. Received: ", tag));
                        }
                        // The error message names the layout item_poll_result, while the class
                        // constructed is SectionHeaderBinding. A search by layout name finds the
                        // binding only through this case.
                        case 81: {
                            if ("layout/item_poll_result_0".equals(tag)) {
                                return new SectionHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_poll_result is invalid. Received: ", tag));
                        }
                        case 82: {
                            if ("layout/item_polls_0".equals(tag)) {
                                return new ItemPollsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_polls is invalid. Received: ", tag));
                        }
                        case 83: {
                            if ("layout/item_question_0".equals(tag)) {
                                return new ItemQuestionBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_question is invalid. Received: ", tag));
                        }
                        case 84: {
                            if ("layout/item_react_0".equals(tag)) {
                                return new ItemReactBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_react is invalid. Received: ", tag));
                        }
                        case 85: {
                            if ("layout/item_reply_0".equals(tag)) {
                                return new ItemReplyBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_reply is invalid. Received: ", tag));
                        }
                        case 86: {
                            if ("layout/item_session_card_0".equals(tag)) {
                                return new ItemSessionCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_session_card is invalid. Received: ", tag));
                        }
                        case 87: {
                            if ("layout/item_session_speaker_0".equals(tag)) {
                                return new ItemSessionSpeakerBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_session_speaker is invalid. Received: ", tag));
                        }
                        case 88: {
                            if ("layout/item_session_user_0".equals(tag)) {
                                return new ItemSessionUserBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_session_user is invalid. Received: ", tag));
                        }
                        // item_sessions at 89 comes after item_session_card, item_session_speaker
                        // and item_session_user because '_' sorts before 's'. Its tag differs from
                        // theirs right after the shared "layout/item_session" prefix.
                        case 89: {
                            if ("layout/item_sessions_0".equals(tag)) {
                                return new ItemSessionsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_sessions is invalid. Received: ", tag));
                        }
                        case 90: {
                            if ("layout/item_setting_slot_0".equals(tag)) {
                                return new ItemSettingSlotBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_setting_slot is invalid. Received: ", tag));
                        }
                        case 91: {
                            if ("layout/item_skill_0".equals(tag)) {
                                return new ItemSkillBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_skill is invalid. Received: ", tag));
                        }
                        case 92: {
                            if ("layout/item_slot_0".equals(tag)) {
                                return new ItemSlotBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_slot is invalid. Received: ", tag));
                        }
                        case 93: {
                            if ("layout/item_track_0".equals(tag)) {
                                return new ItemTrackBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_track is invalid. Received: ", tag));
                        }
                        case 94: {
                            if ("layout/item_video_0".equals(tag)) {
                                return new ItemVideoBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for item_video is invalid. Received: ", tag));
                        }
                        case 95: {
                            if ("layout/language_chooser_dialog_0".equals(tag)) {
                                return new LanguageChooserDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for language_chooser_dialog is invalid. Received: ", tag));
                        }
                        case 96: {
                            if ("layout/language_chooser_item_0".equals(tag)) {
                                return new LanguageChooserItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for language_chooser_item is invalid. Received: ", tag));
                        }
                        // The three login fragment layouts, 97 to 99, are consecutive and all fall
                        // in block 1, since 96 / 50, 97 / 50 and 98 / 50 each give 1.
                        case 97: {
                            if ("layout/login_id_enter_fragment_0".equals(tag)) {
                                return new LoginIdEnterFragmentBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for login_id_enter_fragment is invalid. Received: ", tag));
                        }
                        case 98: {
                            if ("layout/login_otp_validator_fragment_0".equals(tag)) {
                                return new LoginOtpValidatorFragmentBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for login_otp_validator_fragment is invalid. Received: ", tag));
                        }
                        case 99: {
                            if ("layout/login_update_email_fragment_0".equals(tag)) {
                                return new LoginUpdateEmailFragmentBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for login_update_email_fragment is invalid. Received: ", tag));
                        }
                        // Last case of block 1, since (100 - 1) / 50 = 1. Index 101 gives 2 and
                        // never reaches this switch.
                        case 100: {
                            if ("layout/nav_list_item_0".equals(tag)) {
                                return new NavListItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for nav_list_item is invalid. Received: ", tag));
                        }
                    }
                }
                // Case 1 cannot fall through into this block, because every branch of its inner
                // switch, default included, returns or throws. A branch added there without a
                // return or throw would continue into this switch with the same n.
                case 0: {
                    // Covers indices 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. The
                    // labels run from 50 down to 1.
                    switch (n) {
                        default: {
                            return null;
                        }
                        case 50: {
                            if ("layout/fragment_exhibitor_0".equals(tag)) {
                                return new FragmentExhibitorBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_exhibitor is invalid. Received: ", tag));
                        }
                        case 49: {
                            if ("layout/fragment_direct_chat_0".equals(tag)) {
                                return new FragmentDirectChatBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_direct_chat is invalid. Received: ", tag));
                        }
                        case 48: {
                            if ("layout/fragment_custom_page_0".equals(tag)) {
                                return new FragmentCustomPageBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_custom_page is invalid. Received: ", tag));
                        }
                        case 47: {
                            if ("layout/fragment_chats_0".equals(tag)) {
                                return new FragmentChatsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_chats is invalid. Received: ", tag));
                        }
                        case 46: {
                            if ("layout/fragment_chat_more_0".equals(tag)) {
                                return new FragmentChatMoreBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_chat_more is invalid. Received: ", tag));
                        }
                        case 45: {
                            if ("layout/fragment_book_meeting_0".equals(tag)) {
                                return new FragmentBookMeetingBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_book_meeting is invalid. Received: ", tag));
                        }
                        case 44: {
                            if ("layout/fragment_availability_0".equals(tag)) {
                                return new FragmentAvailabilityBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for fragment_availability is invalid. Received: ", tag));
                        }
                        case 43: {
                            if ("layout/event_over_0".equals(tag)) {
                                return new EventOverBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for event_over is invalid. Received: ", tag));
                        }
                        case 42: {
                            if ("layout/event_listing_item_header_0".equals(tag)) {
                                return new EventListingItemHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for event_listing_item_header is invalid. Received: ", tag));
                        }
                        case 41: {
                            if ("layout/event_list_item_0".equals(tag)) {
                                return new EventListItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for event_list_item is invalid. Received: ", tag));
                        }
                        case 40: {
                            if ("layout/event_list_0".equals(tag)) {
                                return new EventListBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for event_list is invalid. Received: ", tag));
                        }
                        case 39: {
                            if ("layout/empty_state_new_0".equals(tag)) {
                                return new EmptyStateNewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for empty_state_new is invalid. Received: ", tag));
                        }
                        // drawer_header's case constructs UserProfileItemBinding. The message
                        // still names drawer_header, so a failure points at the layout and not at
                        // the class.
                        case 38: {
                            if ("layout/drawer_header_0".equals(tag)) {
                                return new UserProfileItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for drawer_header is invalid. Received: ", tag));
                        }
                        case 37: {
                            if ("layout/dialog_book_meeting_success_0".equals(tag)) {
                                return new DialogBookMeetingSuccessBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for dialog_book_meeting_success is invalid. Received: ", tag));
                        }
                        case 36: {
                            if ("layout/city_chooser_item_0".equals(tag)) {
                                return new CityChooserItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for city_chooser_item is invalid. Received: ", tag));
                        }
                        case 35: {
                            if ("layout/city_chooser_dialog_0".equals(tag)) {
                                return new CityChooserDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for city_chooser_dialog is invalid. Received: ", tag));
                        }
                        case 34: {
                            if ("layout/bottom_sheet_dialog_wrapper_0".equals(tag)) {
                                return new BottomSheetDialogWrapperBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for bottom_sheet_dialog_wrapper is invalid. Received: ", tag));
                        }
                        case 33: {
                            if ("layout/app_settings_item_0".equals(tag)) {
                                return new AppSettingsItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for app_settings_item is invalid. Received: ", tag));
                        }
                        case 32: {
                            if ("layout/announcement_item_0".equals(tag)) {
                                return new AnnouncementItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for announcement_item is invalid. Received: ", tag));
                        }
                        case 31: {
                            if ("layout/announcement_comment_sub_header_0".equals(tag)) {
                                return new AnnouncementCommentSubHeaderBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for announcement_comment_sub_header is invalid. Received: ", tag));
                        }
                        case 30: {
                            if ("layout/announcement_comment_item_0".equals(tag)) {
                                return new AnnouncementCommentItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for announcement_comment_item is invalid. Received: ", tag));
                        }
                        // activity_settings at 29 and app_settings_item at 33 are both in block 0
                        // but have separate tags. A view inflated from one throws if it reaches
                        // the other's case.
                        case 29: {
                            if ("layout/activity_settings_0".equals(tag)) {
                                return new ActivitySettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_settings is invalid. Received: ", tag));
                        }
                        case 28: {
                            if ("layout/activity_session_join_0".equals(tag)) {
                                return new ActivitySessionJoinBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_session_join is invalid. Received: ", tag));
                        }
                        case 27: {
                            if ("layout/activity_questions_0".equals(tag)) {
                                return new ActivityQuestionsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_questions is invalid. Received: ", tag));
                        }
                        case 26: {
                            if ("layout/activity_profile_edit_0".equals(tag)) {
                                return new ActivityProfileEditBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_profile_edit is invalid. Received: ", tag));
                        }
                        case 25: {
                            if ("layout/activity_privacy_policy_0".equals(tag)) {
                                return new ActivityPrivacyPolicyBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_privacy_policy is invalid. Received: ", tag));
                        }
                        // activity_portal_main at 24 sorts after activity_polls at 23 because
                        // "poll" comes before "port".
                        case 24: {
                            if ("layout/activity_portal_main_0".equals(tag)) {
                                return new ActivityPortalMainBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_portal_main is invalid. Received: ", tag));
                        }
                        case 23: {
                            if ("layout/activity_polls_0".equals(tag)) {
                                return new ActivityPollsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_polls is invalid. Received: ", tag));
                        }
                        case 22: {
                            if ("layout/activity_poll_submit_0".equals(tag)) {
                                return new ActivityPollSubmitBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_poll_submit is invalid. Received: ", tag));
                        }
                        case 21: {
                            if ("layout/activity_pdf_viewer_0".equals(tag)) {
                                return new ActivityPdfViewerBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_pdf_viewer is invalid. Received: ", tag));
                        }
                        case 20: {
                            if ("layout/activity_panelist_0".equals(tag)) {
                                return new ActivityPanelistBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_panelist is invalid. Received: ", tag));
                        }
                        case 19: {
                            if ("layout/activity_onboarding_0".equals(tag)) {
                                return new ActivityOnboardingBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_onboarding is invalid. Received: ", tag));
                        }
                        case 18: {
                            if ("layout/activity_my_ticket_0".equals(tag)) {
                                return new ActivityMyTicketBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_my_ticket is invalid. Received: ", tag));
                        }
                        case 17: {
                            if ("layout/activity_login_0".equals(tag)) {
                                return new ActivityLoginBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_login is invalid. Received: ", tag));
                        }
                        case 16: {
                            if ("layout/activity_handout_0".equals(tag)) {
                                return new ActivityHandoutBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_handout is invalid. Received: ", tag));
                        }
                        case 15: {
                            if ("layout/activity_gallery_upload_preview_0".equals(tag)) {
                                return new ActivityGalleryUploadPreviewBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_gallery_upload_preview is invalid. Received: ", tag));
                        }
                        case 14: {
                            if ("layout/activity_gallery_full_screen_0".equals(tag)) {
                                return new ActivityGalleryFullScreenBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_gallery_full_screen is invalid. Received: ", tag));
                        }
                        case 13: {
                            if ("layout/activity_gallery_attachement_viewer_0".equals(tag)) {
                                return new ActivityGalleryAttachementViewerBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_gallery_attachement_viewer is invalid. Received: ", tag));
                        }
                        case 12: {
                            if ("layout/activity_event_base_0".equals(tag)) {
                                return new ActivityEventBaseBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_event_base is invalid. Received: ", tag));
                        }
                        case 11: {
                            if ("layout/activity_edit_profile_0".equals(tag)) {
                                return new ActivityEditProfileBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_edit_profile is invalid. Received: ", tag));
                        }
                        case 10: {
                            if ("layout/activity_custom_link_0".equals(tag)) {
                                return new ActivityCustomLinkBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_custom_link is invalid. Received: ", tag));
                        }
                        // activity_chat at 9 is in block 0, while item_chat (72) and item_chats
                        // (73) are in block 1. A tag from either item layout never equals this
                        // one.
                        case 9: {
                            if ("layout/activity_chat_0".equals(tag)) {
                                return new ActivityChatBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_chat is invalid. Received: ", tag));
                        }
                        case 8: {
                            if ("layout/activity_change_time_zone_0".equals(tag)) {
                                return new ActivityChangeTimeZoneBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_change_time_zone is invalid. Received: ", tag));
                        }
                        case 7: {
                            if ("layout/activity_booth_info_0".equals(tag)) {
                                return new ActivityBoothInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_booth_info is invalid. Received: ", tag));
                        }
                        // activity_base_event at 6 builds ActivityBaseEventBinding.
                        // activity_event_base at 12 builds a different class,
                        // ActivityEventBaseBinding, despite the similar name.
                        case 6: {
                            if ("layout/activity_base_event_0".equals(tag)) {
                                return new ActivityBaseEventBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_base_event is invalid. Received: ", tag));
                        }
                        case 5: {
                            if ("layout/activity_attendees_0".equals(tag)) {
                                return new ActivityAttendeesBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_attendees is invalid. Received: ", tag));
                        }
                        case 4: {
                            if ("layout/activity_app_settings_0".equals(tag)) {
                                return new ActivityAppSettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_app_settings is invalid. Received: ", tag));
                        }
                        case 3: {
                            if ("layout/activity_announcement_comment_0".equals(tag)) {
                                return new ActivityAnnouncementCommentBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_announcement_comment is invalid. Received: ", tag));
                        }
                        case 2: {
                            if ("layout/activity_announcement_0".equals(tag)) {
                                return new ActivityAnnouncementBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_announcement is invalid. Received: ", tag));
                        }
                        // Lowest index in the table. An id missing from the table yields 0, which
                        // the earlier n <= 0 check turns into null before any switch is reached.
                        case 1: {
                            if ("layout/activity_account_settings_0".equals(tag)) {
                                return new ActivityAccountSettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(MessageFormatter.concat("The tag for activity_account_settings is invalid. Received: ", tag));
                        }
                    }
                }
            }
        }
        else {
            // This is a RuntimeException and not an IllegalArgumentException, so a missing tag is
            // reported differently from a wrong tag. The View[] overload throws the same message.
            throw new RuntimeException("view must have a tag");
        }
    }
    
    /**
     * Overload for a layout inflated into several root views. It constructs no binding and returns
     * null on every path that doesn't throw. It throws only when the first view of a known layout
     * has no tag; the tags of later views aren't read.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int n) {
        // The conditions short-circuit left to right: null array, then its length, then the table
        // lookup, then array[0]. An unknown layout therefore never touches the views. Example: a
        // known id with a two-view array whose first view is untagged throws, while an empty array
        // returns null.
        if (array != null && array.length != 0 && DataBinderMapperImpl.layoutIdToIndex.get(n) > 0 && array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // This null is returned for a null or empty array, for an id not in the table, and for a
        // tagged first view.
        return null;
    }
    
    /** Layout id of a root tag "layout/<name>_0", or 0 for a layout this mapper doesn't know. */
    @Override
    public int getLayoutId(final String tag) {
        // Tags must have the form "layout/<name>_0". Anything else, null included, gives 0 without
        // any reflection.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // A name with no public field in R.layout makes getField throw NoSuchFieldException, which
        // the catch turns into 0.
        try {
            // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix. Example:
            // "layout/item_chat_0" has length 18, so substring(7, 16) = "item_chat", and that
            // static field is read with getInt(null).
            final int id = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
            // A field found in R.layout is still rejected when this table doesn't list it, so a
            // non-zero result is always a key of layoutIdToIndex.
            return layoutIdToIndex.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException and IllegalAccessException both extend
            // ReflectiveOperationException and both end here as 0.
            return 0;
        }
    }

    /**
     * Returns the name for a binding-variable id, looked up by position in the BR.NAMES array.
     */
    @Override
    public String convertBrIdToString(final int id) {
        // Bounds are checked on both sides. An id of -1, or one equal to BR.NAMES.length, yields
        // null instead of an ArrayIndexOutOfBoundsException.
        return id >= 0 && id < BR.NAMES.length ? BR.NAMES[id] : null;
    }

    /**
     * Third block of getDataBinder, covering indices 101 to 124. getDataBinder calls this only with an index already taken
     * from the table and a tag already known to be non-null. If the table gains indices 125 to
     * 150, getDataBinder sends them here too, so each needs a case in this switch.
     */
    public final ViewDataBinding getDataBindingByTag(final DataBindingComponent dataBindingComponent, final View view, final int n, final Object o) {
        // Here o is the tag object passed on from getDataBinder, and the expected tags follow the
        // same "layout/<name>_0" form as there. The labels run from 124 down to 101.
        switch (n) {
            // An index such as 125, with (125 - 1) / 50 = 2, would arrive here and get null, the
            // same result as an unknown layout.
            default: {
                return null;
            }
            // Highest index in the table. Its tag is matched the same way as in getDataBinder, with one "_0"
            // tag per layout.
            case 124: {
                if ("layout/widget_image_with_text_carousel_0".equals(o)) {
                    return new WidgetImageWithTextCarouselBinding(dataBindingComponent, view);
                }
                // A known index with the wrong tag throws, unlike the default above, which returns
                // null.
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for widget_image_with_text_carousel is invalid. Received: ", o));
            }
            case 123: {
                if ("layout/ticket_plan_item_0".equals(o)) {
                    return new TicketPlanItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for ticket_plan_item is invalid. Received: ", o));
            }
            case 122: {
                if ("layout/textview_0".equals(o)) {
                    return new TextviewBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for textview is invalid. Received: ", o));
            }
            // social_profile_spinner_selected_item and social_profile_spinner_drop_down differ
            // only after their shared prefix. Each has its own binding class and its own full tag.
            case 121: {
                if ("layout/social_profile_spinner_selected_item_0".equals(o)) {
                    return new SocialProfileSpinnerSelectedItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for social_profile_spinner_selected_item is invalid. Received: ", o));
            }
            case 120: {
                if ("layout/social_profile_spinner_drop_down_0".equals(o)) {
                    return new SocialProfileSpinnerDropDownBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for social_profile_spinner_drop_down is invalid. Received: ", o));
            }
            case 119: {
                if ("layout/social_profile_edit_text_0".equals(o)) {
                    return new SocialProfileEditTextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for social_profile_edit_text is invalid. Received: ", o));
            }
            // session_drawer_header builds SessionDrawerHeaderBinding, whereas drawer_header at 38
            // builds UserProfileItemBinding in getDataBinder. The two layouts don't share a
            // binding class.
            case 118: {
                if ("layout/session_drawer_header_0".equals(o)) {
                    return new SessionDrawerHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for session_drawer_header is invalid. Received: ", o));
            }
            case 117: {
                if ("layout/section_testimonial_item_0".equals(o)) {
                    return new SectionTestimonialItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for section_testimonial_item is invalid. Received: ", o));
            }
            // section_embedded at 116 falls in this block because (116 - 1) / 50 = 2.
            case 116: {
                if ("layout/section_embedded_0".equals(o)) {
                    return new SectionEmbeddedBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for section_embedded is invalid. Received: ", o));
            }
            case 115: {
                if ("layout/progress_dialog_0".equals(o)) {
                    return new ProgressDialogBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for progress_dialog is invalid. Received: ", o));
            }
            // The profile_view_* layouts occupy 109 to 114 in name order: address, description,
            // email, phone, skills, social_links. Each case checks only its own full tag.
            case 114: {
                if ("layout/profile_view_social_links_0".equals(o)) {
                    return new ProfileViewSocialLinksBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_view_social_links is invalid. Received: ", o));
            }
            case 113: {
                if ("layout/profile_view_skills_0".equals(o)) {
                    return new ProfileViewSkillsBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_view_skills is invalid. Received: ", o));
            }
            case 112: {
                if ("layout/profile_view_phone_0".equals(o)) {
                    return new ProfileViewPhoneBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_view_phone is invalid. Received: ", o));
            }
            case 111: {
                if ("layout/profile_view_email_0".equals(o)) {
                    return new ProfileViewEmailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_view_email is invalid. Received: ", o));
            }
            case 110: {
                if ("layout/profile_view_description_0".equals(o)) {
                    return new ProfileViewDescriptionBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_view_description is invalid. Received: ", o));
            }
            case 109: {
                if ("layout/profile_view_address_0".equals(o)) {
                    return new ProfileViewAddressBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_view_address is invalid. Received: ", o));
            }
            // profile_edit_camera_options_dialog (108) and profile_edit (107) share a prefix.
            // "layout/profile_edit_0" ends before "_camera", so neither tag equals the other.
            case 108: {
                if ("layout/profile_edit_camera_options_dialog_0".equals(o)) {
                    return new ProfileEditCameraOptionsDialogBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_edit_camera_options_dialog is invalid. Received: ", o));
            }
            case 107: {
                if ("layout/profile_edit_0".equals(o)) {
                    return new ProfileEditBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for profile_edit is invalid. Received: ", o));
            }
            // page_app_bar at 106 sorts after onboarding_page_indicator at 105, since 'p' follows
            // 'o'.
            case 106: {
                if ("layout/page_app_bar_0".equals(o)) {
                    return new PageAppBarBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for page_app_bar is invalid. Received: ", o));
            }
            case 105: {
                if ("layout/onboarding_page_indicator_0".equals(o)) {
                    return new OnboardingPageIndicatorBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for onboarding_page_indicator is invalid. Received: ", o));
            }
            // onboarding_content (104) and onboarding_page_indicator (105) are handled here, while
            // activity_onboarding at 19 stays in getDataBinder: (19 - 1) / 50 = 0 against (104 -
            // 1) / 50 = 2.
            case 104: {
                if ("layout/onboarding_content_0".equals(o)) {
                    return new OnboardingContentBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for onboarding_content is invalid. Received: ", o));
            }
            // onair_empty_state at 103 and empty_state_new at 39 are separate layouts in different
            // blocks, 102 / 50 = 2 against 38 / 50 = 0.
            case 103: {
                if ("layout/onair_empty_state_0".equals(o)) {
                    return new OnairEmptyStateBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for onair_empty_state is invalid. Received: ", o));
            }
            case 102: {
                if ("layout/notification_badge_0".equals(o)) {
                    return new NotificationBadgeBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for notification_badge is invalid. Received: ", o));
            }
            // Lowest index handled here; lower indices are dispatched inside getDataBinder and never reach
            // this method.
            case 101: {
                if ("layout/navigation_view_0".equals(o)) {
                    return new NavigationViewBinding(dataBindingComponent, view);
                }
                // The message joins the layout name text with the received object o, the same way
                // getDataBinder's cases do, so a failure here reads the same as one raised there.
                throw new IllegalArgumentException(MessageFormatter.concat("The tag for navigation_view is invalid. Received: ", o));
            }
        }
    }
}
