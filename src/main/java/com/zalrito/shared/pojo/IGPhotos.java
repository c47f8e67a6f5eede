/*
 * Parcelable list of photos with a title. The title is written first and the list after it as a
 * typed list, which the constructor rebuilds through IGPhoto.CREATOR in the same order.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IGPhotos implements Parcelable {

	private String title;
	private List<IGPhoto> items;

	IGPhotos(Parcel data) {
		title = data.readString();
		// A null list written by writeTypedList comes back as null here.
		items = data.createTypedArrayList(IGPhoto.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeTypedList(items);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<IGPhotos> CREATOR = new Creator<IGPhotos>() {
		@Override
		public IGPhotos createFromParcel(Parcel data) {
			return new IGPhotos(data);
		}

		@Override
		public IGPhotos[] newArray(int size) {
			return new IGPhotos[size];
		}
	};

	public String getTitle() {
		return title;
	}

	public List<IGPhoto> getItems() {
		return items;
	}
}
