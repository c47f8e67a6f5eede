/*
 * Holds a rate value, a title and a list of buttons for a rating widget, each with a getter and a
 * setter. It crosses a Parcel as rate, title, then buttons.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ICRateWidget implements Parcelable
{
    public static final Creator<ICRateWidget> CREATOR = new Creator<ICRateWidget>()
    {
        @Override
        public ICRateWidget createFromParcel( Parcel in )
        {
            return new ICRateWidget( in );
        }

        @Override
        public ICRateWidget[] newArray( int size )
        {
            return new ICRateWidget[size];
        }
    };

    private int rate;
    private String title;
    private List<ICButton> buttons;

    public ICRateWidget()
    {
    }

    /**
     * Reads in the same order writeToParcel writes. A null button list comes back null, because
     * writeTypedList marks null with a -1 length.
     */
    protected ICRateWidget( Parcel in )
    {
        rate = in.readInt();
        title = in.readString();
        buttons = in.createTypedArrayList( ICButton.CREATOR );
    }

    public int getRate()
    {
        return rate;
    }

    public String getTitle()
    {
        return title;
    }

    public List<ICButton> getButtons()
    {
        return buttons;
    }

    public void setRate( int rate )
    {
        this.rate = rate;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public void setButtons( List<ICButton> buttons )
    {
        this.buttons = buttons;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( rate );
        dest.writeString( title );
        dest.writeTypedList( buttons );
    }
}
