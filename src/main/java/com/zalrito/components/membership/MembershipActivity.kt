/*
 * Runs the membership purchase screen. Once the Firebase installation id request finishes, it asks
 * MembershipViewModel for the membership configuration. It draws the title, benefits, plans, terms
 * and buttons from that view model's LiveData and starts purchases through BillingViewModel, using
 * product details from the MembershipPlansManager singleton. The views carry shared state: the
 * plans adapter holds the selected plan, rvPlans.tag holds the offer token used by the main
 * button, and tvTerms.tag holds the terms shown in the prompt. A SkuDetailsLoadedEvent from
 * EventBus makes the view model reload plans, and a confirmed purchase sends a receipt and then
 * opens the result screen.
 */
package com.zalrito.components.membership

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.BaseToastActivity
import com.zalrito.activity.WebviewActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.membership.billing.BillingViewModel
import com.zalrito.components.membership.billing.PurchaseResultListener
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.components.membership.manager.SkuDetailsLoadedEvent
import com.zalrito.components.membership.result.MembershipResultActivity
import com.zalrito.components.membership.tos.TosPromptFragment
import com.zalrito.databinding.AcMembershipBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.deeplinking.DeeplinksActionsReceiver
import com.zalrito.deeplinking.DeeplinksActionsReceiverListener
import com.zalrito.extensions.activity.decorate
import com.zalrito.extensions.firstBillingPeriod
import com.zalrito.extensions.firstCurrencyCode
import com.zalrito.extensions.firstOfferToken
import com.zalrito.extensions.firstPriceValue
import com.zalrito.extensions.priceValue
import com.zalrito.extensions.processed
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.deeplinks.OpenUrlEvent
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMembershipPlan
import com.zalrito.shared.pojo.ICTos
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.utils.hapticFeedback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Of the DeeplinksActionsReceiverListener callbacks, only completeSubscription does anything here.
 * The PurchaseResultListener callbacks come from the billing view model after attachListener(this)
 * in onCreate.
 */
class MembershipActivity : BaseAPIActivity(), PurchaseResultListener, DeeplinksActionsReceiverListener {

    /**
     * Assigned in onCreate before any observer or runnable can touch it, so loadingRunnable and
     * every LiveData callback rely on this having been inflated first.
     */
    private lateinit var binding: AcMembershipBinding
    /**
     * Set near the end of onCreate, after the observers are registered. This still works because
     * LiveData only delivers to an owner that is at least STARTED, so the plans observer reads the
     * final value.
     */
    private var isTablet = false

    /**
     * Comes from the launching intent and is null when no extra was given. Each consumer picks its
     * own fallback: "" for getMembership, "unknown" for submitReceipt, and null as-is for purchase
     * and closeMembership.
     */
    private var trigger: String? = null

    private val membershipViewModel: MembershipViewModel by viewModel()
    /**
     * Built directly as a field rather than through Koin, so each activity instance gets its own
     * BillingViewModel.
     */
    private val billingViewModel = BillingViewModel(ICApplication.get())
    /**
     * Main-thread handler shared by the delayed loader and the delayed deep link in
     * skipCloseAction.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted by showLoader with a one-second delay and cancelled by hideLoader, so the spinner
     * only appears when loading takes longer than that.
     */
    private val loadingRunnable = Runnable { binding.pbLoading.makeVisible() }

    private val analyzer: AnalyzerTool by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trigger = intent.getStringExtra(EXTRA_TRIGGER)

        decorate()
        // The status bar is made transparent only below API 35. Light status bar text is applied
        // on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextLight(this)

