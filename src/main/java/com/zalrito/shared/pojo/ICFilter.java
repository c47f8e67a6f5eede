/*
 * Models one search filter: its display texts, its option list and the user's current selection,
 * which values holds as option ids. The string "0" is a marker that never shares the list with
 * real ids. appendValue clears the other ids when "0" is added and drops "0" when another id is
 * added. hasValidSelection rejects "0", and getSubmitValues sends it as an empty string. The
 * selection is edited through switchValueTo, appendValue, setSelectedOptions or setValue, and is
 * read back as a submit list, a comma-joined id string or a label string built from the matching
 * options.
 */
package com.zalrito.shared.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrito.shared.models.consumable.ICSimpleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ICFilter implements Parcelable {
    private String type, label, text, title, subtitle, name, action;
    private String placeholder, tip, tag, category, icon, value;
    private List<ICFilterOption> options;
    /**
     * Selected option ids. The field may be null until a mutator or the Parcel constructor creates
     * it.
     */
    private List<String> values;
    private int enabled;
    private ICPrivacyScreenButton button;
    private List<ICSimpleButton> buttons;

    public ICFilter(String name, String title, List<ICFilterOption> options, final ICPrivacyScreenButton button) {
        this.name = name;
        this.title = title;
        this.options = options;
        this.button = button;
    }

    /**
     * Reachable only from inside the class, here from clone.
     */
    private ICFilter() {
    }

    /**
     * Reads in the same order writeToParcel writes, and always rebuilds values as a fresh
     * ArrayList.
     */
    protected ICFilter(Parcel in) {
        type = in.readString();
        label = in.readString();
        options = in.createTypedArrayList(ICFilterOption.CREATOR);
        // Count 0 is written for both a null and an empty list, so both come back as a new empty
        // list.
        if (in.readInt() == 0) {
            values = new ArrayList<>();
            // the string list is always written, so it has to be consumed here as well
            in.createStringArrayList();
        } else {
            values = new ArrayList<>();
            in.readStringList(values);
        }
        name = in.readString();
        title = in.readString();
        text = in.readString();
        tip = in.readString();
        enabled = in.readInt();
        action = in.readString();
        button = (ICPrivacyScreenButton) in.readParcelable(ICPrivacyScreenButton.CREATOR.getClass().getClassLoader());
        icon = in.readString();
        tag = in.readString();
        buttons = in.createTypedArrayList(ICSimpleButton.CREATOR);
        category = in.readString();
        subtitle = in.readString();
        placeholder = in.readString();
        value = in.readString();
    }

    public static final Creator<ICFilter> CREATOR = new Creator<ICFilter>() {
        @Override
        public ICFilter createFromParcel(Parcel in) {
            return new ICFilter(in);
        }

        @Override
        public ICFilter[] newArray(int size) {
            return new ICFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public List<ICFilterOption> getOptions() {
        return options;
    }

    public List<String> getValues() {
        return values;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Always returns a new list with at least one element: a null or empty selection yields [""],
     * and each "0", null or empty entry is sent as "". For example, values ["0", "5"] become ["",
     * "5"].
     */
    public List<String> getSubmitValues() {
        List<String> list = new ArrayList<>();
        if (values == null || values.isEmpty()) {
            list.add("");
            return list;
        }
        for (String el : values) {
            // The literal-first equals and the null check both run before isEmpty, so a null entry
            // cannot throw.
            if ("0".equals(el) || el == null || el.isEmpty()) {
                list.add("");
            } else {
                list.add(el);
            }
        }
        return list;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * Replaces the selection with the ids of the given options in their order, reusing the
     * existing list when there is one. A null argument throws NullPointerException in the loop,
     * after the old selection has already been cleared.
     */
    public void setSelectedOptions(List<ICFilterOption> options) {
        if (this.values == null) {
            this.values = new ArrayList<>();
        }
        this.values.clear();
        for (ICFilterOption o : options) {
            this.values.add(o.getId());
        }
    }

    /**
     * Single-choice update: afterwards the list holds only val, while a null val leaves the
     * selection untouched. The returned list is the field itself, so the caller's later edits
     * change the filter.
     */
    public List<String> switchValueTo(String val) {
        if (values == null) {
            values = new ArrayList<>();
        }
        if (val == null) {
            return values;
        }
        values.clear();
        values.add(val);
        return values;
    }

    /**
     * Multi-choice toggle. An id already present is removed. Otherwise "0" replaces everything,
     * and any other id first drops a "0". For example, ["0"] plus "3" gives ["3"], ["3", "4"] plus
     * "0" gives ["0"], and ["3"] plus "3" gives []. Returns the field's own list.
     */
    public List<String> appendValue(String val) {
        if (values == null) {
            values = new ArrayList<>();
        }
        if (val == null) {
            return values;
        }
        if (values.contains(val)) {
            // remove(Object) takes out only the first match.
            values.remove(val);
        } else {
            if ("0".equals(val)) {
                values.clear();
            } else {
                if (values.contains("0")) {
                    values.remove("0");
                }
            }
            values.add(val);
        }
        return values;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTip() {
        return tip;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getAction() {
        return action;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ICPrivacyScreenButton getButton() {
        return button;
    }

    public String getIcon() {
        return icon;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public List<ICSimpleButton> getButtons() {
        return buttons;
    }

    public String getTag() {
        return tag;
    }

    /**
     * True only for a non-null, non-empty selection that holds no "0".
     */
    public boolean hasValidSelection() {
        return values != null && !values.contains("0") && !values.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(label);
        dest.writeTypedList(options);
        if (values == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(values.size());
        }
        dest.writeStringList(values);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(tip);
        dest.writeInt(enabled);
        dest.writeString(action);
        dest.writeParcelable(button, flags);
        dest.writeString(icon);
        dest.writeString(tag);
        dest.writeTypedList(buttons);
        dest.writeString(category);
        dest.writeString(subtitle);
        dest.writeString(placeholder);
        dest.writeString(value);
    }

    /**
     * Copies values into a new list, or, when values is null, seeds that list from value if value
     * is set. Selection edits on the clone therefore leave the original alone. options and buttons
     * are shared lists, and button is not copied at all.
     */
    public ICFilter clone() {
        ICFilter cloned = new ICFilter();
        cloned.type = this.type;
        cloned.label = this.label;
        cloned.text = this.text;
        cloned.options = this.options;
        List<String> newValues = new ArrayList<>();
        if (this.values != null) {
            newValues.addAll(this.values);
        } else {
            if (this.value != null) {
                newValues.add(this.value);
            }
        }
        cloned.values = newValues;
        cloned.category = this.category;
        cloned.name = this.name;
        cloned.title = this.title;
        cloned.subtitle = this.subtitle;
        cloned.placeholder = this.placeholder;
        cloned.tip = this.tip;
        cloned.enabled = this.enabled;
        cloned.action = this.action;
        cloned.icon = this.icon;
        cloned.buttons = this.buttons;
        cloned.tag = this.tag;
        return cloned;
    }

    public boolean isPaid() {
        return "vip".equals(this.category);
    }

    /**
     * Joins ids with a bare comma, so ["3", "4"] gives "3,4"; both null and an empty list give "".
     */
    public String getValuesString() {
        if (this.values != null) {
            return String.join(",", this.values);
        }
        return "";
    }

    /**
     * Builds display text from the options whose id is selected, in options order, joined by a
     * comma and a space. With options 3 as "Red" and 4 as "Blue" and values ["4", "3"], the result
     * is "Red, Blue". Returns "" without a valid selection; when there is one, options must be
     * non-null.
     */
    public String getSelectedOptionsString() {
        if (hasValidSelection()) {
            List<String> value = new ArrayList<>();
            for (ICFilterOption option : this.getOptions()) {
                if (this.values != null && values.contains(option.getId())) {
                    value.add(option.getValue());
                }
            }
            return String.join(", ", value);
        } else {
            return "";
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the selection with a new list holding value, or an empty list for null or empty
     * input. The value field itself is not changed.
     */
    public void setValue(String value) {
        this.values = new ArrayList<>(1);
        if (value != null && !value.isEmpty()) {
            this.values.add(value);
        }
    }
}
