/*
 * Models the server's profile response on top of ICServiceResponse. Gson fills the profile,
 * settings, interests, top menu, system popup, gender update count, plan info and widget lists,
 * and screens read them through getters. Only the base-class data plus profile, settings and
 * widgets cross a Parcel; everything else comes back null, 0 or false after a round trip. Two
 * static helpers use no instance state. They turn an edited profile field name, and for
 * vaccination the old and new status, into an analytics event logged through the AnalyzerTool the
 * caller passes in.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.components.analyzer.AnalyzerEventNames;
import com.zalrito.components.analyzer.AnalyzerTool;
import com.zalrito.shared.models.profile.widget.ICProfileInfo;
import com.zalrito.shared.models.profile.widget.ICProfileMenu;
import com.zalrito.shared.models.profile.widget.ICProfilePlanInfo;
import com.zalrito.shared.models.profile.widget.ICProfileSmallWidget;
import com.zalrito.shared.models.profile.widget.ICProfileWidget;

import java.util.HashMap;
import java.util.List;

public class ICProfileResponse extends ICServiceResponse implements Parcelable
{
    /**
     * Android calls this to rebuild a response from a Parcel and to allocate typed arrays; both
     * methods delegate.
     */
    public static final Creator<ICProfileResponse> CREATOR = new Creator<ICProfileResponse>()
    {
        @Override
        public ICProfileResponse createFromParcel( Parcel in )
        {
            return new ICProfileResponse( in );
        }

        @Override
        public ICProfileResponse[] newArray( int size )
        {
            return new ICProfileResponse[size];
        }
    };

    private ICProfileInfo profile;
    private ICMenuItem settings;
    private List<ICInterest> interests;
    @SerializedName( "top-menu" )
    private List<ICProfileMenu> topMenu;
    @SerializedName( "system-popup" )
    private ICFilterConfirmation systemPopup;
    private ICGhost ghost;
    /**
     * Gson reads the JSON key "field-name" into this field. name, title and error are not
     * parcelled.
     */
    @SerializedName( "field-name" )
    private String name;
    private String title;
    private String error;
    /**
     * The number of gender updates left, read from "gender-update-left". It is 0 when the key is
     * absent.
     */
    @SerializedName( "gender-update-left" )
    private int genderUpdateLeft;
    @SerializedName( "plan-info" )
    private ICProfilePlanInfo planInfo;
    @SerializedName( "small-widgets" )
    private List<ICProfileSmallWidget> smallWidgets;

    private List<ICProfileWidget> widgets;

    /**
     * Exposed through shouldReload. It is false when the JSON has no such key, and again after a
     * parcel round trip, since it is not parcelled.
     */
    private boolean reload;

    public ICProfileInfo getProfile()
    {
        return profile;
    }

    public ICMenuItem getSettings()
    {
        return settings;
    }

    /**
     * Gson creates instances through this no-arg constructor and then sets the fields directly.
     */
    public ICProfileResponse()
    {
    }

    /**
     * The base class reads its own fields first, which matches writeToParcel calling super first.
     * Changing that order in only one of the two methods misaligns every later read.
     */
    protected ICProfileResponse( Parcel in )
    {
        super( in );
        profile = in.readParcelable( ICMember.class.getClassLoader() );
        settings = in.readParcelable( ICMenuItem.class.getClassLoader() );
        widgets = in.createTypedArrayList( ICProfileWidget.CREATOR );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        // Writes the base-class fields before this class's three values, in the order the Parcel
        // constructor reads them back.
        super.writeToParcel( dest, flags );
        dest.writeParcelable( profile, flags );
        dest.writeParcelable( settings, flags );
        dest.writeTypedList( widgets );
    }

    public ICGhost getGhost()
    {
        return ghost;
    }

    public List<ICInterest> getInterests()
    {
        return interests;
    }

    public static void logVaccinatedEvent( String field, String initialVaccinationStatus, String newVaccinationStatus, AnalyzerTool analyzerTool )
    {
        // Any field other than "vaccinated" returns without logging, so callers can pass every
        // edited field through here.
        if ( !"vaccinated".equals( field ) )
        {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put( "choice", newVaccinationStatus );

        // A first-time status of "0" always logs AddBadge with the new choice, even when the new
        // status is also "0". For example, initial "0" and new "1" log AddBadge with choice "1".
        if ( "0".equals( initialVaccinationStatus ) )
        {
            analyzerTool.logEvent( AnalyzerEventNames.Vaccinated.AddBadge.getValue(), params );
            return;
        }

        // Reached only when the initial status is not "0". Moving to "0" logs SkipBadge with no
        // parameters, for example initial "1" and new "0".
        if ( "0".equals( newVaccinationStatus ) )
        {
            analyzerTool.logEvent( AnalyzerEventNames.Vaccinated.SkipBadge.getValue(), null );
            return;
        }

        // Any other change logs UpdateBadge with the new choice. For example, initial "1" and new
        // "2" log UpdateBadge with choice "2".
        analyzerTool.logEvent( AnalyzerEventNames.Vaccinated.UpdateBadge.getValue(), params );
    }

    // analyzer call
    public static void logEvent( String field, AnalyzerTool analyzerTool )
    {
        // Maps one editor field name to one Approved event. field must not be null, because a
        // switch on a null String throws NullPointerException. A name with no case logs nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put( "Source", "Editor" );

        switch ( field )
        {
            // Only the four message cases and the four interest cases send the Source=Editor
            // params. Every case from "neighbourhood" down passes null parameters.
            case "message_1":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateAboutMe, params );
                break;

            case "message_2":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateCities, params );
                break;

            case "message_4":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdatePlaces, params );
                break;

            case "message_5":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateFreeTime, params );
                break;

            case "interest_0":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateWhoIsUpForAnything, params );
                break;

            case "interest_1":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateWhoIsUpForDrinks, params );
                break;

            case "interest_2":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateWhoIsUpForCoffee, params );
                break;

            case "interest_3":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateWhoIsUpForDinner, params );
                break;

            case "neighbourhood":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateNeighbourhood, null );
                break;

            case "neighbourhood-toggle":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateNeighbourhoodToggle, null );
                break;

            case "gender_extra":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateGender, null );
                break;

            case "city_id":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.UpdateCity, null );
                break;

            case "job_title":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.UpdateProfession, null );
                break;

            case "family-plans":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateFamilyPlans, null );
                break;

            case "industry":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateIndustry, null );
                break;

            case "education":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateEducattionLevel, null );
                break;

            case "education_name":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateEducattionName, null );
                break;

            case "children":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateChildren, null );
                break;

            case "height":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateHeight, null );
                break;

            case "nationality":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateNationality, null );
                break;

            case "languages":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateLanguages, null );
                break;

            case "religion":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateReligion, null );
                break;

            case "politics":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdatePolitics, null );
                break;

            case "pets":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdatePets, null );
                break;

            // The field name "show_photos" logs the AddRemoveInstagram event.
            case "show_photos":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddRemoveInstagram, null );
                break;

            case "branca":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateBranca, null );
                break;

            case "exercise":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateExercise, null );
                break;

            case "drinking":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateDrinking, null );
                break;

            case "smoker":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateSmoking, null );
                break;

            case "drugs":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateDrugs, null );
                break;

            case "diet":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateDiet, null );
                break;

            case "zodiac":
                analyzerTool.logEvent( AnalyzerEventNames.Approved.AddUpdateZodiac, null );
                break;
        }
    }

    public int getGenderUpdateLeft()
    {
        return genderUpdateLeft;
    }

    public List<ICProfileWidget> getWidgets()
    {
        return widgets;
    }

    public List<ICProfileSmallWidget> getSmallWidgets()
    {
        return smallWidgets;
    }

    public ICFilterConfirmation getSystemPopup()
    {
        return systemPopup;
    }

    public String getError()
    {
        return error;
    }

    public String getName()
    {
        return name;
    }

    public String getTitle()
    {
        return title;
    }

    public List<ICProfileMenu> getTopMenu()
    {
        return topMenu;
    }

    public ICProfilePlanInfo getPlanInfo()
    {
        return planInfo;
    }

    public boolean shouldReload()
    {
        return reload;
    }
}
