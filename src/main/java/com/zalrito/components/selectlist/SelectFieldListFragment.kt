/*
 * Shows a sequence of profile fields one at a time, listing each field's options in a RecyclerView
 * and advancing to the next unfilled field. Arguments give the field list, the name of the field
 * to start at and a progress value, and the list is rotated so the starting field comes first.
 * Option choices and requests to advance arrive as EventBus events, which are handled only between
 * onStart and onStop. Advancing searches forward from the current index for an empty field and
 * pops the fragment when none is found. Fields named "home-city" are shown with Places
 * autocomplete predictions and a debounced search box instead of a fixed option list.
 */
package com.zalrito.components.selectlist

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.zalrito.components.registerslider.SelectCityAdapter
import com.zalrito.databinding.FrSelectFieldListBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.SelectListDividerItemDecoration
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.consumable.ICSimpleButton
import com.zalrito.shared.pojo.ICField
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectFieldListFragment : BaseFragment(), StatusbarUpdater {
    private lateinit var binding: FrSelectFieldListBinding

    /**
     * Rotated field list built in onViewCreated; null until arguments supply a list, and the text
     * watcher and event handlers read it with !!, so they assume it was set.
     */
    private var fields: ArrayList<ICProfileField>? = null
    /**
     * Name of the starting field; onEvent(SelectListFieldNext) pops the fragment when the next
     * empty field carries this name.
     */
    private var initialFieldName: String? = null
    /**
     * Index into fields of the field on screen; after rotation the starting field sits at 0.
     */
    private var currentFieldIndex = 0
    /**
     * Snapshot of the previous list that slides out on a field change; populateField removes it
     * before adding a new one, so at most one exists.
     */
    private var animatedImageView: ImageView? = null
    /**
     * Ties autocomplete requests and the following place fetch into one Places session; replaced
     * after each city selection.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    private lateinit var placesClient: PlacesClient
    private lateinit var queue: RequestQueue
    /**
     * Option ids picked for the current field; reset in populateField, toggled by
     * onEvent(SelectListFieldOptionChoosen) and counted on the save button.
     */
    private val multiselectIds = ArrayList<String>()
    /**
     * Main-looper handler used only for debouncing city searches, so its delayed runnables may
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrSelectFieldListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sizes the spacer view to the device's real status bar height.
        val layoutParams = binding.vStatusbar.layoutParams
        layoutParams.height = UiUtils.getStatusBarHeight(binding.vStatusbar.context)
        binding.vStatusbar.layoutParams = layoutParams

        binding.ibBack.setOnClickListener { activity?.onBackPressed() }

        binding.rvItems.addItemDecoration(
            SelectListDividerItemDecoration(binding.rvItems.context)
        )
        binding.rvItems.layoutManager = LinearLayoutManager(binding.rvItems.context)
        binding.vgSearch.visibility = View.GONE
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field is looked up on every keystroke, so the watcher follows whichever
                // field is current.
                val cityField = (fields!![currentFieldIndex].name == "home-city")

                if (cityField) {
                    val input = s.toString()

                    // Clearing pending runnables before posting means only the last input within
                    // 300 ms is searched; typing "Ber" quickly posts three runnables, but only the
                    // one holding "Ber" runs.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        // The loading view appears only for non-empty input, but the prediction
                        // call runs either way.
                        if (input.isNotEmpty()) {
                            binding.loadingView.visibility = View.VISIBLE
                        }

                        PlacesHelper.getPlacePredictions(
                            input,
                            sessionToken,
                            placesClient,
                            binding.rvItems,
                            binding.loadingView
                        )
                    }, 300)
                } else {
                    ((binding.rvItems.adapter) as? SelectProfileListAdapter)?.filter(s?.toString())
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // The search action only hides the keyboard and is consumed by returning true; every other
        // action returns false and falls through.
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        UiUtils.hideSoftKeyboardFromView(v)
                        true
                    }
                    else -> false
                }
            }
        })

        // Skip and save both just post the advance event; field values are written earlier, as
        // options are chosen.
        binding.btMultiselectSkip.setOnClickListener {
            EventBus.getDefault().post(SelectListFieldNext())
        }

        binding.btMultiselectSave.setOnClickListener {
            EventBus.getDefault().post(SelectListFieldNext())
        }

        arguments?.let { args ->
            args.getParcelableArrayList<ICProfileField>(ARG_FIELDS)?.also { fields ->
                this.fields = fields // save original
                // Stored so onEvent(SelectListFieldNext) can recognise the starting field later.
                initialFieldName = args.getString(ARG_INITIAL_NAME)

                // rearrange fields
                if (initialFieldName != null) {
                    initialFieldName = args.getString(ARG_INITIAL_NAME)
                    // Rotation example: fields [a, b, c, d] with starting name "c" gives index 2,
                    // first [c, d], second [a, b], result [c, d, a, b]. The name must exist in the
                    // list, because subList needs a non-negative start.
                    var initialIndex = fields.indexOfFirst { it.name == initialFieldName }
                    currentFieldIndex = initialIndex
                    val first = fields.subList(initialIndex, fields.size)
                    val second = fields.subList(0, initialIndex)
                    // Concatenating the two sublist views builds a new list, so this.fields is no
                    // longer the argument list, though it holds the same field objects.
                    this.fields = ArrayList(first + second)
                    currentFieldIndex = 0
                } else {
                    // Without a starting name the first field is the start; first() throws if the
                    // list is empty.
                    initialFieldName = fields.first().name
                    currentFieldIndex = 0
                }

                populateField(this.fields!![currentFieldIndex])
            }
        }

        // A missing progress argument reads as 0, which hides the bar.
        populateProgress(arguments?.getInt(ARG_PROGRESS) ?: 0)

        applyStatusbarStyle()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guard keeps repeated starts from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        hideKeyboard()
    }

    override fun onStop() {
        hideKeyboard()
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroy() {
        // The queue exists only once a home-city field has been shown, so the lateinit check
        // avoids touching it uninitialised.
        if (::queue.isInitialized) queue.stop()
        super.onDestroy()
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    private fun populateProgress(progress: Int) {
        // INVISIBLE keeps the bar's space in the layout when progress is 0.
        binding.pbProfile.visibility = if (progress == 0) View.INVISIBLE else View.VISIBLE
        binding.pbProfile.setProgress(progress, true)
    }

    private fun hideKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
    }

    private fun populateField(field: ICProfileField) {
        UiUtils.hideSoftKeyboardFromView(binding.etSearch)
        binding.etSearch.clearFocus()

        // The search box appears only above SEARCH_LIMIT options: 14 options show it, 13 hide it.
        if (field.options.size > SEARCH_LIMIT) {
            binding.vgSearch.visibility = View.VISIBLE
            binding.etSearch.hint = field.title
        } else {
            binding.vgSearch.visibility = View.GONE
        }

        multiselectIds.clear()
        // A field with buttons is treated as multi-select; its stored values seed the picks,
        // skipping "0", which this code treats as no value.
        if (field.buttons?.isNotEmpty() == true) {
            multiselectIds.addAll(field.values?.filter { it != "0" } ?: emptyList())
            // The first button becomes skip and the last becomes save; with a single button both
            // show the same entry.
            setupButton(field.buttons?.firstOrNull(), binding.btMultiselectSkip)
            setupButton(field.buttons?.lastOrNull(), binding.btMultiselectSave)
            // The tag keeps the save button model so checkMultiSelectButton can re-render its
            // title template after each pick.
            binding.btMultiselectSave.tag = field.buttons?.lastOrNull()
            checkMultiSelectButton(field)

            binding.vgMultiselectButtons.makeVisible()
        } else {
            binding.vgMultiselectButtons.makeGone()
        }

        if (animatedImageView != null) {
            binding.vgListWrapper.removeView(animatedImageView)
        }
        // UI Animation Transition
        val bitmap = UiUtils.loadBitmapFromView(binding.vgList)
        // The old list is drawn into a bitmap over the wrapper and slid left by the list's width
        // over 400 ms while new content is set underneath; it stays offscreen until the next call
        // removes it.
        if (bitmap != null) {
            animatedImageView = ImageView(context)
            animatedImageView?.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            animatedImageView?.setImageBitmap(bitmap)

            animatedImageView?.animate()
                ?.translationX(-binding.vgList.measuredWidth.toFloat())
                ?.setDuration(400)
                ?.start()

            binding.vgListWrapper.addView(animatedImageView)
        }

        binding.tvHeader.text = field.title

        // A Places client and session token are created anew each time a home-city field is shown;
        // the request queue is created once per fragment.
        if (field.name == "home-city") {
            PlacesHelper.init(context)
            placesClient = Places.createClient(context)
            if (!::queue.isInitialized) queue = Volley.newRequestQueue(context)
            sessionToken = AutocompleteSessionToken.newInstance()

            // The adapter receives a bare field carrying only the home-city name.
            val initialField = ICField()
            initialField.name = "home-city"
            val adapter = SelectCityAdapter(initialField, View.OnClickListener { view ->
                (view.tag as? AutocompletePrediction)?.also { predictionInput ->
                    (binding.rvItems.adapter as? SelectCityAdapter)?.also {
                        // A tapped prediction is marked selected and the list redrawn before the
                        // value is submitted.
                        it.selected = predictionInput
                        it.notifyDataSetChanged()
                        UiUtils.hideSoftKeyboardFromView(binding.etSearch)
                    }

                    // submit value
                    val predictionStr = (binding.rvItems.adapter as SelectCityAdapter).selectedPlaceSaveValue()
                    // The adapter's save value becomes both id and label of the chosen option.
                    // EventBus delivers on the posting thread by default, so the option handler
                    // and then the advance handler run before the place fetch below.
                    EventBus.getDefault().post(SelectListFieldOptionChoosen(ICProfileFieldOption(predictionStr, predictionStr, "", ""),
                        fields!![currentFieldIndex]))
                    EventBus.getDefault().post(SelectListFieldNext())

                    //Return display name
                    val fetchPlaceRequest = FetchPlaceRequest
                        .builder(predictionInput.placeId, listOf(Place.Field.DISPLAY_NAME))
                        .setSessionToken(sessionToken)
                        .build()
                    // The fetch reuses the current session token before it is replaced.
                    placesClient.fetchPlace(fetchPlaceRequest)

                    // Generate a new token for the next autocomplete request.
                    sessionToken = AutocompleteSessionToken.newInstance()
                }
            })

            val predictions: MutableList<AutocompletePrediction> = mutableListOf()
            // Each option becomes a prediction labelled with its label, or " " when null, and any
            // equal to the current value is dropped so it is not listed twice.
            predictions.addAll(field.options.map { AutocompletePrediction.builder(it.label ?: " ").setPrimaryText(it.label ?: " ").build() }.filter { it.getPrimaryText(null).toString() != field.value })
            if (field.value?.isNotBlank() == true) {
                // The current value is put first and preselected: options [Paris, Lyon] with value
                // "Lyon" give [Lyon, Paris], Lyon selected.
                val tempPrediction = AutocompletePrediction.builder(field.value).setPrimaryText(field.value).build()
                predictions.add(0, tempPrediction)

                adapter.selected = tempPrediction
            }

            adapter.setDefault(predictions)

            binding.rvItems.adapter = adapter
        } else {
            binding.rvItems.adapter = SelectProfileListAdapter(field)
            focusSelectedOption(field, binding.rvItems)
        }
    }

    /**
     * Fills the save title template: "Save {number}/{max}" with 2 picks and multiple 3 becomes
     * "Save 2/3". With a positive limit, save is disabled and dimmed at zero picks; otherwise it
     * is always enabled.
     */
    private fun checkMultiSelectButton(field: ICProfileField) {
        (binding.btMultiselectSave.tag as? ICSimpleButton)?.also { saveButton ->
            binding.btMultiselectSave.text = UiUtils.fromHtml(saveButton.title
                .replace("{number}", multiselectIds.size.toString())
                .replace("{max}", field.multiple.toString()))
        }
        if (field.multiple > 0) {
            binding.btMultiselectSave.isEnabled = multiselectIds.size > 0
            binding.btMultiselectSave.alpha = if (binding.btMultiselectSave.isEnabled) 1f else 0.5f
        } else {
            binding.btMultiselectSave.isEnabled = true
            binding.btMultiselectSave.alpha = 1f
        }
    }

    private fun setupButton(button: ICSimpleButton?, toButton: Button) {
        if (button == null) {
            toButton.makeGone()
        } else {
            toButton.makeVisible()
            toButton.text = UiUtils.fromHtml(button.title)
        }
    }

    /**
     * A value of "0" means nothing is selected, so no scrolling happens.
     */
    private fun focusSelectedOption(field: ICProfileField, recyclerView: RecyclerView) {
        if ("0" != field.value) {
            // position of the currently selected option, -1 if none
            val position = field.options.indexOfFirst {
                it.id == field.value
            }

            val LIMITED_ITEMS = 6
            // scroll only when the selected option lies beyond the first items
            if (position > LIMITED_ITEMS) {
                // Example: a selection at position 10 scrolls to position 8.
                recyclerView.layoutManager?.scrollToPosition(position - (LIMITED_ITEMS - 4))
            }
        }
    }

    /**
     * Returns the absolute index of the first empty field after fromIndex, or -1. Fields with
     * multiple above 1 count as empty when values is null or empty or its first entry is blank or
     * "0"; others when value is blank or "0". Example: fromIndex 1 in four fields, index 2 filled,
     * index 3 empty, gives sublist index 1 and returns 3; fromIndex at the last index returns -1.
     */
    fun findNextEmptyField(fields: ArrayList<ICProfileField>, fromIndex: Int): Int {
        if (fields.size > fromIndex + 1) {
            val subList = fields.subList(fromIndex + 1, fields.size)
            val foundIndex = subList.indexOfFirst { field ->
                if (field.multiple > 1) {
                    field.values.isNullOrEmpty() || (field.values?.first().isNullOrBlank()) || (field.values?.first() == "0")
                } else {
                    field.value.isNullOrBlank() || (field.value == "0")
                }
            }

            if (foundIndex == -1) {
                return -1
            } else {
                return (fromIndex + 1) + foundIndex
            }
        }

        return -1
    }

    @Subscribe
    fun onEvent(event: SelectListFieldOptionChoosen) {
        // The chosen id becomes the field's value before the list is refreshed.
        event.field.value = event.option.id

        // For fields with multiple above 1 the existing adapter is handed the field's values;
        // otherwise a new adapter is built from the updated field.
        if (binding.rvItems.adapter != null && event.field.multiple > 1) {
            (binding.rvItems.adapter as? SelectProfileListAdapter)?.also { adapter ->
                adapter.replaceFieldValues(event.field.values ?: emptyList())
            }
        } else {
            binding.rvItems.adapter = SelectProfileListAdapter(event.field)
        }

        // Choosing an id again removes it; a new id is added only below the current field's limit,
        // so with multiple 3 a fourth pick is ignored and with multiple 0 nothing is added.
        if (multiselectIds.contains(event.option.id)) {
            multiselectIds.remove(event.option.id)
        } else {
            if (multiselectIds.size < fields!![currentFieldIndex].multiple) {
                multiselectIds.add(event.option.id)
            }
        }

        checkMultiSelectButton(fields!![currentFieldIndex])
    }

    @Subscribe
    fun onEvent(event: SelectListFieldNext) {
        fields?.also { fields ->
            val nextIndex = findNextEmptyField(fields, currentFieldIndex)

            // The fragment pops when no later field is empty or the found field has the starting
            // field's name.
            if (nextIndex < 0 || (fields[nextIndex].name == initialFieldName.orEmpty())) {
                parentFragmentManager?.popBackStackImmediate()
            } else {
                currentFieldIndex = nextIndex
                // The index is updated first, so the text watcher triggered by clearing the search
                // box already sees the new field.
                binding.etSearch.setText("")
                populateField(fields[nextIndex])
            }
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSelectListFieldProgress) {
        populateProgress(event.value)
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    companion object {
        /**
         * Option count above which the search box is shown.
         */
        private const val SEARCH_LIMIT = 13

        private const val ARG_FIELDS = "arg-fields"
        private const val ARG_INITIAL_NAME = "arg-name"
        private const val ARG_PROGRESS = "arg-progress"

        /**
         * Packs the field list, starting name and progress into the arguments read by
         * onViewCreated.
         */
        fun newInstance(fields: ArrayList<ICProfileField>, initialFieldName: String, progress: Int) =
            SelectFieldListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_FIELDS, fields)
                    putString(ARG_INITIAL_NAME, initialFieldName)
                    putInt(ARG_PROGRESS, progress)
                }
            }
    }
}
