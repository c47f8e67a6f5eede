/*
 * Holds the content of one screen: title, text, picture, button label and URL, animation and a
 * match flag. Gson fills it from JSON, mapping "button-label" and "button-url" to label and url.
 * It crosses a Parcel as title, text, picture, label, url, animation, then match.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICScreen implements Parcelable
{
    public static final Creator<ICScreen> CREATOR = new Creator<ICScreen>()
    {
        @Override
        public ICScreen createFromParcel( Parcel in )
        {
            return new ICScreen( in );
        }

        @Override
        public ICScreen[] newArray( int size )
        {
            return new ICScreen[size];
        }
    };

    private String title;
    private String text;
    private String picture;
    /**
     * header and type are filled by Gson but have no getters and are not written to the parcel, so
     * after a round trip they are null.
     */
    private String header;

    @SerializedName( "button-label" )
    private String label;

    @SerializedName( "button-url" )
    private String url;

    private String type;
    private String animation;
    private int match;

    public ICScreen()
    {
    }

    /**
     * Reads in the same order writeToParcel writes. Adding a field means putting it at the same
     * position in both methods.
     */
    protected ICScreen( Parcel in )
    {
        title = in.readString();
        text = in.readString();
        picture = in.readString();
        label = in.readString();
        url = in.readString();
        animation = in.readString();
        match = in.readInt();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( title );
        dest.writeString( text );
        dest.writeString( picture );
        dest.writeString( label );
        dest.writeString( url );
        dest.writeString( animation );
        dest.writeInt( match );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getTitle()
    {
        return title;
    }

    public String getText()
    {
        return text;
    }

    public String getPicture()
    {
        return picture;
    }

    public String getLabel()
    {
        return label;
    }

    public String getUrl()
    {
        return url;
    }

    public String getAnimation()
    {
        return animation;
    }

    /**
     * Only a stored value of 1 counts as a match. 0 or any other number returns false.
     */
    public boolean isMatch()
    {
        return match == 1;
    }
}