        binding = AcMembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)
        // The overlay starts hidden, and the header starts invisible a few lines below.
        binding.vOverlay.root.makeGone()

        prepareToolbar()
        binding.ivHeader.makeInvisible()

        //prepare benefits
        with(binding.rvBenefits) {
            // Vertical list for the benefits, with a general margin on top and a height that wraps
            // its content.
            layoutManager = WrapLinearLayoutManager(this@MembershipActivity, RecyclerView.VERTICAL, false)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(R.dimen.general_margin)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // prepare reconnect button
        binding.vgReconnect.btRetry.setOnClickListener {
            // Retry hides the reconnect panel and runs the full load again, starting with the
            // installation id.
            binding.vgReconnect.root.makeGone()
            loadData()
        }

        // prepare terms prompt
        binding.tvTerms.setOnClickListener {
            // The tag is set by the terms observer only when the terms label is non-blank. Without
            // it the tap does nothing, and a null prompt title or text becomes an empty string.
            val tos = it.tag as? ICTos
            if (tos != null) {
                TosPromptFragment.instance(
                    tos.promptTitle ?: "", tos.promptText ?: "", tos.promptButton
                ).show(supportFragmentManager, "TosPromptFragment")
            }
        }

        binding.btInstallmentsAction.setOnClickListener {
            val plansAdapter = binding.rvPlans.adapter as? MembershipPlansAdapter
            // Returns quietly when no adapter or no selected plan exists yet, such as before the
            // plans arrive.
            val plan = plansAdapter?.selected() ?: return@setOnClickListener
            it.hapticFeedback()
            val skuDetails = MembershipPlansManager.getInstance().find(plan.plan)
            if (skuDetails != null) {
                // Picks the offer whose basePlanId equals the plan's installmentPlan. When there
                // is none, an empty offer token is passed to purchase.
                val subscriptionOffer = skuDetails.subscriptionOfferDetails?.firstOrNull {
                    it.basePlanId == plan.installmentPlan
                }
                billingViewModel.purchase(
                    skuDetails,
                    subscriptionOffer?.offerToken ?: "",
                    trigger,
                    plan.showAlternateBilling,
                    this
                )
            } else {
                // With no details for the plan, nothing is bought: the miss is recorded and a load
                // is requested, so the user has to tap again once details arrive.
                FirebaseCrashlytics.getInstance()
                    .recordException(
                        IllegalArgumentException("Can't find plan with id=${plan.plan} in loaded SkuDetails, loading again")
                    )
                billingViewModel.loadDetails(listOf(plan.plan))
            }
        }

        with(binding.rvBenefits) {
            setHasFixedSize(true)
        }
        with(binding.rvPlans) {
            layoutManager = WrapLinearLayoutManager(this@MembershipActivity, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
        }

        // Observers are registered before loadData so the LOADING state and later results all
        // reach the UI.
        setupViewModel()
        billingViewModel.attachListener(this)
        // Alternate billing reuses the same delayed spinner as membership loading.
        billingViewModel.alternateLoading.observe(this) {
            if (it) {
                showLoader()
            } else {
                hideLoader()
            }
        }

        loadData()

        isTablet = UiUtils2.isTablet(this)

        analyzer.logEvent(AnalyzerEventNames.Approved.NavigateSubscriptions, null)
        setupBroadcastReceivers()
    }

    /**
     * Back does not finish the screen directly. The view model decides, and the screen closes only
     * when skipCloseAction or close emits in setupViewModel.
     */
    override fun onBackPressed() = membershipViewModel.closeMembership(trigger)

    override fun onStart() {
        super.onStart()
        // EventBus rejects a second registration of the same subscriber, hence the check. Events
        // are received only between onStart and onStop.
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

    private fun prepareToolbar() {
        // The toolbar is pushed down by the status bar height because the content draws behind the
        // transparent status bar.
        val statusBarHeight = UiUtils.getStatusBarHeight(this)
        (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            statusBarHeight
        // The toolbar back button finishes right away and skips closeMembership, unlike the system
        // back.
        binding.ibBack.setOnClickListener { finish() }
    }

    private fun setupViewModel() {
        membershipViewModel.skipCloseAction.observe(this) { action ->
            if (action != null) {
                // Any emission closes the screen, null included. A non-null action is handed to
                // DeepLink 500 ms later on the main handler, after the close has started.
                this.handler.postDelayed({ DeepLink.handleDeepLink(action) }, 500L)
            }
            super.onBackPressed()
        }

        membershipViewModel.terms.observe(this) { tos ->
            if (!tos?.description.isNullOrBlank()) {
                // Links inside the HTML description open in WebviewActivity, with the clicked URL
                // passed as the "url" extra.
                UiUtils.setTextViewHTML(binding.tvTosDescription, tos?.description ?: "") {
                    startActivity(
                        Intent(
                            this@MembershipActivity,
                            WebviewActivity::class.java
                        ).apply { putExtra("url", it.url) })
                }
                binding.tvTosDescription.makeVisible()
            } else {
                binding.tvTosDescription.makeGone()
            }

            if (!tos?.label.isNullOrBlank()) {
                // Stores the whole terms object so the tvTerms click listener can build the prompt
                // from it.
                binding.tvTerms.tag = tos
                binding.tvTerms.text = UiUtils.fromHtml("<u>${tos?.label}</u>")
                binding.tvTerms.makeVisible()
            } else {
                binding.tvTerms.makeGone()
            }
        }

        membershipViewModel.slides.observe(this) { slides ->
            if (slides.isEmpty()) {
                binding.rvBenefits.adapter = null
                binding.rvBenefits.makeVisible()
            } else {
                // Removes only the first decoration before adding a new one, so repeated emissions
                // do not pile up decorators, provided this code is the only thing adding them.
                if (binding.rvBenefits.itemDecorationCount > 0) {
                    binding.rvBenefits.removeItemDecorationAt(0)
                }

                // prepare benefits adapter
                binding.rvBenefits.adapter = MembershipBenefitsAdapter(slides)
                binding.rvBenefits.makeVisible()

                // The decorator gets two sizes: a side padding and a smaller margin.
                val benefitSidePadding =
                    resources.getDimensionPixelSize(R.dimen.general_double_margin_v5)
                val benefitMarginToShowPartially = resources.getDimensionPixelSize(
                    R.dimen.general_three_quarters_margin
                )
                binding.rvBenefits.addItemDecoration(
                    MembershipNewBenefitsDecorator(
                        benefitSidePadding, benefitMarginToShowPartially
                    )
                )
            }
        }

        membershipViewModel.title.observe(this) {
            binding.tvTitle.text = it
        }

        membershipViewModel.largeTitle.observe(this) {
            binding.tvLargeTitle.text = it
        }

        membershipViewModel.plansMeta.observe(this) {
            binding.tvPlansMeta.text = it
        }

        membershipViewModel.buttons.observe(this) { buttons ->
            if (buttons.isEmpty()) {
                binding.btAction.makeGone()
            } else {
                binding.btAction.makeVisible()
                // Only the first button is used. Its label is a template that processed fills with
                // the selected plan's price data.
                val button = buttons.firstOrNull()
                if (button != null) {
                    val pa = binding.rvPlans.adapter as? MembershipPlansAdapter
                    val selected = pa?.selected()
                    val label = button.label
                    val plans = MembershipPlansManager.getInstance()
                    val skuDetails = plans.find(selected?.plan ?: "")
                    // Before any plan is selected or its details are loaded, this uses price 0.0,
                    // an empty currency, duration 1 and an empty duration label.
                    val price = skuDetails?.firstPriceValue(selected?.installmentPlan) ?: 0.0
                    val priceCurrencyCode =
                        skuDetails?.firstCurrencyCode(selected?.installmentPlan) ?: ""
                    val billingPeriod =
                        skuDetails?.firstBillingPeriod(selected?.installmentPlan) ?: ""
                    val duration = selected?.duration ?: 1
                    val durationLabel = selected?.durationLabel() ?: ""

                    binding.btAction.text =
                        label.processed(price, 0.0, priceCurrencyCode, duration, durationLabel, billingPeriod, 0.0)

                    // Shows the installments button only when the selected plan's details include
                    // an offer for its installmentPlan. Its text comes from installmentPlanButton
                    // with "%monthly-price%" replaced by that offer's first formatted phase price.
                    val subscriptionOffer = skuDetails?.subscriptionOfferDetails?.firstOrNull {
                        it.basePlanId == selected?.installmentPlan
                    }

                    if (subscriptionOffer != null) {
                        val price =
                            subscriptionOffer.pricingPhases.pricingPhaseList.first().formattedPrice
                        binding.btInstallmentsAction.text =
                            selected?.installmentPlanButton?.replace("%monthly-price%", price)

                        binding.btInstallmentsAction.makeVisible()
                    } else {
                        binding.btInstallmentsAction.makeGone()
                    }

                    // The main button gets its click handler only after a button config has
                    // arrived.
                    binding.btAction.setOnClickListener(actionClickListener)
                }
            }
        }

        membershipViewModel.plans.observe(this) { resource ->
            when (resource.status) {
                // LOADING only schedules the delayed spinner. ERROR shows the reconnect panel and
                // records the failure with its message, or "unknown error".
                Status.LOADING -> {
                    showLoader()
                }
                Status.ERROR -> {
                    hideLoader()
                    binding.vgReconnect.root.makeVisible()
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalArgumentException(
                            "v4/membership failed: " + (resource.error?.localizedMessage ?: "unknown error")
                        )
                    )
                }
                Status.SUCCESS -> {
                    hideLoader()
                    // prepare plans
                    val plans = resource.data ?: emptyList()
                    if (plans.isNotEmpty()) {
                        // Same rule as the benefits: drop the previous decorator before adding
                        // one, so reloads after SkuDetailsLoadedEvent do not stack spacing.
                        if (binding.rvPlans.itemDecorationCount > 0) {
                            binding.rvPlans.removeItemDecorationAt(0)
                        }
                        binding.rvPlans.addItemDecoration(
                            MembershipPlansDecorator(
                                resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
                            )
                        )
                        (binding.rvPlans.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            topMargin =
                                resources.getDimensionPixelSize(R.dimen.membership_new_plans_top_margin)
                            height =
                                resources.getDimensionPixelSize(R.dimen.membership_new_plans_height)
                        }

                        // Tap handler for a plan card. The tapped plan comes from the view tag,
                        // and the button texts and the offer token in rvPlans.tag are rebuilt from
                        // its product details.
                        val plansAdapter =
                            MembershipPlansAdapter(plans, isTablet) {
                                val selected = (it.tag as? ICMembershipPlan)
                                if (selected != null) {
                                    val pa = binding.rvPlans.adapter as? MembershipPlansAdapter
                                    // The result of select decides further down whether this tap
                                    // also starts the purchase.
                                    val wasSelected = pa?.select(selected) ?: false

                                    val buttonLabel =
                                        membershipViewModel.buttons.value?.firstOrNull()?.label
                                            ?: "Get %duration% for %full_price%"
                                    val skuDetails =
                                        MembershipPlansManager.getInstance().find(selected.plan)
                                    val price =
                                        skuDetails?.firstPriceValue(selected.installmentPlan)
                                            ?: 0.0
                                    val priceCurrencyCode =
                                        skuDetails?.firstCurrencyCode(selected.installmentPlan)
                                            ?: ""
                                    val billingPeriod =
                                        skuDetails?.firstBillingPeriod(selected.installmentPlan)
                                            ?: ""

                                    // Becomes null when details are missing. actionClickListener
                                    // then sends an empty token, because it only accepts a String
                                    // tag.
                                    binding.rvPlans.tag =
                                        skuDetails?.firstOfferToken(selected.installmentPlan)

                                    binding.btAction.text =
                                        buttonLabel.processed(price, 0.0, priceCurrencyCode, selected.duration, selected.durationLabel() ?: "", billingPeriod, 0.0)

                                    it.hapticFeedback()

                                    val subscriptionOffer =
                                        skuDetails?.subscriptionOfferDetails?.firstOrNull {
                                            it.basePlanId == selected.installmentPlan
                                        }

                                    if (subscriptionOffer != null) {
                                        val price =
                                            subscriptionOffer.pricingPhases.pricingPhaseList.first().formattedPrice
                                        binding.btInstallmentsAction.text =
                                            selected.installmentPlanButton?.replace(
                                                "%monthly-price%",
                                                price
                                            )

                                        binding.btInstallmentsAction.makeVisible()
                                    } else {
                                        binding.btInstallmentsAction.makeGone()
                                    }

                                    // When select reported true, the tap runs the main purchase
                                    // action straight away, using the token just stored.
                                    if (wasSelected) {
                                        actionClickListener.onClick(it)
                                    }
                                }
                            }
                        binding.rvPlans.adapter = plansAdapter

                        // The first plan flagged isDefault wins. Otherwise the second plan is
                        // chosen when there are two or more, else the first. For example, 3 plans
                        // with no default give index 1, and a single plan gives index 0.
                        val defaultPlan = plans.indexOfFirst { it.isDefault }
                        val defaultPlanIndex = if (defaultPlan >= 0) defaultPlan else {
                            if (plans.size > 1) 1 else 0
                        }
                        plansAdapter.select(plans[defaultPlanIndex])
                        binding.rvPlans.scrollToPosition(defaultPlanIndex)
                        val skuDetails =
                            MembershipPlansManager.getInstance().find(plans[defaultPlanIndex].plan)
                        if (skuDetails != null) {
                            val defaultPlan = plans[defaultPlanIndex]

                            // Once details are loaded, the first offer that is not the installment
                            // base plan and has pricing phases replaces the token in rvPlans.tag.
                            // The button text is redrawn from that offer's first phase price,
                            // currency and billing period.
                            skuDetails.subscriptionOfferDetails?.firstOrNull {
                                it.basePlanId != defaultPlan.installmentPlan &&
                                    it.pricingPhases.pricingPhaseList.isNotEmpty()
                            }?.let {
                                val basePlanData = it.pricingPhases.pricingPhaseList.firstOrNull()
                                val buttonLabel =
                                    membershipViewModel.buttons.value?.firstOrNull()?.label
                                        ?: "Get %duration% for %full_price%"
                                if (basePlanData != null) {
                                    binding.rvPlans.tag = it.offerToken
                                    val price = basePlanData.priceValue()
                                    binding.btAction.text =
                                        buttonLabel.processed(price, 0.0, basePlanData.priceCurrencyCode, plans[defaultPlanIndex].duration, plans[defaultPlanIndex].durationLabel() ?: "", basePlanData.billingPeriod, 0.0)
                                }
                            }
                        }

                        binding.rvPlans.makeVisible()
                    } else {
                        binding.rvPlans.adapter = null
                        binding.rvPlans.makeInvisible()
                    }
                    // Only restores the header to full opacity. The header's visibility is left as
                    // set in onCreate.
                    checkHeight()

                    // make sure product details for the plans are loaded
                    val plansList = resource.data?.map { it.plan } ?: emptyList()
                    checkSkuDetails(plansList)
                }
            }
        }

        // A true value closes through the system back path. Calling onBackPressed here would loop
        // back into closeMembership.
        membershipViewModel.close.observe(this) { if (it) super.onBackPressed() }
    }

    /**
     * Shared by the main button and by plan taps where select returns true. It buys the selected
     * plan with the offer token kept in rvPlans.tag.
     */
    private val actionClickListener: View.OnClickListener = View.OnClickListener {
        val plansAdapter = binding.rvPlans.adapter as? MembershipPlansAdapter
        val plan = plansAdapter?.selected() ?: return@OnClickListener
        it.hapticFeedback()
        val skuDetails = MembershipPlansManager.getInstance().find(plan.plan)
        if (skuDetails != null) {
            billingViewModel.purchase(
                skuDetails, binding.rvPlans.tag as? String ?: "", trigger, plan.showAlternateBilling, this@MembershipActivity
            )
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(IllegalArgumentException("Can't find plan with id=${plan.plan} in loaded SkuDetails, loading again"))
            billingViewModel.loadDetails(listOf(plan.plan))
        }
    }

    private fun checkHeight() {
        binding.ivHeader.apply {
            alpha = 1f
        }
    }

    /**
     * Shows the delayed spinner, then waits for the installation id. The complete listener acts
     * only on success, while failure and cancellation each load with a null id, so every outcome
     * requests membership once.
     */
    private fun loadData() {
        showLoader()
        FirebaseInstallations.getInstance()
            .id
            .addOnCompleteListener { task ->
                if (task.isSuccessful) loadMembership(task.result)
            }
            .addOnFailureListener {
                loadMembership(null)
            }
            .addOnCanceledListener {
                loadMembership(null)
            }
    }

    private fun loadMembership(guid: String?) {
        // Missing trigger and id are both sent as empty strings.
        membershipViewModel.getMembership(trigger ?: "", guid ?: "")
    }

    private fun checkSkuDetails(ids: List<String>) {
        // When some plan details are missing, a load is requested, and the action button is faded
        // to alpha 0 when loadDetails returns true. When SkuDetailsLoadedEvent triggers
        // reloadPlans, this runs again and reaches the branch that sets the highest plan price.
        val isReady = MembershipPlansManager.getInstance().requiredDetailsAvailable(ids)
        if (!isReady) {
            val loaded = billingViewModel.loadDetails(ids)
            if (loaded) {
                binding.btAction.alpha = 0f
            }
        } else {
            (binding.rvPlans.adapter as? MembershipPlansAdapter)?.setHighestPlanPrice(
                MembershipPlansManager.getInstance().findHighestPlanPrice(ids)
            )
        }
    }

    private fun showLoader() {
        // Each call cancels the pending show and restarts the one-second delay. Calls at 0 ms and
        // 600 ms therefore show the spinner at 1600 ms unless hideLoader runs first.
        handler.removeCallbacks(loadingRunnable)
        handler.postDelayed(loadingRunnable, 1000L)
    }

    private fun hideLoader() {
        // Cancels a pending show as well as hiding a spinner that is already visible.
        handler.removeCallbacks(loadingRunnable)
        binding.pbLoading.makeGone()
    }

    private fun setupBroadcastReceivers() {
        // Listens for one subscriptions-complete action. From API 33 the receiver is registered as
        // not exported, and older versions use the two-argument call.
        val deeplinksActionsFilter = IntentFilter(
            "com.zalrito.action.subscriptions.complete"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                DeeplinksActionsReceiver(), deeplinksActionsFilter, RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(DeeplinksActionsReceiver(), deeplinksActionsFilter)
        }
    }

    //region === PurchaseResultListener ===

    override fun purchaseConfirmed(token: String, signature: String, json: String?) {
        // The receipt request returns LiveData observed with this activity as owner, so the result
        // is handled only while the screen is started.
        val response = billingViewModel.submitReceipt(
            trigger ?: "unknown", token, signature, json
        )
        response.observe(this) {
            // The custom links handler is reset on every response. The result screen opens only
            // when the response names a screen.
            ICSessionStorage.getInstance().session?.resetCustomLinksHandler()
            if (it?.screen != null) {
                startActivity(
                    MembershipResultActivity.newInstance(
                        this, it.screen, it.info
                    )
                )
            }
        }
    }

    override fun purchaseDeclined() {
    }

    //endregion

    //region === Events handlers ===

    @Subscribe
    fun onEvent(event: OpenUrlEvent) {
        // Blank or null URLs are ignored. The start is posted to the main looper because EventBus
        // delivers on the posting thread by default.
        if (!event.url.isNullOrBlank()) {
            Handler(Looper.getMainLooper()) //start UI activity in Main Thread
                .post {
                    val intent = Intent(this@MembershipActivity, WebviewActivity::class.java)
                    intent.putExtra("url", event.url)
                    intent.putExtra("title", event.title)
                    startActivity(intent)
                }
        }
    }

    @Subscribe
    fun onEvent(event: SkuDetailsLoadedEvent) {
        // Reloading plans re-emits the plans LiveData, so the SUCCESS branch and checkSkuDetails
        // run again with the new product details.
        BaseToastActivity.mHandler.post { membershipViewModel.reloadPlans() }
    }

    //endregion

    //region === DeeplinksActionsReceiverListener ===

    override fun network(id: String) {}
    override fun completeConsumable() {}
    override fun manageSubscriptions() {}
    override fun openFilters() {}

    override fun completeSubscription() {
        // Opens the result screen with no screen or info, unlike purchaseConfirmed, which passes
        // the receipt response's values.
        startActivity(
            MembershipResultActivity.newInstance(
                this, null, null
            )
        )
    }

    override fun deeplink(path: String) {}
    override fun networkInvite() {}

    //endregion

    companion object {
        /**
         * Intent key read in onCreate to fill trigger.
         */
        const val EXTRA_TRIGGER = "extra-trigger"

        /**
         * @param trigger is the trigger value that is sent along with the purchase info
         */
        fun newInstance(from: Context, trigger: String?) =
            Intent(from, MembershipActivity::class.java).apply {
                // A null trigger is stored as a null extra, and onCreate then reads it back as
                // null.
                putExtra(EXTRA_TRIGGER, trigger)
            }
    }
}
