/*
 * Central static helpers that move the user between screens, from both UI callers and push
 * payloads. Most methods look up a host fragment in the activity's fragment manager by the
 * caller's tag, then add a new screen into that host's child manager inside R.id.child_container,
 * using the same tag as both fragment tag and back-stack name, with slide animations and a
 * state-loss-tolerant commit. Profile-editor openers fall back to the activity's own
 * R.id.container under "intro-tag" when the activity is an IntroActivity. Other screens start
 * activities, and handlePushData turns a push JSON object into EventBus events or deep-link
 * handling. getTopFragment reads back those back-stack names to find the current child.
 */
package com.zalrito.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrito.R;
import com.zalrito.activity.BaseEventActivity;
import com.zalrito.activity.StartActivity;
import com.zalrito.components.auth.IntroActivity;
import com.zalrito.components.chat.ChatFragment;
import com.zalrito.components.discovering.DiscoveringFragment;
import com.zalrito.components.discovering.event.EventDetailsFragment;
import com.zalrito.components.discovering.spot.SpotCommentsFragment;
import com.zalrito.components.discovering.spot.SpotDetailsFragment;
import com.zalrito.components.discovering.trip.TripDetailsFragment;
import com.zalrito.components.discovering.trip.create.CreateTripFragment;
import com.zalrito.components.editor.EditProfileFragment;
import com.zalrito.components.editor.customgender.CustomGenderFragment;
import com.zalrito.components.editor.customgender.CustomGenderListFragment;
import com.zalrito.components.editor.profileprompts.ChooseProfilePromptsFragment;
import com.zalrito.components.invite.InviteFragment;
import com.zalrito.components.likepopup.LikePopupActivity;
import com.zalrito.components.likepopup.LikePopupPresenter;
import com.zalrito.components.membership.MembershipActivity;
import com.zalrito.components.offers.OffersActivity;
import com.zalrito.components.profiletab.settings.SettingsFragment;
import com.zalrito.components.selectlist.SelectFieldListFragment;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.TabRootFragment;
import com.zalrito.fragment.WebViewFragment;
import com.zalrito.guestlist.GuestlistEventFragment;
import com.zalrito.guestlist.GuestlistEventUserDetailsFragment;
import com.zalrito.guestlist.GuestlistScanFragment;
import com.zalrito.guestlist.GuestlistTabsFragment;
import com.zalrito.service.event.GhostModeShortcutEvent;
import com.zalrito.service.event.deeplinks.OpenActivityEvent;
import com.zalrito.service.event.deeplinks.OpenDiscoverEvent;
import com.zalrito.service.event.deeplinks.OpenMemberProfile;
import com.zalrito.service.event.deeplinks.OpenMessagesEvent;
import com.zalrito.service.event.deeplinks.OpenUrlEvent;
import com.zalrito.service.event.messages.OpenConversation;
import com.zalrito.shared.domain.enums.LikeSource;
import com.zalrito.shared.pojo.ICGuestlistEvent;
import com.zalrito.shared.pojo.ICMember;
import com.zalrito.shared.pojo.ICMemberEvent;
import com.zalrito.shared.pojo.ICPhotoBlur;
import com.zalrito.shared.pojo.ICProfileField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NavigationController {

    /**
     * Finishes the given activity and starts StartActivity with FLAG_ACTIVITY_NEW_TASK |
     * FLAG_ACTIVITY_CLEAR_TOP. If StartActivity is already in the task, the activities above it
     * are closed. The "extra-skip-animation" boolean goes along for StartActivity to read. A null
     * activity makes this a no-op.
     */
    public static void logoutUser(final Activity activity) {
        if (activity != null) {
            activity.finish();
            Intent logoutIntent = new Intent(activity, StartActivity.class);
            logoutIntent.putExtra("extra-skip-animation", true);
            logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(logoutIntent);
        }
    }

    /**
     * Adds an InviteFragment, carrying the type under "arg_type", only when the tag names a
     * TabRootFragment. Any other fragment or a missing one does nothing, since instanceof is false
     * for null.
     */
    public static void openInviteScreen(AppCompatActivity appCompatActivity, String type, String tag) {
        String inviteTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(inviteTag);
        if (parentFragment instanceof TabRootFragment) {
            InviteFragment inviteFragment = new InviteFragment();
            Bundle args = new Bundle();
            args.putString("arg_type", type);
            inviteFragment.setArguments(args);

            // The child manager belongs to the host fragment, so the new child reusing the host's
            // tag does not collide with the host lookup in the activity's manager.
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            // The four ids are enter, exit, popEnter and popExit. The new screen slides in from
            // the right while the one beneath slides out left, and pressing back plays the reverse
            // pair.
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, inviteFragment, inviteTag);
            // The back-stack entry name equals the tag. getTopFragment depends on this, because it
            // resolves entry names back into fragments by tag.
            ft.addToBackStack(inviteTag);
            // Unlike commit(), this does not throw if the activity has already saved its state.
            // The transaction may then be lost if the state is restored later.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Opens EditProfileFragment with a null mode under a TabRootFragment host.
     * openEditProfileScreen passes a caller-supplied mode instead.
     */
    public static void openProfilePhotoScreen(AppCompatActivity appCompatActivity, String tag) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment instanceof TabRootFragment) {
            EditProfileFragment editProfileFragment = EditProfileFragment.newInstance(null);
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, editProfileFragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The event's id is passed with the fixed mode "list". Callers must pass a tag of a fragment
     * already present in the activity's manager and a non-null event, because both are
     * dereferenced without a check.
     */
    public static void openDiscoverListScreen(AppCompatActivity appCompatActivity, String tag, ICMemberEvent event) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        DiscoveringFragment discoveringFragment = DiscoveringFragment.Companion.newInstance("list", event.getId());
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, discoveringFragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Same precondition as the discover list: the tag must resolve to an existing host fragment.
     * The event string goes to SettingsFragment.getInstance.
     */
    public static void openSettingsScreen(AppCompatActivity appCompatActivity, String tag, String event) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        SettingsFragment settingsFragment = SettingsFragment.getInstance(event);
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, settingsFragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The host need not be a TabRootFragment. Any fragment found by the tag gets the details
     * screen in its child container, and a missing host returns without doing anything.
     */
    public static void openEventDetailsScreen(AppCompatActivity appCompatActivity, String tag, String eventId) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }
        EventDetailsFragment eventDetailsFragment = EventDetailsFragment.Companion.newInstance(eventId);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, eventDetailsFragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Follows the same null-guarded flow as the event details opener, passing the spot id to
     * SpotDetailsFragment.
     */
    public static void openSpotDetailsScreen(AppCompatActivity appCompatActivity, String tag, String spotId) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }
        SpotDetailsFragment fragment = SpotDetailsFragment.Companion.newInstance(spotId);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, fragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Takes no id, so any spot context must come from elsewhere. A missing host returns early.
     */
    public static void openSpotCommentsScreen(AppCompatActivity appCompatActivity, String tag) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }

        SpotCommentsFragment fragment = SpotCommentsFragment.Companion.newInstance();
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, fragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Null-guarded host lookup, then adds TripDetailsFragment for the given trip id.
     */
    public static void openTripDetailsScreen(AppCompatActivity appCompatActivity, String tag, String tripId) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }

        TripDetailsFragment tripDetailsFragment = TripDetailsFragment.Companion.newInstance(tripId);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, tripDetailsFragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Destination, trip name and the invalidParams map are all handed to
     * CreateTripFragment.newInstance. The host lookup is null-guarded like the other detail
     * openers.
     */
    public static void openCreateTripScreen(AppCompatActivity appCompatActivity, String tag, String destination,
                                            String tripName, HashMap<String, String> invalidParams) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }

        Fragment createTripFragment = CreateTripFragment.Companion.newInstance(destination, tripName, invalidParams);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, createTripFragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds a WebViewFragment for the url and title into any host fragment found by the tag. It
     * returns early when none exists.
     */
    @Deprecated
    public static void openWebViewScreen(AppCompatActivity appCompatActivity, String tag, String url, String title) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }
        WebViewFragment fragment = WebViewFragment.newInstance(url, title);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, fragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The mode string is forwarded to EditProfileFragment.newInstance. As in the discover and
     * settings openers, the host fragment must exist for this tag.
     */
    public static void openEditProfileScreen(AppCompatActivity appCompatActivity, String tag, String mode) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        EditProfileFragment editProfileFragment = EditProfileFragment.newInstance(mode);
        ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        ft.add(R.id.child_container, editProfileFragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Starts MembershipActivity with only the trigger. The mode argument is accepted but never
     * reaches the intent.
     */
    public static void openMembershipScreen(AppCompatActivity appCompatActivity, String trigger, String mode) {
        //TODO:: mode is not supported
        Intent membershipIntent = MembershipActivity.Companion.newInstance(appCompatActivity, trigger);
        appCompatActivity.startActivity(membershipIntent);
    }

    /**
     * Pulls the "trigger" query parameter out of the URL; a URL whose query contains
     * trigger=banner yields "banner". If the parameter is absent the trigger is null, and that
     * null is still passed on.
     */
    public static void openMembershipScreen(AppCompatActivity activity, String url) {
        String trigger = Uri.parse(url).getQueryParameter("trigger");
        openMembershipScreen(activity, trigger, null);
    }

    /**
     * Starts OffersActivity opened at startTab. As the comment says, mode is ignored.
     */
    public static void openOffersScreen(AppCompatActivity activity, String startTab, String mode) {
        //TODO:: mode is not supported
        activity.startActivity(OffersActivity.Companion.newInstance(activity, startTab));
    }

    /**
     * Routes a push payload by its "type" field into EventBus events or deep-link handling; a null
     * object or a missing type does nothing. For example,
     * {"type":"message","user_id":"42","user_name":"Ann"} posts a direct OpenConversation for
     * member 42, while a message without user_id falls back to the messages list. "messages",
     * "match" and "real-matches" all open the messages list. Unlisted types go to the final
     * branch.
     */
    public static void handlePushData(JSONObject jsonData) {
        if (jsonData != null) {
            String type = jsonData.optString("type", null);
            String subtype = jsonData.optString("subtype", null);
            if (type == null) {
                return;
            }

            if (null != type && ("messages").equals(type)) {
                EventBus.getDefault().post(new OpenMessagesEvent(null));
            } else if (("message").equals(type)) {

                // The "" default turns a missing id into an empty string, so TextUtils.isEmpty
                // covers both absent and blank ids.
                String userId = jsonData.optString("user_id", "");
                if (!TextUtils.isEmpty(userId)) {
                    ICMember member = new ICMember();
                    member.setId(userId);
                    member.setName(jsonData.optString("user_name", ""));
                    OpenConversation conversationEvent = new OpenConversation(member);
                    // The conversation event is marked direct before posting, so subscribers can
                    // tell a push-opened chat from other OpenConversation posts.
                    conversationEvent.setDirect(true);
                    EventBus.getDefault().post(conversationEvent);
                } else {
                    EventBus.getDefault().post(new OpenMessagesEvent(null));
                }
            } else if (null != type && ("like").equals(type)) {
                EventBus.getDefault().post(new OpenActivityEvent("like", null));

            } else if (null != type && ("match").equals(type)) {
                EventBus.getDefault().post(new OpenMessagesEvent(null));

            } else if (null != type && ("real-matches").equals(type)) {
                EventBus.getDefault().post(new OpenMessagesEvent(null));

            } else if (("spots").equals(type)) {
                EventBus.getDefault().post(new OpenDiscoverEvent("spots"));

            } else if (null != type && ("link").equals(type)) {
                // Without an explicit fallback, optString returns an empty string rather than null
                // when "url" is absent.
                String linkUrl = jsonData.optString("url");

                if (linkUrl != null) {
                    // Links that DeepLink recognises as deep links are handled in-app. Anything
                    // else is posted as an OpenUrlEvent with a null second argument.
                    if (DeepLink.isOnlyDeepLink(linkUrl)) {
                        DeepLink.handleDeepLink(linkUrl);
                    } else {
                        EventBus.getDefault().post(new OpenUrlEvent(linkUrl, null));
                    }
                }
            } else if ("user".equals(type)) {
                // Opens a member profile tagged LikeSource.Push only when user_id is non-empty; an
                // empty id is dropped silently.
                String userId = jsonData.optString("user_id", "");
                if (!TextUtils.isEmpty(userId)) {
                    ICMember member = new ICMember();
                    member.setId(userId);
                    member.setName(jsonData.optString("user_name", ""));
                    EventBus.getDefault().post(new OpenMemberProfile(member, LikeSource.Push, null, null));
                }
            } else {
                // For every other type, a present "url" takes priority. {"type":"ghost","url":...}
                // goes to the deep link, while {"type":"ghost"} with no url posts
                // GhostModeShortcutEvent. Unknown types without a url are ignored.
                String linkUrl = jsonData.optString("url", null);

                if (null != linkUrl) {
                    DeepLink.handleDeepLink(jsonData.optString("url"));
                } else if ("ghost".equals(type)) {
                    EventBus.getDefault().post(new GhostModeShortcutEvent());
                }
            }
        }
    }

    /**
     * Returns the fragment of the newest back-stack entry whose name still resolves via
     * findFragmentByTag, or null for a null manager or an empty stack. With entries named "a" then
     * "b" and nothing tagged "b", it returns the fragment tagged "a". Because the openers here
     * name entries after the shared tag, several entries can carry the same name.
     */
    public static Fragment getTopFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        // Iterates from the most recent entry down to index 0, so later screens win over earlier
        // ones.
        for (int j = fm.getBackStackEntryCount() - 1; j >= 0; j--) {
            Fragment visibleFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(j).getName());
            if (visibleFragment != null) {
                return visibleFragment;
            }
        }
        return null;
    }

    /**
     * Launches LikePopupActivity for a result. The only difference between the two branches is
     * whether the clicked view's visible rectangle is supplied. All other arguments pass through
     * unchanged, and the final argument is always null.
     */
    public static void openLikePopup(final Activity activity, ICMember member, LikeSource source, LikePopupPresenter.Type type, boolean openComments, LikeSource likeEventSource, String imageSuggestion, String locationSuggestion, String clickedPhotoUrl, String mask, View clickedView, ICPhotoBlur photoBlur) {
        if (clickedView != null) {
            Rect clickedRect = new Rect();
            // getGlobalVisibleRect fills the rect with the view's visible part in screen
            // coordinates. A partly scrolled-off view gives a smaller rect.
            clickedView.getGlobalVisibleRect(clickedRect);
            // LikePopupActivity.REQUEST_CODE is what the calling activity sees in onActivityResult when the
            // popup finishes. The clicked view's on-screen visible bounds go to the popup as a
            // Rect.
            activity.startActivityForResult(LikePopupActivity.Companion.newInstance(activity, member, source, type, openComments, likeEventSource, imageSuggestion, locationSuggestion, clickedPhotoUrl, mask, clickedRect, photoBlur, null), LikePopupActivity.REQUEST_CODE);
        } else {
            // Without a clicked view, null goes in place of the rect, so the popup gets no origin
            // bounds.
            activity.startActivityForResult(LikePopupActivity.Companion.newInstance(activity, member, source, type, openComments, likeEventSource, imageSuggestion, locationSuggestion, clickedPhotoUrl, mask, null, photoBlur, null), LikePopupActivity.REQUEST_CODE);
        }
    }


    /**
     * Puts the member under "arg-message" (as a Parcelable) and the like source under "arg-source"
     * (as a Serializable) in the ChatFragment's arguments. It then adds the chat to the host found
     * by the tag, returning early if none exists. The fragment and its bundle are built before the
     * host check, so a missing host simply discards them.
     */
    public static void openChatScreen(final BaseEventActivity baseEventActivity, String childFragmentTag, ICMember member, LikeSource likeEventType, boolean isFadeIn) {
        Bundle defaultArgs = new Bundle();
        defaultArgs.putParcelable("arg-message", member);
        defaultArgs.putSerializable("arg-source", likeEventType);
        Fragment fragment = new ChatFragment();
        fragment.setArguments(defaultArgs);
        Fragment parentFragment = baseEventActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment == null) {
            return;
        }
        FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
        if (isFadeIn) {
            // In fade mode, the chat fades in and fades out on back. The zeros mean the screen
            // underneath has no exit or pop-enter animation.
            ft.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
        }

        ft.add(R.id.child_container, fragment, childFragmentTag);
        ft.addToBackStack(childFragmentTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Chooses between two hosts. A TabRootFragment found by the tag takes priority and gets the
     * list in its child container under the caller's tag. Otherwise an IntroActivity gets it in
     * its own R.id.container under the fixed "intro-tag". If neither applies, nothing is shown.
     * requestCode is forwarded to SelectFieldListFragment.
     */
    public static void openProfileEditorSelectScreen(AppCompatActivity appCompatActivity, String tag, ArrayList<ICProfileField> profileFields, String selectType, int requestCode) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment instanceof TabRootFragment) {
            SelectFieldListFragment selectFieldListFragment = SelectFieldListFragment.Companion.newInstance(profileFields, selectType, requestCode);
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, selectFieldListFragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        } else if (appCompatActivity instanceof IntroActivity) {
            FragmentTransaction ft = appCompatActivity.getSupportFragmentManager().beginTransaction();
            Fragment selectFieldListFragment = SelectFieldListFragment.Companion.newInstance(profileFields, selectType, requestCode);
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            // On the intro path, the caller's tag is ignored, and every such screen shares
            // "intro-tag" as both fragment tag and back-stack name.
            ft.add(R.id.container, selectFieldListFragment, "intro-tag");
            ft.addToBackStack("intro-tag");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Maps a profile field to its custom editor by name. Any other name gives null, which callers
     * treat as unsupported. The field must be non-null because getName is called on it directly.
     */
    public static Fragment properFragmentForCustomField(ICProfileField field) {
        // currently we support only gender_extra
        if ("gender_extra".equals(field.getName())) {
            return CustomGenderFragment.newInstance(field);
        } else {
            return null;
        }
    }

    public static void openProfileEditorCustomSelectScreen(AppCompatActivity appCompatActivity, String tag, ICProfileField profileField) {
        String childFragmentTag = tag;
        // The editor is resolved before any fragment-manager work, so an unsupported field leaves
        // the back stack untouched.
        Fragment fragment = properFragmentForCustomField(profileField);
        if (fragment == null) {
            // profile field is not supported
            return;
        }

        // Host selection follows the same rule as the select-list opener: a tab-root child first,
        // then the intro activity's container, otherwise nothing.
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        if (parentFragment instanceof TabRootFragment) {
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, fragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        } else if (appCompatActivity instanceof IntroActivity) {
            FragmentTransaction ft = appCompatActivity.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.container, fragment, "intro-tag");
            ft.addToBackStack("intro-tag");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Builds the CustomGenderListFragment up front, then uses the same two-host choice as the
     * other profile-editor openers. Here the tag parameter is used directly, with no local copy.
     */
    public static void openGenderExtraListScreen(AppCompatActivity activity, String tag, ICProfileField field) {
        Fragment parentFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        Fragment fragment = CustomGenderListFragment.newInstance(field);

        if (parentFragment instanceof TabRootFragment) {
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, fragment, tag);
            ft.addToBackStack(tag);
            ft.commitAllowingStateLoss();
        } else if (activity instanceof IntroActivity) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.container, fragment, "intro-tag");
            ft.addToBackStack("intro-tag");
            ft.commitAllowingStateLoss();
        }
    }

    public static void openChooseProfilePromptsScreen(AppCompatActivity appCompatActivity, String tag, String mode, String promptType) {
        // Returns at once for a null or already destroyed activity, since its fragment manager can
        // no longer host new fragments.
        if (appCompatActivity == null || appCompatActivity.isDestroyed()) return;

        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);
        // The mode and prompt type are passed to ChooseProfilePromptsFragment. The same instance
        // is added by whichever host branch matches.
        ChooseProfilePromptsFragment fragmentToAdd = ChooseProfilePromptsFragment.Companion.newInstance(mode, promptType);
        if (parentFragment instanceof TabRootFragment) {
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, fragmentToAdd, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        } else if (appCompatActivity instanceof IntroActivity) {
            FragmentTransaction ft = appCompatActivity.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.container, fragmentToAdd, "intro-tag");
            ft.addToBackStack("intro-tag");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Shows GuestlistTabsFragment built from the args map, only under a TabRootFragment host; any
     * other case is a no-op.
     */
    public static void openGuestlistScreen(AppCompatActivity appCompatActivity, String tag, Map<String, String> args) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);

        if (parentFragment instanceof TabRootFragment) {
            Fragment fragment = GuestlistTabsFragment.newInstance(args);
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, fragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        }
    }

    public static void openGuestlistEventScreen(AppCompatActivity appCompatActivity, String tag, ICGuestlistEvent event) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);

        if (parentFragment instanceof TabRootFragment) {
            Fragment fragment = GuestlistEventFragment.newInstance(event);
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            // Uses replace, not add. Fragments currently in the host's child container are
            // removed, and popping this back-stack entry restores them.
            ft.replace(R.id.child_container, fragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        }
    }

    public static void openGuestlistEventScannerScreen(AppCompatActivity appCompatActivity, String tag, ICGuestlistEvent event) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);

        if (parentFragment instanceof TabRootFragment) {
            Fragment fragment = GuestlistScanFragment.newInstance(event);
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            // Also uses replace, so the scanner takes over the child container and back returns to
            // what it replaced.
            ft.replace(R.id.child_container, fragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Uses add, so the user-details screen stacks on top of the guestlist screen without removing
     * it. The event and member are handed to GuestlistEventUserDetailsFragment.newInstance.
     */
    public static void openGuestlistEventDetailsScreen(AppCompatActivity appCompatActivity, String tag, ICGuestlistEvent event, ICMember user) {
        String childFragmentTag = tag;
        Fragment parentFragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(childFragmentTag);

        if (parentFragment instanceof TabRootFragment) {
            Fragment fragment = GuestlistEventUserDetailsFragment.newInstance(event, user);
            FragmentTransaction ft = parentFragment.getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent,
                    R.anim.slide_in_left_parent, R.anim.slide_out_right_child);
            ft.add(R.id.child_container, fragment, childFragmentTag);
            ft.addToBackStack(childFragmentTag);
            ft.commitAllowingStateLoss();
        }
    }
}
