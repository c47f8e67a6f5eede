/*
 * Flattens profile fields into a display list in which header entries come before their fields,
 * following the iteration order of the groups map. An untitled group gets one header per field,
 * carrying that field's label and badge. A titled group gets a single header followed by its
 * fields, except that the prompts group packs its fields into the header.
 */
package com.zalrito.components.profiletab.editor

import com.zalrito.shared.models.editprofile.ICProfilePrompts
import com.zalrito.shared.pojo.ICGroup
import com.zalrito.shared.pojo.ICProfileField

class ProfileEditorUtils {

    companion object {

        fun reorderFields(profile: List<ICProfileField>, groups: Map<String, ICGroup>): List<ICProfileField> {
            val reorderedFields = mutableListOf<ICProfileField>()
            val keys = groups.keys

            for (key in keys) {
                groups[key]?.let { group ->
                    if (group.title.isNullOrBlank()) {
                        // Fields keep their order in the profile, not their order in group.fields,
                        // and a field named by several groups appears once for each group.
                        val groupFields = profile.filter { group.fields.contains(it.name) }
                        groupFields.forEach { groupField ->
                            val header = ICProfileField()
                            header.sectionTitle = groupField.label
                            header.sectionBadge = groupField.sectionBadge

                            reorderedFields.add(header)
                            reorderedFields.add(groupField)
                        }
                    } else {
                        val header = ICProfileField()
                        header.sectionTitle = group.title ?: ""
                        header.sectionBadge = group.badge
                        reorderedFields.add(header)

                        val groupFields = mutableListOf<ICProfileField>()

                        profile.filterTo(groupFields) { group.fields.contains(it.name) }

                        val singleValueFields = mutableListOf<ICProfileField>()
                        // Fields of type interests are left out of titled groups.
                        groupFields
                                .filter { it.type != "interests" }
                                .forEach { singleValueFields.add(it) }

                        // For the prompts group the fields are not added to the list. They are
                        // stored in the header's profilePrompts, and the header is named after the
                        // key.
                        if (key == "prompts") {
                            header.name = key
                            header.profilePrompts = ICProfilePrompts(group.title ?: "",
                                    group.text,
                                    singleValueFields)
                        } else {
                            if (singleValueFields.isNotEmpty()) reorderedFields.addAll(singleValueFields)
                        }
                    }
                }
            }

            return reorderedFields
        }

    }

}
