package com.zalrito.components.editor.customgender

import android.text.Spanned
import com.zalrito.shared.pojo.ICFieldRequiredAlert
import com.zalrito.shared.pojo.ICGenderEditAlert
import com.zalrito.shared.pojo.ICGenderGroup
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.shared.pojo.ICSettingItem
import com.zalrito.utils.UiUtils

/**
 * Edits the wrapped field in place; the initial* values snapshot it at construction so updates()
 * reports only changed keys and revertChanged() can restore them.
 */
class CustomGenderPresenter(private val field: ICProfileField) {

    var isDisabled: Boolean = field.isDisabled
        private set

    fun changeValueTo(id: String?) {
        field.value = id
    }

    fun changeShowToValueTo(id: String?) {
        field.showTo?.value = id
    }

    val initialValue: String? = field.value

    val initialShowToValue: String? = field.showTo?.value

    val initialShowGenderOnProfile: Boolean

    val showGenderOnProfileItem: ICSettingItem? = field.sections?.firstOrNull()?.items?.firstOrNull()

    val showOnProfileHint: String? = field.sections?.firstOrNull()?.text

    init {
        // This block must stay below showGenderOnProfileItem, since Kotlin runs initializers in
        // declaration order. Only "1" counts as shown; "0", any other string or a missing item
        // reads as false.
        initialShowGenderOnProfile = showGenderOnProfileItem?.value == "1"
    }

    fun currentShowGenderOnProfile(): Boolean {
        return showGenderOnProfileItem?.value == "1"
    }

    fun changeShowGenderOnProfile(checked: Boolean) {
        showGenderOnProfileItem?.value = if (checked) "1" else "0"
    }

    fun currentOption(): ICProfileFieldOption? {
        return field.options.firstOrNull { it.id == field.value }
    }

    fun currentShowToOption(): ICProfileFieldOption? {
        return field.showTo?.options?.firstOrNull { it.id == field.showTo?.value }
    }

    fun shouldShowEditAlert(): Boolean {
        val changedValues = updatedValue() != null || updatedShowTo() != null
        return field.editAlert != null && changedValues
    }

    fun editAlert(): ICGenderEditAlert? {
        return field.editAlert
    }

    fun showToRequiredAlert(): ICFieldRequiredAlert? {
        return field.showTo?.showToRequiredAlert
    }

    fun genderRequiredAlert(): ICFieldRequiredAlert? {
        return field.genderRequiredAlert
    }

    fun canBeSaved(): ICFieldRequiredAlert? {
        val genderAlert = genderRequiredAlert()
        // The gender alert is checked first, so at most one alert is returned, and null means the
        // field can be saved. A null, empty or "0" value counts as no gender chosen.
        if (genderAlert != null && (field.value.isNullOrEmpty() || "0" == field.value || "" == field.value)) {
            return genderAlert
        } else {
            val showToAlert = showToRequiredAlert()
            // Values "1" and "2" never need a show-to choice; for any other value, an empty or "0"
            // show-to value returns this alert.
            if (showToAlert != null &&
                field.value != "1" && field.value != "2" &&
                (field.showTo?.value.isNullOrEmpty() || field.showTo?.value == "0" || field.showTo?.value == "")
            ) {
                return showToAlert
            }
        }

        return null
    }

    fun revertChanged() {
        field.value = initialValue
        field.showTo?.value = initialShowToValue
        // Writes the same item as showGenderOnProfileItem, restoring it as "1" or "0".
        field.sections.firstOrNull()?.items?.firstOrNull()?.value = if (initialShowGenderOnProfile) "1" else "0"
    }

    fun updatedValue(): Pair<String, String>? {
        return if (initialValue != field.value) {
            Pair(field.name, field.value)
        } else {
            null
        }
    }

    fun updatedShowTo(): Pair<String, String>? {
        // The !! cannot throw because showTo was checked non-null just before.
        return if (field.showTo != null && initialShowToValue != field.showTo?.value) {
            Pair(field.showTo!!.name, field.showTo!!.value)
        } else {
            null
        }
    }

    fun updatedShowGenderOnProfile(): Pair<String, String>? {
        // The name check on showGenderOnProfileItem guards first() and !! below, which read the
        // same item.
        return if (showGenderOnProfileItem?.name != null && initialShowGenderOnProfile != currentShowGenderOnProfile()) {
            Pair(field.sections.first().items.first().name!!, if (currentShowGenderOnProfile()) "1" else "0")
        } else {
            null
        }
    }

