/*
 * Parcelable value with three strings, id, pic and photo, each read through a getter. The Parcel
 * constructor reads them in the order writeToParcel writes them, id, pic, photo, and the two must
 * stay in step or values land in the wrong fields.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class IGPhoto implements Parcelable {

	private String id;
	private String pic;
	private String photo;

	IGPhoto(Parcel data) {
		id = data.readString();
		pic = data.readString();
		photo = data.readString();
	}

	public static final Creator<IGPhoto> CREATOR = new Creator<IGPhoto>() {
		@Override
		public IGPhoto createFromParcel(Parcel data) {
			return new IGPhoto(data);
		}

		@Override
		public IGPhoto[] newArray(int size) {
			return new IGPhoto[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getPhoto() {
		return photo;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(pic);
		dest.writeString(photo);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
