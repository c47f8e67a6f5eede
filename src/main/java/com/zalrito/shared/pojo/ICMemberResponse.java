/*
 * Holds a member response on top of the ICServiceResponse base: relationship flags, the user and a
 * next member, text, a button, extra strings, grouped views, a star sign, photo blur and a banner.
 * Gson fills it from JSON and maps two hyphenated keys through SerializedName. Parceling lets the
 * base class handle its own part first. It then carries five flags as single bytes, with the user
 * parcelable placed between them, and both directions must keep that exact order.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public class ICMemberResponse extends ICServiceResponse implements Parcelable {

    public static final Creator<ICMemberResponse> CREATOR = new Creator<ICMemberResponse>() {
        @Override
        public ICMemberResponse createFromParcel(Parcel in) {
            return new ICMemberResponse(in);
        }
        @Override
        public ICMemberResponse[] newArray(int size) {
            return new ICMemberResponse[size];
        }
    };

    /**
     * Reads the base part first and then follows the writeToParcel sequence: like, favorite,
     * ignore, user, unlike, inactive. Any nonzero byte reads as true.
     */
    protected ICMemberResponse(Parcel in) {
        super(in);
        this.like = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        this.ignore = in.readByte() != 0;
        // Passing ICMember's class loader lets the nested parcelable class be resolved while
        // unmarshalling.
        this.user = in.readParcelable(ICMember.class.getClassLoader());
        this.unlike = in.readByte() != 0;
        this.inactive = in.readByte() != 0;
    }

    public ICMemberResponse() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans are stored as 1 or 0 bytes, and their order must mirror the reads in the
        // constructor.
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (ignore ? 1 : 0));
        // user may be null. writeParcelable records the null and readParcelable returns null for
        // it.
        dest.writeParcelable(user, flags);
        dest.writeByte((byte) (unlike ? 1 : 0));
        dest.writeByte((byte) (inactive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public ICMember getUser() {
        return user;
    }

    public void setUser(ICMember user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public ICMember getNext() {
        return next;
    }

    public boolean isUnlike() {
        return unlike;
    }

    private String title;
    private ICMember next;
    private ICMember user;
    private boolean like,favorite,unlike,ignore;
    private boolean inactive;
    private Map<String,String> extra;
    private String text;
    private ICButton button;

    /**
     * The JSON key contains a hyphen and cannot be a Java field name, so SerializedName binds it.
     * The same applies to photo-blur.
     */
    @SerializedName("star-sign") private ICStarSign starSign;

    /**
     * These setters change flags that writeToParcel carries, so updated values survive a parcel
     * round trip.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    public void setIsIgnore(boolean isIgnore) {
        this.ignore = isIgnore;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getText() {
        return text;
    }

    public ICButton getButton() {
        return button;
    }

    public ICPhotoBlur getPhotoBlur() {
        return photoBlur;
    }

    public ICPaymentBanner getBanner() {
        return banner;
    }

    /**
     * A LinkedHashMap iterates in insertion order, which for Gson decoding is the order of keys in
     * the JSON.
     */
    public LinkedHashMap<String, ICViewGroup> getGroups() {
        return groups;
    }

    public ICStarSign getStarSign() {
        return starSign;
    }

    @SerializedName("photo-blur") private ICPhotoBlur photoBlur;

    private ICPaymentBanner banner;

    private LinkedHashMap<String, ICViewGroup> groups;

    public boolean isInactive() {
        return inactive;
    }

    public boolean isFullData;

}
