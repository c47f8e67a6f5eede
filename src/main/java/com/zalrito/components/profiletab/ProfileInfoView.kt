/*
 * Builds a plan comparison table as stacked child views: a header row naming the "premium" and
 * "free" plans, then one row per feature with a check or lock icon in each plan column. Every row
 * is followed by a 1dp divider inset 10dp on both sides. setupWith is the only entry point. It
 * stores the shown plan info in the view's tag and skips the rebuild when an equal object arrives
 * again. When fewer than two plans exist, the plan headers and the free column are hidden. Tapping
 * a feature title opens a tooltip anchored to that title.
 */
package com.zalrito.components.profiletab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.profile.widget.ICProfileFeature
import com.zalrito.shared.models.profile.widget.ICProfileFeatureTooltip
import com.zalrito.shared.models.profile.widget.ICProfilePlanInfo
import com.zalrito.utils.FontsManager

import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip

class ProfileInfoView : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attributes, defStyleAttr, defStyleRes)

    /**
     * A null argument clears the rows and the cached tag and hides the view, so a later non-null
     * call always rebuilds. Equality of plan info comes from ICProfilePlanInfo's own equals.
     */
    fun setupWith(profileInfo: ICProfilePlanInfo?) {
        if (profileInfo == null) {
            removeAllViews()
            tag = null
            makeGone()
            return
        }
        // The same plan info is already shown, no need to rebuild the rows
        if (tag is ICProfilePlanInfo && tag == profileInfo) {
            makeVisible()
            return
        }
        // Old rows must be removed before appending, otherwise a changed plan info would stack a
        // second table under the first.
        removeAllViews()
        tag = profileInfo

        // The primary colour tints the free column and the secondary colour tints the premium
        // column, in both the header and the feature icons.
        val primary = context.getColor(R.color.colorSecondary5)
        val secondary = context.getColor(R.color.colorGreyDark)
        appendTitleRow(profileInfo, primary, secondary)

        profileInfo.features.forEach {
            // singlePlan is true when plans has zero or one entries. In that case each feature row
            // hides its free icon.
            appendFeatureRow(it, profileInfo.plans.size < 2, primary, secondary)
        }

        makeVisible()
    }

    private fun appendTitleRow(profileInfo: ICProfilePlanInfo,
                                   primaryColor: Int, secondaryColor: Int) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val rowLayout = layoutInflater.inflate(R.layout.layout_profile_plans_title, this, false)

        val titleView = rowLayout.findViewById<TextView>(R.id.tv_title)
        titleView?.let {
            it.text = profileInfo.title
            // With a single plan the header labels are gone, so the title sits at the bottom;
            // otherwise it is centred vertically beside them.
            it.gravity = if (profileInfo.plans.size < 2) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
        }

        val availableView =
            rowLayout.findViewById<TextView>(R.id.tv_available)
        availableView?.let {
            // Plans are looked up by the fixed keys "premium" and "free". A missing key leaves the
            // label with null text.
            it.text = profileInfo.plans.get("premium")?.title
            it.setTextColor(ColorStateList.valueOf(secondaryColor))
            it.visibility = if (profileInfo.plans.size < 2) View.GONE else View.VISIBLE
        }

        val notAvailableView =
            rowLayout.findViewById<TextView>(R.id.tv_not_available)
        notAvailableView?.let {
            it.text = profileInfo.plans.get("free")?.title
            it.setTextColor(ColorStateList.valueOf(primaryColor))
            it.visibility = if (profileInfo.plans.size < 2) View.GONE else View.VISIBLE
        }

        addView(rowLayout)

        // Divider view; the same block ends appendFeatureRow.
        val view = View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLoginText));
        // Dips are converted to pixels and truncated by toInt. At density 2.0 this gives a 2px
        // line with 20px margins. At density 0.75 the 1dp height truncates to 0px.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt());
        layoutParams.marginStart =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
        layoutParams.marginEnd =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
        view.layoutParams = layoutParams
        addView(view);
    }

    private fun appendFeatureRow(feature: ICProfileFeature, singlePlan: Boolean,
                                    primaryColor: Int, secondaryColor: Int) {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val rowLayout = layoutInflater.inflate(R.layout.layout_profile_plans_feature, this, false)

        val titleView = rowLayout.findViewById<TextView>(R.id.tv_title)
        titleView?.let {
            it.text = feature.title
            // The tooltip is kept in the title's tag, and the click listener reads it back. A
            // feature whose tooltip is null, or of another type, ignores taps.
            it.tag = feature.tooltip

            it.setOnClickListener { view ->
                val data = view.tag as? ICProfileFeatureTooltip
                data?.let {
                    showTooltip(data, view)
                }
            }
        }

        val premiumView =
            rowLayout.findViewById<ImageView>(R.id.iv_premium)
        // availableIn wins over notAvailableIn. If "premium" is in neither list, the icon keeps
        // whatever the inflated layout sets.
        if (feature.availableIn.contains("premium")) {
            premiumView.setImageResource(R.drawable.ic_check_profile)
            premiumView.imageTintList = ColorStateList.valueOf(secondaryColor)
        } else if (feature.notAvailableIn.contains("premium")) {
            premiumView.setImageResource(R.drawable.ic_lock_profile)
            premiumView.imageTintList = ColorStateList.valueOf(secondaryColor)
        }

        val freeView =
            rowLayout.findViewById<ImageView>(R.id.iv_free)
        if (feature.availableIn.contains("free")) {
            freeView.setImageResource(R.drawable.ic_check_profile)
            freeView.imageTintList = ColorStateList.valueOf(primaryColor)
        } else if (feature.notAvailableIn.contains("free")) {
            freeView.setImageResource(R.drawable.ic_lock_profile)
            freeView.imageTintList = ColorStateList.valueOf(primaryColor)
        }

        // Only the free column is hidden for a single plan; the premium icon stays visible.
        freeView.visibility = if (singlePlan) View.GONE else View.VISIBLE

        addView(rowLayout)

        val view = View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLoginText));
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt());
        layoutParams.marginStart =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
        layoutParams.marginEnd =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()
        view.layoutParams = layoutParams
        addView(view);
    }

    private fun showTooltip(data: ICProfileFeatureTooltip, view: View) {
        // The typeface is fetched by its font file name from FontsManager.
        val font = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
        // The title is wrapped in <b>, and every newline, including the one joining title and
        // description, becomes <br/>. Width is capped at two thirds of the screen, for example
        // 720px on a 1080px-wide display. The tooltip gets no overlay and shows an arrow.
        val tooltip = Tooltip.Builder(context)
            .anchor(view, 0, 0, true)
            .text("<b>${data.title}</b>\n${data.description}".replace("\n", "<br/>"))
            .styleId(R.style.ToolTipProfileTabStyle)
            .typeface(font)
            .overlay(false)
            .arrow(true)
            .maxWidth(context.resources.displayMetrics.widthPixels * 2 / 3)
            .closePolicy(closePolicy)
            .create()

        // The tooltip shows above its anchor. Text colour and centring are applied to the
        // android.R.id.text1 view afterwards, and each step is skipped if contentView or that
        // child is null.
        tooltip.show(view, Tooltip.Gravity.TOP, false)
        tooltip.contentView?.findViewById<TextView>(android.R.id.text1)?.setTextColor(
            ContextCompat.getColor(context, R.color.colorWhiteText))
        tooltip.contentView?.findViewById<TextView>(android.R.id.text1)?.gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * A new policy is built on every read. It closes the tooltip on touches inside or outside it
     * without consuming those touches.
     */
    private val closePolicy: ClosePolicy get() {
        return ClosePolicy.Builder()
            .inside(true)
            .outside(true)
            .consume(false)
            .build()
    }
}
