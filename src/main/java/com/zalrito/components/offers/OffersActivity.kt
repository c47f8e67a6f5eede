/*
 * Shows a subscription offers screen and runs its purchase flow. Offer data is fetched through
 * OffersViewModel, keyed by the launch trigger and the Firebase installation id, and successful
 * data goes to OffersPresenter, which is attached with this activity as its OffersView; the
 * OffersView overrides below fill the title, timer, benefits, plans, terms and action button.
 * Prices come from MembershipPlansManager, and while product details are missing the action button
 * is kept transparent and BillingViewModel loads them. A SkuDetailsLoadedEvent received while the
 * activity is started rebuilds the plan list and reveals the button. The button buys the selected
 * plan with the offer token kept in rvPlans.tag, and a confirmed purchase submits the receipt and
 * opens the result screen.
 */
package com.zalrito.components.offers

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.WebviewActivity
import com.zalrito.components.membership.billing.BillingViewModel
import com.zalrito.components.membership.billing.PurchaseResultListener
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.components.membership.manager.SkuDetailsLoadedEvent
import com.zalrito.components.membership.result.MembershipResultActivity
import com.zalrito.components.membership.tos.TosPromptFragment
import com.zalrito.databinding.AcOffersBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.firstBillingPeriod
import com.zalrito.extensions.firstCurrencyCode
import com.zalrito.extensions.firstOfferToken
import com.zalrito.extensions.firstPriceValue
import com.zalrito.extensions.priceValue
import com.zalrito.extensions.processed
import com.zalrito.extensions.activity.decorate
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.offers.ICBulletItem
import com.zalrito.shared.models.offers.ICOfferPlan
import com.zalrito.shared.pojo.ICPlanActionButton
import com.zalrito.shared.pojo.ICTos
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.RoundedBackgroundSpan
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

class OffersActivity : BaseAPIActivity(), PurchaseResultListener, OffersView {

    companion object {

        /**
         * Intent key for the trigger; its value is sent to getOffers (empty when null), to
         * purchase as given, and to submitReceipt ("unknown" when null).
         */
        const val EXTRA_TRIGGER = "extra-trigger"

        fun newInstance(from: Context, trigger: String?) =
            Intent(from, OffersActivity::class.java).apply {
                putExtra(EXTRA_TRIGGER, trigger)
            }
    }

    private val viewModel by viewModels<OffersViewModel>()

    private val presenter by inject<OffersPresenter>()

    /**
     * Built directly with the application rather than through viewModels, so each activity
     * instance gets its own BillingViewModel.
     */
    private val billingViewModel = BillingViewModel(ICApplication.get())

    /**
     * Main-thread handler, used to delay deep-link handling and to move EventBus deliveries onto
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private lateinit var binding: AcOffersBinding

    private var trigger: String? = null

    /**
     * Only read when a plan adapter is built; setupPlans runs with an empty list before this is
     * set, and that call returns before reading it.
     */
    private var isTablet: Boolean = false

    /**
     * Restarts the fade-in from alpha 0 to 1 over 400 ms each time it runs; showLoader calls it
     * directly, so it runs on the caller's thread.
     */
    private val loadingRunnable = Runnable {
        binding.loadingAnimation.alpha = 0f
        binding.loadingAnimation.makeVisible()
        binding.loadingAnimation.animate().alpha(1f).setDuration(400).start()
    }

