/*
 * Builds and maintains the rows of a RecyclerView that edits a user profile. Each row is an
 * ICProfileField, and which of its parts is set (photos, prompts, lifestyles, events, a typed
 * field and so on) decides the row's view type, holder and binding. The public update methods
 * change mItems in place and then notify the adapter, and holders read the same list while
 * binding. Every photo operation works on the photos row at index 0. Setting a main photo goes
 * through Glide loading and ML Kit face detection before the new id order goes to the listener,
 * and errors are shown by posting ShowToastEvent on the default EventBus.
 */
package com.zalrito.components.profiletab.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.zalrito.R;
import com.zalrito.adapter.SettingsAdapter;
import com.zalrito.callback.ProfileFieldListener;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.components.auth.BaseAuthActivity;
import com.zalrito.service.event.ShowToastEvent;
import com.zalrito.shared.models.editprofile.ICProfilePrompts;
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileData;
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreen;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICGenderSection;
import com.zalrito.shared.pojo.ICGroup;
import com.zalrito.shared.pojo.ICInstagram;
import com.zalrito.shared.pojo.ICInterest;
import com.zalrito.shared.pojo.ICMemberEvent;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.pojo.ICProfileField;
import com.zalrito.shared.pojo.ICProfileFieldOption;
import com.zalrito.shared.pojo.ICSettingItem;
import com.zalrito.shared.pojo.ICToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows store no view type of their own. getItemViewType works it out on every call from which
 * getter returns non-null, so changing a row's data can change its type on the next bind.
 */
