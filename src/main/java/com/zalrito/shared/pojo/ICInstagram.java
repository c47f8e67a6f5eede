/*
 * Parcelable holder for a connection object and a photos object, both themselves parcelables.
 * writeToParcel writes connect and then photos, and the Parcel constructor reads them back in that
 * same order, so the two must change together.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the Instagram connection and its photos
 */
public class ICInstagram implements Parcelable {

	private IGConnect connect;
	private IGPhotos photos;

	ICInstagram(Parcel data) {
		connect = data.readParcelable(IGConnect.class.getClassLoader());
		photos = data.readParcelable(IGPhotos.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(connect, flags);
		dest.writeParcelable(photos, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ICInstagram> CREATOR = new Creator<ICInstagram>() {
		@Override
		public ICInstagram createFromParcel(Parcel data) {
			return new ICInstagram(data);
		}

		@Override
		public ICInstagram[] newArray(int size) {
			return new ICInstagram[size];
		}
	};

	public IGConnect getConnect() {
		return connect;
	}

	public IGPhotos getPhotos() {
		return photos;
	}

	/**
	 * Only photos can be replaced after creation; connect stays as read from the parcel.
	 */
	public void setPhotos(IGPhotos photos) {
		this.photos = photos;
	}
}
