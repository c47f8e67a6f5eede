/*
 * Shows one list of ICFilter options, lets the user pick one, and returns that pick to the caller
 * as an activity result. A caller builds the launch Intent with instance. onCreate reads the mode
 * and the list, hands the list to the view model, and renders the first filter once the view
 * model's filters LiveData reports success. The RichSelectListAdapter calls back into
 * optionSelected and scrollToBottomRequired. Search text reaches the adapter only if it is a
 * SelectListAdapter, and keyboard events from EventBus, received only between onStart and onStop,
 * switch the header layout for the "conversation-stopper" list.
 */
package com.zalrito.components.selectlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.activity.BaseToastActivity
import com.zalrito.databinding.AcSelectListBinding
import com.zalrito.extensions.view.scrollToBottom
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.helper.DividerItemDecoration
import com.zalrito.service.event.KeyboardHiddenEvent
import com.zalrito.service.event.KeyboardShownEvent
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SelectListActivity : BaseToastActivity(), OptionCallback, AdjustUICallback {
    private val viewModel: SelectListViewModel by viewModels()
    private lateinit var binding: AcSelectListBinding
    /**
     * Set in onCreate before any view or callback is wired up, so optionSelected can read it
     * without a null check.
     */
    private lateinit var resultMode: ResultMode

    companion object {

        const val EXTRA_RESULT_OPTION_ID = "extra-result-option-id"
        /**
         * Used as both an input and an output key: the map passed to instance is copied back into
         * the result unchanged.
         */
        const val EXTRA_RESULT_EXTRA_MAP = "extra-map"
        const val EXTRA_TEXT = "extra-text"

        // EXTRA_STOPPER is array of item's ids. If doesn't contains any - all items will be visible to select.
        // ** currently supported only for 'conversation-stopper' list type
        private const val EXTRA_STOPPER = "extra-stopper"
        private const val EXTRA_DATA = "extra-data"
        private const val EXTRA_MODE = "extra-mode"

        /*
        * If number of list's items is greater than 'SEARCH_LIMIT' it will be shown search edittext above list.
        * Otherwise header textview will be shown with title.
        * */
        private const val SEARCH_LIMIT = 15

        /**
         * The mode travels as a Serializable enum and the options as a parcelable list. onCreate
         * throws if either is missing, but the stopper array and the arguments map may be null.
         */
        fun instance(
            from: Context,
            data: ArrayList<ICFilter>,
            conversationStoppedFilter: IntArray?,
            arguments: HashMap<String, String>?,
            mode: ResultMode
        ): Intent {
            return Intent(from, SelectListActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_DATA, data)
                putExtra(EXTRA_STOPPER, conversationStoppedFilter)
                putExtra(EXTRA_MODE, mode)
                putExtra(EXTRA_RESULT_EXTRA_MAP, arguments)
            }
        }
    }

    enum class ResultMode {
        OptionId // returns the selected option's id as result 'EXTRA_RESULT_OPTION_ID'
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.makeStatusBarPrimary(this)
        UiUtils.makeStatusBarTextDark(this)
        binding = AcSelectListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)
        // A missing or wrongly typed mode fails fast with IllegalArgumentException instead of
        // leaving resultMode uninitialised.
        resultMode = intent.extras?.getSerializable(EXTRA_MODE) as? ResultMode ?: throw IllegalArgumentException("ResultMode is required")
        setupViews()
        // LOADING does nothing. ERROR closes the screen without calling setResult, so the caller
        // sees RESULT_CANCELED. SUCCESS renders only the first filter; data!! and first() throw if
        // the data is null or empty.
        viewModel.filters.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                }
                Status.ERROR -> {
                    finish()
                }
                Status.SUCCESS -> {
                    populateFilter(it.data!!.first())
                }
            }
        }

        val list = intent.extras?.getParcelableArrayList<ICFilter>(EXTRA_DATA)
            ?: throw IllegalArgumentException("SelectListActivity should have list of ICFilter object in intent extras")
        viewModel.setupWith(list)
    }

    /**
     * The isRegistered guard stops a second register call for the same subscriber when onStart
     * runs again.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSearch()
        binding.ibBack.setOnClickListener {
            // The tag is "hideKeyboard" only while the keyboard-shown handler has marked it. Back
            // then just closes the keyboard and keeps the screen open.
            if(binding.ibBack.tag == "hideKeyboard"){
                UiUtils.hideSoftKeyboardFromView(binding.rvItems)
            }else{
                onBackPressed()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvItems.addItemDecoration(DividerItemDecoration(binding.rvItems.context))
        binding.rvItems.layoutManager =
            LinearLayoutManager(binding.rvItems.context, RecyclerView.VERTICAL, false)
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step re-evaluates whether the search bar shadow should be shown.
                applyTintColorsForScroll()
            }
        })
    }

    override fun scrollToBottomRequired() {
        binding.rvItems.scrollToBottom()
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // no op
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            // Filters on every keystroke, and a null text is passed through as null.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val adapter = binding.rvItems.adapter
                if (adapter is SelectListAdapter) {
                    adapter.filter(text?.toString())
                }
            }
        })
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Consumes only the IME search action, by closing the keyboard. Other actions
                // return false so the default handling still runs.
                if (actionId ==  EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideSoftKeyboardFromView(view)
                    return true
                } else {
                    return false
                }
            }
        })
    }

    private fun populateFilter(filter: ICFilter) {
        binding.tvTitle.text = filter.title
        // Invisible rather than gone, so the title keeps its space until the keyboard-shown event
        // reveals it.
        binding.tvTitle.makeInvisible()
        binding.tvHeader.text = filter.title
        binding.tvHeader.tag = filter.name // attach filter's name for later check if keyboard needed to be shown/hidden

        // This runs before the size check, so the count left after removal decides between search
        // and header. For example, stopper [2, 5] and option ids 1, 2, 3, 5 leave options 1 and 3.
        // The list is changed in place, and a null option id throws.
        if (filter.name == "conversation-stopper" && intent.extras?.getIntArray(EXTRA_STOPPER) != null) {
            // remove all items available for conversation stopper from options if they already stopped for some of them
            val stopped = intent.extras?.getIntArray(EXTRA_STOPPER)
            stopped?.let {
                filter.options.removeAll { option -> it.contains(option.id!!.toInt()) }
            }
        }
        // With SEARCH_LIMIT 15, 16 options show the search box, while exactly 15 show the plain
        // header with the top gradient.
        if (filter.options.size > SEARCH_LIMIT) {
            binding.tvHeader.visibility = View.GONE
            binding.vgSearch.visibility = View.VISIBLE
            binding.etSearch.hint = filter.title
            binding.vGradientTop.visibility = View.GONE
        } else {
            binding.tvHeader.visibility = View.VISIBLE
            binding.vgSearch.visibility = View.GONE
            binding.vGradientTop.visibility = View.VISIBLE
        }

        // The activity passes itself as both callbacks, so a selection ends in optionSelected and
        // scroll requests end in scrollToBottomRequired.
        binding.rvItems.adapter = RichSelectListAdapter(
            filter = filter,
            highlightEmptyOption = true,
            optionCallback = this,
            adjustUICallback = this
        )
    }

    private fun applyTintColorsForScroll() {
        // Scroll callbacks can still arrive while the activity is finishing, so the views are
        // touched only while it is alive.
        if (!isDestroyed && !isFinishing) {
            val absVerticalOffset = binding.rvItems.computeVerticalScrollOffset()
            val offsetTrigger = binding.rvItems.context.resources.getDimensionPixelSize(R.dimen.general_double_margin)
            // The shadow appears once the list has scrolled more pixels than
            // general_double_margin, and it is removed again when the list scrolls back within
            // that distance.
            if (absVerticalOffset > offsetTrigger) {
                UiUtils.applyElevationWithDarkBottomShadow(
                    binding.vgSearch,
                    UiUtils2.dpToPx(binding.vgSearch.context, 15f)
                )
            } else {
                UiUtils.removeElevation(binding.vgSearch)
            }
        }
    }

    /**
     * Only one mode exists, so every selection returns the option id plus the optional text.
     * getIntent() is needed because the local intent shadows the launch Intent. setResult must
     * come before finish for the caller to receive it.
     */
    override fun optionSelected(option: ICFilterOption, filter: ICFilter, text: String?) {
        when (resultMode) {
            ResultMode.OptionId -> {
                val intent = Intent()
                intent.putExtra(EXTRA_TEXT, text)
                intent.putExtra(EXTRA_RESULT_OPTION_ID, option.id)
                intent.putExtra(EXTRA_RESULT_EXTRA_MAP, getIntent().getSerializableExtra(EXTRA_RESULT_EXTRA_MAP))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
    @Subscribe
    fun onEvent(event: KeyboardShownEvent) {
        // Reacts only when the conversation-stopper list is shown. The view changes are posted
        // through mHandler rather than applied inside the event call.
        if(binding.tvHeader.tag == "conversation-stopper"){
            mHandler.post {
                binding.tvTitle.makeVisible()
                binding.tvHeader.makeGone()
                binding.ibBack.tag = "hideKeyboard"
            }
        }
    }
    @Subscribe
    fun onEvent(event: KeyboardHiddenEvent) {
        // Undoes the keyboard-shown layout and clears the back-button tag, so back leaves the
        // screen again.
        if(binding.tvHeader.tag == "conversation-stopper"){
            mHandler.post {
                binding.tvTitle.makeInvisible()
                binding.tvHeader.makeVisible()
                binding.ibBack.tag = null
            }
        }
    }
}