    /**
     * Keys are the field names sent to the server; an empty map means nothing changed.
     */
    fun updates(): HashMap<String, String> {
        val updates = hashMapOf<String, String>()

        updatedValue()?.let {
            updates[it.first] = it.second
        }

        updatedShowTo()?.let {
            updates[it.first] = it.second
        }

        updatedShowGenderOnProfile()?.let {
            updates[it.first] = it.second
        }

        return updates
    }

    fun cancelButtonTitle(): String {
        return field.cancelLabel ?: "Cancel"
    }

    fun screenTitle(): String {
        return field.label
    }

    fun primarySectionTitle(): String? {
        return field.title
    }

    fun showToSectionTitle(): String? {
        return field.showTo?.label
    }

    fun secondarySectionTitle(): String? {
        return field.sections?.firstOrNull()?.title
    }

    fun showGenderOnProfileTitle(): String? {
        return showGenderOnProfileItem?.label
    }

    fun showGenderOnProfileHint(): Spanned {
        return UiUtils.fromHtml(showOnProfileHint ?: "")
    }

    fun supportText(): Spanned {
        return UiUtils.fromHtml(field.infoLabel)
    }

    fun actionButtonTitle(): Spanned {
        return UiUtils.fromHtml(field.buttonLabel)
    }

    fun actionButtonVisible(): Boolean {
        return !field.buttonLabel.isNullOrEmpty()
    }

    fun selectedGenderOption(): ICProfileFieldOption? {
        return field.options.firstOrNull { option -> option.id == field.value }
    }

    /**
     *  Determines whether to display binary gender options based on the current gender selection.
     *  If the group of the selected gender option matches the first gender option group, binary options
     *  are not displayed. Otherwise, they are.
     */
    fun shouldShowBinaryGenderOptions(): Boolean {
        // The first group is treated as non-binary. Returns true when groups exist but nothing is
        // selected, since a null group differs from the first group's name.
        return field.groups.firstOrNull()?.name != selectedGenderOption()?.group
    }

    /**
     *  Retrieves binary gender options, excluding the ones that belong to the group
     *  considered as non-binary (the first group in the list).
     */
    fun binaryGenderOptions(): List<ICProfileFieldOption> {
        // Together with nonBinaryGenderOptions, this splits the options by the first group's name,
        // so every option lands in exactly one list.
        return field.options.filter { it.group != field.groups.firstOrNull()?.name }
    }

    /**
     *  Retrieves non-binary gender options, specifically those belonging to the first gender group in
     *  the list.
     */
    fun nonBinaryGenderOptions(): List<ICProfileFieldOption> {
        return field.options.filter { it.group == field.groups.firstOrNull()?.name }
    }

    fun allGenderOptions(): List<ICProfileFieldOption> {
        return field.options
    }

    /**
     *  Checks if a given gender option is currently selected based on the current gender value.
     */
    fun isGenderOptionSelected(option: ICProfileFieldOption): Boolean {
        return option.id == field.value
    }

    /**
     *  Determines whether to display the "Show To" section based on the selected gender option.
     *  If a gender option is selected, its group is not "default" and the "showTo" field is not null,
     *  the "Show To" section should be displayed.
     */
    fun shouldShowShowTo(): Boolean {
        val option = selectedGenderOption()
        // Options in the "default" group never show the show-to section.
        return option != null && option.group != "default" && field.showTo != null
    }

    /**
     *  Retrieves the list of "Show To" options.
     */
    fun showToOptions(): List<ICProfileFieldOption> {
        return field.showTo?.options ?: emptyList()
    }

    /**
     *  Checks if a given "Show To" option is currently selected based on the current "Show To" value.
     */
    fun isShowToOptionSelected(option: ICProfileFieldOption): Boolean {
        return option.id == field.showTo?.value
    }

    fun nonBinaryGenderGroup(): ICGenderGroup? {
        return field.groups.firstOrNull()
    }

    fun isNonBinaryGenderSelected(group: ICGenderGroup): Boolean {
        // Because selectedGenderOption() matches on field.value, this is true exactly when the
        // selected option belongs to group, and false when nothing is selected.
        return selectedGenderOption()?.id == field.value && selectedGenderOption()?.group == group.name
    }

    fun currentField(): ICProfileField {
        return field
    }

    fun updateDisabled(genderUpdateLeft: Int?) {
        // A null count is treated as 0. For example, 1 leaves the field enabled, while 0 or null
        // disables it.
        field.isDisabled = (genderUpdateLeft ?: 0) < 1
        isDisabled = (genderUpdateLeft ?: 0) < 1
    }
}
