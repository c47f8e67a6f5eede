/*
 * Tracks which onboarding items have been shown, through one shared instance that persists seen
 * IDs and an attempt counter in ICDataStorage. The counter indexes three target groups. While the
 * counter is below the group count, newItems returns unseen session items whose target belongs to
 * that group. Past the last group, it returns every unseen item.
 */
package com.zalrito.controller

import com.zalrito.shared.pojo.ICOnboardingItem
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage

class OnboardingController private constructor() {

    private val groups = arrayOf(
        arrayOf("tab-1", "tab-2", "tab-3", "tab-4", "tab-5", "like"),
        arrayOf("skip"),
        arrayOf("filters", "wall", "boost")
    )

    fun show(item: ICOnboardingItem) {
        // The !! throws if shownOnboarding is null. The collection is assigned back after adding
        // so that the storage setter runs.
        val viewed = ICDataStorage.getInstance().shownOnboarding!!
        viewed.add(item.id)
        ICDataStorage.getInstance().shownOnboarding = viewed
    }

    fun newItems(): List<ICOnboardingItem>? {
        val viewed = ICDataStorage.getInstance().shownOnboarding!!
        val attempt = currentAttempt()
        if (attempt >= 0) {
            return ICSessionStorage.getInstance().session?.onboarding?.filter {
                groups[attempt].contains(it.target)
            }?.filter {
                !viewed.contains(it.id)
            }
        }
        return ICSessionStorage.getInstance().session?.onboarding?.filter {
            !viewed.contains(it.id)
        }
    }

    fun nextAttempt() {
        ICDataStorage.getInstance().onboardingAttempt = ICDataStorage.getInstance().onboardingAttempt + 1
    }

    /**
     * Advances only while a group is active. For example, at attempt 2 it moves to 3 and returns
     * -1, and from then on it returns -1 without incrementing.
     */
    fun nextGroup(): Int {
        val existing = currentAttempt()
        if (existing < 0) {
            return existing
        } else {
            nextAttempt()
            return currentAttempt()
        }
    }

    private fun currentAttempt(): Int {
        val attempt = ICDataStorage.getInstance().onboardingAttempt
        return if (attempt < groups.size) {
            attempt
        } else {
            -1
        }
    }

    companion object {
        val instance = OnboardingController()
    }
}
