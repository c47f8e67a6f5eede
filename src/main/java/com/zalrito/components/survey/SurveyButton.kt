/*
 * Label, which may be null, and a mutable enabled flag for the survey's closing button.
 */
package com.zalrito.components.survey

data class SurveyButton(val buttonText: String?, var enabled: Boolean)
