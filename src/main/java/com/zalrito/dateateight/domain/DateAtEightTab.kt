/*
 * Lists the three date tabs and maps each one to its label in the supplied translation set.
 */
package com.zalrito.dateateight.domain

import com.zalrito.shared.models.translations.DateAtEightTabsTranslation

enum class DateAtEightTab {
    NewDates,
    Proposals,
    MyDates;

    /**
     * The when covers every case, so adding a tab without a label mapping does not compile.
     */
    fun translated(translations: DateAtEightTabsTranslation): String =
        when (this) {
            NewDates -> translations.newDates
            MyDates -> translations.myDates
            Proposals -> translations.proposals
        }
}
