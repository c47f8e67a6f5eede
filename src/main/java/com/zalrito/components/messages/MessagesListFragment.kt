/*
 * Shows the user's message conversations in a pull-to-refresh list, fed by three view models, and
 * keeps it current from EventBus socket and counter events. The list first gets an empty
 * placeholder adapter. The first successful load replaces it with a full MessagesAdapter, and
 * later loads append into that adapter. onRefresh clears the adapter callback so the next success
 * builds a new adapter again. The flags requiresRefresh, skipRefreshOnSocketConnected and
 * refreshWhenGoBack decide whether onResume, socket reconnects or returning to the screen trigger
 * loadData. The fragment also drives the payment banner, the info banner, the rating widget, a
 * delayed tooltip, analytics, and launcher shortcuts for the first five conversations.
 */
package com.zalrito.components.messages

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.activity.StartActivity
import com.zalrito.components.activity.data.TextTooltipDataSource
import com.zalrito.components.activity.domain.usecases.ShowNameIconTooltipUseCase
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.chat.ChatViewModel
import com.zalrito.components.chat.stopped.ShouldReloadMessagesAfterResumeEvent
import com.zalrito.components.enjoy.EnjoyWidget
import com.zalrito.components.infobanner.InfoBannerController
import com.zalrito.components.member.MemberViewModel
import com.zalrito.components.messages.matches.MessagesMatchesAdapterCallback
import com.zalrito.components.selectlist.SelectListActivity
import com.zalrito.controller.NavigationController
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.activity.ActivityFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.helper.LinearLayoutManagerWithAccurateOffset
import com.zalrito.helper.MessagesInActivityDecoration
import com.zalrito.service.event.RefreshTopTabsEvent
import com.zalrito.service.event.ShowPaymentAlertEvent
import com.zalrito.service.event.SocketConnectedEvent
import com.zalrito.service.event.SocketMessageReceived
import com.zalrito.service.event.messages.OpenConversation
import com.zalrito.service.event.messages.UserMessageRead
import com.zalrito.shared.Status
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICCounters
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.shared.pojo.ICTextTooltip
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.translations.domain.repositories.TranslationsRepository
import com.zalrito.utils.IconUtils
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Besides being the screen, the fragment is the callback target for the adapter, the payment
 * banner controller, the rating widget and the tooltip use case, so those collaborators call back
 * into the methods below.
 */
class MessagesListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    StatusbarUpdater, CustomActionsCallback, TextTooltipDataSource,
    PaymentBannerControllerCallback, MessagesMatchesAdapterCallback {
    private val messagesViewModel by viewModel<MessagesViewModel>()
    private val chatViewModel by viewModel<ChatViewModel>()
    private val memberViewModel by viewModel<MemberViewModel>()
    private val analyzer by inject<AnalyzerTool>()
    private val nameIconTooltipUseCase by inject<ShowNameIconTooltipUseCase>()
    private val translation by inject<TranslationsRepository>()
    /**
     * Registered in setupLaunchIntents during onViewCreated; endAction launches it and
     * handleSelectListResult receives the outcome.
     */
    private var selectListResult: ActivityResultLauncher<Intent>? = null
    private var reportingResult: ActivityResultLauncher<Intent>? = null
    /**
     * Starts true so the first visible onResume refreshes. loadData clears it, and socket and tab
     * events set it again when they arrive while the screen is not in front.
     */
    private var requiresRefresh = true
    /**
     * Set just before the conversation-stopper list is launched, so the next socket reconnect that
     * arrives while that list covers the screen only clears requiresRefresh and does not mark the
     * list for another load.
     */
    private var skipRefreshOnSocketConnected = false
    private lateinit var swipeLayout: SwipeRefreshLayout
    private lateinit var messagesView: RecyclerView
    private lateinit var reconnectGroup: ViewGroup
    private lateinit var bannerGroup: ViewGroup
    private lateinit var bannerButton: Button
    private var paymentBannerController: PaymentBannerController? = null
    private var enjoyWidget: EnjoyWidget? = null
    private var infoBannerController: InfoBannerController? = null
    /**
     * A null animator means no show or hide animation is running. The animator listeners reset
     * these fields on end or cancel, so analyzeBannerScroll can start a new animation.
     */
    private var bannerButtonShowAnimator: ViewPropertyAnimator? = null
    private var bannerButtonHideAnimator: ViewPropertyAnimator? = null
    private val topOffset = 0
    /**
     * Vertical scroll offset of the list in pixels, read from the RecyclerView on every scroll and
     * handed to the parent for tinting and to the banner logic.
     */
    private var overallYScroll = 0
    /**
     * Becomes true on the first populateData, so logAnalyzer records nothing before data has been
     * shown once.
     */
    private var isInitialised = false
    /**
     * True when the fragment was opened with an "arg-message" argument. In that case the first
     * load is deferred until refreshWhenGoBack() runs.
     */
    private var refreshWhenGoBack = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(requireContext()).inflate(R.layout.fr_messages_list,
            container, false)
    }

    /**
     * The setup order matters: views must be bound before the controllers and listeners that use
     * them, and the view models are observed before loadData so its LOADING and SUCCESS states
     * reach the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupPaymentController(view)
        setupInfoBanner(view)
        setupEnjoy(view)
        setupRefreshLayout()
        setupRecyclerView()
        setupLaunchIntents()
        setupViewModels()
        val args = arguments
        // An "arg-message" argument skips the initial load; refreshWhenGoBack() later loads 150 ms
        // after being called.
        if (args != null && args.containsKey("arg-message")) {
            refreshWhenGoBack = true
        } else {
            refreshWhenGoBack = false
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // The branches are checked in order. Screen data or a payment banner force a reload.
        // Otherwise a visible fragment reloads only while requiresRefresh is set, and the
        // remaining case only logs the tab view.
        if (messagesViewModel.screen() != null) {
            loadData()
        } else if (!isHidden && parentFragment != null && !requireParentFragment().isHidden && requiresRefresh) {
            onRefresh()
        } else if (messagesViewModel.paymentBanner() != null) {
            loadData()
        } else {
            logAnalyzer()
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, hence the check. Events
        // reach this fragment only between onStart and onStop.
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

    private fun bindViews(view: View) {
        swipeLayout = view.findViewById(R.id.srl_messages)
        messagesView = view.findViewById(R.id.rv_messages)
        reconnectGroup = view.findViewById(R.id.vg_reconnect)
        bannerGroup = view.findViewById(R.id.vg_banner)
        bannerButton = view.findViewById(R.id.bt_banner)
        view.findViewById<View>(R.id.bt_retry).setOnClickListener { onRetryClicked() }
    }

    /**
     * Logs the tab view only when this fragment, its parent and its grandparent are all shown and
     * no other fragment is on top. Removing and re-posting the runnable debounces the call: two
     * calls within 750 ms produce one event.
     */
    private fun logAnalyzer() {
        if (!isHidden && (parentFragment == null || !requireParentFragment().isHidden) &&
            (parentFragment == null || requireParentFragment().parentFragment == null || !requireParentFragment().requireParentFragment().isHidden) &&
            (NavigationController.getTopFragment(parentFragmentManager) == null || NavigationController.getTopFragment(parentFragmentManager) === this)
        ) {
            if (isInitialised) {
                mHandler.removeCallbacks(analyzerRunnable)
                mHandler.postDelayed(analyzerRunnable, ANALYZER_DELAY)
            }
        }
    }

    private fun setupLaunchIntents() {
        selectListResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSelectListResult(result)
        }
        reportingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportingResult(result)
        }
    }

    /**
     * The list returns the chosen option id and the props map built in endAction. The map's "id"
     * entry names the conversation. An empty map, a blank id, or option "0" leaves the list
     * unchanged.
     */
    private fun handleSelectListResult(result: ActivityResult) {
        val stopper = messagesViewModel.conversationStopper()
        if (result.resultCode == Activity.RESULT_OK && result.data != null && stopper != null) {
            val text = result.data!!.getStringExtra("extra-text")
            val optionId = result.data!!.getStringExtra("extra-result-option-id")
            // A missing or differently typed extra becomes an empty map, which the isEmpty check
            // below then ignores.
            var map = result.data!!.getSerializableExtra("extra-map") as? HashMap<String?, String?>
            if (map == null) {
                map = HashMap()
            }
            if (!map.isEmpty()) {
                val messageId = map["id"]
                if (!messageId.isNullOrBlank() && !optionId.isNullOrBlank() && "0" != optionId) {
                    confirmSelection(messageId, optionId, text)
                }
            }
        }
    }

    /**
     * Ends a conversation for the given stopper option: the block deletes the chat on the server
     * side, passing the reason text only when it is non-blank, and removes the row from the
     * adapter.
     */
    private fun confirmSelection(messageId: String, optionId: String, text: String?) {
        val block = Runnable {
            if (!text.isNullOrBlank()) {
                chatViewModel.deleteChat(messageId, optionId, text)
            } else {
                chatViewModel.deleteChat(messageId, optionId)
            }
            (messagesView.adapter as? MessagesAdapter)?.removeMessage(messageId)
        }
        // A confirmation dialog appears only when the view model has a confirmation entry for this
        // option and the adapter knows a non-blank name for the conversation. Otherwise the block
        // runs at once. Declining the dialog does nothing.
        val map = messagesViewModel.conversationStopperConfirmationMap()
        val confirmation = map?.get(optionId)
        if (map == null || confirmation == null) {
            block.run()
            return
        }
        val name = (messagesView.adapter as? MessagesAdapter)?.getNameForId(messageId)
        if (name.isNullOrBlank()) {
            block.run()
            return
        }
        AlertDialog.Builder(requireActivity(), R.style.ProfilePromptSheetTheme)
            .setTitle(confirmation.namedTitle(name))
            .setMessage(confirmation.namedText(name))
            .setPositiveButton(confirmation.positive) { _, _ -> block.run() }
            .setNegativeButton(confirmation.negative) { _, _ -> }
            .create().show()
    }

    /**
     * Reloads only when the result asks to block and carries no user id.
     */
    private fun handleReportingResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            if (result.data!!.hasExtra("EXTRA_BLOCK")) {
                val shouldHide = result.data!!.getBooleanExtra("EXTRA_BLOCK", false)
                val userId = result.data!!.getStringExtra("EXTRA_USER_ID")
                if (shouldHide) {
                    if (userId.isNullOrBlank()) {
                        loadData()
                    }
                }
            }
        }
    }

    private fun setupViewModels() {
        // LOADING shows the refresh spinner. SUCCESS hides it and the reconnect group, then
        // populates only when data arrived. ERROR hides the spinner and shows the reconnect group,
        // whose retry button calls loadData again.
        messagesViewModel.response.observe(viewLifecycleOwner, Observer { event ->
            when (event.status) {
                Status.LOADING -> {
                    swipeLayout.isRefreshing = true
                    reconnectGroup.makeGone()
                }
                Status.SUCCESS -> {
                    swipeLayout.isRefreshing = false
                    reconnectGroup.makeGone()
                    if (event.data != null) {
                        populateData()
                    }
                }
                Status.ERROR -> {
                    swipeLayout.isRefreshing = false
                    reconnectGroup.makeVisible()
                }
            }
        })
        messagesViewModel.matches.observe(viewLifecycleOwner, Observer { event ->
            when (event.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val data = event.data
                    // Extra matches are appended only when they contain users or a banner. The
                    // view holder at adapter position 1, or null when that row is not laid out, is
                    // passed along with the current users and matches.
                    if (data != null && (!data.users.isNullOrEmpty() || data.banner != null)) {
                        val holder = messagesView.findViewHolderForAdapterPosition(1)
                        val adapter = messagesView.adapter as? MessagesAdapter
                        adapter?.appendItems(messagesViewModel.users(), messagesViewModel.matches.value?.data, holder)
                    }
                }
                Status.ERROR -> {
                }
            }
        })
        chatViewModel.result.observe(viewLifecycleOwner, Observer { event ->
            when (event.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                }
                Status.ERROR -> {
                }
            }
        })
        // A chat closed from the chat view model triggers a full refresh, which rebuilds the
        // adapter. A member close only reloads, so results append into the existing adapter.
        chatViewModel.shouldBeClosed.observe(viewLifecycleOwner, Observer { shouldBeClosed: Boolean ->
            if (shouldBeClosed) {
                onRefresh()
            }
        })
        memberViewModel.shouldBeClosed.observe(viewLifecycleOwner, Observer { shouldBeClosed: Boolean ->
            if (shouldBeClosed) {
                loadData()
            }
        })
    }

    /**
     * The existing adapter is reused only when its callback is set. That is true for an adapter
     * built here, but not for the placeholder from setupRecyclerView or after onRefresh cleared
     * it, and those cases build a new adapter with the title, labels, matches, screen and
     * translations.
     */
    private fun populateData() {
        if (messagesView.adapter != null && (messagesView.adapter as? MessagesAdapter)?.callback != null) {
            val holder = messagesView.findViewHolderForAdapterPosition(1)
            val adapter = messagesView.adapter as? MessagesAdapter
            adapter?.appendItems(messagesViewModel.users(), messagesViewModel.matches.value?.data, holder)
            return
        } else {
            (parentFragment as? ActivityFragment)?.setupTitle(messagesViewModel.title())
            messagesView.adapter = MessagesAdapter(
                LikeSource.Messages,
                ArrayList(messagesViewModel.users()),
                messagesViewModel.labels() ?: mapOf(),
                this,
                ICDataStorage.getInstance().initMessagesCalled(),
                messagesViewModel.matches.value?.data,
                messagesViewModel.screen(),
                translation.messagesScreenTranslation(),
                this
            )
        }
        // Marks messages as initialised in shared storage. loadData and new adapters read this
        // flag, so only the first build sees false.
        ICDataStorage.getInstance().initMessagesCalled(true)
        if (!isInitialised) {
            isInitialised = true
            logAnalyzer()
        }
        // With neither a payment banner nor screen data, the banner group is hidden and the
        // controller is cleared. Otherwise the banner from the view model is shown.
        if (hasTableAccess) {
            bannerGroup.makeGone()
            paymentBannerController?.setupWithBanner(null, null)
        } else {
            showPaymentBanner(messagesViewModel.paymentBanner())
        }
        infoBannerController?.bind(messagesViewModel.infoBanner())
        enjoyWidget?.setupWith(messagesViewModel.rateWidget())
        // Only the first five users become launcher shortcuts.
        extractUsersToShortcuts(messagesViewModel.users().take(5))
    }

    /**
     * Fills the collapsed banner button from the banner: its HTML title, an optional text colour,
     * its action string stored in the view tag for the click handler, and a gradient background.
     */
    private fun showPaymentBanner(paymentBanner: ICPaymentBanner?) {
        if (paymentBanner != null) {
            bannerGroup.makeVisible()
            bannerButton.text = UiUtils.fromHtml(paymentBanner.getTitleForCollapsedButton())
            if (!paymentBanner.textColor.isNullOrBlank()) {
                // Color.parseColor throws on an unparseable string. The exception is printed and
                // the button keeps its previous text colour.
                try {
                    bannerButton.setTextColor(Color.parseColor(paymentBanner.textColor))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            bannerButton.tag = paymentBanner.getActionForCollapsedButton()
            paymentBannerController?.setupWithBanner(paymentBanner, this)
            val colors: MutableList<String> = ArrayList()
            if (paymentBanner.colors != null) {
                colors.addAll(paymentBanner.colors!!)
            }
            // When the banner has no colours, both ends of the gradient fall back to
            // colorPrimary5.
            val extractedColors = UiUtils2.extractColors(
                colors,
                ContextCompat.getColor(bannerButton.context, R.color.colorPrimary5),
                ContextCompat.getColor(bannerButton.context, R.color.colorPrimary5)
            )
            val drawable = UiUtils2.setupBannerGradientDrawable(bannerButton.context, extractedColors[0], extractedColors[1], false, 0f)
            bannerButton.background = drawable
            // An always-expanded banner needs no collapsed button. Otherwise the button is shown
            // and the controller slides down.
            if (paymentBanner.alwaysExpanded()) {
                bannerButton.makeGone()
            } else {
                bannerButton.makeVisible()
                paymentBannerController?.slideDown()
            }
        } else {
            bannerGroup.makeGone()
        }
        (messagesView.adapter as? MessagesAdapter)?.hasBanner = paymentBanner != null
    }

    /**
     * True only when the view model has neither a payment banner nor screen data. For example, a
     * banner present makes it false whatever the screen is. It selects in-place socket updates
     * over full reloads and hides the banner in populateData.
     */
    private val hasTableAccess: Boolean
        get() {
            if (messagesViewModel.paymentBanner() != null) return false
            return messagesViewModel.screen() == null
        }

    private fun setupPaymentController(view: View) {
        paymentBannerController = PaymentBannerController(view).also {
            it.setBottomMargin(0)
        }
        // A banner that expands on click hides this button and slides the controller up. Any other
        // banner opens the deep link stored in the button's tag, if the tag is a String.
        bannerButton.setOnClickListener { view1: View ->
            if (paymentBannerController?.banner != null && paymentBannerController!!.banner!!.shouldExpandOnClick()) {
                view1.makeGone()
                paymentBannerController?.slideUp()
            } else {
                val tag = view1.tag
                val actionVal = if (tag is String) tag else null
                if (actionVal != null) {
                    DeepLink.handleDeepLink(actionVal)
                }
            }
        }
    }

    private fun setupEnjoy(view: View) {
        val view1 = view.findViewById<View>(R.id.vg_enjoy)
        enjoyWidget = EnjoyWidget(view1, this)
    }

    private fun setupInfoBanner(view: View) {
        val view1 = view.findViewById<ViewGroup>(R.id.vg_info_banner)
        infoBannerController = InfoBannerController(view1)
    }

    private fun setupRefreshLayout() {
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeResources(
            R.color.colorPrimary5,
            R.color.colorSecondary5,
            R.color.colorTertiary5
        )
    }

    /**
     * The placeholder adapter has no callback and no data. It keeps the list valid until the first
     * successful load, and its null callback makes populateData build a real adapter.
     */
    private fun setupRecyclerView() {
        messagesView.layoutManager = LinearLayoutManagerWithAccurateOffset(requireContext())
        messagesView.addItemDecoration(MessagesInActivityDecoration())
        messagesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (overallYScroll < 0) {
                    overallYScroll = 0
                }
                // The offset is read from the RecyclerView rather than summed from dy, so it
                // always reflects the real position.
                overallYScroll = recyclerView.computeVerticalScrollOffset()
                applyTintColorsForScroll()
            }
        })
        messagesView.setHasFixedSize(true)
        messagesView.adapter = MessagesAdapter(LikeSource.Messages, ArrayList(),
            mapOf(), null, ICDataStorage.getInstance().initMessagesCalled(), null,
            null, translation.messagesScreenTranslation(), null)
    }

    /**
     * Runs only when this fragment and its parents are shown and it is the top fragment. It
     * restarts the tooltip timer, sends the offset to the parent ActivityFragment for header
     * tinting, and updates the banner for the new position.
     */
    private fun applyTintColorsForScroll() {
        if (!isHidden && (parentFragment == null || !requireParentFragment().isHidden) &&
            (parentFragment == null || requireParentFragment().parentFragment == null || !requireParentFragment().requireParentFragment().isHidden) &&
            (NavigationController.getTopFragment(parentFragmentManager) == null || NavigationController.getTopFragment(parentFragmentManager) === this)
        ) {
            showNameIconTooltip()
            overallYScroll += topOffset
            (parentFragment as? ActivityFragment)?.applyTintColorsForScroll(overallYScroll)
            analyzeBannerScroll()
        }
    }

    /**
     * Decides per scroll which way the banner goes. The first branch is taken when `(within one
     * screen height && !shouldExpand && !alwaysExpanded) || !canExpand`. For example, with a 2000
     * px screen, a 500 px offset and 30 items on a banner that does not expand on click, it slides
     * down and fades the button in. With 10 items it slides up and fades the button out.
     */
    private fun analyzeBannerScroll() {
        val banner = paymentBannerController?.banner ?: return
        val height = bannerGroup.context.resources.displayMetrics.heightPixels

        val alwaysExpanded = banner.alwaysExpanded()
        val canExpand = banner.canExpand()
        // Short lists keep the banner expanded unless it expands on click
        val shouldExpand = !banner.shouldExpandOnClick() && (messagesView.adapter?.itemCount ?: 0) <= 15
        if (overallYScroll <= height && !shouldExpand && !alwaysExpanded || !canExpand) {
            paymentBannerController?.slideDown()
            // The opposite animator is cancelled first so a fade-in and a fade-out never run on
            // the button together.
            bannerButtonHideAnimator?.cancel()
            bannerButtonHideAnimator = null
            if (bannerButtonShowAnimator == null) {
                bannerButton.makeVisible()
                bannerButtonShowAnimator = bannerButton.animate().alpha(1F)
                bannerButtonShowAnimator?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        bannerButtonShowAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        bannerButtonShowAnimator = null
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                bannerButtonShowAnimator?.start()
            }
        } else {
            paymentBannerController?.slideUp()
            bannerButtonShowAnimator?.cancel()
            bannerButtonShowAnimator = null
            if (bannerButtonHideAnimator == null) {
                bannerButtonHideAnimator = bannerButton.animate().alpha(0F)
                bannerButtonHideAnimator?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The button is removed from layout only after the fade-out finishes. A
                    // cancelled fade-out leaves it visible for the fade-in that replaced it.
                    override fun onAnimationEnd(animation: Animator) {
                        bannerButtonHideAnimator = null
                        bannerButton.makeGone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        bannerButtonHideAnimator = null
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                bannerButtonHideAnimator?.start()
            }
        }
    }

    /**
     * Debounced: each scroll restarts the one-second timer, so the tooltip check runs only after
     * scrolling pauses.
     */
    private fun showNameIconTooltip() {
        mHandler.removeCallbacks(nameIconTooltipRunnable)
        mHandler.postDelayed(nameIconTooltipRunnable, 1000L)
    }

    private fun onRetryClicked() {
        reconnectGroup.makeGone()
        loadData()
    }

    /**
     * Clears requiresRefresh so a following onResume does not load again, and passes the storage
     * flag set by populateData.
     */
    private fun loadData() {
        requiresRefresh = false
        messagesViewModel.load(ICDataStorage.getInstance().initMessagesCalled(), true)
    }

    /**
     * All dynamic shortcuts are removed before any new ones are added, so only the current top
     * conversations remain. Each avatar loads asynchronously through Glide, so shortcuts are added
     * in the order the images finish, one per loaded image.
     */
    private fun extractUsersToShortcuts(members: List<ICMember>) {
        if (!isAdded || activity == null || requireActivity().isFinishing || getActivity() == null) return
        val shortcutManager = getActivity()!!.getSystemService(ShortcutManager::class.java)
        if (shortcutManager == null) {
            return
        }
        shortcutManager.removeAllDynamicShortcuts()
        if (members.isEmpty()) {
            return
        }
        for (user in members) {
            Glide.with(requireActivity()).asBitmap().load(user.getPhoto()).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val round = IconUtils.getCircleBitmap(resource)
                    createDynamicShortcut(user, round)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * Builds a shortcut with the id "shortcut_" plus the user id. The shortcut opens StartActivity
     * with a "push-data" JSON extra whose type is "message" and which carries the user id. The
     * lifecycle is checked again because the image callback may arrive after the fragment is gone.
     */
    private fun createDynamicShortcut(user: ICMember, icon: Bitmap) {
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        try {
            if (getActivity() == null) {
                return
            }
            val shortcutManager = getActivity()!!.getSystemService(ShortcutManager::class.java)
            if (shortcutManager == null) {
                return
            }
            val intent = Intent(requireContext(), StartActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            val pushData = JSONObject()
            try {
                pushData.put("type", "message")
                pushData.put("user_id", user.id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            intent.putExtra("push-data", pushData.toString())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val builder = ShortcutInfo.Builder(requireContext(), "shortcut_" +
                    user.id).setShortLabel(user.name).setLongLabel(user.name).setIntent(intent)
            builder.setIcon(Icon.createWithBitmap(icon))
            val info = builder.build()
            shortcutManager.addDynamicShortcuts(Collections.singletonList(info))
        } catch (ignore: IllegalArgumentException) {
        } catch (ignore: IllegalStateException) {
        }
    }

    /**
     * Returns false when there is no session or no user id. Otherwise it compares the session
     * user's id with the given chat id.
     */
    private fun isChatWithMyself(chatId: String?): Boolean {
        val session = ICSessionStorage.getInstance().session
        if (session != null) {
            val userId = session.user?.id
            if (userId != null) {
                return userId == chatId
            }
        }
        return false
    }

    /**
     * Called when the user comes back to this screen. A pending deferred load runs after 150 ms.
     * Otherwise, when the layout manager is a WrapLinearLayoutManager and the adapter exists, the
     * visible rows are rebound, if the visible range lies within the item count.
     */
    fun refreshWhenGoBack() {
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        if (refreshWhenGoBack) {
            refreshWhenGoBack = false
            mHandler.postDelayed({ loadData() }, 150)
        } else {
            val layoutManager = messagesView.layoutManager as? WrapLinearLayoutManager
            if (layoutManager == null || messagesView.adapter == null) {
                return
            }
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (firstVisible <= lastVisible && lastVisible < messagesView.adapter!!.itemCount) {
                val adapter = messagesView.adapter
                adapter?.notifyItemRangeChanged(firstVisible, lastVisible)
            }
        }
    }

    /**
     * Arms the deferred reload unless the list already holds at least two items and there is no
     * screen data.
     */
    fun setRefreshWhenGoBack() {
        if (!isAdded || activity == null || requireActivity().isFinishing) return
        if (messagesView.adapter != null && messagesView.adapter!!.itemCount >= 2 && messagesViewModel.screen() == null) {
            return
        }
        refreshWhenGoBack = true
    }

    /**
     * Scrolls smoothly to the top after 300 ms, only when the list has more than one item and is
     * not already at the top.
     */
    fun scrollTop() {
        if (!isAdded || activity == null) return
        if (messagesView.adapter?.itemCount ?: 0 > 1 && messagesView.canScrollVertically(-1)) {
            mHandler.postDelayed({ messagesView.smoothScrollToPosition(0) }, 300L)
        }
    }

    override fun loadNextMatches() {
        if (!isAdded || activity == null) return
        messagesViewModel.loadMoreMatches()
    }

    /**
     * 0 when the parent is not an ActivityFragment.
     */
    override val headerBottomEdge: Int
        get() = (parentFragment as? ActivityFragment)?.headerBottomEdge ?: 0

    override fun getRecyclerView(): RecyclerView {
        return messagesView
    }

    override fun getTextTooltip(): ICTextTooltip? {
        return messagesViewModel.nameIconTooltip()
    }

    /**
     * Opens the banner's own deep link when it has one. Otherwise it lets the controller run its
     * main action, provided the controller holds a banner.
     */
    override fun bannerAction(banner: ICPaymentBanner) {
        if (!isAdded || activity == null || isHidden ||
            (parentFragment != null && requireParentFragment().isHidden) ||
            (requireParentFragment().parentFragment != null && requireParentFragment().requireParentFragment().isHidden) || NavigationController.getTopFragment(
                parentFragmentManager
            ) === this
        ) {
            return
        }
        if (!banner.action.isNullOrBlank()) {
            DeepLink.handleDeepLink(banner.action)
        } else if (paymentBannerController != null && paymentBannerController!!.banner != null) {
            paymentBannerController!!.onBannerMainAction()
        }
    }

    /**
     * Clearing the callback makes the next successful load build a new adapter in populateData
     * instead of appending to the old one.
     */
    override fun onRefresh() {
        if (messagesView.adapter is MessagesAdapter) {
            (messagesView.adapter as MessagesAdapter?)!!.callback = null
        }
        loadData()
    }

    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
        applyTintColorsForScroll()
    }

    override fun hasTabbar(): Boolean {
        return true
    }

    /**
     * Opening a chat is delegated to MainActivity as a direct OpenConversation event. Nothing
     * happens if the context is a different activity.
     */
    override fun openChat(entry: ICMember) {
        val conversationEvent = OpenConversation(entry)
        conversationEvent.isDirect = true
        (context as? MainActivity)?.onEvent(conversationEvent)
    }

    override fun openProfile(position: Int, entry: ICMember) {
        TODO("Not yet implemented")
    }

    /**
     * Option "8" has its own path: if the confirmation map has it and the adapter reports the
     * message as old, the chat ends through confirmSelection without showing the list. A chat with
     * oneself is deleted straight away. Otherwise the stopper list is launched.
     */
    override fun endAction(entry: ICMember) {
        if (!isAdded || activity == null) return
        val confirmationMap = messagesViewModel.conversationStopperConfirmationMap()
        if (confirmationMap != null && confirmationMap.containsKey("8")) {
            val adapter = messagesView.adapter as? MessagesAdapter
            if (adapter != null && adapter.messageIsOld(entry.id)) {
                confirmSelection(entry.id, "8", null)
                return
            }
        }
        val stopper = messagesViewModel.conversationStopper()
        if (stopper != null) {
            if (isChatWithMyself(entry.id)) {
                chatViewModel.deleteChat(entry.id, null)
                return
            }
            val appList: ArrayList<ICFilter> = ArrayList()
            appList.add(stopper)
            // The "id" entry comes back in the result's "extra-map" and tells
            // handleSelectListResult which conversation to end.
            val props = HashMap<String, String>(1)
            props["id"] = entry.id
            selectListResult!!.launch(SelectListActivity.instance(requireActivity(), appList, entry.getConversation_stopper_exclude_ids(), props, SelectListActivity.ResultMode.OptionId))
            skipRefreshOnSocketConnected = true
        }
    }

    override fun loadNextPage() {
        if (!isAdded || activity == null) return
        if (messagesViewModel.hasMoreMessages()) {
            messagesViewModel.loadMoreMessages()
        }
    }

    /**
     * Waits 500 ms, and scrollTop adds 300 ms, so the scroll starts about 800 ms after this call.
     */
    override fun delayedScrollToTop() {
        mHandler.postDelayed({ scrollTop() }, 500L)
    }

    /**
     * Marks the user's conversation as read in the adapter, deferred through mHandler before the
     * adapter is touched.
     */
    @Subscribe
    fun onEvent(event: UserMessageRead) {
        if (!isAdded || activity == null) return
        mHandler.post {
            (messagesView.adapter as? MessagesAdapter?)?.readMessage(event.userId)
        }
    }

    /**
     * Only events of type "message" are handled. Without screen data or a banner, and with an
     * adapter present, the row is updated in place, and only when conversation id, text and sender
     * are all non-blank. Any other state reloads the whole list. A missing unread count counts as
     * 0.
     */
    @Subscribe
    fun onEvent(event: SocketMessageReceived) {
        if (!isAdded || activity == null) return
        if ("message" == event.messageSocket?.type) {
            if (hasTableAccess && messagesView.adapter != null) {
                val conversationId = event.messageSocket?.data?.conversation?.id
                val messageText = event.messageSocket?.data?.message?.text
                val messageFrom = event.messageSocket?.data?.from?.id
                val direction = event.messageSocket?.data?.message?.direction
                val unreadCount = event.messageSocket?.data?.unreadCount ?: 0
                if (!conversationId.isNullOrBlank() && !messageText.isNullOrBlank() && !messageFrom.isNullOrBlank()) {
                    val adapter = (messagesView.adapter as? MessagesAdapter?) ?: return
                    val metaData = event.messageSocket?.data?.meta
                    val avatar = event.messageSocket?.data?.conversation?.pic
                    val fullName = event.messageSocket?.data?.conversation?.name
                    val age = event.messageSocket?.data?.conversation?.age
                    val action = event.messageSocket?.data?.conversation?.action
                    val justNow = getString(R.string.just_now)
                    adapter.messageReceived(conversationId, messageText, messageFrom, direction, metaData, avatar, fullName, age, action, justNow, unreadCount)
                }
            } else {
                loadData()
            }
        }
    }

    /**
     * A visible top fragment reloads at once. A reconnect after the stopper list was launched
     * consumes the skip flag and clears requiresRefresh. Any other case marks the list for refresh
     * on the next onResume.
     */
    @Subscribe
    fun onEvent(event: SocketConnectedEvent) {
        if (!isHidden && (parentFragment == null || !requireParentFragment().isHidden) && NavigationController.getTopFragment(
                parentFragmentManager
            ) === this
        ) {
            loadData()
        } else if (skipRefreshOnSocketConnected) {
            skipRefreshOnSocketConnected = false
            requiresRefresh = false
        } else {
            requiresRefresh = true
        }
    }

    @Subscribe
    fun onEvent(event: ShouldReloadMessagesAfterResumeEvent) {
        requiresRefresh = true
    }

    /**
     * With a banner, its action is posted through mHandler. Without one, the membership deep link
     * with the messages trigger opens.
     */
    @Subscribe
    fun onEvent(event: ShowPaymentAlertEvent) {
        val banner = messagesViewModel.paymentBanner()
        if (banner != null) {
            mHandler.post { bannerAction(banner) }
        } else {
            DeepLink.handleDeepLink("zalrito://membership?trigger=messages")
        }
    }

    @Subscribe
    fun onEvent(event: RefreshTopTabsEvent) {
        if (!isAdded || activity == null || isHidden ||
            (parentFragment != null && requireParentFragment().isHidden) ||
            (requireParentFragment().parentFragment != null && requireParentFragment().requireParentFragment().isHidden) || NavigationController.getTopFragment(
                parentFragmentManager
            ) === this
        ) {
            requiresRefresh = true
            return
        }
        // Compares the badge on the matches row at position 0 with the match counter; blank badge
        // text counts as 0. For example, a badge of "3" with a counter of 5 reloads the list, and
        // a counter of 1 only refreshes the badge. The section title at position 2 always
        // refreshes its badge.
        mHandler.post {
            val viewHolder = messagesView.findViewHolderForAdapterPosition(0)
            if (viewHolder is MessagesAdapter.MatchesViewHolder) {
                val value = if (viewHolder.badgeTextView.text.toString().isBlank()) 0 else viewHolder.badgeTextView.text.toString().toInt()
                val badge = ICApplication.get().getTopCounters()[ICCounters.MATCH]
                val newValue = badge ?: 0
                if (newValue > value) {
                    loadData()
                } else if (newValue < value) {
                    viewHolder.refreshBadge()
                }
            }
            val blindViewHolder = messagesView.findViewHolderForAdapterPosition(2)
            if (blindViewHolder is MessagesAdapter.SectionTitleViewHolder) {
                blindViewHolder.refreshBadge()
            }
        }
    }

    companion object {
        private const val ANALYZER_DELAY = 750L
    }

    /**
     * Logs the messages-tab navigation event, with "Locked by payment wall" set to "true" when a
     * payment banner exists and "false" otherwise.
     */
    private val analyzerRunnable = Runnable {
        val properties: HashMap<String, String> = HashMap(1)
        properties["Locked by payment wall"] = (messagesViewModel.paymentBanner() != null).toString()
        analyzer.logEvent(AnalyzerEventNames.Approved.NavigateMessagesTab.value, properties)
    }

    /**
     * The visibility conditions are checked again when the runnable fires, because the fragment
     * may have been hidden or covered during the one-second delay.
     */
    private val nameIconTooltipRunnable = Runnable {
        if (isAdded && activity != null && !isHidden &&
            (parentFragment == null || !requireParentFragment().isHidden) &&
            (parentFragment == null || requireParentFragment().parentFragment == null || !requireParentFragment().requireParentFragment().isHidden) &&
            (parentFragment == null || NavigationController.getTopFragment(requireParentFragment().parentFragmentManager) == null || NavigationController.getTopFragment(
                requireParentFragment().parentFragmentManager
            ) === this)
        ) {
            nameIconTooltipUseCase.invoke(this)
        }
    }
}
