/*
 * Shows the outcome of a membership purchase. It reads an optional screen description and purchase
 * info from the intent and passes them to the view model. The view model calls back with resolved
 * strings, which fill the picture, title, body and button, plus optional purchase, plan and terms
 * rows. The action button either restarts the app at MainActivity or closes this screen, depending
 * on the action URL the callback stored.
 */
package com.zalrito.components.membership.result

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.activity.WebviewActivity
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.databinding.ActivityMembershipResultBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.activity.decorate
import com.zalrito.extensions.activity.prepareToolbar
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.IAPInfo
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MembershipResultActivity : BaseAuthActivity() {
    private lateinit var binding: ActivityMembershipResultBinding

    private var info: IAPInfo? = null
    /**
     * Action URL from the view model callback, read by isSuccess; it stays null until the callback
     * runs.
     */
    private var screenUrl: String? = null
    private val viewModel by viewModel<MembershipResultViewModel>()

    companion object {
        const val EXTRA_INFO = "extra-INFO"
        const val EXTRA_SCREEN = "extra-screen"

        // Either argument may be null. onCreate reads both back with as? casts, so a missing or
        // mismatched extra arrives as null and the view model falls back to translations.
        fun newInstance(from: Context, screen: ICScreen?, info: IAPInfo?): Intent {
            val intent = Intent(from, MembershipResultActivity::class.java).apply {
                putExtra(EXTRA_SCREEN, screen)
                putExtra(EXTRA_INFO, info)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        decorate()
        // Status bar transparency is applied only below API 35; dark status bar text is applied on
        // every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextDark(this)
        binding = ActivityMembershipResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)
        prepareToolbar(binding!!.toolbar)
        UiUtils.applyElevationWithLightTopShadow(binding!!.vgButtons)
        binding?.btAction?.setOnClickListener {
            if (isSuccess()) {
                // CLEAR_TASK together with NEW_TASK empties the current task, so MainActivity
                // becomes its only activity and back cannot return here.
                val intent = Intent(this, MainActivity::class.java).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            } else {
                finish()
            }
        }

        // The callback is invoked synchronously inside process, so screenUrl and the views are set
        // before onCreate returns.
        viewModel.process(
            screen = intent.getParcelableExtra<Parcelable>(EXTRA_SCREEN) as? ICScreen,
            iapInfo = intent.getParcelableExtra<Parcelable>(EXTRA_INFO) as? IAPInfo,
        ) { picture, title, text, buttonLabel, action, purchaseTitle, planId, tos ->
            screenUrl = action
            populate(
                picture = picture,
                title = title,
                text = text,
                buttonText = buttonLabel,
            )
            populate(
                purchaseTitle = purchaseTitle,
                planId = planId,
                tos = tos,
            )
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private fun isSuccess(): Boolean {
        return !(screenUrl ?: "").contains("membership")
    }

    private fun populate(
        picture: String?,
        title: String,
        text: String,
        buttonText: String
    ) {
        // Without a picture URL, the bundled authorized drawable is shown instead.
        picture?.let { binding.ivPicture.loadImage(this, it) }
            ?: run { binding.ivPicture.setImageResource(R.drawable.authorized) }

        binding.tvTitle.text = title
        // The body text is treated as HTML, while the title and button label are set as plain
        // text.
        binding.tvText.text = UiUtils.fromHtml(text)
        binding.btAction.text = buttonText
    }

    private fun populate(
        purchaseTitle: String?,
        planId: String?,
        tos: String?,
    ) {
        purchaseTitle?.let {
            binding.tvPurchase.text = it
            binding.tvPurchase.makeVisible()
        } ?: run { binding.tvPurchase.makeGone() }
        // The row is hidden when planId is null or the manager finds no plan. The trailing Unit
        // keeps the inner let non-null after a successful fill, so the elvis branch does not hide
        // it again.
        planId?.let {
            MembershipPlansManager.getInstance().find(it)?.let {
                // Takes the first offer's first pricing phase; if any step is missing, the price
                // is empty and the text is the plan title followed by a blank line.
                val price =
                    it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                        ?: ""
                binding.tvPurchaseDetails.text = it.title + "\n" + price
                binding.tvPurchaseDetails.makeVisible()
                Unit
            }
        } ?: run { binding.tvPurchaseDetails.makeGone() }
        tos?.let {
            // Tapped links that are pure deep links are handled in-app; any other URL opens in
            // WebviewActivity under the "url" extra.
            UiUtils.setTextViewHTML(binding.tvTos, it) { span ->
                if (DeepLink.isOnlyDeepLink(span.url)) {
                    DeepLink.handleDeepLink(span.url)
                } else {
                    Intent(this@MembershipResultActivity, WebviewActivity::class.java)
                        .apply {
                            putExtra("url", span.url)
                        }.let(::startActivity)
                }
            }
            binding.tvTos.makeVisible()
        } ?: run { binding.tvTos.makeGone() }
    }
}
