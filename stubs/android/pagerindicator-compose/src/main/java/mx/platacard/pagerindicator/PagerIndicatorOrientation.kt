// Stand-in for the orientation type of the Compose pager-indicator library whose public API is
// src/main/java/mx/platacard/pagerindicator/PagerIndicator.kt (the library is not served by the
// registry here).
package mx.platacard.pagerindicator

enum class PagerIndicatorOrientation {
    Horizontal,
    Vertical,
}
