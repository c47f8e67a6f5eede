/*
 * Builds a registration slide where the user picks a city from a searchable list and submits it.
 * The constructor inflates the layout, wires the search field, list and button in setupStep, then
 * resizes the header and button on wider aspect ratios. The chosen option id lives in
 * step.item.value, which the list's click handler writes and validateSelection reads, so the
 * button's enabled state follows that shared field. Typing filters the adapter, scrolling toggles
 * a shadow under the search bar, and the button logs an analytics event before handing the step
 * and value to the listener.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.shared.pojo.ICProfileFieldOption
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.view.WaveView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisteringCitySlideView (context: Context, val root: ViewGroup, val step: RegisteringStep, val listener: RegisteringSlideViewListener) : KoinComponent {

    private val analyzer: AnalyzerTool by inject()

    /**
     * Inflated without attaching to root, so the caller must add itemView to a container itself.
     */
    val itemView : View = LayoutInflater.from(context).inflate(R.layout.li_registering_city_slide, root, false)

    private val headerView: ViewGroup = itemView.findViewById(R.id.vg_header)
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    val wave: WaveView = itemView.findViewById(R.id.v_wave)
    private val searchGroup: ViewGroup = itemView.findViewById(R.id.vg_search)
    val searchInput: EditText = itemView.findViewById(R.id.et_search)
    val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_content)
    val button: Button = itemView.findViewById(R.id.bt_action)

    /**
     * Runs after the view properties above are initialised, so both calls can use the found views.
     */
    init {
        setupStep()
        validateOldScreens()
    }

    private fun setupStep() {
        title.text = step.slide.title

        button.text = step.slide.submit

        searchInput.hint = step.slide.text
        searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The list is filtered first, then the button state is rechecked against the stored
            // selection.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (recyclerView.adapter as? SelectCityAdapter)?.filter(s?.toString())
                validateSelection()
            }
        })
        searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Only the search action hides the keyboard and consumes the event; any other
                // action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideSoftKeyboardFromView(textView)
                    return true
                }
                return false
            }
        })
        button.setOnClickListener {
            UiUtils.hideSoftKeyboardFromView(searchInput)
            analyzer.logEvent(
                AnalyzerEventNames.Registering.InputSlideAction.value.replace(
                    "%name%",
                    step.field
                ),
                null
            )
            // Passes the current selection, which is null if step.item is null.
            listener.onPrimaryAction(step, step.item?.value)
        }

        recyclerView.addItemDecoration(CityItemDividerDecoration(recyclerView.context))

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Re-evaluated on every scroll so the shadow appears as soon as the list leaves
                // its top.
                applyTintColorsForScroll()
            }
        })
        // step.item!! throws if the step has no item. A click whose view tag is not an
        // ICProfileFieldOption changes nothing but still revalidates.
        recyclerView.adapter = SelectCityAdapter(step.item!!,  View.OnClickListener { view ->
            val item = view?.tag as? ICProfileFieldOption
            if (item != null) {
                step.item?.value = item.id
                (recyclerView.adapter as? SelectCityAdapter)?.setField(step.item!!)
                (recyclerView.adapter as? SelectCityAdapter)?.notifyDataSetChanged()
            }
            validateSelection()
        })
        validateSelection()
    }

    private fun applyTintColorsForScroll() {
        // Any offset above zero adds a 15dp elevation with a dark bottom shadow; at the very top
        // the elevation is removed.
        if (recyclerView.computeVerticalScrollOffset() > 0)
            UiUtils.applyElevationWithDarkBottomShadow(searchGroup, UiUtils2.dpToPx(recyclerView.context, 15.0f))
        else
            UiUtils.removeElevation(searchGroup)
    }

    private fun validateSelection() {
        // Enabled only for a non-null, non-empty value other than "0"; for example "0" disables
        // the button and dims it to half opacity.
        if (!step.item?.value.isNullOrEmpty() && (step.item?.value != "0" && step.item?.value != "")) {
            button.isEnabled = true
            button.alpha = 1f
        } else {
            button.isEnabled = false
            button.alpha = 0.5f
        }
    }

    private fun validateOldScreens() {
        val displayMetrics = itemView.context.resources.displayMetrics
        // Applies when width/height exceeds 0.52: 1080x1920 gives 0.5625 and is adjusted,
        // 1080x2340 gives about 0.46 and is left alone.
        if (displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels > 0.52) {
            val generalMargin =
                itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
            var lp = headerView.layoutParams
            // Header takes heightPixels / 3.4, truncated; 1920 gives 564 pixels.
            lp.height = (displayMetrics.heightPixels / 3.4f).toInt()
            headerView.layoutParams = lp

            title.setLineSpacing(0f, 1.1f)
            title.setPadding(
                generalMargin,
                generalMargin,
                generalMargin,
                generalMargin
            )

            // The cast throws if the button's parent does not supply margin layout params.
            lp = button.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = generalMargin
            lp.leftMargin = generalMargin
            lp.rightMargin = generalMargin
            button.layoutParams = lp
        }
    }

}
