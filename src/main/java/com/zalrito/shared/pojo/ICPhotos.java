/*
 * Holds a photo set on top of ICServiceResponse together with its limits, labels, prompts and
 * slides. getAdjustedItems turns the photo list into a grid of exactly six or nine entries,
 * padding with blank ICPhoto objects through fillByEmpty. getOutOfRangeItems hands back up to
 * three photos that follow the first nine. Parceling writes the base part and then thirteen fields
 * in a fixed order that the Parcel constructor mirrors.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.editprofile.ICPhotoPrompt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICPhotos extends ICServiceResponse implements Parcelable {

    public static final Creator<ICPhotos> CREATOR = new Creator<ICPhotos>() {
        @Override
        public ICPhotos createFromParcel(Parcel in) {
            return new ICPhotos(in);
        }

        @Override
        public ICPhotos[] newArray(int size) {
            return new ICPhotos[size];
        }
    };

    /***********************************************************************************************
     *
     * Constructor & Parcelable protocol
     */

    protected ICPhotos(Parcel in) {
        super(in);
        this.photo = in.readString();
        this.permissions = in.readString();
        // Rebuilds each element through ICPhoto.CREATOR, which also restores that photo's base
        // part.
        this.photos = in.createTypedArrayList(ICPhoto.CREATOR);
        this.face_0 = in.readString();
        this.face_2 = in.readString();
        this.label = in.readString();
        this.limit = in.readInt();
        this.limitLabel = in.readString();
        this.action = in.readString();
        this.photoCrop = in.readString();
        this.checkFaces = in.readInt();
        this.prompts = in.createTypedArrayList(ICPhotoPrompt.CREATOR);
        this.photosMinLimit = in.readInt();
    }

    public ICPhotos() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(photo);
        dest.writeString(permissions);
        dest.writeTypedList(photos);
        dest.writeString(face_0);
        dest.writeString(face_2);
        dest.writeString(label);
        dest.writeInt(limit);
        dest.writeString(limitLabel);
        dest.writeString(action);
        dest.writeString(photoCrop);
        dest.writeInt(checkFaces);
        dest.writeTypedList(prompts);
        dest.writeInt(photosMinLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    public String getPermissions() {
        return permissions;
    }

    public List<ICPhoto> getPhotos() {
        return photos;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public String getFace_0() {
        return face_0;
    }

    public String getFace_2() {
        return face_2;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getLimit() {
        return limit;
    }

    public String getLimitLabel() {
        return limitLabel;
    }

    /**
     * Works on a copy, so the stored list is never changed; a null list behaves as an empty one.
     */
    public List<ICPhoto> getAdjustedItems() {
        ArrayList<ICPhoto> result = new ArrayList<>();
        if  (this.photos != null) {
            result.addAll(photos);
        }
        // More than nine photos are cut to the first nine; for example, twelve become items 0 to
        // 8.
        if (result.size() > 9) {
            ArrayList<ICPhoto> temp = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    temp.add(result.get(i));
                }
            result = temp;
        }
        // Below six, the list is padded to six and returned: zero photos give six blanks, and four
        // photos get two blanks.
        if (result.size() < 6) {
            fillByEmpty(6, result);
            return result;
        }
        // Six to eight photos are padded to nine (seven photos get two blanks), and exactly nine
        // pass through unchanged.
        if (result.size() < 9) {
            fillByEmpty(9, result);
        }
        return result;
    }

    public List<ICPhoto> getOutOfRangeItems() {
        // Returns null, not an empty list, when there are nine or fewer photos.
        if (photos == null || photos.size() <= 9) return null;
        ArrayList<ICPhoto> result = new ArrayList<>();
        // Starts right after the nine slots of getAdjustedItems and stops at three items, so
        // fourteen photos yield indices 9, 10 and 11.
        for (int i = 9; i < photos.size(); i++) {
            result.add(photos.get(i));
            if (result.size() == 3) break;
        }
        return result;
    }

    /**
     * Appends default ICPhoto objects until the list reaches count, and adds nothing when it is
     * already that long. Each blank has id 0, so all blanks are equal to one another.
     */
    private void fillByEmpty(int count, ArrayList<ICPhoto> array) {
        int start = array.size();
        for (int i = start; i < count; i++) {
            array.add(new ICPhoto());
        }
    }

    public Map<String, RegisteringSlide> getSlides() {
        return slides;
    }

    public HashMap<String, String> getLabels() {
        return labels;
    }

    public String getAction() {
        return action;
    }

    public boolean hasPhotoCrop() {
        // True only for the exact string "1"; null or any other value gives false.
        return "1".equals(photoCrop);
    }

    /**
     * Replaces the contents of an existing list instead of the list object, so a reference taken
     * earlier from getPhotos sees the new items. The argument must not be null, because addAll
     * reads it.
     */
    public void setPhotos(List<ICPhoto> photos) {
        if (this.photos != null) {
            this.photos.clear();
        } else {
            this.photos = new ArrayList<>();
        }
        this.photos.addAll(photos);
    }

    public int getCheckFaces() {
        return checkFaces;
    }

    public List<ICPhotoPrompt> getPrompts() {
        return prompts;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    private String permissions;

    private List<ICPhoto> photos;

    private String face_0;

    private String face_2;

    private String title;

    private String label;

    private int limit;

    @SerializedName("limit_label") private String limitLabel;

    private HashMap<String, String> labels;

    private Map<String, RegisteringSlide> slides;

    private String action;

    /**
     * Kept as the raw JSON string and interpreted by hasPhotoCrop.
     */
    @SerializedName("photo-crop") private String photoCrop;

    @SerializedName("main-photo-face-check") private int checkFaces;

    private List<ICPhotoPrompt> prompts;

    public int getPhotosMinLimit() {
        return photosMinLimit;
    }

    @SerializedName("photos-min-limit") private int photosMinLimit;
}
