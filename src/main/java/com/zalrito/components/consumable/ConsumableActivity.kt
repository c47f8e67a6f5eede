/*
 * Runs a purchase screen for one consumable type (Boost, Undo, Superlike or DateCoin).
 * ConsumableViewModel loads the offer, and its data goes to ConsumablePresenter, which was
 * attached with this activity as its view; the activity then fills in its title, text, plans and
 * buttons through the configure methods. BillingViewModel handles buying and reports back through
 * the PurchaseResultListener methods. A confirmed purchase is submitted, then consumed, then the
 * screen finishes with RESULT_OK. Between onStart and onStop the activity listens on EventBus, and
 * the product-details event fills in prices once store data is cached in MembershipPlansManager.
 */
package com.zalrito.components.consumable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.WebviewActivity
import com.zalrito.adjust.AdjustEventService
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.membership.billing.BillingViewModel
import com.zalrito.components.membership.billing.PurchaseResultListener
import com.zalrito.components.membership.manager.ConsumableDetailsLoadedEvent
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.config.ConfigRepository
import com.zalrito.databinding.AcConsumableNewBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.deeplinking.DeeplinksActionsReceiver
import com.zalrito.deeplinking.DeeplinksActionsReceiverListener
import com.zalrito.extensions.activity.decorate
import com.zalrito.extensions.consumablePricePerItemFormatted
import com.zalrito.extensions.firstCurrencyCode
import com.zalrito.extensions.firstPriceValue
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.service.event.deeplinks.OpenUrlEvent
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.models.consumable.ICConsumableBundle
import com.zalrito.shared.pojo.ICColorizedButton
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.utils.hapticFeedback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Acts as the consumable view, the billing callback target and the deep-link receiver listener all
 * at once. Most state lives in the presenter, which holds type, consumableId and trigger, and in
 * the two view models.
 */
