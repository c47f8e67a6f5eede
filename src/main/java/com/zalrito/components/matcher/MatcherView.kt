package com.zalrito.components.matcher

/**
 * Callbacks MatcherPresenter uses to report load start, stop, success and failure.
 */
interface MatcherView {

    fun startLoadingMatches()
    fun stopLoadingMatches()

    fun matcherDataLoaded()
    fun matcherDataLoadFailed()

}
