/*
 * Shows a free-trial purchase screen: it fetches trial content for the device's Firebase
 * installation id, passes the result to the presenter, and starts a Play Billing purchase with the
 * product's free-trial offer when the action button is tapped. onCreate attaches the presenter
 * first, then inflates and configures views, observes the trial LiveData, registers itself as the
 * billing listener, and only then loads data. The LiveData status switches the screen between the
 * loader, the content and the reconnect panel. EventBus events are received only between onStart
 * and onStop. A confirmed purchase submits the receipt and opens the membership result screen when
 * the response carries one.
 */
package com.zalrito.components.trial

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.google.firebase.installations.FirebaseInstallations
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.membership.billing.BillingViewModel
import com.zalrito.components.membership.billing.PurchaseResultListener
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.components.membership.manager.SkuDetailsLoadedEvent
import com.zalrito.components.membership.result.MembershipResultActivity
import com.zalrito.components.membership.tos.TosPromptFragment
import com.zalrito.databinding.AcTrialNewBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.activity.decorate
import com.zalrito.extensions.freeTrialOffer
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.invite.ShareInviteEvent
import com.zalrito.shared.pojo.ICTos
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.RoundedBackgroundSpan
import com.zalrito.utils.UiUtils
import com.zalrito.widget.v5.FunctionalBoldTextView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class TrialActivity : BaseAPIActivity(), PurchaseResultListener, TrialView {
    companion object {
        /**
         * Key shared by newInstance for writing and onCreate for reading the serializable
         * parameter map.
         */
        const val EXTRA_PARAMS = "extra-params"

        /**
         * params may be null; onCreate then reads back null and passes it to the presenter
         * unchanged.
         */
        fun newInstance(from: Context, params: HashMap<String, String>?): Intent {
            val intent = Intent(from, TrialActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            return intent
        }
    }

    private lateinit var binding: AcTrialNewBinding
    private val viewModel: TrialViewModel by viewModels()
    private val presenter: TrialPresenter by inject()
    /**
     * Built with a plain constructor rather than a delegate, so each activity instance gets its
     * own billing view model.
     */
    private val billingViewModel = BillingViewModel(ICApplication.get() as Application)

    /**
     * Every run restarts the fade from alpha 0, reaching full opacity over 400 ms.
     */
    private val loadingRunnable = Runnable {
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(400L).start()
    }

    /**
     * The toolbar turns opaque only after the content scrolls past the toolbar's own height. With
     * a 56 px toolbar, scrollY 57 paints it and 56 leaves it transparent. An Int stored in the
     * toolbar tag overrides colorPrimary5. A missing scroll view counts as scrollY 0.
     */
    private val scrollObserver = ViewTreeObserver.OnScrollChangedListener {
        val relativeScroll = binding.svContent?.scrollY ?: 0
        if (relativeScroll > binding.vgToolbar.measuredHeight) {
            binding.vgToolbar.setBackgroundColor(
                binding.vgToolbar.tag as? Int ?:
                ContextCompat.getColor(binding.vgToolbar.context, R.color.colorPrimary5)
            )
        } else {
            binding.vgToolbar.setBackgroundColor(
                Color.TRANSPARENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or differently typed extra yields null.
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? HashMap<String, String>?
        presenter.attachView(this, params)

        decorate()
        // The transparent status bar is applied only below SDK 35.
        if (Build.VERSION.SDK_INT < 35) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextLight(this)
        binding = AcTrialNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)

        setupSubviews()
        setupViewModel()
        // Registered before loadData, so purchase callbacks reach purchaseConfirmed and
        // purchaseDeclined.
        billingViewModel.attachListener(this)
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times per instance, and EventBus rejects a second registration
        // of the same subscriber, hence the check.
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

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the listener added in setupScrollView.
        binding.svContent?.viewTreeObserver?.removeOnScrollChangedListener(scrollObserver)
    }

    private fun setupViewModel() {
        viewModel.trial.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    showLoader()
                }
                Status.SUCCESS -> {
                    hideLoader()
                    // A SUCCESS status with null data is treated like an error and shows the
                    // reconnect panel.
                    it.data?.let { d ->
                        presenter.process(d)
                    } ?: showReconnect()
                }
                Status.ERROR -> {
                    hideLoader()
                    showReconnect()
                }
            }
        }
    }

    private fun setupSubviews() {
        setupToolbar()
        setupScrollView()
        setupButtons()
        setupOverlay()
        setupRetry()
        setupContentHeader()
        setupContent()
    }

    private fun setupContent() {
    }

    private fun setupContentHeader() {
        val toolbarHeight = binding.vgToolbar.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
        val statusBarHeight = UiUtils.getStatusBarHeight(binding.vgToolbar.context)

        binding.vContentHeader?.layoutParams?.let {
            // The header spans toolbar, status bar and an extra difference. For example, 56 + 24 +
            // 40 gives 120 px.
            it.height = toolbarHeight + statusBarHeight + resources.getDimensionPixelSize(R.dimen.trial_new_header_height_difference)
        }
    }

    private fun setupRetry() {
        // Hides the reconnect panel before reloading; loadData shows the loader again.
        binding.vgReconnect.btRetry.setOnClickListener {
            binding.vgReconnect.root.makeGone()
            loadData()
        }
    }

    private fun setupOverlay() {
        binding.vOverlay.root.makeGone()
    }

    private fun setupButtons() {
        binding.vgButtons.makeGone()
        // Prefers the presenter's product. Otherwise it looks up the presenter's plan id in
        // MembershipPlansManager, using an empty id when there is no plan. If neither yields a
        // product, the tap does nothing.
        binding.btAction.setOnClickListener {
            presenter.product?.let { product ->
                lifecycleScope.launch {
                    validateTrial(product)
                }
            } ?: MembershipPlansManager.getInstance().find(presenter.plan?.plan ?: "")?.let {
                validateTrial(it)
            }
        }
        // Stays hidden until setupButton supplies its text.
        binding.btAction.makeGone()
    }

    private fun setupScrollView() {
        binding.svContent?.viewTreeObserver?.addOnScrollChangedListener(scrollObserver)
    }

    private fun setupToolbar() {
        val statusBarHeight = UiUtils.getStatusBarHeight(this)
        // Pushes the toolbar below the status bar; layout params that are not margin params are
        // left alone.
        val params = binding.vgToolbar.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let { p ->
            p.topMargin = statusBarHeight
        }
        binding.ibClose.setOnClickListener {
            finish()
        }
    }

    private fun validateTrial(product: ProductDetails) {
        val offer = product.freeTrialOffer()
        // A product with no free-trial offer goes to the trial-used alert instead of being
        // purchased.
        if (offer == null) {
            showTrialUsedAlert(product)
            return
        }
        billingViewModel.purchase(
            product,
            offer.offerToken,
            presenter.trigger,
            false,
            this
        )
    }

    private fun showTrialUsedAlert(product: ProductDetails) {
        // Logs the TrialUsed event before the dialog appears, whether or not the user goes on to
        // buy.
        mAnalyzer.value.logEvent(AnalyzerEventNames.Trial.TrialUsed.value, null)
        AlertDialog.Builder(this, R.style.ProfilePromptSheetTheme)
            .setTitle(R.string.trial_warning_title)
            .setMessage(
                getString(R.string.trial_warning_text_no_date)
            )
            .setPositiveButton(R.string.trial_warning_action) { _, _ ->
                val offer = product.subscriptionOfferDetails?.firstOrNull()
                // Buys with the first subscription offer's token, or an empty token when the
                // product lists no offers.
                billingViewModel.purchase(
                    product,
                    offer?.offerToken ?: "",
                    presenter.trigger,
                    false,
                    this
                )
            }
            .setNegativeButton(R.string.trial_warning_negative_action, null)
            .create()
            .show()
    }

    private fun loadData() {
        showLoader()
        // Load data
        val id = FirebaseInstallations.getInstance().id
        id.addOnCompleteListener {
            loadTrial(it.result)
        }.addOnFailureListener {
            loadTrial(null)
        }.addOnCanceledListener {
            loadTrial(null)
        }
    }

    private fun loadTrial(guid: String?) {
        // Null trigger and guid become empty strings; presenter.c is passed through as is.
        viewModel.getTrial(
            presenter.trigger ?: "",
            guid ?: "",
            presenter.c
        )
    }

    private fun showLoader() {
        loadingRunnable.run()
    }

    private fun hideLoader() {
        binding.loadingAnimation.makeGone()
    }

    override fun closeAndOpen(url: String?) {
        // The activity finishes at once, and the deep link is handled 500 ms later on mHandler.
        mHandler.postDelayed({
            DeepLink.handleDeepLink(url)
        }, 500)
        finish()
    }

    override fun showReconnect() {
        binding.vgReconnect.root.makeVisible()
    }

    override fun setupTitle(text: String) {
        // For "Get <tag>PRO</tag> now", begin is 4 and end is 12. After each tag becomes one
        // space, the text is "Get  PRO  now". end - 4 (8) makes up for the 5-character opening tag
        // shrinking to 1, so the span covers " PRO" at 4..8. Only the first tag pair is spanned,
        // though every tag is replaced.
        val begin = text.indexOf("<tag>")
        val end = text.indexOf("</tag>")
        // Without a tag the text is shown unchanged.
        if (begin >= 0) {
            val t = text.replace("<tag>", " ").replace("</tag>", " ")
            val spannableString = SpannableString(t)
            spannableString.setSpan(
                RoundedBackgroundSpan(
                    binding.tvTitle.context.resources.getDimension(R.dimen.trial_tag_offset),
                    binding.tvTitle.context.resources.getDimension(R.dimen.general_half_margin_v5),
                    ContextCompat.getColor(binding.tvTitle.context, R.color.colorGold5)
                ),
                begin, end - 4,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.tvTitle.text = spannableString
        } else {
            binding.tvTitle.text = text
        }
    }

    override fun setupButton(text: String) {
        // The text is parsed as HTML and the button is revealed.
        binding.btAction.text = UiUtils.fromHtml(text)
        binding.btAction.makeVisible()
    }

    override fun showButtonGroup() {
        binding.vgButtons.makeVisible()
        // Slides up from the offset that hideButtonGroup sets.
        binding.vgButtons.animate().translationY(0f).setDuration(500).start()
    }

    override fun hideButtonGroup() {
        // Parks the group one root-height below its place; before layout, measuredHeight is 0 and
        // the group does not move.
        binding.vgButtons.translationY = binding.vgRoot.measuredHeight.toFloat()
    }

    override fun checkProductDetails(ids: List<String>) {
        billingViewModel.loadDetails(ids)
    }

    override fun purchaseConfirmed(token: String, signature: String, json: String?) {
        // Uses "unknown" when no trigger is set. Nothing happens when the response or its screen
        // is null.
        val data = billingViewModel.submitReceipt(presenter.trigger ?: "unknown", token, signature, json)
        data.observe(this) { it0 ->
            it0?.let {
                it.screen?.let { scr ->
                    ICSessionStorage.getInstance().session?.resetCustomLinksHandler()
                    startActivity(MembershipResultActivity.newInstance(this, scr, it.info))
                }
            }
        }
    }

    override fun purchaseDeclined() {
        // Canceled. Ignored
    }

    @Subscribe
    fun onEvent(event: SkuDetailsLoadedEvent) {
        // The presenter call is moved to the main thread because the event may be posted from
        // another thread.
        runOnUiThread {
            presenter.checkProduct()
        }
    }

    override fun setupTos(tos: ICTos?) {
        // A null tos leaves tvTos unchanged, including its click handling.
        tos?.let {
            binding.tvTos.setOnClickListener { v ->
                TosPromptFragment.instance(
                    it.promptTitle ?: "",
                    it.promptText ?: "",
                    it.promptButton
                ).show(supportFragmentManager, "TosPromptFragment")
            }
            // The label is wrapped in <u> so it renders underlined.
            binding.tvTos.text = UiUtils.fromHtml("<u>${it.label}</u>")
        }
    }

    override fun setupRenews(renews: String?) {
        // Null or blank text hides the row instead of showing it empty.
        if (renews.isNullOrBlank()) {
            binding.tvRenews.makeGone()
        } else {
            binding.tvRenews.makeVisible()
            binding.tvRenews.text = UiUtils.fromHtml(renews)
        }
    }

    override fun setupOfferDescription(description: String?) {
        description?.let {
            // Writes into tvTos, the same view setupTos uses. Whichever of the two runs later sets
            // the text, while setupTos's click listener stays in place.
            binding.tvTos.text = UiUtils.fromHtml(it)
        }
    }

    override fun setupBenefits(items: List<String>?) {
        val context = this
        val color = ContextCompat.getColor(context, R.color.colorWhite)
        // The container is cleared on every call, so repeated calls rebuild the rows instead of
        // appending to them.
        binding.vgItems.makeGone()
        binding.vgItems.removeAllViews()
        if (items.isNullOrEmpty()) {
            // Nothing.
        } else {
            binding.vgItems.makeVisible()
            // Each item becomes a horizontal row holding the same tip icon and an upper-cased,
            // HTML-parsed white label.
            items.forEach { item ->
                val v = LinearLayout(context)
                v.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { params ->
                    params.bottomMargin = resources.getDimensionPixelSize(
                        R.dimen.general_margin_v5
                    )
                }
                v.gravity = Gravity.CENTER_VERTICAL
                val icon = ImageView(context)
                icon.layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.benefit_icon_size),
                    resources.getDimensionPixelSize(R.dimen.benefit_icon_size)
                )
                icon.setImageResource(R.drawable.ic_photo_tip)
                v.addView(icon)

                val tv = FunctionalBoldTextView(context)
                tv.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { params ->
                    params.leftMargin = resources.getDimensionPixelSize(
                        R.dimen.general_three_quarters_margin_v5
                    )
                }
                tv.text = UiUtils.fromHtml(item)
                tv.setTextColor(color)
                tv.isAllCaps = true
                // Converting with COMPLEX_UNIT_PX returns 16 unchanged, and the textSize setter
                // reads it as 16 sp.
                tv.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    16f,
                    resources.displayMetrics
                )
                v.addView(tv)
                binding.vgItems.addView(v)
            }
        }
    }

    override fun checkDimensions() {
        // Posting with no delay defers the measurement until after the current layout pass. The
        // footer then matches the button group's measured height so content can scroll clear of
        // it.
        mHandler.postDelayed({
            val baseButtonsHeight = binding.vgButtons.measuredHeight
            binding.vContentFooter?.layoutParams?.height = baseButtonsHeight
            binding.vContentFooter?.requestLayout()
        }, 0)
    }

    override fun restart() {
        // Finishes this screen and starts a new one carrying only trigger and c, under the keys
        // "trigger" and "c".
        finish()
        val args = HashMap<String, String>()
        presenter.trigger?.let {
            args["trigger"] = it
        }
        presenter.c?.let {
            args["c"] = it
        }
        startActivity(newInstance(this, args))
    }

    @Subscribe
    fun onEvent(event: ShareInviteEvent) {
        runOnUiThread {
            // Builds a plain-text share with the event's "title" and "text" arguments as subject
            // and body.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_SUBJECT, event.arguments["title"] as String?)
                putExtra(Intent.EXTRA_TEXT, event.arguments["text"] as String?)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, "Share...")
            startActivity(shareIntent)
        }
        // The analytics event is logged right away on the posting thread, whatever the user picks
        // in the chooser.
        val args = HashMap<String, String>()
        args["Source"] = "Direct"
        mAnalyzer.value.logEvent(AnalyzerEventNames.Invite.InviteGeneralShare.value, args)
    }
}