    /**
     * Does nothing when no plan is selected; the offer token comes from rvPlans.tag, or an empty
     * string when none was stored.
     */
    private val actionClickListener = View.OnClickListener {
        (binding.rvPlans.adapter as? OfferPlansAdapter)?.selected()?.let { plan ->
            MembershipPlansManager.getInstance().find(plan.plan)?.let { details ->
                billingViewModel.purchase(details, binding.rvPlans.tag as? String ?: "", trigger, false, this)
            } ?: run {
                // When the plan's details are not loaded, no purchase starts: the miss is logged
                // and the details are requested again, so the user has to tap again.
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Can't find plan with id=${plan.plan} in loaded SkuDetails, loading again"))
                billingViewModel.loadDetails(listOf(plan.plan))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before loadData, which passes the trigger on to the offers request.
        trigger = intent.getStringExtra(EXTRA_TRIGGER)

        decorate()

        // The status bar is made transparent only below API 35, but its text is made light on
        // every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextLight(this)

        binding = AcOffersBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Attached before the observer and the first load, so data processed by the presenter
        // already has a view to draw into.
        presenter.attachView(this)

        AndroidBug5497Workaround.assistActivity(this)

        setupSubviews()
        // Empty lists hide the benefits and plans until the offers response arrives.
        setupBenefits(listOf())
        setupPlans(listOf(), false)
        setupViewModel()

        // The listener must be attached before any purchase can start, so that purchaseConfirmed
        // and purchaseDeclined reach this activity.
        billingViewModel.attachListener(this)

        loadData()

        isTablet = UiUtils2.isTablet(this)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice; the check keeps repeated onStart
        // calls safe. Events posted while stopped are not received.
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
        presenter.clear()
    }

    private fun setupViewModel() {
        // LOADING shows the loader; SUCCESS without data and ERROR both show the reconnect view,
        // and only ERROR is reported to Crashlytics.
        viewModel.offers.observe(this, {
            when (it.status) {
                Status.LOADING -> {
                    showLoader()
                }
                Status.SUCCESS -> {
                    hideLoader()

                    val data = it.data
                    if (data != null) {
                        presenter.process(data)
                    } else {
                        binding.vgReconnect.root.makeVisible()
                    }
                }
                Status.ERROR -> {
                    hideLoader()
                    binding.vgReconnect.root.makeVisible()
                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("v4/offers failed: ${it.error?.localizedMessage ?: "unknown error"}"))
                }
            }
        })
    }

    private fun prepareTitle() {
        // The top margin equals the status bar height so the title sits below the bar, which is
        // transparent on older APIs.
        val height = UiUtils.getStatusBarHeight(this)
        (binding.tvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = height
        }
    }

    private fun prepareToolbar() {
        val height = UiUtils.getStatusBarHeight(this)
        (binding.vgToolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = height
        }

        binding.ibBack.setOnClickListener {
            finish()
        }
    }

    private fun prepareOverlay() {
        binding.vOverlay.root.makeGone()
    }

    private fun prepareRetry() {
        // Hides the reconnect view and repeats the full load, including the installation id
        // lookup.
        binding.vgReconnect.btRetry.setOnClickListener {
            binding.vgReconnect.root.makeGone()
            loadData()
        }
    }

    private fun prepareTerms() {
        binding.tvTerms.setOnClickListener { view ->
            (view.tag as? ICTos)?.let {
                TosPromptFragment.instance(it.promptTitle ?: "", it.promptText ?: "", it.promptButton)
                    .show(supportFragmentManager, "TosPromptFragment")
            }
        }
    }

    private fun prepareBenefits() {
        // The decoration is added once here because prepareBenefits runs only from onCreate; the
        // plans list instead swaps its decoration in setupPlans.
        binding.rvBenefits.layoutManager = WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvBenefits.addItemDecoration(OfferBenefitsDecorator(resources.getDimensionPixelSize(R.dimen.general_margin)))
    }

    private fun prepareButton() {
        binding.btAction.makeGone()
    }

    private fun preparePlans() {
        binding.rvPlans.layoutManager = WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPlans.setHasFixedSize(true)
    }

    private fun prepareTimer() {
        binding.tvTimer.makeGone()
    }

    private fun setupSubviews() {
        prepareToolbar()
        prepareTitle()
        prepareOverlay()
        prepareTimer()
        prepareRetry()
        prepareTerms()
        prepareBenefits()
        preparePlans()
        prepareButton()
    }

    private fun loadData() {
        showLoader()
        // The complete listener also fires for failed and canceled tasks, so it acts only on
        // success; each outcome therefore calls loadOffers exactly once, and a missing id becomes
        // an empty guid.
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            // failed and canceled tasks are handled by the listeners below
            if (it.isSuccessful) {
                loadOffers(it.result)
            }
        }.addOnFailureListener {
            loadOffers(null)
        }.addOnCanceledListener {
            loadOffers(null)
        }
    }

    private fun loadOffers(guid: String?) {
        viewModel.getOffers(trigger ?: "", guid ?: "")
    }

    /**
     * Always hides the action button. Details are requested when any id is missing, or again when
     * load is true; the button is shown once SkuDetailsLoadedEvent arrives.
     */
    private fun checkSkuDetails(ids: List<String>, load: Boolean) {
        if (!MembershipPlansManager.getInstance().requiredDetailsAvailable(ids)) {
            binding.btAction.alpha = 0f
            billingViewModel.loadDetails(ids)
        } else {
            binding.btAction.alpha = 0f
            if (load) {
                billingViewModel.loadDetails(ids)
            }
        }
    }

    private fun showLoader() {
        loadingRunnable.run()
    }

