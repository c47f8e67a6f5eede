/*
 * Keeps the on-screen daily picks in LiveData along with an expiry countdown. setItems and
 * handleError replace the running CountDownTimer, which posts the remaining milliseconds to
 * timeRemaining each second and 0 at the end. Lists are posted with uninteracted picks first.
 * interactWithUser rewrites one user's interaction, reorders the list, and can post the next
 * uninteracted pick to openedMember.
 */
package com.zalrito.components.dailypicks

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.zalrito.shared.models.home.ICDailyPicksItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DailyPicksRepository {
    /**
     * Serializes setItems and handleError, so one call's timer swap and post finish before the
     * other call starts.
     */
    private val mutex: Mutex = Mutex()
    val updatableItems = MutableLiveData<List<ICDailyPicksItem>>(emptyList())
    val openedMember = MutableLiveData<ICDailyPicksItem?>(null)
    private var expiresTimer: CountDownTimer? = null

    // Last list handed to postValue; it may not have reached updatableItems yet.
    @Volatile
    private var latestItems: List<ICDailyPicksItem> = emptyList()
    /**
     * Starts at -100 and holds that value until a timer first ticks.
     */
    val timeRemaining: MutableLiveData<Long> =
        MutableLiveData(-100L) // milliseconds

    suspend fun setItems(newItems: List<ICDailyPicksItem>, expiresAt: Long) {
        mutex.withLock {
            expiresTimer?.cancel()
            expiresTimer = null


            val itemsOnView = newItems.take(5)

            val currentItems = itemsOnView.filter { it.interaction != "none" }
            val nonInteractedItems = itemsOnView.filter { it.interaction == "none" }

            // The list is split in two, keeping input order within each part: with interactions
            // [liked, none, skipped, none], the result is the two none items, then liked, then
            // skipped.
            latestItems = nonInteractedItems + currentItems
            updatableItems.postValue(latestItems)


            // count down to expiry only when there are items
            if (newItems.isNotEmpty()) {
                // expiresAt is multiplied by 1000, so it is read as epoch seconds; an expiry 1000
                // s from now gives a 1,000,000 ms countdown.
                val timeUntilExpiry = (expiresAt * 1000) - System.currentTimeMillis()
                expiresTimer = object : CountDownTimer(timeUntilExpiry, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        timeRemaining.postValue(millisUntilFinished)
                    }

                    override fun onFinish() {
                        expiresTimer?.cancel()
                        expiresTimer = null

                        timeRemaining.postValue(0L)
                    }
                }
                expiresTimer?.start()
            }
        }
    }

    suspend fun handleError() {
        mutex.withLock {
            expiresTimer?.cancel()
            expiresTimer = null

            // Re-posts the current list unchanged, then falls back to a fixed five-hour countdown
            // of 18,000,000 ms.
            updatableItems.postValue(updatableItems.value)

            // five hours
            val ms = 60L * 60 * 5 * 1000
            expiresTimer = object : CountDownTimer(ms, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    timeRemaining.postValue(millisUntilFinished)
                }

                override fun onFinish() {
                    expiresTimer?.cancel()
                    expiresTimer = null

                    timeRemaining.postValue(0L)
                }
            }
            expiresTimer?.start()
        }
    }

    fun interactWithUser(userId: String, liked: Boolean, openNext: Boolean = true) {
        val mutatedItems =
            latestItems.map {
                // Ids are compared as strings; if no item matches, the list is only reordered and
                // re-posted.
                if (it.user.id.toString() == userId) {
                    it.copy(interaction = if (liked) "liked" else "skipped")
                } else it
            }

        val currentItems = mutatedItems.filter { it.interaction != "none" }
        val nonInteractedItems = mutatedItems.filter { it.interaction == "none" }

        val resultList = nonInteractedItems + currentItems

        latestItems = resultList
        updatableItems.postValue(resultList)

        if (openNext) {
            // Searches the reordered list; if userId is absent, idx is -1 and the forward scan
            // below starts at index 0.
            val idx = resultList.indexOfFirst { it.user.id.toString() == userId }

            // find nearest non-interacted daily pick to open
            var nearestNoneInteracted: ICDailyPicksItem? = null

            // Scans forward from idx + 1 to the last index; with size 5 and idx 2, it checks
            // indices 3 and 4.
            val afterUpperBound = resultList.size - 2
            if (idx <= afterUpperBound) {
                for (i in idx..afterUpperBound) {
                    if (resultList[i + 1].interaction == "none") {
                        nearestNoneInteracted = resultList[i + 1]
                        break
                    }
                }
            }

            if (nearestNoneInteracted == null) {
                // If nothing was found ahead, wraps around and scans indices 0 to idx - 1.
                val beforeUpperBound = idx - 1
                if (beforeUpperBound >= 0) {
                    for (i in 0..beforeUpperBound) {
                        if (resultList[i].interaction == "none") {
                            nearestNoneInteracted = resultList[i]
                            break
                        }
                    }
                }
            }

            // Posts null when every pick has an interaction.
            openedMember.postValue(nearestNoneInteracted)
        }
    }

    fun markAsSkippedIfPresent(userId: String) {
        interactWithUser(userId, false, false)
    }

    fun markAsLikedIfPresent(userId: String) {
        interactWithUser(userId, true, false)
    }

    /**
     * Reads the posted value, which can lag behind latestItems until postValue is delivered;
     * returns -1 when nothing matches.
     */
    fun indexOf(item: ICDailyPicksItem?): Int {
        updatableItems.value?.forEachIndexed { index, icDailyPicksItem ->
            if (item?.user?.id == icDailyPicksItem.user.id) return index
        }
        return -1
    }
}
