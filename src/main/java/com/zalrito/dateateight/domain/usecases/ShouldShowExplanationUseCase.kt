/*
 * Asks the application object whether to show the explanation. If the application does not
 * implement the holder, the explanation is shown.
 */
package com.zalrito.dateateight.domain.usecases

import android.content.Context

class ShouldShowExplanationUseCase(val context: Context) {
    operator fun invoke(): Boolean {
        return (context.applicationContext as? DateAtEightExplanationHolder)
            ?.shouldShowDateAtEightExplanation() ?: true
    }
}
