/*
 * Describes an alert to show, with text, colors, media, a list of buttons, a timer and display
 * flags, filled from JSON via Gson field names, from the three-argument constructor or from a
 * parcel. The parcel constructor and writeToParcel must stay in lockstep, reading each field in
 * the exact order and type it was written. Before display, checkPlaceholders can rewrite the
 * title, text and first two buttons in place, changing this alert and its button objects directly.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalrito.shared.models.alerts.ICAlertEvent;

import java.util.List;
import java.util.Map;

public class ICAlert implements Parcelable {

    public static final Creator<ICAlert> CREATOR = new Creator<ICAlert>() {
        @Override
        public ICAlert createFromParcel(Parcel in) {
            return new ICAlert(in);
        }

        @Override
        public ICAlert[] newArray(int size) {
            return new ICAlert[size];
        }
    };
    private String title, text, background, color, id, gif, link, picture, alias;
    /**
     * Gson fills this from the JSON key "picture_icon" rather than the field name; the same holds
     * for the other annotated fields below.
     */
    @SerializedName("picture_icon")
    private String pictureIcon;
    @SerializedName("confetti_picture")
    private String confetti;
    private List<ICAlertButton> buttons;
    /**
     * Integer flags from the data; sheet is read only through isBottomSheet, where just the value
     * 1 counts as true.
     */
    private int permanent, format, sheet;
    @SerializedName("firebase-event")
    private ICAlertEvent customEvent;
    @SerializedName("picture_border_color")
    private String pictureBorder;
    private long timer;

    public ICAlert() {
    }

    /**
     * Builds an alert without JSON: format is set to 1 and color to a fixed hex string, while
     * every other field keeps its default of null or 0.
     */
    public ICAlert(String title, String text, String background) {
        this.title = title;
        this.text = text;
        this.background = background;
        this.format = 1;
        this.color = "#00B8E2";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving one line here
     * without the matching change there shifts every later value.
     */
    protected ICAlert(Parcel in) {
        title = in.readString();
        text = in.readString();
        color = in.readString();
        background = in.readString();
        id = in.readString();
        permanent = in.readInt();
        gif = in.readString();
        link = in.readString();
        format = in.readInt();
        // The nested event and the button list are rebuilt by their own Parcelable code, using the
        // class loader and the CREATOR respectively.
        customEvent = in.readParcelable(ICAlertEvent.class.getClassLoader());
        buttons = in.createTypedArrayList(ICAlertButton.CREATOR);
        picture = in.readString();
        pictureBorder = in.readString();
        pictureIcon = in.readString();
        confetti = in.readString();
        alias = in.readString();
        sheet = in.readInt();
        timer = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(color);
        dest.writeString(background);
        dest.writeString(id);
        dest.writeInt(permanent);
        dest.writeString(gif);
        dest.writeString(link);
        dest.writeInt(format);
        dest.writeParcelable(customEvent, flags);
        dest.writeTypedList(buttons);
        dest.writeString(picture);
        dest.writeString(pictureBorder);
        dest.writeString(pictureIcon);
        dest.writeString(confetti);
        dest.writeString(alias);
        dest.writeInt(sheet);
        dest.writeLong(timer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPermanent() {
        return permanent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getGif() {
        return gif;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public String getLink() {
        return link;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public ICAlertEvent getCustomEvent() {
        return customEvent;
    }

    public void setButtons(List<ICAlertButton> buttons) {
        this.buttons = buttons;
    }

    public List<ICAlertButton> getButtons() {
        return this.buttons;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureBorder() {
        return pictureBorder;
    }

    public void setPictureBorder(String pictureBorder) {
        this.pictureBorder = pictureBorder;
    }

    public String getPictureIcon() {
        return pictureIcon;
    }

    public String getConfetti() {
        return confetti;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * True only when sheet is exactly 1; 0 and any other number give false.
     */
    public boolean isBottomSheet() {
        return sheet == 1;
    }

    /**
     * Replaces every %key% token with its value in the title, the text and the label and action of
     * the first two buttons; buttons beyond index 1 are left untouched. For example, {"count":
     * "3"} turns "You have %count% likes" into "You have 3 likes". Entries run in the map's
     * iteration order, so a value that itself contains %other% can be replaced again by a later
     * entry. An empty map changes nothing, and a null map throws.
     */
    public void checkPlaceholders(Map<String, String> replacements) {
        for (Map.Entry<String, String> entry : replacements.entrySet()) {
            if (title != null)
                title = title.replace("%" + entry.getKey() + "%", entry.getValue());
            if (text != null)
                text = text.replace("%" + entry.getKey() + "%", entry.getValue());
            if (buttons != null && buttons.size() > 0) {
                if (buttons.get(0).getLabel() != null)
                    buttons.get(0).setLabel(buttons.get(0).getLabel().replace("%" + entry.getKey() + "%", entry.getValue()));
                if (buttons.get(0).getAction() != null)
                    buttons.get(0).setAction(buttons.get(0).getAction().replace("%" + entry.getKey() + "%", entry.getValue()));
            }
            if (buttons != null && buttons.size() > 1) {
                if (buttons.get(1).getLabel() != null)
                    buttons.get(1).setLabel(buttons.get(1).getLabel().replace("%" + entry.getKey() + "%", entry.getValue()));
                if (buttons.get(1).getAction() != null)
                    buttons.get(1).setAction(buttons.get(1).getAction().replace("%" + entry.getKey() + "%", entry.getValue()));
            }
            // The "photo" key also replaces the picture outright, on top of any %photo% tokens
            // substituted above.
            if ("photo".equals(entry.getKey()))
                picture = entry.getValue();
        }
    }

    public long getTimer() {
        return timer;
    }
}
