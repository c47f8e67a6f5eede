/*
 * Holds an ordered user list guarded by a mutex and publishes its first nine entries through
 * LiveData; setUsers replaces the whole list, while likeMember moves one user to the end, which
 * pushes that user out of the published nine when nine or more others are in the list.
 */
package com.zalrito.components.matcherMode.repository

import androidx.lifecycle.MutableLiveData
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.shared.pojo.HomeWhoIsUpForUser
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Deprecated("Since v5.31 when home was refactored and widget is removed")
class WhoIsUpForRepository(val analyzerTool: AnalyzerTool) {

    private val mutex = Mutex()
    private val usersList = mutableListOf<HomeWhoIsUpForUser>()
    val updatableList = MutableLiveData<List<HomeWhoIsUpForUser>>(usersList)

    suspend fun setUsers(newListOfUsers: List<HomeWhoIsUpForUser>) {
        mutex.withLock {
            usersList.clear()
            if (newListOfUsers.isNotEmpty())
                usersList.addAll(newListOfUsers)
            updatableList.postValue(usersList.take(9))
        }
    }

    suspend fun likeMember(memberIdToLike: String) {
        mutex.withLock {
            // toInt() runs inside the lambda, so a non-numeric id throws only when the list is
            // non-empty; when no id matches, nothing is moved or posted.
            val memberPosition = usersList.indexOfFirst { candidate -> candidate.id == memberIdToLike.toInt() }
            if (memberPosition >= 0) {
                // Move the liked member to the end of the list
                val memberToLike = usersList[memberPosition]
                usersList.removeAt(memberPosition)
                usersList.add(memberToLike)
                updatableList.postValue(usersList.take(9))
            }
        }
    }

}