    private fun hideLoader() {
        binding.loadingAnimation.makeGone()
    }

    // IMPLEMENTATION ===============================================================================

    override fun dismissWithAction(action: String?) {
        action?.let {
            // The deep link runs 500 ms later on the main handler, after onBackPressed has begun
            // closing this screen; a null action only closes it.
            handler.postDelayed({
                DeepLink.handleDeepLink(it)
            }, 500)
        }
        onBackPressed()
    }

    override fun setupTitle(title: String?, subtitle: String) {
        binding.tvTitle.text = title

        // Expects one <tag>…</tag> pair. Each 5-character opening tag becomes one space, so the
        // closing index in the new text is tagClose - 4. Example: "Save <tag>50%</tag> now" has
        // tagOpen 5 and tagClose 13; the text becomes "Save  50%  now" and the span covers indices
        // 5 to 9, the leading space plus "50%".
        val tagOpen = subtitle.indexOf("<tag>")
        val tagClose = subtitle.indexOf("</tag>")
        if (tagOpen >= 0) {
            val replaceOpen = subtitle.replace("<tag>", " ")
            val replaceClose = replaceOpen.replace("</tag>", " ")
            val ss = SpannableString(replaceClose)

            val rounded = binding.tvTitle.context.resources.getDimension(R.dimen.general_half_margin_v5)
            val background = ContextCompat.getColor(binding.tvTitle.context, R.color.colorGold5)

            ss.setSpan(RoundedBackgroundSpan(0f, rounded, background), tagOpen, tagClose - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            binding.tvSubtitle.text = ss
        } else {
            binding.tvSubtitle.text = subtitle
        }
    }

    override fun setupCountdownTimer(time: String) {
        // Returns without touching views once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }

        if (time.isBlank()) {
            binding.tvTimer.makeGone()
        } else {
            binding.tvTimer.makeVisible()
            binding.tvTimer.text = UiUtils.fromHtml(time)
        }
    }

    override fun setupTosDescription(text: String?) {
        if (text.isNullOrBlank()) {
            binding.tvTosDescription.makeGone()
        } else {
            // Tapped links open WebviewActivity with the span's URL passed under the "url" extra.
            UiUtils.setTextViewHTML(binding.tvTosDescription, text) { span ->
                val intent = Intent(this, WebviewActivity::class.java)
                intent.putExtra("url", span.url)
                startActivity(intent)
            }
            binding.tvTosDescription.makeVisible()
        }
    }

    override fun setupTerms(tos: ICTos?) {
        if (tos?.label.isNullOrBlank()) {
            binding.tvTerms.makeGone()
        } else {
            // Stored for the click listener set in prepareTerms, which opens the prompt from it.
            binding.tvTerms.tag = tos

            binding.tvTerms.text = UiUtils.fromHtml("<u>${tos?.label}</u>")
            binding.tvTerms.makeVisible()
        }
    }

    override fun setupBenefits(bullets: List<ICBulletItem>) {
        if (bullets.isEmpty()) {
            binding.rvBenefits.adapter = null
            binding.rvBenefits.makeGone()
        } else {
            binding.rvBenefits.adapter = OfferBenefitsAdapter(bullets)
            binding.rvBenefits.makeVisible()
        }
    }

    override fun setupActionButton(button: ICPlanActionButton) {
        binding.btAction.makeVisible()

        val selectedPlan = (binding.rvPlans.adapter as? OfferPlansAdapter)?.selected()

        // Price, currency and period come from the selected plan's first offer and fall back to
        // 0.0 and empty strings until its details are loaded; the duration defaults to 1.
        val label = presenter.button?.label ?: "Get %duration% for %full_price%"
        val price = MembershipPlansManager.getInstance().find(selectedPlan?.plan ?: "")?.firstPriceValue() ?: 0.0
        val currency = MembershipPlansManager.getInstance().find(selectedPlan?.plan ?: "")?.firstCurrencyCode() ?: ""
        val period = MembershipPlansManager.getInstance().find(selectedPlan?.plan ?: "")?.firstBillingPeriod() ?: ""

        binding.btAction.text = label.processed(price, 0.0, currency, selectedPlan?.duration ?: 1, selectedPlan?.durationLabel ?: "", period,  0.0)
        binding.btAction.tag = button.action

        binding.btAction.setOnClickListener(actionClickListener)
    }

    override fun setupPlans(plans: List<ICOfferPlan>, load: Boolean) {
        // Invisible rather than gone, so the list keeps its layout space while empty.
        if (plans.isEmpty()) {
            binding.rvPlans.adapter = null
            binding.rvPlans.makeInvisible()
        } else {
            // Removes the previous decoration first, so repeated calls from onEvent do not stack
            // spacing.
            if (binding.rvPlans.itemDecorationCount > 0) {
                binding.rvPlans.removeItemDecorationAt(0)
            }
            // Multiple plans get narrower spacing and the plans height; a single plan gets double
            // spacing and the single-plan height.
            binding.rvPlans.addItemDecoration(OfferPlansDecorator(resources.getDimensionPixelSize(if (plans.size > 1) R.dimen.general_three_quarters_margin else R.dimen.general_double_margin)))
            binding.rvPlans.layoutParams.height = resources.getDimensionPixelSize(if (plans.size > 1) R.dimen.offer_plans_height else R.dimen.offer_single_plan_height)

            // Selecting a plan refreshes both the offer token in rvPlans.tag and the button text
            // from that plan's details.
            val adapter = OfferPlansAdapter(plans, isTablet) { view ->
                (view.tag as? ICOfferPlan)?.let { plan ->
                    (binding.rvPlans.adapter as? OfferPlansAdapter)?.select(plan)

                    val label = presenter.button?.label ?: "Get %duration% for %full_price%"
                    val price = MembershipPlansManager.getInstance().find(plan.plan ?: "")?.firstPriceValue() ?: 0.0
                    val currency = MembershipPlansManager.getInstance().find(plan.plan ?: "")?.firstCurrencyCode() ?: ""
                    val period = MembershipPlansManager.getInstance().find(plan.plan ?: "")?.firstBillingPeriod() ?: ""
                    binding.rvPlans.tag = MembershipPlansManager.getInstance().find(plan.plan ?: "")
                        ?.firstOfferToken()

                    binding.btAction.text = label.processed(price, 0.0, currency, plan.duration, plan.durationLabel ?: "", period, 0.0)
                }
            }
            binding.rvPlans.adapter = adapter

            // Uses the first default plan. Without one, the second plan is picked when there are
            // several, otherwise the only one: with three plans and none default, index 1 is
            // selected.
            val selectedIndex = plans.indexOfFirst { it.isDefault() }.let {
                if (it < 0) {
                    if (plans.size > 1) {
                        1
                    } else {
                        0
                    }
                } else {
                    it
                }
            }
            adapter.select(plans[selectedIndex])

            // the first offer that has pricing phases defines the offer token and the button text
            MembershipPlansManager.getInstance().find(plans[selectedIndex].plan)?.subscriptionOfferDetails?.firstOrNull {
                it.pricingPhases.pricingPhaseList.isNotEmpty()
            }?.let {
                it.pricingPhases.pricingPhaseList.first()?.let { phase ->
                    binding.rvPlans.tag = it.offerToken
                    val label = presenter.button?.label ?: "Get %duration% for %full_price%"
                    val price = phase.priceValue()
                    val currency = phase.priceCurrencyCode
                    val period = phase.billingPeriod
                    binding.btAction.text = label.processed(price, 0.0, currency, plans[selectedIndex].duration, plans[selectedIndex].durationLabel ?: "", period, 0.0)
                }
            }

            binding.rvPlans.makeVisible()

            // Passes every plan id, so a missing detail for any plan triggers a load.
            checkSkuDetails(plans.map { it.plan }, load)
        }
    }

    override fun purchaseConfirmed(token: String, signature: String, json: String?) {
        // A null trigger is sent as "unknown"; the result screen opens only when the response has
        // a screen, and this activity stays open.
        billingViewModel.submitReceipt(trigger ?: "unknown", token, signature, json).observe(this, { response ->
            ICSessionStorage.getInstance().session?.resetCustomLinksHandler()
            response?.screen?.let {
                startActivity(MembershipResultActivity.newInstance(this, it, response.info))
            }
        })
    }

    override fun purchaseDeclined() {

    }

    override fun checkHeight() {

    }

    @Subscribe
    fun onEvent(event: SkuDetailsLoadedEvent) {
        // EventBus's default mode delivers on the posting thread, so view work is moved to the
        // main thread. setupPlans runs first because checkSkuDetails resets the button alpha to 0;
        // the alpha is restored afterwards.
        handler.post {
            setupPlans((binding.rvPlans.adapter as? OfferPlansAdapter)?.plans ?: listOf(), false)

            if (MembershipPlansManager.getInstance().detailsAvailable()) {
                binding.btAction.alpha = 1.0f
            } else {
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("No SkuDetails available"))
            }
        }
    }
}
