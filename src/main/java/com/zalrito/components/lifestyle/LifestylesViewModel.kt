/*
 * Drives a lifestyle-selection screen. loadLifestyles fetches the user's saved lifestyles and all
 * lifestyle groups at the same time. It then builds one list with a popular group placed first and
 * marks the saved items as selected. selectLifestyle changes the selected and disabled flags in
 * place on the items held by the groups LiveData, and that list is what every selection query
 * reads. The selection limits and savedSet come from the last load, so loadLifestyles must run
 * before the other methods give meaningful results.
 */
package com.zalrito.components.lifestyle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zalrito.components.lifestyle.domain.usecases.AutoSaveLifestylesUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetLifestylesUseCase
import com.zalrito.components.lifestyle.domain.usecases.GetMyLifestylesUseCase
import com.zalrito.components.lifestyle.domain.usecases.SaveLifestylesUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleGroup
import com.zalrito.shared.models.lifestyles.ICLifestyleGroupsData
import com.zalrito.shared.models.lifestyles.ICLifestyleGroupsResponse
import com.zalrito.shared.models.lifestyles.ICLifestyleItem
import com.zalrito.shared.models.lifestyles.ICMyLifestylesResponse
import com.zalrito.shared.models.translations.LifestylesTranslation
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.storage.SessionStorage
import com.zalrito.translations.domain.repositories.TranslationsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class LifestylesViewModel(
    private val translationsRepository: TranslationsRepository,
    private val getLifestylesUseCase: GetLifestylesUseCase,
    private val getMyLifestylesUseCase: GetMyLifestylesUseCase,
    private val autoSaveLifestylesUseCase: AutoSaveLifestylesUseCase,
    private val saveLifestylesUseCase: SaveLifestylesUseCase,
    private val sessionStorage: SessionStorage,
) : ViewModel(), KoinComponent {

    /**
     * True when the user already had saved lifestyles at the last load. It switches the title and
     * header texts and is passed to the auto-save use case.
     */
    var editMode = false
        private set

    private val _groups = MutableLiveData<Event<ArrayList<ICLifestyleGroup>>>()
    val groups: MutableLiveData<Event<ArrayList<ICLifestyleGroup>>> = _groups

    private val _closeAction = MutableLiveData<Boolean>()
    val closeAction: MutableLiveData<Boolean> = _closeAction

    private val _autoSave = MutableLiveData<Boolean>()
    val autoSave: MutableLiveData<Boolean> = _autoSave

    /**
     * Both limits stay at 6 until a successful groups response replaces them with its rules.
     */
    private var maxLimit = 6
    private var minLimit = 6

    // Set of saved lifestyle Integers
    private val savedSet = HashSet<Int>()

    /**
     * Read once when the view model is built and reused for every text, including the popular
     * group title.
     */
    val screen: LifestylesTranslation = translationsRepository.lifestylesTranslation()

    fun loadLifestyles() {
        viewModelScope.launch {
            _groups.postValue(Event.loading())

            // The close action is available for approved sessions
            _closeAction.postValue(sessionStorage.session?.type == ICSession.Types.Approved.value)

            // Both requests run at the same time. awaitAll returns results in argument order, so
            // index 0 is the user's lifestyles and index 1 is the groups, and the casts below
            // depend on that order.
            val deferredMyLifestyles = async { this@LifestylesViewModel.getMyLifestylesUseCase() }
            val deferredLifestyles = async { this@LifestylesViewModel.getLifestylesUseCase() }
            val ids = awaitAll(deferredMyLifestyles, deferredLifestyles)

            // If the user's lifestyles fail to load, the list is empty: editMode becomes false,
            // nothing is preselected, and loading continues.
            val myLifestyleIds: List<Int> = when (val response = ids[0] as Result<ICMyLifestylesResponse>) {
                is Result.Success -> {
                    response.data.data.items.map {
                        it.id
                    }
                }
                else -> emptyList()
            }

            editMode = myLifestyleIds.isNotEmpty()
            // Clearing first makes a reload replace, not extend, the baseline that hasChanges
            // compares against.
            savedSet.clear()
            savedSet.addAll(myLifestyleIds)

            when (val response = ids[1] as Result<ICLifestyleGroupsResponse>) {
                is Result.Success -> {
                    maxLimit = response.data.rules.maxSelected
                    minLimit = response.data.rules.minSelected

                    // setValue can be called here because viewModelScope runs on the main
                    // dispatcher. The rules are stored before the data is emitted.
                    _groups.setValue(Event.success(processedData(response.data.data, myLifestyleIds)))
                }
                is Result.Error -> _groups.setValue(Event.error(Error(response.exception), null))
                else -> Unit
            }
        }
    }

    /**
     * clone copies only the list, so finalData shares its group objects with data. Flags set below
     * therefore also land on the items inside data.groups.
     */
    fun processedData(data: ICLifestyleGroupsData, selected: List<Int>): ArrayList<ICLifestyleGroup> {
        // Copy the groups list so we can process the data
        val finalData = data.groups.clone() as ArrayList<ICLifestyleGroup>

        // Collect the items of every group
        val popular = arrayListOf<ICLifestyleItem>()

        // Popular items keep the order of the groups, not the order of the popular id list. For
        // example, groups A[1,2] and B[3] with popular ids [3,1] give [1,3].
        finalData.forEach { item ->
            popular.addAll(item.items)
        }

        // Filter out group items so only popular are present
        val filteredPopular = popular.filter {
            data.popular.items.contains(it.id)
        }

        // The popular group holds the results of copy(), not the group items themselves, so each
        // popular item appears as a second entry.
        val copy = ArrayList<ICLifestyleItem>(filteredPopular.map { it.copy() })

        // With no matching popular items, no group is added. Otherwise it takes index 0 with id 0.
        if (copy.isNotEmpty()) {
            // Insert popular category at the start
            finalData.add(
                0, ICLifestyleGroup(screen.groupsPopularTitle, 0, copy)
            )
        }

        // Mark the items that are already selected
        finalData.forEachIndexed { index, item ->
            item.items.forEachIndexed { i, refineText ->
                run {
                    // Matching is by id, so an item shown both in popular and in its own group is
                    // marked selected in both places.
                    item.items[i].selected = selected.contains(finalData[index].items[i].id)
                }
            }
        }

        // Disable repeated selections of the same item, keeping the first occurrence enabled
        val disabled = arrayListOf<Int>()
        // The first selected entry of an id in list order stays enabled, and later ones are
        // disabled. With item 1 saved, the popular entry stays enabled and group A's entry is
        // disabled, so it counts once.
        finalData.forEachIndexed { index, item ->
            run {
                item.items.forEachIndexed { i, refineText ->
                    run {
                        if (item.items[i].selected) {
                            if (disabled.contains(finalData[index].items[i].id)) {
                                item.items[i].disabled = true

                            } else {
                                disabled.add(finalData[index].items[i].id)
                            }
                        }
                    }
                }
            }
        }

        return finalData
    }

    /**
     * Every entry with itemId takes the new selected value. Only the entry in the tapped category
     * is re-enabled, and the others are disabled exactly when selected is true. For example,
     * selecting 5 in category 2 disables 5's copy in popular (id 0). Deselecting clears all flags
     * on 5.
     */
    fun selectLifestyle(itemId: Int, categoryId: Int, selected: Boolean) {
        val groups = _groups.value?.data

        groups?.forEachIndexed {index, _ ->
            groups[index].items.forEachIndexed { i, _ ->
                run {
                    val group = groups[index]
                    val item = groups[index].items[i]
                    // Select the lifestyle
                    if (group != null && item != null) {
                        if (item.id == itemId) {
                            groups[index].items[i].selected = selected
                        }
                    }

                    if (group != null && item != null) {
                        if (item.id == itemId) {
                            // Keep the item enabled in the tapped category and disable its copies elsewhere
                            if (group.id == categoryId) {
                                groups[index].items[i].disabled = false
                            } else {
                                groups[index].items[i].disabled = selected
                            }
                        }
                    }
                }
            }
        }

        // Re-emits the same list object that was changed in place, wrapped in a new success event.
        _groups.setValue(Event.success(groups))

        // Auto-save is attempted only once the count reaches minLimit. autoSave becomes true only
        // when the use case returns Success with data true.
        if (canSaveLifestyles()) {
            // Auto save lifestyles
            viewModelScope.launch {
                val response = autoSaveLifestylesUseCase(editMode, selectedLifestylesCount(), maxLimit)

                if ((response as? Result.Success)?.data == true) {
                    _autoSave.postValue(true)
                }
            }
        }
    }

    fun buttonText(): String {
        val selected = selectedLifestylesCount()

        // For example, with minLimit 3 and one item selected, "%count%" in groupsButton becomes
        // "1". A null template gives an empty string.
        return if (selected < minLimit) {
            screen.groupsButton?.replace("%count%", selected.toString()) ?: ""
        } else {
            screen.groupsContinueButton
        }
    }

    /**
     * The header and description are hidden in edit mode because the user has already chosen
     * lifestyles before.
     */
    fun groupsHeaderText(): String? {
        if (editMode) {
            return null
        }

        return screen.groupsHeaderTitle
    }

    fun groupsDescriptionText(): String? {
        if (editMode) {
            return null
        }

        return screen.groupsHeaderText
    }

    fun titleText(): String {
        if (editMode) {
            return screen.groupsScreenEditTitle
        }

        return screen.groupsScreenTitle
    }

    /**
     * The count covers only enabled selected entries, so an item shown twice counts once.
     */
    fun canSelectMore(): Boolean {
        return selectedLifestylesCount() < maxLimit
    }

    fun canSaveLifestyles(): Boolean {
        return selectedLifestylesCount() >= minLimit
    }

    /**
     * The liveData block runs on IO when the result is observed. It emits null for an empty
     * selection or any exception; otherwise it resets autoSave and emits the save result.
     */
    fun saveLifestyles() = liveData(Dispatchers.IO) {
        try {
            val selected = selectedLifestyles().map {
                it.id
            }

            if (selected.isEmpty()) {
                emit(null)
            } else {
                // Reset the auto save state
                _autoSave.postValue(false)
                emit(saveLifestylesUseCase(selected))
            }
        } catch (e: Exception) {
            emit(null)
        }
    }

    /**
     * Builds one categoryId/lifestyleId map per counted selection and returns the list's toString
     * text. Key order inside each map follows HashMap.
     */
    fun selectedLifestylesMap(): String {
        val listOfMaps = arrayListOf<HashMap<String, String>>()

        groups.value?.data?.apply {
            this.forEach { mainGroup ->
                mainGroup.items.forEach { item ->
                    // Only add items that are selected and not disabled as duplicates
                    if (item.selected && !item.disabled) {
                        listOfMaps.add(hashMapOf(
                            "categoryId" to mainGroup.id.toString(),
                            "lifestyleId" to item.id.toString()
                        ))
                    }
                }
            }
        }

        return listOfMaps.toString()
    }

    /**
     * The set comparison ignores order and duplicates. Reselecting the loaded ids in any order
     * reports no changes.
     */
    fun hasChanges(): Boolean {
        return savedSet != selectedLifestyles().map {
            it.id
        }.toSet()
    }

    /**
     * Returns an empty list when groups or its data is null, for example before a load completes.
     */
    fun selectedLifestyles(): List<ICLifestyleItem> {
        val selected = groups.value?.data?.flatMap {
            it.items
        }

        return selected?.filter {
            // Only add items that are selected and not disabled as duplicates
            it.selected && !it.disabled
        } ?: emptyList()
    }

    private fun selectedLifestylesCount(): Int {
        return selectedLifestyles().size
    }

    /**
     * Returns a fixed number that does not depend on the selection.
     */
    fun fillProgress(): Int {
        return 14
    }
}
