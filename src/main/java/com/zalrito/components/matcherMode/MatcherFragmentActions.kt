package com.zalrito.components.matcherMode

import android.content.Intent
import androidx.activity.result.ActivityResult

// The suspending steps that MatcherFragment launches from its buttons and results, each run by
// its action class.

internal suspend fun likeAction(fragment: MatcherFragment) = LikeClickAction(fragment).execute()

internal suspend fun skipAction(fragment: MatcherFragment) = SkipClickAction(fragment).execute()

internal suspend fun moreAction(fragment: MatcherFragment) = MoreClickAction(fragment).execute()

internal suspend fun reportAction(fragment: MatcherFragment) = ReportClickAction(fragment).execute()

internal suspend fun handleLikeResultCoroutine(result: ActivityResult, fragment: MatcherFragment) =
    HandleLikeResultAction(result, fragment).execute()

internal suspend fun awaitLikeResult(data: Intent?, fragment: MatcherFragment) =
    OnActivityResultAction(data, fragment).execute()

internal suspend fun MatcherFragment.superlikeUserAction() = SuperLikeAction(this).run()

/** Rewind brings back the skipped member from the matches repository's cache, with no animation. */
internal suspend fun MatcherFragment.rewindUserAction() = LoadUserDataAction(this).run()

/** The placeholder's "zalrito://reset" link resets the search filters. */
internal suspend fun MatcherFragment.resetUserAction() = ResetFiltersAction(this).run()

/** Retry from the reconnect view loads the recommendations again. */
internal suspend fun MatcherFragment.retryUserAction() = MatchRecommendationsAction(this).run()
