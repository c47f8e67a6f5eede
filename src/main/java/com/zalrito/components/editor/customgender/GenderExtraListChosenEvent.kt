/*
 * Carries the option a user tapped in a GenderFilterOptionViewHolder row.
 */
package com.zalrito.components.editor.customgender

import com.zalrito.shared.pojo.ICProfileFieldOption

class GenderExtraListChosenEvent(val option: ICProfileFieldOption)