class ConsumableActivity : BaseAPIActivity(), KoinComponent, PurchaseResultListener, ConsumableView,
    DeeplinksActionsReceiverListener {

    /**
     * The consumable view model is scoped to this activity. The billing view model and the other
     * collaborators come from Koin.
     */
    private val consumableViewModel: ConsumableViewModel by viewModels()
    private val billingViewModel: BillingViewModel by inject()
    private val analyzer: AnalyzerTool by inject()
    private val presenter: ConsumablePresenter by inject()
    private val adjustEventService: AdjustEventService by inject()
    private val configRepository: ConfigRepository by inject()
    private val restrictionsRepository: RestrictionsRepository by inject()

    /**
     * Assigned in onCreate before setupViews runs. Every later view access depends on that order,
     * and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: AcConsumableNewBinding

    /**
     * Passed into ConsumableNewPlansAdapter when preparePlans builds the list. It is only set near
     * the end of onCreate, after loading has been started.
     */
    private var isTablet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        decorate()
        // The status bar is made transparent only on versions below API 35.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }

        // Falls back to Boost when the extra is missing or is not a ConsumableType.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? ConsumableType
            ?: ConsumableType.Boost
        // The cast is unchecked and yields null when the extra is absent or of another type. Null
        // is passed to the presenter as it stands.
        @Suppress("UNCHECKED_CAST")
        val extra = intent.getSerializableExtra(EXTRA_DATA) as? HashMap<String, String>

        // Must come before setupViews, loadData and the analytics switch, because all of them read
        // presenter.type, consumableId or trigger.
        presenter.attachTo(this, type, extra)

        UiUtils.makeStatusBarTextLight(this)
        binding = AcConsumableNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)

        setupViews()
        setupViewModel()
        loadData()

        // Logs the "open plans" event for the type. Targeting is the session user's gender as a
        // string, or "unknown" when there is no session or user.
        when (presenter.type) {
            ConsumableType.Boost -> analyzer.logEvent(AnalyzerEventNames.Boosts.OpenBoostPlans.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Undo -> analyzer.logEvent(AnalyzerEventNames.Undo.OpenUndoPlans.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Superlike -> analyzer.logEvent(AnalyzerEventNames.Superlike.OpenSuperlikePlans.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.DateCoin -> analyzer.logEvent(AnalyzerEventNames.DateCoins.OpenDateCoinPlans.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
        }

        isTablet = UiUtils2.isTablet(this)

        // The receiver is registered for the consumable-complete action. On API 33+ it is
        // registered as not exported, so only broadcasts from this app reach it.
        setupBroadcastReceivers()
    }

    override fun onStart() {
        super.onStart()

        // EventBus throws when a subscriber registers twice, so the check keeps repeated onStart
        // calls harmless.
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

    /**
     * Maps the load status to the UI. LOADING shows the spinner, SUCCESS hides it and hands the
     * data to presenter.process, and ERROR reveals the reconnect panel.
     */
    private fun setupViewModel() {
        consumableViewModel.consumable.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {
                    showLoading()
                    binding.vgReconnect.root.makeGone()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    binding.vgReconnect.root.makeGone()
                    presenter.process(event.data)
                }

                Status.ERROR -> {
                    hideLoading()
                    binding.vgReconnect.root.makeVisible()
                }
            }
        }
    }

    private fun showLoading() {
        binding.loadingAnimation.makeVisible()
    }

    private fun hideLoading() {
        binding.loadingAnimation.makeGone()
    }

    /**
     * Requests the offer for the presenter's type, consumable id and trigger. The result arrives
     * through the observer in setupViewModel.
     */
    private fun loadData() {
        consumableViewModel.getConsumables(presenter.type, presenter.consumableId, presenter.trigger)
    }

    private fun setupButtonsGroup() {
        // Moves the button group down by the content's measured height. populateActionButton later
        // animates it back to translationY 0.
        binding.vgButtons.translationY = binding.vgContent.measuredHeight.toFloat()
        binding.vgButtons.visibility = View.VISIBLE
    }

    /**
     * Retry first reloads the offer if none has been loaded. Otherwise it resubmits the purchase
     * when there is no purchase result yet or the last one failed. In any other state the tap does
     * nothing.
     */
    private fun setupReconnect() {
        binding.vgReconnect.btRetry.setOnClickListener {
            if (consumableViewModel.consumable.value == null) {
                loadData()
                return@setOnClickListener
            }
            if (billingViewModel.purchaseResult.value == null || billingViewModel.purchaseResult.value?.status == Status.ERROR) {
                billingViewModel.resubmit(presenter.trigger ?: "unknown")
                return@setOnClickListener
            }
        }
    }

    /**
     * Logs the per-type "confirm plan" event with the same gender Targeting value used elsewhere.
     */
    private fun logConfirmPlan() {
        when (presenter.type) {
            ConsumableType.Boost -> analyzer.logEvent(AnalyzerEventNames.Boosts.ConfirmBoostPlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Undo -> analyzer.logEvent(AnalyzerEventNames.Undo.ConfirmUndoPlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Superlike -> analyzer.logEvent(AnalyzerEventNames.Superlike.ConfirmSuperlikePlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.DateCoin -> analyzer.logEvent(AnalyzerEventNames.DateCoins.ConfirmDateCoinPlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
        }
    }

    /**
     * Logs the per-type "cancel plan" event when the secondary button closes the screen.
     */
    private fun logCancelPlan() {
        when (presenter.type) {
            ConsumableType.Boost -> analyzer.logEvent(AnalyzerEventNames.Boosts.CancelBoostPlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Undo -> analyzer.logEvent(AnalyzerEventNames.Undo.CancelUndoPlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Superlike -> analyzer.logEvent(AnalyzerEventNames.Superlike.CancelSuperlikePlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.DateCoin -> analyzer.logEvent(AnalyzerEventNames.DateCoins.CancelDateCoinPlan.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
        }
    }

    /**
     * All three buttons start hidden. configureButtons and checkBundleProducts reveal them once
     * data is ready.
     */
    private fun setupActionButtons() {
        binding.btPrimaryAction.makeGone()
        binding.btPrimaryAction.setOnClickListener {
            it.hapticFeedback()
            // Taps are ignored while the loading animation shows, so a second purchase can't start
            // while one is in progress.
            if (binding.loadingAnimation.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            // Buys the presenter's single consumable. If its product details are not yet cached,
            // nothing happens and no event is logged.
            presenter.consumableId?.let { consumableId ->
                val consumable = MembershipPlansManager.getInstance().findConsumable(consumableId)
                if (consumable != null) {
                    // Attaching here routes purchaseConfirmed and purchaseDeclined back to this
                    // activity.
                    billingViewModel.attachListener(this)
                    // The fourth argument is the alternate-micropayments flag from config, which
                    // is false while config data is absent.
                    billingViewModel.purchase(
                        consumable,
                        "",
                        presenter.trigger,
                        configRepository.data?.hasAlternateMicropayments() ?: false,
                        this@ConsumableActivity
                    )
                    logConfirmPlan()
                }
            }
        }
        binding.btSecondaryAction.makeGone()
        // Logs a cancel and goes back. If configureButtons stored an action string in the tag
        // (only in the one-button case), that string is handled as a deep link 100 ms later on
        // mHandler.
        binding.btSecondaryAction.setOnClickListener {
            it.hapticFeedback()
            logCancelPlan()
            onBackPressed()
            (it.tag as? String)?.let { link ->
                mHandler.postDelayed({ DeepLink.handleDeepLink(link) }, 100)
            }
        }
        binding.btBundleAction.makeGone()
        // Buys the bundle currently selected in the plans adapter. It follows the same loading
        // guard and cache lookup as the primary button, and does nothing when no bundle is
        // selected.
        binding.btBundleAction.setOnClickListener {
            it.hapticFeedback()
            if (binding.loadingAnimation.visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            (binding.rvPlans.adapter as? ConsumablePlansGenericAdapter)?.selected()?.let { selected ->
                selected.let { bundle ->
                    val consumable = MembershipPlansManager.getInstance().findConsumable(bundle.id)
                    if (consumable != null) {
                        billingViewModel.attachListener(this)
                        billingViewModel.purchase(
                            consumable,
                            "",
                            presenter.trigger,
                            configRepository.data?.hasAlternateMicropayments() ?: false,
                            this@ConsumableActivity
                        )
                        logConfirmPlan()
                    }
                }
            }
        }
    }

    /**
     * Pushes the toolbar down by the status bar height so it sits below the status bar, which
     * content can be drawn under. The close button goes back like the system back action.
     */
    private fun setupToolbar() {
        val statusBarHeight = UiUtils.getStatusBarHeight(this)
        binding.toolbar.layoutParams.let { params ->
            (params as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        }

        binding.ibClose.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Only wires listeners and initial positions. Content becomes visible when loadDataSuccess and
     * the configure callbacks run.
     */
    private fun setupViews() {
        setupButtonsGroup()
        setupReconnect()
        setupActionButtons()
        setupToolbar()
        setupContent()
    }

    private fun setupContent() {
        // Places the content a full screen height below its resting position. loadDataSuccess
        // slides it back to 0 over 300 ms.
        binding.svContent.translationY = resources.displayMetrics.heightPixels.toFloat()
        binding.ivPicture.makeGone()
        binding.rvPlans.apply {
            // Plans scroll horizontally, with half-margin spacing added by BundlePlansDecorator.
            layoutManager = WrapLinearLayoutManager(this@ConsumableActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(BundlePlansDecorator(this@ConsumableActivity.resources.getDimensionPixelSize(R.dimen.new_general_half_margin)))
        }
    }

    /**
     * Replaces %price% only when a price is given. For example, "Get it for %price%" with "€2.99"
     * becomes "Get it for €2.99". The whole title is colored with textColor, or white by default,
     * and Color.parseColor throws IllegalArgumentException on a malformed color string.
     */
    private fun setupButtonTitle(button: TextView, data: ICColorizedButton, price: String? = null) {
        val title = price?.let { data.title.replace("%price%", it) } ?: data.title
        val titleSpannable = SpannableString(title)
        titleSpannable.setSpan(ForegroundColorSpan(Color.parseColor(data.textColor ?: "#ffffff")),
            0, titleSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        button.text = titleSpannable

        // An optional note goes on a new line in small text and colorPrimary5, appended after the
        // title so the title's color span keeps its own range.
        data.note?.let { note ->
            button.append("\n")
            val noteSpannable = SpannableString(note)
            noteSpannable.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.small_text)),
                0, noteSpannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            noteSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary5)),
                0, noteSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            button.append(noteSpannable)
        }
    }

    /**
     * A non-null list gets a fresh adapter whose click handler reads the bundle from the view tag,
     * marks it selected, tells the presenter and rewrites the bundle button price. An empty list
     * still builds the adapter, but checkBundleProducts then does nothing, so visibility stays as
     * it was.
     */
    private fun preparePlans(plans: List<ICConsumableBundle>?) {
        plans?.let { list ->
            binding.rvPlans.adapter = ConsumableNewPlansAdapter(list, isTablet) { view ->
                (view.tag as? ICConsumableBundle)?.let { bundle ->
                    view.hapticFeedback()
                    (binding.rvPlans.adapter as? ConsumablePlansGenericAdapter)?.select(bundle)
                    presenter.select(bundle.id)
                    populateBundleButton(bundle)
                }
            }
            // Passes true so that bundles not yet in the cache trigger a details fetch.
            checkBundleProducts(list.map { it.id }, true)
        } ?: run {
            binding.rvPlans.adapter = null
            binding.rvPlans.makeGone()
            binding.btBundleAction.makeGone()
        }
    }

    /**
     * Picks the bundle flagged default. If none is flagged and there are at least two, it picks
     * index 1. For example, three bundles with no default select the second. A single unflagged
     * bundle selects nothing, and then only an earlier selection, if any, is passed to the
     * presenter.
     */
    private fun checkDefaultBundleButton() {
        (binding.rvPlans.adapter as? ConsumablePlansGenericAdapter)?.let { adapter ->
            val products = adapter.plans()
            val defaultIndex = products.indexOfFirst { it.default == true }
            if (defaultIndex >= 0) {
                adapter.select(products[defaultIndex])
                populateBundleButton(products[defaultIndex])
            } else if (products.size > 1) {
                adapter.select(products[1])
                populateBundleButton(products[1])
            }
            adapter.selected()?.id?.let { selected -> presenter.select(selected) }
        }
    }

    /**
     * Collects ids not yet in the MembershipPlansManager cache. If all are cached, it shows the
     * list and button, refreshes the adapter and applies the default selection. Otherwise it hides
     * both and, if shouldFetch is true, requests details for the whole list. For example, with [a,
     * b, c] and b missing, it hides the list and fetches [a, b, c].
     */
    private fun checkBundleProducts(list: List<String>, shouldFetch: Boolean) {
        if (list.isNotEmpty()) {
            val missing = list.mapNotNull { id ->
                if (MembershipPlansManager.getInstance().findConsumable(id) == null) {
                    return@mapNotNull id
                }
                return@mapNotNull null
            }
            if (missing.isEmpty()) {
                binding.rvPlans.makeVisible()
                binding.btBundleAction.makeVisible()
                binding.rvPlans.adapter?.notifyDataSetChanged()
                checkDefaultBundleButton()
            } else {
                binding.rvPlans.makeGone()
                binding.btBundleAction.makeGone()
                // The event handler calls this again with false, so a product still missing after
                // a fetch does not cause another request.
                if (shouldFetch) {
                    billingViewModel.loadConsumablesDetails(list)
                }
            }
        }
    }

    /**
     * Uses the store's formatted per-item price when the product is cached, and the
     * server-supplied bundle price otherwise. The result is rendered as HTML.
     */
    private fun populateBundleButton(bundle: ICConsumableBundle) {
        MembershipPlansManager.getInstance().findConsumable(bundle.id)?.let { consumable ->
            binding.btBundleAction.text = UiUtils.fromHtml(bundle.button.title.replace("%price%", consumable.consumablePricePerItemFormatted(1, false)))
        } ?: run {
            binding.btBundleAction.text = UiUtils.fromHtml(bundle.button.title.replace("%price%", bundle.price))
        }
    }

    /**
     * Fills the primary button from the first configured button, using the store's one-time price
     * or "?" when there is no offer. The button group slides in over 400 ms even when no button
     * data exists.
     */
    private fun populateActionButton(consumable: ProductDetails) {
        consumableViewModel.consumable.value?.let { data ->
            val button = data.data?.buttons?.firstOrNull()
            button?.let {
                setupButtonTitle(binding.btPrimaryAction, it, consumable.oneTimePurchaseOfferDetails?.formattedPrice ?: "?")
            }
        }
        binding.vgButtons.animate()
            .translationY(0f)
            .setDuration(400)
            .start()
    }

    /**
     * The observer is attached before consume is called so that consume's LOADING and SUCCESS
     * updates are seen. Success returns RESULT_OK and closes the screen.
     */
    private fun consumePurchase() {
        billingViewModel.consumeResult.observe(this) { result ->
            when (result.status) {
                Status.LOADING -> {
                    showLoading()
                    binding.vgReconnect.root.makeGone()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    binding.vgReconnect.root.makeGone()
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                Status.ERROR -> {
                    hideLoading()
                    binding.vgReconnect.root.makeVisible()
                }
            }
        }
        billingViewModel.consume(presenter.consumableId)
    }

    /**
     * Boost, Superlike and DateCoin purchases ask for a monetisation refresh. Undo clears the
     * session's pending undoAction, which does nothing when there is no session.
     */
    private fun notifyPurchaseUpdated() {
        when (presenter.type) {
            ConsumableType.Boost, ConsumableType.Superlike, ConsumableType.DateCoin -> restrictionsRepository.requestRefreshMonetisation()
            ConsumableType.Undo -> {
                ICSessionStorage.getInstance().session?.undoAction = null
            }
        }
    }

    /**
     * Logs the per-type "confirm purchase" event right after the purchase is submitted.
     */
    private fun logConfirmPurchase() {
        when (presenter.type) {
            ConsumableType.Boost -> analyzer.logEvent(AnalyzerEventNames.Boosts.ConfirmBoostPurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Undo -> analyzer.logEvent(AnalyzerEventNames.Undo.ConfirmUndoPurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Superlike -> analyzer.logEvent(AnalyzerEventNames.Superlike.ConfirmSuperlikePurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.DateCoin -> analyzer.logEvent(AnalyzerEventNames.DateCoins.ConfirmDateCoinPurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
        }
    }

    /**
     * Only the consumable-complete action is filtered. What the receiver does with it is up to
     * DeeplinksActionsReceiver and this activity's listener role.
     */
    private fun setupBroadcastReceivers() {
        val filter = IntentFilter("com.zalrito.action.consumable.complete")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(DeeplinksActionsReceiver(), filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(DeeplinksActionsReceiver(), filter)
        }
    }

    /**
     * Called when the store purchase is declined. It only logs the per-type cancel event, and the
     * UI is left as it was.
     */
    override fun purchaseDeclined() {
        when (presenter.type) {
            ConsumableType.Boost -> analyzer.logEvent(AnalyzerEventNames.Boosts.CancelBoostPurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Undo -> analyzer.logEvent(AnalyzerEventNames.Undo.CancelUndoPurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.Superlike -> analyzer.logEvent(AnalyzerEventNames.Superlike.CancelSuperlikePurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
            ConsumableType.DateCoin -> analyzer.logEvent(AnalyzerEventNames.DateCoins.CancelDateCoinPurchase.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { it.gender.toString() } ?: "unknown")))
        }
    }

    /**
     * Observes purchaseResult before submitting the token, signature and JSON, so the submit's own
     * status updates are caught. The trigger falls back to "unknown".
     */
    override fun purchaseConfirmed(token: String, signature: String, json: String?) {
        billingViewModel.purchaseResult.observe(this) { result ->
            when (result.status) {
                Status.LOADING -> {
                    showLoading()
                    binding.vgReconnect.root.makeGone()
                }

                // The spinner is left on here because consumePurchase's observer takes it over and
                // hides it. The Adjust revenue falls back to 0.0 and "XXX" when the product
                // details are unavailable.
                Status.SUCCESS -> {
                    consumePurchase()
                    notifyPurchaseUpdated()
                    adjustEventService.logIapPurchase(presenter.type, billingViewModel.getPurchasingProductDetails()?.firstPriceValue() ?: 0.0, billingViewModel.getPurchasingProductDetails()?.firstCurrencyCode() ?: "XXX")
                }

                Status.ERROR -> {
                    hideLoading()
                    binding.vgReconnect.root.makeVisible()
                }
            }
        }
        billingViewModel.submit(presenter.trigger ?: "unknown", token, signature, json)
        logConfirmPurchase()
    }

    /**
     * Fetches details only for a non-blank id that is not already cached. The result comes back as
     * ConsumableDetailsLoadedEvent.
     */
    override fun checkConsumable(id: String?) {
        if (!id.isNullOrBlank()) {
            if (MembershipPlansManager.getInstance().findConsumable(id) == null) {
                billingViewModel.loadConsumableDetails(id)
            }
        }
    }

    /**
     * Sets the header image from a drawable resource. loadDataSuccess makes it visible with a
     * fade.
     */
    override fun configureHeader(icon: Int) {
        binding.ivHeader.setImageResource(icon)
    }

    /**
     * A null or empty title hides the view instead of showing a blank line.
     */
    override fun configureTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            binding.tvTitle.makeGone()
        } else {
            binding.tvTitle.makeVisible()
            binding.tvTitle.text = title
        }
    }

    override fun configurePicture(icon: Int) {
        binding.ivPicture.makeVisible()
        binding.ivPicture.setImageResource(icon)
    }

    /**
     * Null or empty text hides the view. Any other text is parsed as HTML.
     */
    override fun configureText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.tvText.makeGone()
        } else {
            binding.tvText.makeVisible()
            binding.tvText.text = UiUtils.fromHtml(text)
        }
    }

    /**
     * Shows every bundle as a selectable plan through preparePlans.
     */
    override fun configureBundlesBoostMode(plans: List<ICConsumableBundle>) {
        preparePlans(plans)
    }

    /**
     * A single plan is shown as a one-item list at the fixed single-plan height. A null plan
     * clears and hides the list.
     */
    override fun configureSingleBoostMode(plan: ICConsumableBundle?) {
        plan?.let {
            preparePlans(listOf(it))
            binding.rvPlans.layoutParams.height = resources.getDimensionPixelSize(R.dimen.offer_single_plan_height)
        } ?: kotlin.run {
            preparePlans(null)
        }
    }

    /**
     * With one button, the primary is hidden and the secondary shows that button and carries its
     * action as a tag. With two or more, the first and second fill primary and secondary and the
     * rest are ignored. Null or empty hides both. The primary title has no price here until
     * populateActionButton runs.
     */
    override fun configureButtons(buttons: List<ICColorizedButton>?) {
        buttons?.takeIf { it.isNotEmpty() }?.let { values ->
            if (values.size == 1) {
                binding.btPrimaryAction.makeGone()
                setupButtonTitle(binding.btSecondaryAction, values[0])
                binding.btSecondaryAction.elevation = 0f
                binding.btSecondaryAction.tag = values[0].action
                binding.btSecondaryAction.makeVisible()
            } else {
                setupButtonTitle(binding.btPrimaryAction, values.first())
                binding.btPrimaryAction.visibility = View.VISIBLE
                setupButtonTitle(binding.btSecondaryAction, values[1])
                binding.btSecondaryAction.elevation = 0f
                binding.btSecondaryAction.makeVisible()
            }
        } ?: kotlin.run {
            binding.btPrimaryAction.makeGone()
            binding.btSecondaryAction.makeGone()
        }
    }

    /**
     * Only reveals the reconnect panel. The retry button decides whether to reload or resubmit.
     */
    override fun loadDataError() {
        binding.vgReconnect.root.makeVisible()
    }

    /**
     * Fades in the header over 300 ms, slides the content up from its off-screen start and hides
     * the reconnect panel.
     */
    override fun loadDataSuccess() {
        binding.ivHeader.alpha = 0f
        binding.ivHeader.makeVisible()
        binding.ivHeader.animate().alpha(1f).setDuration(300).start()

        binding.svContent.animate().translationY(0f).setDuration(300).start()

        binding.vgReconnect.root.makeGone()
    }

    override fun completeSubscription() {

    }

    /**
     * Ends the screen reporting success to the caller.
     */
    override fun completeConsumable() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun deeplink(path: String) {

    }

    override fun openFilters() {

    }

    override fun networkInvite() {

    }

    override fun network(id: String) {

    }

    override fun manageSubscriptions() {

    }

    /**
     * Blank URLs are ignored. The activity starts are posted to the main looper because a default
     * EventBus subscriber runs on the thread that posted the event.
     */
    @Subscribe
    fun onEvent(event: OpenUrlEvent) {
        if (event.url.isNullOrBlank()) {
            return
        }

        Handler(Looper.getMainLooper()).post {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("url", event.url)
            intent.putExtra("title", event.title)

            startActivity(intent)
        }
    }

    /**
     * Runs on the UI thread because it touches views. It prices the primary button once its
     * product is cached and rechecks the bundles without fetching again.
     */
    @Subscribe
    fun onEvent(event: ConsumableDetailsLoadedEvent) {
        runOnUiThread {
            presenter.consumableId?.let { consumableId ->
                val consumable = MembershipPlansManager.getInstance().findConsumable(consumableId)
                consumable?.let {
                    populateActionButton(it)
                }
            }
            // The ids come from the loaded offer's products and not from the list given to
            // preparePlans. With no offer loaded, the empty list makes the check do nothing.
            checkBundleProducts(consumableViewModel.consumable.value?.data?.products?.map { it.id } ?: listOf(), false)
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra-data"
        private const val EXTRA_TYPE = "extra-type"

        /**
         * Builds the launch intent. A null data map is put in as it stands, and onCreate reads the
         * type back with Boost as its fallback.
         */
        fun instance(from: Context, type: ConsumableType, data: HashMap<String, String>?): Intent {
            val intent = Intent(from, ConsumableActivity::class.java)

            intent.putExtra(EXTRA_DATA, data)
            intent.putExtra(EXTRA_TYPE, type)

            return intent
        }
    }
}
