/*
 * Holds one row of the profile editor as the server sends it. Gson fills the fields from JSON;
 * hyphenated keys such as "field-id" or "button-label" reach their camelCase fields through
 * @SerializedName. Screens read the row through getters and change value, values, error,
 * previousColor and the attached sub-models through setters. The row can cross an Android Parcel,
 * but writeToParcel and the Parcel constructor carry only strings and lists from name through
 * values, in one fixed order. Every other field comes back null, 0 or false after a parcel round
 * trip.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.consumable.ICSimpleButton;
import com.zalrito.shared.models.editprofile.ICProfilePromptSheet;
import com.zalrito.shared.models.editprofile.ICProfilePrompts;
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileData;
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreen;

import java.util.List;

public class ICProfileField implements Parcelable
{
    /**
     * Android calls this to rebuild a row from a Parcel and to allocate typed arrays of rows; both
     * methods just delegate.
     */
    public static final Creator<ICProfileField> CREATOR = new Creator<ICProfileField>()
    {
        @Override
        public ICProfileField createFromParcel(Parcel in)
        {
            return new ICProfileField(in);
        }

        @Override
        public ICProfileField[] newArray(int size)
        {
            return new ICProfileField[size];
        }
    };

    private String name;
    private String icon;
    private String type;
    private String label;
    private String value;
    private String title;
    private String photo;
    /**
     * Gson reads the JSON key "field-id" into this field. It is not written to the parcel, so a
     * copy rebuilt from a Parcel returns null from getFieldId, and the same holds for optionId.
     */
    @SerializedName( "field-id" )
    private String fieldId;
    private String placeholder;
    private List<ICInterest> interestsFields;
    private List<ICMemberEvent> trips;
    private List<ICMemberEvent> spots;
    private List<ICMemberEvent> events;
    private ICButton button;
    private String sectionTitle;
    private ICPhotos photos;
    @SerializedName( "option-id" )
    private String optionId;

    public String getOptionId()
    {
        return optionId;
    }

    public String getFieldId()
    {
        return fieldId;
    }

    /**
     * options, groups, sections and buttonLabel are parcelled. showTo, disabled, editAlert,
     * cancelLabel, genderRequiredAlert, infoLabel, sectionBadge, related and viewAction are not.
     */
    private List<ICProfileFieldOption> options;
    private List<ICGenderGroup> groups;
    private List<ICGenderSection> sections;
    @SerializedName( "button-label" )
    private String buttonLabel;
    @SerializedName( "show_to" )
    private ICField showTo;
    /**
     * Kept as an int so it matches the JSON value. isDisabled treats only 1 as true, and
     * setDisabled writes back 1 or 0.
     */
    private int disabled;
    @SerializedName( "edit-alert" )
    private ICGenderEditAlert editAlert;
    @SerializedName( "cancel-label" )
    private String cancelLabel;
    @SerializedName( "gender-required-alert" )
    private ICFieldRequiredAlert genderRequiredAlert;
    @SerializedName( "info-label" )
    private String infoLabel;
    private ICMessageBadge sectionBadge;
    private ICSettingItem related;
    private String viewAction;

    /**
     * The raw int from JSON, returned unchanged by getMultiple. It is parcelled together with
     * buttons and values.
     */
    private int multiple;
    private List<ICSimpleButton> buttons;
    private List<String> values;

    private String viewLabel;

    /**
     * Filled from "regexp-error". Like regexp, it is not parcelled.
     */
    @SerializedName( "regexp-error" )
    private String regexpError;

    private String regexp;

    /**
     * previousColor and error are set by callers through setters and are not parcelled.
     */
    private String previousColor;

    private String error;

    private ICProfilePromptSheet sheet;

    private ICProfilePrompts profilePrompts;
    private ICLifestyleEditProfileData lifestylesData;
    private ICLifestyleEditProfileScreen lifestylesScreen;
    // The answers row and the Instagram row of the profile editor; like the lifestyles data they do
    // not cross a parcel.
    private ICAnswers answers;
    private ICInstagram instagram;

    /**
     * Gson creates instances through this no-arg constructor, then sets fields directly. Every
     * field starts null or 0.
     */
    public ICProfileField()
    {
    }

    /**
     * Sets only title, value and placeholder. Every other field stays null or 0, so isDisabled
     * returns false and getMultiple returns 0.
     */
    public ICProfileField( String title, String value, String placeholder )
    {
        this.title = title;
        this.value = value;
        this.placeholder = placeholder;
    }

    /**
     * Stores the given list and object references as they are, so later changes the caller makes
     * to those lists show through the getters. fieldId, optionId, multiple, buttons, values,
     * regexpError and the other omitted fields stay null or 0.
     */
    public ICProfileField( String name, String icon, String type, String label, String value, String title, String photo, String placeholder,
            List<ICProfileFieldOption> options, List<ICGenderGroup> groups, List<ICGenderSection> sections, String buttonLabel, List<ICInterest> interestsFields,
            List<ICMemberEvent> trips, List<ICMemberEvent> spots, List<ICMemberEvent> events, ICButton button, String sectionTitle, ICPhotos photos, String viewLabel,
            String regexp, ICField showTo, ICGenderEditAlert editAlert, String cancelLabel, int disabled )
    {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.label = label;
        this.value = value;
        this.title = title;
        this.photo = photo;
        this.placeholder = placeholder;
        this.options = options;
        this.groups = groups;
        this.sections = sections;
        this.buttonLabel = buttonLabel;
        this.interestsFields = interestsFields;
        this.trips = trips;
        this.spots = spots;
        this.events = events;
        this.button = button;
        this.sectionTitle = sectionTitle;
        this.photos = photos;
        this.viewLabel = viewLabel;
        this.regexp = regexp;
        this.showTo = showTo;
        this.editAlert = editAlert;
        this.cancelLabel = cancelLabel;
        this.disabled = disabled;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A new parcelled field has to go
     * at the same position in both methods, or every later read gets the wrong value. Fields not
     * read here stay null or 0.
     */
    protected ICProfileField( Parcel in )
    {
        name = in.readString();
        icon = in.readString();
        type = in.readString();
        label = in.readString();
        value = in.readString();
        title = in.readString();
        photo = in.readString();
        placeholder = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so a null list and
        // an empty list stay distinct after the round trip.
        interestsFields = in.createTypedArrayList( ICInterest.CREATOR );
        trips = in.createTypedArrayList( ICMemberEvent.CREATOR );
        spots = in.createTypedArrayList( ICMemberEvent.CREATOR );
        events = in.createTypedArrayList( ICMemberEvent.CREATOR );
        // readParcelable needs a class loader to find the concrete class. Here it uses the loader
        // of ICButton, and of ICPhotos for photos.
        button = in.readParcelable( ICButton.class.getClassLoader() );
        sectionTitle = in.readString();
        photos = in.readParcelable( ICPhotos.class.getClassLoader() );
        options = in.createTypedArrayList( ICProfileFieldOption.CREATOR );
        groups = in.createTypedArrayList( ICGenderGroup.CREATOR );
        sections = in.createTypedArrayList( ICGenderSection.CREATOR );
        buttonLabel = in.readString();
        multiple = in.readInt();
        buttons = in.createTypedArrayList( ICSimpleButton.CREATOR );
        values = in.createStringArrayList();
    }

    public String getName()
    {
        return name;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getType()
    {
        return type;
    }

    public String getLabel()
    {
        return label;
    }

    public String getValue()
    {
        return value;
    }

    public String getPlaceholder()
    {
        return placeholder;
    }

    public String getTitle()
    {
        return title;
    }

    public List<ICProfileFieldOption> getOptions()
    {
        return options;
    }

    public String getPhoto()
    {
        return photo;
    }

    public void setValue( String value )
    {
        this.value = value;
    }

    public void setInterestsFields( List<ICInterest> interestsFields )
    {
        this.interestsFields = interestsFields;
    }

    public void setTrips( List<ICMemberEvent> trips )
    {
        this.trips = trips;
    }

    public void setSpots( List<ICMemberEvent> spots )
    {
        this.spots = spots;
    }

    public void setEvents( List<ICMemberEvent> events )
    {
        this.events = events;
    }

    public List<ICInterest> getInterestsFields()
    {
        return interestsFields;
    }

    public List<ICMemberEvent> getTrips()
    {
        return trips;
    }

    public List<ICMemberEvent> getSpots()
    {
        return spots;
    }

    public List<ICMemberEvent> getEvents()
    {
        return events;
    }

    public void setButton( ICButton button )
    {
        this.button = button;
    }

    public ICButton getButton()
    {
        return button;
    }

    public String getSectionTitle()
    {
        return sectionTitle;
    }

    public ICMessageBadge getSectionBadge()
    {
        return sectionBadge;
    }

    public void setSectionTitle( String sectionTitle )
    {
        this.sectionTitle = sectionTitle;
    }

    public void setSectionBadge( ICMessageBadge sectionBadge )
    {
        this.sectionBadge = sectionBadge;
    }

    public ICSettingItem getRelated()
    {
        return related;
    }

    public void setRelated( ICSettingItem related )
    {
        this.related = related;
    }

    public ICPhotos getPhotos()
    {
        return photos;
    }

    public void setPhotos( ICPhotos photos )
    {
        this.photos = photos;
    }

    public void setProfilePrompts( ICProfilePrompts profilePrompts )
    {
        this.profilePrompts = profilePrompts;
    }

    public ICProfilePrompts getProfilePrompts()
    {
        return profilePrompts;
    }

    /**
     * The lifestyles data and its screen are always replaced together through this method, so the
     * two stay a matching pair.
     */
    public void setLifestyles( ICLifestyleEditProfileData lifestylesData, ICLifestyleEditProfileScreen lifestylesScreen )
    {
        this.lifestylesData = lifestylesData;
        this.lifestylesScreen = lifestylesScreen;
    }

    public ICLifestyleEditProfileData getLifestylesData()
    {
        return lifestylesData;
    }

    public ICLifestyleEditProfileScreen getLifestylesScreen()
    {
        return lifestylesScreen;
    }

    public void setViewLabel( String viewLabel )
    {
        this.viewLabel = viewLabel;
    }

    public String getViewLabel()
    {
        return viewLabel;
    }

    public List<ICGenderGroup> getGroups()
    {
        return groups;
    }

    public List<ICGenderSection> getSections()
    {
        return sections;
    }

    public String getButtonLabel()
    {
        return buttonLabel;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The flags argument i is passed on to the nested writeParcelable calls for button and photos.
     */
    @Override
    public void writeToParcel( Parcel parcel, int i )
    {
        parcel.writeString( name );
        parcel.writeString( icon );
        parcel.writeString( type );
        parcel.writeString( label );
        parcel.writeString( value );
        parcel.writeString( title );
        parcel.writeString( photo );
        parcel.writeString( placeholder );
        // writeTypedList writes a -1 length for a null list, and the Parcel constructor reads that
        // back as null.
        parcel.writeTypedList( interestsFields );
        parcel.writeTypedList( trips );
        parcel.writeTypedList( spots );
        parcel.writeTypedList( events );
        parcel.writeParcelable( button, i );
        parcel.writeString( sectionTitle );
        parcel.writeParcelable( photos, i );
        parcel.writeTypedList( options );
        parcel.writeTypedList( groups );
        parcel.writeTypedList( sections );
        parcel.writeString( buttonLabel );
        parcel.writeInt( multiple );
        parcel.writeTypedList( buttons );
        parcel.writeStringList( values );
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getRegexp()
    {
        return regexp;
    }

    public String getRegexpError()
    {
        return regexpError;
    }

    public ICField getShowTo()
    {
        return showTo;
    }

    public ICAnswers getAnswers()
    {
        return answers;
    }

    public ICInstagram getInstagram()
    {
        return instagram;
    }

    public void setInstagram( ICInstagram instagram )
    {
        this.instagram = instagram;
    }

    /**
     * Only a stored value of 1 counts as disabled. For example, 0, 2 or -1 all read as enabled.
     */
    public boolean isDisabled()
    {
        return disabled == 1;
    }

    public ICGenderEditAlert getEditAlert()
    {
        return editAlert;
    }

    public String getCancelLabel()
    {
        return cancelLabel;
    }

    public void setShowTo( ICField showTo )
    {
        this.showTo = showTo;
    }

    public ICFieldRequiredAlert getGenderRequiredAlert()
    {
        return genderRequiredAlert;
    }

    public String getInfoLabel()
    {
        return infoLabel;
    }

    /**
     * Stores true as 1 and false as 0, so isDisabled reads it back unchanged.
     */
    public void setDisabled( boolean disabled )
    {
        this.disabled = disabled ? 1 : 0;
    }

    public String getPreviousColor()
    {
        return previousColor;
    }

    public void setPreviousColor( String previousColor )
    {
        this.previousColor = previousColor;
    }

    public String getError()
    {
        return error;
    }

    public void setError( String error )
    {
        this.error = error;
    }

    public ICProfilePromptSheet getSheet()
    {
        return sheet;
    }

    public int getMultiple()
    {
        return multiple;
    }

    public List<ICSimpleButton> getButtons()
    {
        return buttons;
    }

    public List<String> getValues()
    {
        return values;
    }

    public void setValues( List<String> values )
    {
        this.values = values;
    }

    public String getViewAction()
    {
        return viewAction;
    }

    public void setViewAction( String action )
    {
        viewAction = action;
    }
}
