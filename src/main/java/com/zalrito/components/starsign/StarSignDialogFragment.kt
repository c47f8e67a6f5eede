/*
 * Shows a compatibility popup with a title, a percentage, a message, and HTML text whose links
 * open a web content screen. newInstance packs the four strings into arguments. onCreateView
 * copies them into fields and fills the bound views, and onStart styles the dialog window. If a
 * StarSignAnchorViewProvider was set before onStart, locateDialog moves the card next to the
 * anchor and locateTriangle lines a pointer up with it. The binding created in onCreateView is
 * used by every later method.
 */
package com.zalrito.components.starsign

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.editor.customgender.InternalLinkMovementMethod
import com.zalrito.components.home.HomeContentWebView
import com.zalrito.controller.TabController
import com.zalrito.databinding.StarSignPopupBinding
import com.zalrito.shared.storage.DataStorage
import com.zalrito.utils.UiUtils

import org.koin.android.ext.android.getKoinScope

class StarSignDialogFragment: DialogFragment() {
    private lateinit var binding: StarSignPopupBinding
    /**
     * Read only in onStart, so it must be set before the dialog is shown; while null the card
     * keeps its default bottom placement.
     */
    private var anchorViewProviderCallback: StarSignAnchorViewProvider? = null
    private var anchorView: View? = null
    private lateinit var title: String
    private lateinit var message: String
    private lateinit var percentage: String
    private lateinit var information: String

    private val analyzer: AnalyzerTool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }
    private val dataStorage: DataStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    companion object {
        fun newInstance(title: String,
                        percentage: String,
                        message: String,
                        information: String
        ): StarSignDialogFragment {
            val fragment = StarSignDialogFragment()

            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(PERCENTAGE, percentage)
            args.putString(MESSAGE, message)
            args.putString(INFORMATION, information)

            fragment.arguments = args
            return fragment
        }

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val PERCENTAGE = "percentage"
        private const val INFORMATION = "information"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StarSignPopupBinding.inflate(inflater)

        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // All four lateinit fields are assigned here and read straight after by
        // loadCompatibilityData, so the fragment must be built through newInstance.
        val args = arguments
        if (args != null) {
            title = "${args.getString(TITLE)}"
            message = "${args.getString(MESSAGE)}"
            percentage = "${args.getString(PERCENTAGE)}"
            information = "${args.getString(INFORMATION)}"
        }

        loadCompatibilityData()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. It gets a transparent background so only the card
        // shows, full width, bottom gravity and a 70% dim behind.
        dialog?.let {  it ->
            it.window?.let {  window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window.setDimAmount(0.7f)
            }
        }

        // Runs after the window styling and overrides the bottom placement when the provider
        // returns a view.
        anchorView = anchorViewProviderCallback?.anchorView
        if(anchorView!= null) locateDialog(anchorView!!)
    }

    fun setAnchorViewProviderCallback(callback: StarSignAnchorViewProvider){
        anchorViewProviderCallback = callback
    }


    // Places the popup just above the anchor; if the gap from the bottom is too large, it is pinned to the top instead.
    private fun locateDialog(anchorView: View){
        // Because the cast is null-safe, a card outside a FrameLayout has every margin and gravity
        // update below skipped.
        var params = (binding.starSignPopup.layoutParams as? FrameLayout.LayoutParams)

        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val displayHeight = rect.height()

        val array = IntArray(2)
        anchorView.getLocationOnScreen(array)
        val anchorStartY = array[1]
        // Pixels from the anchor's top to the bottom of the visible frame. For example, height
        // 2000 and anchor top 1500 give 500, plus 50 because it exceeds 200, so finalGap is 550.
        val bottomGap = displayHeight - anchorStartY
        val finalGap = if(bottomGap > 200)  bottomGap + 50 else bottomGap

        params?.bottomMargin = 0
        params?.gravity = Gravity.BOTTOM
        binding.starSignPopup.layoutParams = params

        // Up to 1100 px, the card sits that far above the bottom and uses the lower triangle.
        if(finalGap <= 1100){
            params?.bottomMargin = finalGap
            binding.starSignPopup.layoutParams = params
            locateTriangle(anchorView, binding.triangleView)

        }else{
            // The anchor is too high: a top at 600 of 2000 gives 1450. Window and card switch to
            // top gravity, and the top margin becomes the anchor's top minus 40 dp, with the upper
            // triangle.
            dialog?.window?.setGravity(Gravity.TOP)
            val gap = anchorStartY - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
            params?.topMargin = gap
            params?.gravity = Gravity.TOP
            binding.starSignPopup.layoutParams = params
            locateTriangle(anchorView, binding.triangleViewTop)
        }
    }

    // Aligns the triangle horizontally with the anchor's second child.
    private fun locateTriangle(anchorView: View, triangleView: View){
        val params = (triangleView.layoutParams) as? RelativeLayout.LayoutParams
        // The anchor must be a ViewGroup with at least two children; the cast fails for any other
        // view.
        val starSign = (anchorView as ViewGroup).getChildAt(1)
        val array = IntArray(2)
        starSign.getLocationOnScreen(array)
        val startX = array[0]

        // The left margin is the child's screen x minus the card's start padding and width/1.4.
        // For example, x 300, padding 16 and width 140 give 300 - 16 - 100 = 184.
        val availableWidth = (starSign.width / 1.4).toInt()
        val minusGapLeft = binding.starSignPopup.paddingStart

        params?.leftMargin = startX - minusGapLeft - availableWidth
        triangleView.layoutParams = params
        triangleView.visibility = View.VISIBLE
    }

    private fun loadCompatibilityData() {
        // The percent sign is appended here, so percentage should arrive as a bare number.
        binding.percentageScore.text = "${percentage}%"
        binding.starSignMessage.text = message
        binding.starSignTitle.text = title

        // Taps on links with data open them in the content web view; the handler returns true
        // either way.
        binding.moreInformation.movementMethod = InternalLinkMovementMethod { data ->
            data?.let {
                openContentWebView(it)
            }
            true
        }

        binding.moreInformation.text = UiUtils.fromHtml(information)
    }

    private fun openContentWebView(webUrl: String) {
        // Logs the learn-more event, then closes the popup before pushing the web view.
        analyzer.logEvent(AnalyzerEventNames.MemberProfile.ZodiacCompatibilityLearnMore.value, null)
        dismiss()

        // Uses the activity's current back stack name, falling back to the members tab's when the
        // host is not a MainActivity or returns null.
        val backstackName = (activity as? MainActivity)?.currentBackstack() ?: TabController.SelectedTab.MEMBERS.backstack
        val transaction = parentFragmentManager.beginTransaction()
        val contentWebview = HomeContentWebView.newInstance(webUrl)
        transaction.setCustomAnimations(
            R.anim.slide_in_right_child,
            R.anim.slide_out_left_parent,
            R.anim.slide_in_left_parent,
            R.anim.slide_out_right_child
        )
        // One name both tags the fragment and labels the back stack entry.
        transaction.add(R.id.child_container, contentWebview, backstackName)
        transaction.addToBackStack(backstackName)
        transaction.commit()
    }

}