public class EditProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only ordinals reach RecyclerView as view types, and both getItemViewType and
     * onCreateViewHolder read them from this enum, so they stay in step. FIELD_SELECT and
     * FIELD_SLIDER share one holder class.
     */
    enum Type {PHOTOS, LIFESTYLES, PROFILE_PROMPTS, TITLE, FIELD_LABEL, FIELD_INPUT, FIELD_TEXT, FIELD_SELECT, FIELD_SELECT_CUSTOM, FIELD_SLIDER, INTERESTS, INSTAGRAM, EVENTS, TRIPS, SPOTS, VIEW, SPACE}

    private final ProfileFieldListener mListener;
    private final View.OnClickListener mViewListener;
    /**
     * This is the single row list. getItems hands out this same list, and onBindViewHolder casts
     * it to ArrayList for SelectViewHolder, which works because the constructor creates an
     * ArrayList.
     */
    private final List<ICProfileField> mItems;
    private final DisplayMetrics mMetrics;
    /**
     * Built once per adapter in fast mode, with contours and classification turned off, because
     * only the number of detected faces is used.
     */
    private final FaceDetector mDetector;
    private final AnalyzerTool mAnalyzerTool;

    /**
     * On tablets, trips and spots rows are bound with the screen width minus two letterbox
     * margins. For example, a 1600-pixel width with a 100-pixel margin dimension gives 1600 -
     * 2*100 = 1400 pixels. Events rows always get the full width.
     */
    private final Boolean isTablet;

    /**
     * Finds the first row named gender_extra and writes "1" or "0" into the value of the first
     * item of its first section. No notify call is made here, so the row shows the new value only
     * when it is bound again.
     */
    public void updateShowCustomGender(boolean show) {
        for (ICProfileField field : mItems) {
            if ("gender_extra".equals(field.getName())) {
                if (field.getSections() != null && field.getSections().size() > 0 && field.getSections().get(0) != null) {
                    // The first section is cast to ICGenderSection, so a row with this name must
                    // carry that section type.
                    ICGenderSection section = (ICGenderSection) field.getSections().get(0);
                    if (section.getItems() != null && section.getItems().size() > 0) {
                        ((ICSettingItem) section.getItems().get(0)).setValue(show ? "1" : "0");
                    }
                }
                // The loop stops at the first row with this name, even when its section or item
                // list was empty and nothing was written.
                break;
            }
        }
    }

    /**
     * Rows are built in a fixed order: photos at index 0, then the server fields, lifestyles
     * inserted at index 2, interests, Instagram, events, trips, spots, the view row, and a
     * trailing empty row. Other methods rely on photos being at 0.
     */
    public EditProfileAdapter(ICPhotos photos, Map<String, ICGroup> groups, List<ICProfileField> fields, List<ICInterest> interests, List<ICMemberEvent> spots, List<ICMemberEvent> trips, List<ICMemberEvent> events, ICInstagram instagram, String viewLabel, String viewAction, ICLifestyleEditProfileData lifestyles, ICLifestyleEditProfileScreen lifestylesScreen, ProfileFieldListener listener, View.OnClickListener viewListener, DisplayMetrics metrics, Boolean isTablet, AnalyzerTool analyzerTool) {
        this.mListener = listener;
        this.mViewListener = viewListener;
        this.mMetrics = metrics;

        mItems = new ArrayList<>();
        
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .build();
        mDetector = FaceDetection.getClient(options);

        mAnalyzerTool = analyzerTool;

        this.isTablet = isTablet;

        // Photos
        ICProfileField photosField = new ICProfileField();
        // The photos row is always added first, which is why every photo method reads index 0.
        photosField.setPhotos(photos);
        mItems.add(photosField);

        // Fields
        if (fields != null && groups != null) {
            // reorderFields gets the server fields together with their groups, and its result is
            // appended in the order it returns. If either fields or groups is null, no field rows
            // are added.
            List<ICProfileField> fieldsOrdered = ProfileEditorUtils.Companion.reorderFields(fields, groups);
            mItems.addAll(fieldsOrdered);
        }

        // Lifestyles
        if (lifestyles != null && lifestylesScreen != null) {
            ICProfileField lifestylesField = new ICProfileField();
            lifestylesField.setName("lifestyles");
            lifestylesField.setLifestyles(lifestyles, lifestylesScreen);
            // Placed at index 2 when the list is long enough, after the photos row and the first
            // ordered field; updateLifestyles finds it by its data.
            mItems.add(Math.min(2, mItems.size()), lifestylesField);
        }

        // Interests
        if (interests != null && interests.size() > 0) {
            ICProfileField interestsFields = new ICProfileField();
            interestsFields.setInterestsFields(interests);
            mItems.add(interestsFields);
        }

        // Instagram
        if (instagram != null) {
            ICProfileField instagramField = new ICProfileField();
            instagramField.setInstagram(instagram);
            mItems.add(instagramField);
        }

        // Events
        String eventsColor = null;
        if (events != null && events.size() > 0) {
            ICProfileField eventsField = new ICProfileField();
            eventsField.setEvents(events);
            mItems.add(eventsField);

            // The first item's color is passed on to the next section row as its previous color.
            // With events and trips present, trips gets events[0]'s color and spots gets
            // trips[0]'s color.
            eventsColor = events.get(0).getColor();
        }

        // Trips
        if (trips != null && trips.size() > 0) {
            ICProfileField tripsField = new ICProfileField();
            // This is null when there were no events.
            tripsField.setPreviousColor(eventsColor);
            tripsField.setTrips(trips);
            mItems.add(tripsField);
            eventsColor = trips.get(0).getColor();
        }

        // Spots
        if (spots != null && spots.size() > 0) {
            ICProfileField spotsField = new ICProfileField();
            spotsField.setSpots(spots);
            // When trips are absent, spots receive the events color, or null if neither list had
            // items.
            spotsField.setPreviousColor(eventsColor);
            mItems.add(spotsField);
        }

        // View
        if (!TextUtils.isEmpty(viewLabel)) {
            ICProfileField viewField = new ICProfileField();
            viewField.setViewLabel(viewLabel);
            viewField.setViewAction(viewAction);
            mItems.add(viewField);
        }

        // This trailing row has nothing set, so it falls through every check in getItemViewType to
        // SPACE and is drawn with the settings footer holder.
        mItems.add(new ICProfileField());
    }


    /**
     * Builds prompts from the group under the key "prompts". The group's field names select
     * matching fields from the response profile, kept in profile order. An existing prompts row is
     * then replaced, or removed if nothing was built. When no prompts row exists, a new one is
     * inserted at index 1, directly after photos.
     */
    public void updateProfilePrompts(ICEditProfileResponse editProfileResponse) {
        ICProfilePrompts profilePrompts = null;
        if (editProfileResponse != null && editProfileResponse.getGroups() != null) {
            // Keys are scanned for exactly "prompts", and a null group under that key is skipped.
            for (String key : editProfileResponse.getGroups().keySet()) {
                if ("prompts".equals(key)) {
                    ICGroup group = editProfileResponse.getGroups().get(key);
                    if (group == null) {
                        continue;
                    }

                    List<ICProfileField> currentFields = new ArrayList<>();
                    for (ICProfileField f : editProfileResponse.getProfile()) {
                        if (group.getFields().contains(f.getName())) {
                            currentFields.add(f);
                        }
                    }

                    // A null group title becomes an empty string, and the third constructor
                    // argument is always passed as null.
                    profilePrompts = new ICProfilePrompts(group.getTitle()==null ? "" : group.getTitle(), group.getText(), null, group.getBadge(), currentFields);
                    break;
                }
            }
        }

        // Only the first row holding prompts is handled, after which the method returns without
        // reaching the insert below.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getProfilePrompts() != null) {
                if (profilePrompts != null) {
                    mItems.get(i).setProfilePrompts(profilePrompts);
                    notifyItemChanged(i);
                } else {
                    mItems.remove(i);
                    notifyItemRemoved(1);
                }
                return;
            }
        }

        // Reached only when no row held prompts. A response without a prompts group adds nothing.
        if (profilePrompts != null) {
            ICProfileField prompts = new ICProfileField();
            prompts.setProfilePrompts(profilePrompts);
            mItems.add(1, prompts);
            notifyItemInserted(1);
        }
    }

    /**
     * Refreshes the event, spot and trip rows in place. Each existing row of a kind gets its new
     * list when that list has items, and is removed when the list is null or empty. Kinds that had
     * no row gain none here, so a list that later fills up is not shown until the adapter is
     * rebuilt.
     */
    public void update(List<ICMemberEvent> spots, List<ICMemberEvent> trips, List<ICMemberEvent> events) {
        int pos = -1;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getEvents() != null) {
                if (events != null && events.size() > 0) {
                    mItems.get(i).setEvents(events);
                    if (pos < 0) {
                        pos = i;
                    }
                } else {
                    mItems.remove(i);
                    // Stepping i back after a removal makes the next pass look at the row that
                    // slid into this index, so it is not skipped.
                    i--;
                }
            } else if (mItems.get(i).getSpots() != null) {
                if (spots != null && spots.size() > 0) {
                    mItems.get(i).setSpots(spots);
                    if (pos < 0) {
                        pos = i;
                    }
                } else {
                    mItems.remove(i);
                    i--;
                }
            } else if (mItems.get(i).getTrips() != null) {
                if (trips != null && trips.size() > 0) {
                    mItems.get(i).setTrips(trips);
                    if (pos < 0) {
                        pos = i;
                    }
                } else {
                    mItems.remove(i);
                    i--;
                }
            }
        }
        // The whole list is redrawn because changed and removed positions are not reported one by
        // one.
        notifyDataSetChanged();
    }

    /**
     * The order of checks sets priority when a row has several parts set, so a row with both
     * prompts and photos counts as PROFILE_PROMPTS. Typed fields are matched by their type string
     * only after all section data checks fail. Unknown types and empty rows become SPACE.
     */
    @Override
    public int getItemViewType(int position) {
        ICProfileField item = mItems.get(position);
        if (item.getProfilePrompts() != null) {
            return Type.PROFILE_PROMPTS.ordinal();
        } else if (item.getLifestylesData() != null) {
            return Type.LIFESTYLES.ordinal();
        } else if (item.getInstagram() != null) {
            return Type.INSTAGRAM.ordinal();
        } else if (item.getPhotos() != null) {
            return Type.PHOTOS.ordinal();
        } else if (item.getSectionTitle() != null) {
            return Type.TITLE.ordinal();
        } else if (item.getEvents() != null) {
            return Type.EVENTS.ordinal();
        } else if (item.getSpots() != null) {
            return Type.SPOTS.ordinal();
        } else if (item.getTrips() != null) {
            return Type.TRIPS.ordinal();
        } else if (item.getInterestsFields() != null) {
            return Type.INTERESTS.ordinal();
        } else if (!TextUtils.isEmpty(item.getViewLabel())) {
            return Type.VIEW.ordinal();
        } else if ("label".equals(item.getType())) {
            return Type.FIELD_LABEL.ordinal();
        } else if ("slider".equals(item.getType())) {
            return Type.FIELD_SLIDER.ordinal();
        } else if ("select".equals(item.getType())) {
            return Type.FIELD_SELECT.ordinal();
        } else if ("input".equals(item.getType())) {
            return Type.FIELD_INPUT.ordinal();
        } else if ("text".equals(item.getType())) {
            return Type.FIELD_TEXT.ordinal();
        } else if ("select_custom".equals(item.getType())) {
            return Type.FIELD_SELECT_CUSTOM.ordinal();
        } else {
            return Type.SPACE.ordinal();
        }
    }

    /**
     * Matches the row by name, writes the option id into the passed selectField object (not into
     * the row found), and notifies the matched position. selectField must have a non-null name,
     * because equals is called on it.
     */
    public void updateSelectField(ICProfileField selectField, ICProfileFieldOption fieldOption) {
        for (int i = 0; i < mItems.size(); i++) {
            if (selectField.getName().equals(mItems.get(i).getName())) {
                selectField.setValue(fieldOption.getId());
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Works like updateSelectField but writes to the field's show-to setting. When that setting is
     * null, nothing changes and no row is notified, yet the search still stops at the first name
     * match.
     */
    public void updateShowToSelectField(ICProfileField selectField, ICProfileFieldOption fieldOption) {
        for (int i = 0; i < mItems.size(); i++) {
            if (selectField.getName().equals(mItems.get(i).getName())) {
                if (selectField.getShowTo() != null) {
                    selectField.getShowTo().setValue(fieldOption.getId());
                    notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Type.PROFILE_PROMPTS.ordinal()) {
            return new ProfilePromptsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_prompts, parent, false), mListener);
        } else if (viewType == Type.LIFESTYLES.ordinal()) {
            return new LifestylesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_lifestyles, parent, false), mListener);
        } else if (viewType == Type.INSTAGRAM.ordinal()) {
            return new InstagramViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_instagram, parent, false), mListener);
        } else if (viewType == Type.PHOTOS.ordinal()) {
            // Only the photos holder receives the tablet flag and the analyzer tool.
            return new PhotosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_photos, parent, false), mListener, isTablet, mAnalyzerTool);
        } else if (viewType == Type.TITLE.ordinal()) {
            return new SectionTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_title, parent, false));
        } else if (viewType == Type.FIELD_LABEL.ordinal()) {
            return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_label, parent, false));
        } else if (viewType == Type.FIELD_INPUT.ordinal()) {
            return new InputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_input, parent, false), mListener);
        } else if (viewType == Type.FIELD_TEXT.ordinal()) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_text, parent, false), mListener);
        } else if (viewType == Type.FIELD_SELECT.ordinal() || viewType == Type.FIELD_SLIDER.ordinal()) {
            // A slider row is bound like a select row, because onBindViewHolder dispatches on
            // holder class rather than view type.
            return new SelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_select, parent, false));
        } else if (viewType == Type.FIELD_SELECT_CUSTOM.ordinal()) {
            return new CustomSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_select, parent, false));
        } else if (viewType == Type.INTERESTS.ordinal()) {
            return new InterestsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_interests, parent, false));
        } else if (viewType == Type.EVENTS.ordinal()) {
            return new EventsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_events, parent, false));
        } else if (viewType == Type.TRIPS.ordinal()) {
            return new TripsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_trips, parent, false));
        } else if (viewType == Type.SPOTS.ordinal()) {
            return new SpotsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_spots, parent, false));
        } else if (viewType == Type.VIEW.ordinal()) {
            return new ViewProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_edit_profile_view, parent, false), mViewListener);
        } else {
            // Every remaining type, which in practice is SPACE, uses the settings footer holder,
            // and onBindViewHolder binds nothing into it.
            return new SettingsAdapter.FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_settings_footer, parent, false));
        }
    }

    /**
     * Dispatch is by holder class, so it has to mirror the holders created in onCreateViewHolder.
     * A holder class missing from this chain would stay unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ICProfileField item = mItems.get(position);
        if (holder instanceof ProfilePromptsViewHolder) {
            ((ProfilePromptsViewHolder)holder).bind(item.getProfilePrompts());
        } else if (holder instanceof InstagramViewHolder) {
            ((InstagramViewHolder)holder).bind(item);
        } else if (holder instanceof PhotosViewHolder) {
            ((PhotosViewHolder)holder).bind(item);
        } else if (holder instanceof SectionTitleViewHolder) {
            ((SectionTitleViewHolder)holder).bind(item);
        } else if (holder instanceof LabelViewHolder) {
            ((LabelViewHolder)holder).bind(item);
        } else if (holder instanceof InputViewHolder) {
            ((InputViewHolder)holder).bind(item);
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder)holder).bind(item);
        } else if (holder instanceof SelectViewHolder) {
            ((SelectViewHolder)holder).bind(item, (ArrayList<ICProfileField>) mItems);
        } else if (holder instanceof InterestsViewHolder) {
            ((InterestsViewHolder)holder).bind(item, mListener);
        } else if (holder instanceof EventsViewHolder) {
            ((EventsViewHolder)holder).bind(item, mMetrics.widthPixels, item.getPreviousColor());
        } else if (holder instanceof SpotsViewHolder) {
            ((SpotsViewHolder)holder).bind(item, isTablet ? (int) (mMetrics.widthPixels - 2*((SpotsViewHolder) holder).getView().getResources().getDimension(R.dimen.letterbox_margin)) : mMetrics.widthPixels, item.getPreviousColor());
        } else if (holder instanceof TripsViewHolder) {
            ((TripsViewHolder)holder).bind(item, isTablet ? (int) (mMetrics.widthPixels - 2*((TripsViewHolder) holder).getView().getResources().getDimension(R.dimen.letterbox_margin)) : mMetrics.widthPixels, item.getPreviousColor());
        } else if (holder instanceof ViewProfileViewHolder) {
            // A VIEW row always has a non-empty label, so this check passes. The holder binds only
            // the label text, and clicks go to the mViewListener given at creation.
            if (!TextUtils.isEmpty(item.getViewLabel())) {
                ((ViewProfileViewHolder) holder).bind(item.getViewLabel());
            }
        } else if (holder instanceof CustomSelectViewHolder) {
            ((CustomSelectViewHolder) holder).bind(item);
        } else if (holder instanceof LifestylesViewHolder) {
            ((LifestylesViewHolder)holder).bind(item.getLifestylesData(), item.getLifestylesScreen());
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the photos row and the trailing empty row, so even an adapter built
        // with no other data has two rows.
        return mItems.size();
    }

    /**
     * Returns the live list, not a copy. Changes made through it reach the screen only when the
     * adapter is notified.
     */
    public List<ICProfileField> getItems() {
        return mItems;
    }

    /**
     * Replaces only the lifestyles data in the lifestyles row and keeps the existing screen;
     * nothing changes unless that row already has data and a screen. That row is notified either way.
     */
    public void updateLifestyles(ICLifestyleEditProfileData lifestyles) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getLifestylesData() != null) {
                ICLifestyleEditProfileScreen lifestylesScreen = mItems.get(i).getLifestylesScreen();
                if (lifestylesScreen != null) {
                    mItems.get(i).setLifestyles(lifestyles, lifestylesScreen);
                }
                notifyItemChanged(i);
                // Only the first row with lifestyles data is considered.
                break;
            }
        }
    }

    /**
     * Replaces the photos only when row 0 is the photos row, but position 0 is notified in either
     * case.
     */
    public void updatePhotos(ICPhotos photos) {
        if (mItems.size() > 0 && mItems.get(0).getPhotos() != null) {
            mItems.get(0).setPhotos(photos);
        }
        notifyItemChanged(0);
    }

    /**
     * Counts every entry in the photo list, including loading placeholders added by
     * startUploadPhoto that appendPhoto has not yet replaced.
     */
    public int photosCount() {
        if (mItems.size() > 0 && mItems.get(0).getPhotos() != null && mItems.get(0).getPhotos().getPhotos() != null) {
            return mItems.get(0).getPhotos().getPhotos().size();
        } else {
            return 0;
        }
    }

    /**
     * Removes the first photo whose id equals the given photo's id and redraws the photos row.
     * Unlike deletePhoto, it does not call the listener, and nothing happens when no id matches.
     */
    public void hideReplacedPhoto(ICPhoto photo) {
        if (photo != null && mItems.size() > 0 && mItems.get(0).getPhotos() != null && mItems.get(0).getPhotos().getPhotos() != null) {
            int i = 0;
            while (i < mItems.get(0).getPhotos().getPhotos().size()) {
                if (mItems.get(0).getPhotos().getPhotos().get(i).getId() == photo.getId()) {
                    mItems.get(0).getPhotos().getPhotos().remove(i);
                    notifyItemChanged(0);
                    break;
                }
                i++;
            }
        }
    }


    /**
     * Returns false only when the list already holds no more than the minimum photo count, so the
     * caller can refuse; for example, a minimum of 1 with one photo gives false. Otherwise it
     * removes the first photo with a matching id, passes that id to mListener.deletePhoto and
     * returns true. It also returns true when no id matched or there is no photos row.
     */
    public boolean deletePhoto(ICPhoto photo) {
        if (photo != null && mItems.size() > 0 && mItems.get(0).getPhotos() != null && mItems.get(0).getPhotos().getPhotos() != null) {
            if (mItems.get(0).getPhotos().getPhotos().size() <= mItems.get(0).getPhotos().getPhotosMinLimit()) {
                return false;
            } else {
                int i = 0;
                while (i < mItems.get(0).getPhotos().getPhotos().size()) {
                    if (mItems.get(0).getPhotos().getPhotos().get(i).getId() == photo.getId()) {
                        mItems.get(0).getPhotos().getPhotos().remove(i);
                        mListener.deletePhoto(photo.getId());
                        notifyItemChanged(0);
                        break;
                    }
                    i++;
                }
            }
        }
        return true;
    }

    /**
     * Confirms the photo is still in the list by id before starting the face check. The index
     * found here goes to checkAndSwap, but the actual move repeats the lookup once detection
     * finishes.
     */
    public synchronized void setAsMain(Context context, ICPhoto photo) {
        if (photo != null && mItems.size() > 0 && mItems.get(0).getPhotos() != null && mItems.get(0).getPhotos().getPhotos() != null) {
            int i = 0;
            while (i < mItems.get(0).getPhotos().getPhotos().size()) {
                if (mItems.get(0).getPhotos().getPhotos().get(i).getId() == photo.getId()) {
                    checkAndSwap(context, i, photo);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Loads the photo as a bitmap and counts faces in it. Only when exactly one face is found is
     * the photo moved to index 0 and the new order sent; zero or several faces post an error toast
     * whose text comes from the photos row's labels. The result arrives asynchronously, after the
     * lock is released, so the photo is looked up again by id when it arrives.
     */
    private synchronized void checkAndSwap(Context context, int pos, ICPhoto photo) {
            // Glide loads getPhoto's value as a bitmap and this call returns at once. Everything
            // below runs later, on Glide's callback and then the detector's.
            Glide.with(context)
                    .asBitmap()
                    .load(photo.getPhoto())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // A result that arrives after the activity is finishing, or for a
                            // context that is not an Activity, is dropped, so no face check, toast
                            // or reorder happens.
                            if (context instanceof Activity && !((Activity)context).isFinishing()) {

                                // Rotation 0 tells ML Kit the bitmap is upright.
                                InputImage image = InputImage.fromBitmap(resource,0);
                                // Only a success listener is attached, so a detection failure
                                // leaves the order unchanged and shows nothing.
                                mDetector.process(image)
                                    .addOnSuccessListener(
                                            new OnSuccessListener<List<Face>>() {
                                                @Override
                                                public void onSuccess(List<Face> faces) {
                                                    if (faces.size() == 0) {
                                                        List<ICToast> messages = new ArrayList<>();
                                                        ICToast message = new ICToast();
                                                        message.setType("error");
                                                        // The error text is read from the photos row's
                                                        // labels, so row 0 must still be the photos row when
                                                        // detection returns.
                                                        message.setText(mItems.get(0).getPhotos().getLabels().get("main-photo-face-check-error"));
                                                        messages.add(message);
                                                        EventBus.getDefault().post(new ShowToastEvent(messages));
                                                    } else if (faces.size() > 1) {
                                                        List<ICToast> messages = new ArrayList<>();
                                                        ICToast message = new ICToast();
                                                        message.setType("error");
                                                        message.setText(mItems.get(0).getPhotos().getLabels().get("main-photo-group-check-error"));
                                                        messages.add(message);
                                                        EventBus.getDefault().post(new ShowToastEvent(messages));
                                                    } else {
                                                        // The photo is found again by id because the list
                                                        // may have changed while the image loaded and was
                                                        // checked. If it is gone, the swap is dropped and
                                                        // nothing is sent.
                                                        int index = -1;
                                                        for (int j = 0; j < mItems.get(0).getPhotos().getPhotos().size(); j++) {
                                                            if (mItems.get(0).getPhotos().getPhotos().get(j).getId() == photo.getId()) {
                                                                index = j;
                                                                break;
                                                            }
                                                        }
                                                        if (index < 0) {
                                                            return;
                                                        }
                                                        mItems.get(0).getPhotos().getPhotos().remove(index);
                                                        // Ids [5, 8, 3] with 3 chosen become [3, 5, 8], and
                                                        // the other photos keep their relative order.
                                                        mItems.get(0).getPhotos().getPhotos().add(0, photo);
                                                        notifyItemChanged(0);

                                                        Map<String, RequestBody> params = new HashMap<>();
                                                        for (int i = 0; i < mItems.get(0).getPhotos().getPhotos().size(); i++) {
                                                            // Keys are 1-based, so the order above is sent as
                                                            // photos[1]=3, photos[2]=5, photos[3]=8. Each id is
                                                            // turned into a string part by
                                                            // BaseAuthActivity.createPartFromString.
                                                            params.put("photos[" + (i+1) + "]", BaseAuthActivity.createPartFromString(mItems.get(0).getPhotos().getPhotos().get(i).getId() + ""));
                                                        }
                                                        mListener.reorderPhotos(params);
                                                    }
                                                }
                                            });
                            }
                        }

                        // The bitmap is used only inside onResourceReady and is not kept, so
                        // nothing needs releasing when Glide clears the load.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
    }

    /**
     * Appends a loading placeholder that holds the local preview drawable at the end of the list,
     * so the photos row shows the upload in progress. appendPhoto later puts the uploaded photo in
     * its place.
     */
    public void startUploadPhoto(Drawable preview) {
        if (preview != null && mItems.size() > 0 && mItems.get(0).getPhotos() != null && mItems.get(0).getPhotos().getPhotos() != null) {
            ICPhoto photo = new ICPhoto();
            photo.setLoading(true);
            photo.setPreview(preview);
            mItems.get(0).getPhotos().getPhotos().add(photo);
            notifyItemChanged(0);
        }
    }

    /**
     * Copies the photo list, puts the uploaded photo in place of the first entry that is loading
     * or has a preview, and stores the copy back on the photos row. [A, B, loading] becomes [A, B,
     * photo]. When no such entry exists, the copy is stored unchanged and the photo is not added.
     */
    public synchronized void appendPhoto(ICPhoto photo) {
        int position = 0;
        if (mItems.size() > 0) {
            ICProfileField item = mItems.get(position);
            if (item != null && item.getPhotos() != null && item.getPhotos().getPhotos() != null) {
                ICPhotos updatedPhotos = item.getPhotos();
                List<ICPhoto> listPhotos = updatedPhotos.getPhotos();
                if (listPhotos != null) {
                    List<ICPhoto> newListPhotos = new ArrayList<>(listPhotos);
                    int i = 0;
                    while (i < newListPhotos.size()) {
                        if ((newListPhotos.size() > i && newListPhotos.get(i).isLoading()) || (newListPhotos.size() > i && newListPhotos.get(i).getPreview() != null)) {
                            newListPhotos.remove(i);
                            newListPhotos.add(i, photo);
                            break;
                        }
                        i++;
                    }
                    updatedPhotos.setPhotos(newListPhotos);
                    item.setPhotos(updatedPhotos);
                    mItems.set(position, item);
                    // The whole adapter is refreshed even though only row 0 changed.
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets the error on the first row whose name matches and redraws it. Input rows also get the
     * same error shown as a toast. name must be non-null, because equals is called on it.
     */
    public void updateField(String name, String error) {
        for (int i = 0; i < mItems.size(); i++) {
            ICProfileField field = mItems.get(i);
            if (name.equals(field.getName())) {
                field.setError(error);
                notifyItemChanged(i);

                if ("input".equals(field.getType())) {
                    ArrayList<ICToast> messages = new ArrayList<>(1);
                    messages.add(new ICToast("error", error));
                    EventBus.getDefault().post(new ShowToastEvent(messages));
                }
                break;
            }
        }
    }

    /**
     * A null argument clears the Instagram photos and sets connect to 0. Otherwise the photos are
     * copied from the argument, and connect becomes 1 only when those photos are non-null. Only
     * the first Instagram row is updated.
     */
    public void updateInstagramPhotos(ICInstagram photo) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getInstagram() != null) {
                if (photo == null) {
                    mItems.get(i).getInstagram().setPhotos(null);
                    mItems.get(i).getInstagram().getConnect().setValue(0);
                } else {
                    mItems.get(i).getInstagram().setPhotos(photo.getPhotos());
                    mItems.get(i).getInstagram().getConnect().setValue(photo.getPhotos() != null ? 1 : 0);
                }
                notifyItemChanged(i);
                break;
            }
        }
    }
}
