/*
 * Represents one photo as a service response. It holds a small and a big image string, a numeric
 * id, a status, an album, loading, import and duplicate flags, a profile fullness value from JSON,
 * and an in-memory preview drawable. Identity rests on id alone, in both equals and hashCode.
 * Parceling writes the base part, then photo, id, status, album, the two flags as bytes and
 * photo_big, and the constructor reads them in that order.
 */
package com.zalrito.shared.pojo;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ICPhoto extends ICServiceResponse implements Parcelable {

    public static final Creator<ICPhoto> CREATOR = new Creator<ICPhoto>() {
        @Override
        public ICPhoto createFromParcel(Parcel in) {
            return new ICPhoto(in);
        }

        @Override
        public ICPhoto[] newArray(int size) {
            return new ICPhoto[size];
        }
    };

    /***********************************************************************************************
     *
     * Constructor & Parcelable protocol
     */

    protected ICPhoto(Parcel in) {
        super(in);
        this.photo = in.readString();
        this.id = in.readLong();
        this.status = in.readInt();
        this.album = in.readString();
        this.loading = in.readByte() != 0;
        this.importParam = in.readByte() != 0;
        // Any new parceled field must be added at the same position here and in writeToParcel.
        this.photo_big = in.readString();
    }

    /**
     * Leaves id at zero and every string null; ICPhotos adds instances built this way as blank
     * grid slots.
     */
    public ICPhoto() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(photo);
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(album);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (importParam ? 1 : 0));
        dest.writeString(photo_big);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared rather than using instanceof, a subclass instance never
        // equals a plain ICPhoto.
        if (o == null || getClass() != o.getClass()) return false;

        ICPhoto photo = (ICPhoto) o;

        // Only id is compared, so two default instances with id 0 are equal even when their photo
        // strings differ.
        return id == photo.id;

    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of id. Equal ids still give equal hashes, while ids 1 and
        // 4294967297 collide.
        return (int) id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /***********************************************************************************************
     *
     * Public methods
     */

    @Override
    public String getPhoto() {
        return photo;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getAlbum() {
        return album;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isImportParam() {
        return importParam;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImportParam(boolean importParam) {
        this.importParam = importParam;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoBig() {
        return photo_big;
    }

    public void setPhotoBig(String photo_big) {
        this.photo_big = photo_big;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setPreview(Drawable preview) {
        this.preview = preview;
    }

    public Drawable getPreview() {
        return preview;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getProfileFullness() {
        return profileFullness;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicated(boolean duplicate) {
        this.duplicate = duplicate;
    }

    /***********************************************************************************************
     *
     * Properties
     */

    private String photo_big;

    private long id;

    private int status;

    private String album;

    private boolean loading, duplicate;

    /**
     * import is a Java keyword, so the field takes another name and stays bound to the JSON key
     * import.
     */
    @SerializedName("import") private boolean importParam;

    @SerializedName("profile_fullness") private double profileFullness;

    /**
     * transient keeps Gson from reading or writing the drawable, and writeToParcel omits it too. A
     * preview therefore exists only on the instance where setPreview was called.
     */
    private transient Drawable preview;
}
