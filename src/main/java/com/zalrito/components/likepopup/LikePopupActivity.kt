/*
 * Shows a popup for liking, superliking, messaging or commenting on a member. A LikePopupPresenter
 * is built from the launching intent's extras and drives the screen through the LikePopupView
 * methods: it fills in titles, buttons, photos and banners, and calls back likeMember,
 * superlikeMember or messageMember to reach the API. The card stays invisible until the photo load
 * finishes, and then a one-shot global layout listener notifies the presenter. Keyboard shown and
 * hidden events from EventBus switch between a compact chat-input layout and the full card. Every
 * exit goes through closeDialog, with RESULT_OK extras or RESULT_CANCELED set first.
 */
package com.zalrito.components.likepopup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalrito.R
import com.zalrito.activity.BaseEventActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.fullprofile.FullProfileNextUserEvent
import com.zalrito.components.likepopup.superlikeprompt.SuperlikeInsteadPromptFragment
import com.zalrito.components.member.MemberViewModel
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.ActivityLikePopupBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.activity.decorate
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.helper.ResizeAnimation
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.service.callback.ICSimpleServiceCallback
import com.zalrito.service.event.KeyboardHiddenEvent
import com.zalrito.service.event.KeyboardShownEvent
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.loadBitmap
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

import java.net.URLEncoder
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LikePopupActivity : BaseEventActivity(), LikePopupView {
    companion object {
        const val REQUEST_CODE  = 333

        /**
         * Packs the launch arguments into extras under fixed string keys. The presenter receives
         * these as intent.extras in onCreate, so the keys here and the ones it reads must stay in
         * step.
         */
        fun newInstance(context: Context,
                        member: ICMember,
                        source: LikeSource,
                        type: LikePopupPresenter.Type,
                        isLiked: Boolean,
                        origin: LikeSource?,
                        conversion: String?,
                        likesEventPayload: String?,
                        aboutMessage: String?,
                        photo: String?,
                        rect: Rect? = null,
                        blur: ICPhotoBlur? = null,
                        commentPopup: ICCommentPopup? = null): Intent {
            val intent = Intent(context, LikePopupActivity::class.java)
            intent.putExtra("arg-member",               member)
            intent.putExtra("arg-blur",                 blur)
            intent.putExtra("arg-source",               source)
            intent.putExtra("arg-type",                 type)
            intent.putExtra("arg-liked",                isLiked)
            intent.putExtra("arg-origin",               origin)
            intent.putExtra("arg-conversion",           conversion)
            intent.putExtra("arg-likes-event-payload",  likesEventPayload)
            intent.putExtra("arg-message",              aboutMessage)
            intent.putExtra("arg-photo",                photo)
            // A null rect stores 0 for all four geometry extras. For example, Rect(10, 20, 110,
            // 220) stores x=10, y=20, w=100 and h=200.
            intent.putExtra("arg-photo-x",              rect?.left?:0)
            intent.putExtra("arg-photo-y",                rect?.top?:0)
            intent.putExtra("arg-photo-w",              rect?.width()?:0)
            intent.putExtra("arg-photo-h",              rect?.height()?:0)
            intent.putExtra("arg-comment",                commentPopup)

            // With CLEAR_TOP, launching while an instance already sits in the task clears the
            // activities above it instead of stacking a second popup.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityLikePopupBinding

    /**
     * contentHeight reads the layout height held by this helper.
     */
    private lateinit var mAndroidBug5497Workaround: AndroidBug5497Workaround

    /**
     * Resolved lazily through Koin on first use, in likeMember or superlikeMember.
     */
    private val memberViewModel by viewModel<MemberViewModel>()

    private val restrictionsRepository by inject<RestrictionsRepository>()

    /**
     * Assigned as the last step of onCreate. The click handlers and layoutListener dereference it,
     * so they must not run before onCreate finishes.
     */
    private lateinit var presenter: LikePopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        decorate()

        // Below API 35 the status bar is made transparent. Dark status bar text is applied on
        // every version.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            UiUtils.makeStatusBarTransparent(this)
        }
        UiUtils.makeStatusBarTextDark(this)

        binding = ActivityLikePopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mAndroidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this)

        setupCollapsedToolbar()

        setupPhotosList()

        // Both start fully transparent. The root fades in once the photo load settles
        // (populatePhoto), and ivPhoto appears only when displayPhoto runs.
        binding.vgLikeRoot.alpha = 0f
        binding.ivPhoto.alpha = 0f

        // The chat input stays hidden until a KeyboardShownEvent arrives.
        binding.vgChatInput.root.makeGone()

        // The chat input's send button and the primary button share one handler, so sending from
        // the keyboard layout behaves like pressing the main button.
        binding.vgChatInput.ibSend.setOnClickListener { primaryAction() }
        binding.vgLikeRoot.setOnClickListener { onRootGroupClicked() }
        binding.btPrimary.setOnClickListener { primaryAction() }
        binding.btSmallSuperlike.setOnClickListener { superlikeAction() }
        binding.btSecondary.setOnClickListener { secondaryAction() }
        binding.btCancel.setOnClickListener { onCancelClicked() }

        setupQuestion()

        setupLikeMessage()

        disableScrolling()

        // Created after every view and listener is configured, so the view callbacks it makes find
        // the bindings ready.
        presenter = LikePopupPresenter(intent.extras, this)
    }

    /**
     * Back press cancels through the same closeDialog path as the cancel button, which also gives
     * it the fade transition.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        closeDialog()
    }

    val contentHeight : Int
        get() {
            return mAndroidBug5497Workaround.frameLayoutParams.height
        }

    /**
     *  collapsed group
     */
    private fun setupCollapsedToolbar() {
        /**
         *  Fix height based on real statusbar height
         */
        binding.vCollapsedStatusbar.apply {
            // Sizes the collapsed toolbar's spacer to the device's real status bar height.
            val layoutHeight = UiUtils.getStatusBarHeight((context))
            layoutParams = layoutParams.also { it.height = layoutHeight }
        }
        UiUtils.applyElevationWithDarkBottomShadow(binding.vgCollapsedTitle,
                resources.getDimension(R.dimen.general_margin))
    }

    /**
     *  small layout photos
     */
    private fun setupPhotosList() {
        // Horizontal list of gallery photos. It stays gone, together with its page indicator,
        // until populateGallery provides an adapter.
        binding.rvPhotos.layoutManager = WrapLinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        binding.rvPhotos.setHasFixedSize(true)

        binding.rvPhotos.makeGone()
        binding.piPhotos.makeGone()
    }

    private fun setupLikeMessage() {
        binding.tvLikeMessage.setOnClickListener { onSmallChatClicked() }
        binding.tvLikeMessage.setTextColor(ContextCompat.getColor(this, R.color.colorGreyDark))

        UiUtils.applyElevationWithLightRoundedRectShadow(binding.tvLikeMessage)
    }

    private fun disableScrolling() {
        binding.svLikeAlert.enableScrolling = false
    }

    private fun setupQuestion() {
        binding.vgQuestion.makeGone()
    }

    /**
     * Fires on the root's next global layout after the photo load succeeds or fails. The presenter
     * is notified only while the activity is not finishing, and the listener then removes itself,
     * so each registration reports once.
     */
    private val layoutListener : ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener{
        if (isFinishing == false) {
            presenter.globalLayoutListenerCompleted()
        }

        stopLayoutListener()
    }

    /**
     * The delay is in seconds, e.g. 2 posts swipeRunnable after 2000 ms. Autoplay runs only with a
     * positive delay and at least two items, and the tag records the delay or is cleared. Any
     * pending swipe is removed first, so only one is ever queued.
     */
    private fun startPhotosAutoplay(delay: Int) {
        val itemCount = (binding.rvPhotos.adapter?.itemCount ?: 0)
        if (delay > 0 && itemCount > 1) {
            binding.rvPhotos.tag = delay
            mHandler.removeCallbacks(swipeRunnable)
            mHandler.postDelayed(swipeRunnable, (delay * 1000).toLong())
        } else {
            binding.rvPhotos.tag = null
        }
    }

    private fun stopLayoutListener() {
        binding.vgLikeRoot.viewTreeObserver
                .removeOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Each smooth scroll it starts triggers onScrolled, which calls startPhotosAutoplay again.
     * This makes the gallery advance every two seconds in a loop.
     */
    private val swipeRunnable = Runnable {
        /**
         *  Scroll until the end, then scroll to beginning
         */
        val currentPosition = binding.rvPhotos.computeHorizontalScrollOffset()
        // Converts the scroll offset into the next page index. For example, width 1000 and offset
        // 2500 give 2.5, truncated to 2, plus 1 gives 3. Past the last item it wraps back to 0.
        val currentVisibleIndex = (currentPosition.toFloat() / binding.rvPhotos.measuredWidth).toInt() + 1
        if (currentVisibleIndex < (binding.rvPhotos.adapter?.itemCount ?: 0)) {
            binding.rvPhotos.smoothScrollToPosition(currentVisibleIndex)
        } else {
            binding.rvPhotos.smoothScrollToPosition(0)
        }
    }

   /**
    * Members under a messaging restriction get the paywall instead of the keyboard. Otherwise
    * focusing the input and showing the keyboard leads to a KeyboardShownEvent, which switches to
    * the compact layout.
    */
   private fun onSmallChatClicked() {
       if (presenter.isMessageRestricted()) {
           return presenter.openMessagePaywall()
       }

       binding.vgChatInput.etMessage.requestFocus()
       UiUtils.showSoftKeyboardForView(binding.vgChatInput.etMessage)
   }

    override fun openMessagePaywall(action: String) {
        NavigationController.openMembershipScreen(this, action)
    }

    private fun onRootGroupClicked() {
        hideKeyboard()
    }

    /**
     * Also clears focus, so the edit text does not keep the caret after the keyboard is dismissed.
     */
    private fun hideKeyboard() {
        UiUtils.hideSoftKeyboardFromView(binding.vgChatInput.etMessage)
        binding.vgChatInput.etMessage.clearFocus()
    }

    /**
     * Acts only when the presenter returns a deep link. The popup closes as cancelled before the
     * link is handled.
     */
    private fun secondaryAction() {
        presenter.secondaryButtonAction()?.apply {
            hideKeyboard()
            onCancelClicked()
            DeepLink.handleDeepLink(this)
        }
    }

    /**
     * The button is disabled at once so repeated taps cannot start more superlikes. It is
     * re-enabled when the superlike request emits or in closeBecauseOfPurchase. Any typed message
     * is handed to the presenter before the superlike itself.
     */
    private fun superlikeAction() {
        binding.btSmallSuperlike.isEnabled = false

        val s = binding.vgChatInput.etMessage.text.toString().trim()
        if (s.isNotEmpty()) {
            presenter.processMessage(s)
        }
        presenter.handleSuperlikeAction()
    }

    /**
     * The branches are checked in order: the superlike-instead prompt first, then the SpotComment,
     * Superlike and remaining types. The trimmed text is captured now, before any close or delay.
     */
    private fun primaryAction() {
        val s = binding.vgChatInput.etMessage.text.toString().trim()
        val mType = presenter.mType

        if (presenter.shouldShowSuperlikeInsteadPrompt()) {
            showSuperlikInsteadPrompt()
        } else if (mType == LikePopupPresenter.Type.SpotComment) {
            hideKeyboard()
            onCancelClicked()
            mHandler.postDelayed(
                    {
                        if (!s.isBlank()) {
                            /**
                             *  Deeplink for comment
                             */
                            val encoded = URLEncoder.encode(s, "utf-8")
                            // Form-encodes the comment into the placeholder, e.g. "nice spot"
                            // becomes "nice+spot". If the presenter returns no link, null is
                            // passed on.
                            val deepLink = presenter.primaryButtonAction()?.replace("%comment%", encoded)
                            DeepLink.handleDeepLink(deepLink)
                        } else {
                            /**
                             *   Deeplink for like
                             */
                            val deepLink = presenter.primaryButtonAction()?.replace("&comment=%comment%", "")
                            // With no comment, the whole comment query parameter is stripped,
                            // leaving a plain like link.
                            DeepLink.handleDeepLink(deepLink)
                        }

                        /**
                         *   Mark the place as liked
                         */
                        EventBus.getDefault().post(SwapFavoritePlaceEvent(
                                presenter.memberId(),
                                presenter.memberName(),
                                true))
                    }, 500)
        } else if (mType == LikePopupPresenter.Type.Superlike) {
            /**
             *  Superlike
             */
            hideKeyboard()
            // Shows a busy state on the primary button while the submit is queued.
            UiUtils.setBusy(true, null, binding.btPrimary)

            /**
             *  Let the swipeRunnable stop
             */
            mHandler.removeCallbacks(swipeRunnable)
            // Removing before posting means a double tap still queues only one submission, 100 ms
            // later.
            mHandler.removeCallbacks(submitLikeWithMessageRunnable)
            mHandler.postDelayed(submitLikeWithMessageRunnable, 100)
        } else {
            // Photo and Message types never use the presenter's link as a feed action. Other types
            // do whenever that link is non-null.
            val feedAction = if (mType != LikePopupPresenter.Type.Photo && mType != LikePopupPresenter.Type.Message) {
                presenter.primaryButtonAction()
            } else {
                null
            }

            /**
             *   Feed like
             */
            if (feedAction != null) {
                hideKeyboard()
                onCancelClicked()
                // The feed deep link is handled 300 ms after the popup starts closing.
                mHandler.postDelayed({
                    DeepLink.handleDeepLink(feedAction)
                }, 300)
            }
            /**
             *   Regular relationship
             */
            else if (presenter.blockSendingMessage(s)) {
                // The presenter refuses this message. The like-message preview turns
                // accent-coloured and selected, and nothing is submitted.
                presenter.triedSendingMessage()
                binding.tvLikeMessage.isSelected = true
                binding.tvLikeMessage.setTextColor(ContextCompat.getColor(binding.tvLikeMessage.context, R.color.colorAccent))
                hideKeyboard()
            } else {
                hideKeyboard()
                UiUtils.setBusy(true, null, binding.btPrimary)

                /**
                 *  Let the swipeRunnable stop
                 */
                mHandler.removeCallbacks(swipeRunnable)
                mHandler.removeCallbacks(submitLikeWithMessageRunnable)
                mHandler.postDelayed(submitLikeWithMessageRunnable, 100)
            }
        }
    }

    /**
     * Reads the input when it runs, not when the button was tapped, so text typed during the 100
     * ms delay is included.
     */
    private val submitLikeWithMessageRunnable = Runnable {
        submitLikeWithMessage(("" + binding.vgChatInput.etMessage.text).trim())
    }

   private fun showSuperlikInsteadPrompt() {
        // Nothing happens when the presenter has no prompt. The prompt's "like" choice re-enters
        // primaryAction, which asks shouldShowSuperlikeInsteadPrompt again. Its "superlike" choice
        // goes through superlikeAction.
        presenter.superlikeInsteadPrompt?.also {
            try {
                val fragment = SuperlikeInsteadPromptFragment.instance(it, object:
                        SuperlikeInsteadPromptFragment.SuperlikeInsteadPromptFragmentCallback{

                    override  fun actionTriggered(type: String, action: String?) {
                        if (type == "superlike") {
                            superlikeAction()
                        } else if (type == "like") {
                            primaryAction()
                        }
                    }
                })
                fragment.show(supportFragmentManager, "SuperlikeInsteadPromptFragment")
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both action buttons are disabled before any request. The message, possibly empty, is
     * processed before the like.
     */
    private fun submitLikeWithMessage(message: String) {
        binding.btPrimary.isEnabled = false
        binding.btSmallSuperlike.isEnabled = false
        binding.tvLikeMessage.isSelected = false

        presenter.processMessage(message)

        presenter.processLike()
    }

   private fun onCancelClicked() {
        setResult(RESULT_CANCELED)
        closeDialog()
    }

   /**
    * The activity unregisters from EventBus before finishing, so keyboard events posted during the
    * close no longer reach it. The isRegistered check avoids unregistering twice when close paths
    * overlap.
    */
   private fun closeDialog() {
       if (EventBus.getDefault().isRegistered(this)) {
           EventBus.getDefault().unregister(this)
       }
       finish()
       overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * EventBus delivers on the posting thread by default, so the view changes are posted through
     * mHandler. In compact mode the chat input and collapsed title show, and the message preview,
     * cancel and primary buttons hide.
     */
    @Subscribe
    fun onEvent(ignored: KeyboardShownEvent) {
        mHandler.post {
            binding.vgCollapsedTitle.makeVisible()
            binding.vgChatInput.root.makeVisible()
            binding.tvLikeMessage.makeGone()
            binding.btCancel.makeGone()
            binding.vgPrimaryButtons.makeGone()

            val photoLP : LinearLayout.LayoutParams = binding.vgPhoto.layoutParams as LinearLayout.LayoutParams
            // Adds the bottom tab bar height to the general margin so the photo clears the input
            // row. The scroll view switches from centred to bottom-aligned, and passing 0 to
            // addRule removes a rule.
            photoLP.bottomMargin = resources.getDimensionPixelSize(R.dimen.bottom_tabbar_height) + resources.getDimensionPixelSize(R.dimen.general_margin)
            binding.vgPhoto.layoutParams = photoLP
            val lps = binding.svLikeAlert.layoutParams as RelativeLayout.LayoutParams
            lps.addRule(RelativeLayout.CENTER_VERTICAL, 0)
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.svLikeAlert.layoutParams = lps

            /**
             *  Hide the about message while the keyboard is shown
             */
            binding.tvMessageAbout.alpha = 0f
        }
    }

    @Subscribe
    fun onEvent(ignored: KeyboardHiddenEvent) {
        // Restores the full card. The preview shows the error placeholder in vermilion, the typed
        // text in primary colour, or the grey placeholder when the input is empty.
        mHandler.post {
            binding.vgCollapsedTitle.makeGone()

            val newMessage = binding.vgChatInput.etMessage.text.toString().trim()

            if (presenter.highlightMessageError(newMessage)) {
                binding.tvLikeMessage.isSelected = true
                binding.tvLikeMessage.setTextColor(ContextCompat.getColor(this, R.color.colorVermilion5))
                binding.tvLikeMessage.text = presenter.messagePlaceholder()
            } else {
                binding.tvLikeMessage.isSelected = false
                if (newMessage.isNotEmpty()) {
                    binding.tvLikeMessage.setTextColor(resources.getColor(R.color.colorPrimary5))
                    binding.tvLikeMessage.text = binding.vgChatInput.etMessage.text
                } else {
                    binding.tvLikeMessage.setTextColor(resources.getColor(R.color.colorGreyDark))
                    binding.tvLikeMessage.text = presenter.messagePlaceholder()
                }
            }

            binding.vgChatInput.root.makeGone()

            // A non-null tag, set by populateLike, keeps the like message hidden for good.
            if (binding.tvLikeMessage.tag == null) {
                binding.tvLikeMessage.makeVisible()
            }

            // Cancel returns only when it has text, matching populateCancel, which hides it when
            // blank.
            if (binding.btCancel.text?.isNotEmpty() == true) {
                binding.btCancel.makeVisible()
            }

            // The presenter decides again which buttons show, since compact mode hid them all.
            presenter.checkButtonsVisibility()

            val photoLP : LinearLayout.LayoutParams = binding.vgPhoto.layoutParams as LinearLayout.LayoutParams
            photoLP.bottomMargin = resources.getDimensionPixelSize(R.dimen.general_margin)
            binding.vgPhoto.layoutParams = photoLP
            // Reverses the compact-mode rules: the bottom alignment is removed and the view is
            // centred vertically again.
            val lps = binding.svLikeAlert.layoutParams as RelativeLayout.LayoutParams
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
            lps.addRule(RelativeLayout.CENTER_VERTICAL)
            binding.svLikeAlert.layoutParams = lps

            binding.tvMessageAbout.alpha = 1f
        }
    }

    override fun populateInputLimit(inputLetterLimit: Int) {
        // Replaces any existing input filters with one length cap.
        binding.vgChatInput.etMessage.filters = arrayOf(InputFilter.LengthFilter(inputLetterLimit))
    }

    override fun populateTitle(name: String, age: Int) {
        binding.tvCollapsedName.text = UiUtils.getUserNameAndAge(name, age)
        binding.tvLikePopupNameCyrillic.text = UiUtils.getUserNameAndAge(name, age)
        binding.tvLikePopupName.text = UiUtils.getUserNameAndAge(name, age)

        // Pattern.matches must match the whole string, hence the leading and trailing ".*". For
        // example, "Иван, 25" uses the Cyrillic-styled view and "Ivan" the regular one.
        if (Pattern.matches(".*\\p{InCyrillic}.*", name)) {
            binding.tvLikePopupNameCyrillic.makeVisible()
            binding.tvLikePopupName.makeGone()
        } else {
            binding.tvLikePopupNameCyrillic.makeGone()
            binding.tvLikePopupName.makeVisible()
        }
    }

    override fun populateLike(isInvisible: Int?) {
        // Only the value 1 hides the like message, and null leaves it unchanged. The tag stops the
        // keyboard-hidden handler from showing it again.
        if (isInvisible == 1) {
            binding.tvLikeMessage.makeGone()
            binding.tvLikeMessage.tag = true
        }
    }

    override fun prepareBannerIfPossible(title: String?, text: String?, titleColor: String?, textColor: String?, colors: List<String>?) {
        // The banner group shows when either string is non-empty, but each text view shows only
        // when its own string is non-blank. So a "  " title shows the group without a title line.
        if (!title.isNullOrEmpty() || !text.isNullOrEmpty()) {
            binding.vgQuestion.makeVisible()

            binding.tvQuestionTitle.text = title
            if (!title.isNullOrBlank()) {
                binding.tvQuestionTitle.makeVisible()
            }

            binding.tvQuestionText.text = text
            if (!text.isNullOrBlank()) {
                binding.tvQuestionText.makeVisible()
            }

            // Null colours default to white. An unparsable title colour throws before the text
            // colour is set, so the text keeps its default too.
            try {
                binding.tvQuestionTitle.setTextColor(Color.parseColor(titleColor ?: "#ffffff"))
                binding.tvQuestionText.setTextColor(Color.parseColor(textColor ?: "#ffffff"))
            } catch (ignored: java.lang.Exception) {
            }

            val color =
                UiUtils2.extractColor(colors, ContextCompat.getColor(binding.vgQuestion.context, R.color.colorPrimary5))

            binding.vgQuestion.background = UiUtils2.setupSolidBackgroundDrawable(
                binding.vgQuestion.context,
                color,
                true,
                0f
            )
        }
    }

    override fun reduceQuestionPadding() {
        // Quarters only the top padding with integer division, e.g. 42 becomes 10. Each further
        // call shrinks it again.
        binding.vgQuestion.setPadding(
            binding.vgQuestion.paddingLeft,
            binding.vgQuestion.paddingTop / 4,
            binding.vgQuestion.paddingRight,
            binding.vgQuestion.paddingBottom
        )

    }

    override fun populateLikeMessage(likeMessage: String) {
        binding.tvLikeMessage.text = likeMessage
    }

    override fun populateInputPlaceholder(placeholder: String) {
        binding.vgChatInput.etMessage.hint = placeholder
    }

    override fun populateCancel(cancel: String?) {
        // The text is set even when blank, and the button is hidden for null or blank values.
        binding.btCancel.text = UiUtils.fromHtml(cancel)
        if (cancel.isNullOrBlank()) {
            binding.btCancel.makeGone()
        }
    }

    override fun populateButtons(like: String?,
                                 secondaryButton: String?,
                                 superlikeButton: String?,
                                 mType: LikePopupPresenter.Type) {

        binding.btPrimary.text = UiUtils.fromHtml(like)
        binding.btSecondary.text = UiUtils.fromHtml(secondaryButton)
        // "0" makes the superlike button icon-only, 57 dp wide. Because "0" is not blank, the
        // button stays visible. Any other non-blank value is shown as HTML at its natural width.
        if (superlikeButton == "0") {
            binding.btSmallSuperlike.text = ""
            binding.btSmallSuperlike.layoutParams.width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 57f, resources.displayMetrics).toInt()
        } else {
            binding.btSmallSuperlike.text = UiUtils.fromHtml(superlikeButton)
            binding.btSmallSuperlike.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (mType.showLikeButton) {
            binding.vgPrimaryButtons.makeVisible()
        } else {
            binding.vgPrimaryButtons.makeGone()
        }

        if (!superlikeButton.isNullOrBlank()) {
            binding.btSmallSuperlike.makeVisible()
        } else {
            binding.btSmallSuperlike.makeGone()
        }

        if (!secondaryButton.isNullOrBlank()) {
            binding.btSecondary.makeVisible()
        } else {
            binding.btSecondary.makeGone()
        }
    }

    override fun populatePhoto(photo: String) {
       // Success and failure both fade the root in over 300 ms and register layoutListener, so the
       // presenter is told either way. ivPhoto itself stays transparent until displayPhoto runs.
       binding.ivPhoto.loadBitmap(this, photo, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivPhoto.setImageBitmap(resource)
                binding.vgLikeRoot.animate().alpha(1f).setDuration(300).start()
                binding.vgLikeRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                Log.d("","")
                binding.vgLikeRoot.animate().alpha(1f).setDuration(300).start()
                binding.vgLikeRoot.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun populateMessage(message: String) {
        binding.tvMessageAbout.makeVisible()
        binding.tvMessageAbout.text = UiUtils.fromHtml(message)
    }

    override fun populateGallery(photos: List<String>, blur: ICPhotoBlur?) {
       // The gallery replaces the single photo view, and PagerSnapHelper makes every fling settle
       // on one page.
       val adapter = LikePopupPhotosAdapter(photos, blur)
        binding.rvPhotos.adapter = adapter
        binding.rvPhotos.makeVisible()
        binding.piPhotos.attachTo(binding.rvPhotos)

        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rvPhotos)

        binding.piPhotos.makeVisible()
        binding.ivPhoto.makeGone()

        if (photos.size > 1) {
            // Starts far into the list, e.g. 4 photos start at position 200. The scroll listener
            // reschedules autoplay two seconds after each scroll.
            binding.rvPhotos.scrollToPosition(photos.size * 50)
            binding.rvPhotos.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    startPhotosAutoplay(2)
                }
            })
        }
    }

    override fun animatePhoto(photoX: Int, photoW: Int, photoY: Int, photoH: Int, photo: String) {
        // A temporary image is placed at the photo's on-screen rect from the launching screen and
        // grows into the card's photo slot.
        val mp = FrameLayout.LayoutParams(photoW, photoH)
        mp.leftMargin = photoX
        mp.topMargin = photoY

        /**
         *   Create the temp imageview
         */
        val context = this
        val imageView = AppCompatImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.loadImage(this, photo)
        binding.vgLikeRoot.addView(imageView, mp)

        /**
         *   Determine the destination rect
         */
        val destRect = Rect()
        binding.ivPhoto.getGlobalVisibleRect(destRect)

        // The target width is the screen width minus 40 dp on each side, with height 6/5 of that.
        // For example, 1080 px at density 3 gives 1080 - 240 = 840 wide and 1008 high.
        val dW = resources.displayMetrics.widthPixels - 2 * UiUtils2.dpToPx(context, 40f).toInt()
        val dH = 6 * dW / 5

        /**
         *   Animate it now
         */
        val animation = ResizeAnimation(
                imageView,
                photoW,
                photoH,
                dW,
                dH)
        // Moves horizontally to the 40 dp inset and vertically to the top of ivPhoto's visible
        // rect, as measured when this method runs.
        animation.setTranslationX(photoX, UiUtils2.dpToPx(context, 40f).toInt())
        animation.setTranslationY(photoY, destRect.top)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // Once the 300 ms animation ends, the temporary view is removed and the real photo is
            // revealed, so the two never show at once.
            override fun onAnimationEnd(animation: Animation) {
                imageView.visibility = View.GONE
                binding.vgLikeRoot.removeView(imageView)
                displayPhoto()
            }
        })

        imageView.startAnimation(animation)
        animation.start()
    }

    override fun displayPhoto() {
        binding.ivPhoto.alpha = 1f
    }

    /**
     * Returns RESULT_OK with the member id and the purchase action, and re-enables the superlike
     * button before closing.
     */
    override fun closeBecauseOfPurchase(superlikeAction: String) {
        mHandler.post {
            val intent = Intent()
            intent.putExtra("extra-superliked-user", presenter.memberId())
            intent.putExtra("extra-superlike-action", superlikeAction)
            setResult(RESULT_OK, intent)

            binding.btSmallSuperlike.isEnabled = true

            closeDialog()
        }
    }

    override fun close() {
        // The result is set and the dialog closed on the next handler turn. The
        // FullProfileNextUserEvent is posted 500 ms later, after the popup has started finishing.
        mHandler.postDelayed({
            EventBus.getDefault().post(FullProfileNextUserEvent(presenter.memberId()))
        }, 500)

        mHandler.post {
            val intent = Intent()
            intent.putExtra("extra-superlike", presenter.wasJustSuperliked)
            setResult(RESULT_OK, intent)
            closeDialog()
        }
    }

    /**
     *  API
     */
    override fun superlikeMember(userId: String,
                                 source: LikeSource,
                                 origin: LikeSource?,
                                 conversion: String?,
                                 likesEventPayload: String?) {
        // Observed with this activity as lifecycle owner. Every emission re-enables the superlike
        // button and closes.
        memberViewModel.superlikeUser(
                userId,
                source,
                origin,
                true,
                conversion,
                likesEventPayload).observe(this) {
            binding.btSmallSuperlike.isEnabled = true
            close()
        }

        // The monetisation refresh is requested straight away, without waiting for the superlike
        // to finish.
        restrictionsRepository.requestRefreshMonetisation()

        // Logs the superlike use with the session user's gender as "Targeting", or "unknown" when
        // there is no session or user.
        mAnalyzer
                .value
                .logEvent(AnalyzerEventNames.Superlike.UseSuperlike.value,
                        mapOf(
                                Pair("Targeting",
                                        ICSessionStorage
                                                .getInstance()
                                                .session
                                                ?.user
                                                ?.let { it.gender.toString() } ?: "unknown")
                        ))
    }

    override fun likeMember(userId: String,
                            source: LikeSource,
                            origin: LikeSource?,
                            conversion: String?,
                            likesEventPayload: String?) {
        // For the Superlike type the like request is skipped, so only superlikeMember reaches the
        // API.
        if (presenter.mType == LikePopupPresenter.Type.Superlike) {
            return
        }

        memberViewModel.likeUser(
                userId,
                source,
                origin,
                true,
                conversion,
                likesEventPayload).observe(this) {
            /**
             *   Close once the like request returns
             */
            close()
        }
    }

    override fun messageMember(userId: String,
                               message: String,
                               reply: String?,
                               source: LikeSource,
                               replyType: String?,
                               origin: LikeSource?) {
        // Sends the source value and the origin value, which is null when origin is null. Nothing
        // here waits for the reply or closes the popup.
        performApiCall(mService.sendFromPopup(userId, message, reply, source.value, replyType, origin?.value), ICSimpleServiceCallback())
    }
}
