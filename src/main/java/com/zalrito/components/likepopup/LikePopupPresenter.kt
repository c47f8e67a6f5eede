/*
 * Drives a popup for liking, superliking or replying to a member by reading a member and options
 * from a Bundle and telling a LikePopupView what to show and do. The constructor unpacks the
 * extras, picks one of seven Type values and calls that type's populate method. The populate
 * method fills shared fields such as placeholder, the button labels, mReply and mReplyType, and
 * the constructor then pushes them to the view. Later calls (processLike, processMessage,
 * handleSuperlikeAction and the paywall checks) read those same fields and the member to forward
 * actions to the view. globalLayoutListenerCompleted is meant to run after the view is laid out.
 */
package com.zalrito.components.likepopup

import android.os.Build
import android.os.Bundle
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.shared.pojo.ICSuperlikePrompt
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage

class LikePopupPresenter(
    extras: Bundle?,
    val view: LikePopupView
) {

    /**
     * Required member from ARG_MEMBER; the constructor throws if it is missing, so every method
     * can read it without a null check.
     */
    private val mMember: ICMember
    /**
     * Set only by handleSuperlikeAction, and only when no purchase action took over first.
     */
    var wasJustSuperliked: Boolean = false
        private set

    /**
     * Set by triedSendingMessage; it lets highlightMessageError show an error only after a send
     * attempt.
     */
    private var triedToSend = false
    /**
     * Button labels and placeholder start empty and stay empty when the populate method for the
     * type finds no popup data on the member.
     */
    private var buttonLike: String = ""
    private var buttonInvite: String = ""
    private var buttonCancel: String = ""
    var mType: Type = LikePopupPresenter.Type.Like
        private set
    private var placeholder: String = ""
    private var mSource: LikeSource = LikeSource.Unknown
    private var mOrigin: LikeSource? = null
    private var mConversion: String? = null

    private var mLikesEventPayload: String? = null
    private var mIsLiked = false
    private var mPhotoBlur: ICPhotoBlur? = null
    private var mCustomPhoto: String? = null
    private var mReply: String? = null
    private var mReplyType: String? = null
    private var mCommentPopup: ICCommentPopup? = null

    private var mAboutMessage: String? = null
    private var orLabel: String = ""
    private var buttonSmallSuperlike: String? = null

    /**
     * Start bounds of the photo for the opening animation, read from ARG_PHOTO_* extras; 0 when
     * absent.
     */
    private var x: Int = 0
    private var w: Int = 0
    private var h: Int = 0
    private var y: Int = 0

    val  superlikeInsteadPrompt:ICSuperlikePrompt?
        get() {
            return mMember.likePopup?.superlikePrompt
        }

    /**
     * Each flag is read elsewhere in the presenter: likeAsMessage lets an empty message still be
     * sent, requiresText blocks sending empty text, gallerySupported controls populateGallery, and
     * showLikeButton is handed to the view with the type.
     */
    enum class Type(
        val likeAsMessage: Boolean,
        val requiresText: Boolean,
        val gallerySupported: Boolean,
        val showLikeButton: Boolean
    ) {
        Like(
            likeAsMessage = false,
            requiresText = false,
            gallerySupported = true,
            showLikeButton = true
        ),
        Interest(
            likeAsMessage = false,
            requiresText = true,
            gallerySupported = true,
            showLikeButton = false
        ),
        Photo(
            likeAsMessage = true,
            requiresText = false,
            gallerySupported = false,
            showLikeButton = true
        ),
        SpotComment(
            likeAsMessage = false,
            requiresText = false,
            gallerySupported = true,
            showLikeButton = true
        ),
        Message(
            likeAsMessage = true,
            requiresText = false,
            gallerySupported = true,
            showLikeButton = true
        ),
        Prompt(
            likeAsMessage = false,
            requiresText = true,
            gallerySupported = true,
            showLikeButton = false
        ),
        Superlike(
            likeAsMessage = false,
            requiresText = false,
            gallerySupported = true,
            showLikeButton = true
        )
    }

    init {
        // API 33 and up use the typed getParcelable overload; older versions use the untyped one.
        val member = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras?.getParcelable(ARG_MEMBER, ICMember::class.java) else extras?.getParcelable<ICMember>(ARG_MEMBER)

        if (extras == null || member == null) {
            throw IllegalArgumentException("LikePopupActivity should have ICMember in bundle")
        }

        mMember = member

        mPhotoBlur = extras.getParcelable(ARG_BLUR)
        // A missing or wrong-typed source falls back to LikeSource.Unknown, while origin stays
        // null.
        mSource = extras.getSerializable(ARG_LIKE_SOURCE) as? LikeSource ?: LikeSource.Unknown
        mOrigin = extras.getSerializable(ARG_LIKE_ORIGIN) as? LikeSource
        mConversion = extras.getString(ARG_CONVERSION)
        mLikesEventPayload = extras.getString(ARG_LIKES_EVENT_PAYLOAD)
        // A hard cast, so a bundle without a Type in ARG_TYPE makes the constructor throw.
        mType = extras.getSerializable(ARG_TYPE) as Type
        mIsLiked = extras.getBoolean(ARG_LIKED)
        mCustomPhoto = extras.getString(ARG_PHOTO)
        mCommentPopup = extras.getParcelable(ARG_COMMENT)

        mAboutMessage = extras.getString(ARG_MESSAGE)

        x = extras.getInt(ARG_PHOTO_X)
        w = extras.getInt(ARG_PHOTO_W)
        h = extras.getInt(ARG_PHOTO_H)
        y = extras.getInt(ARG_PHOTO_Y)


        view.populateTitle(mMember.name, mMember.age)

        // Exactly one populate method runs, and the view calls below read the fields it filled in.
        when (mType) {
            LikePopupPresenter.Type.Like -> populateLike()
            LikePopupPresenter.Type.Photo -> populatePhoto()
            LikePopupPresenter.Type.Interest -> populateInterest()
            LikePopupPresenter.Type.SpotComment -> populateSpotComment()
            LikePopupPresenter.Type.Message -> populateMessage()
            LikePopupPresenter.Type.Prompt -> populatePrompt()
            LikePopupPresenter.Type.Superlike -> populateSuperlike()
        }
        // The same placeholder text is used both as the like message and as the input hint.
        view.populateLikeMessage(placeholder)
        view.populateInputPlaceholder(placeholder)
        view.populateButtons(buttonLike, buttonInvite, buttonSmallSuperlike, mType)
        view.populateCancel(buttonCancel)
        view.populatePhoto(memberPhoto())

        if (mType.gallerySupported) {
            // With no photo list, the gallery falls back to a one-item list holding memberPhoto().
            view.populateGallery(mMember.photos ?: listOf(memberPhoto()), mPhotoBlur)
        }
    }



    fun globalLayoutListenerCompleted() {
        // x stays 0 when no start bounds were passed, so the photo is shown without animating. The
        // view gets the values in the order x, w, y, h.
        if (x > 0) {
            view.animatePhoto(x, w, y, h, memberPhoto())
        } else {
            view.displayPhoto()
        }
    }


    /**
     * For SpotComment the primary action is built here, with a literal %comment% token left in the
     * URL. Every other type uses the member's likePopup action, which may be null.
     */
    fun primaryButtonAction() = if (mType == LikePopupPresenter.Type.SpotComment) "zalrito://action?endpoint=place-favorite&id=${mMember.id}&comment=%comment%"
        else
            mMember.likePopup?.button_action

    fun secondaryButtonAction() = mMember.likePopup?.button_action2


    /**
     * Superlike does nothing here; superliking goes through handleSuperlikeAction. For other types
     * a member already liked (ARG_LIKED) just closes the popup instead of liking again.
     */
    fun processLike() {
        when (mType) {
            LikePopupPresenter.Type.Superlike -> {
            }
            else -> {
                if (!mIsLiked) {
                    val id = mMember.id
                    view.likeMember(id, mSource, mOrigin, mConversion, mLikesEventPayload)
                } else {
                    view.close()
                }
            }
        }
    }

    /**
     * Non-empty text is always sent. Empty text is sent only for types with likeAsMessage (Photo,
     * Message), and then a fixed built-in text goes instead. For other types empty text is
     * ignored.
     */
    fun processMessage(message: String) {
        if (message.isNotEmpty()) {
            val id = mMember.id
            view.messageMember(id, message, mReply, mSource, mReplyType, mOrigin)
        } else if (mType.likeAsMessage) {
            val id = mMember.id
            view.messageMember(id, "\uD83D\uDC99", mReply, mSource, mReplyType, mOrigin)
        }
    }

    fun memberId() = mMember.id
    fun memberName() = mMember.name

    /**
     * True only for Interest and Prompt with an empty message. For example, Interest with ""
     * blocks sending, and Like with "" does not.
     */
    fun blockSendingMessage(message: String): Boolean {
        return mType.requiresText && message.isEmpty()
    }

    /**
     * Same test as blockSendingMessage, but it also needs triedSendingMessage to have been called
     * first.
     */
    fun highlightMessageError(message: String): Boolean {
        return mType.requiresText && message.isEmpty() && triedToSend
    }

    fun triedSendingMessage() {
        triedToSend = true
    }

    /**
     * Pushes the same labels and type again, so the view can recompute which buttons to show.
     */
    fun checkButtonsVisibility() {
        view.populateButtons(buttonLike, buttonInvite, buttonSmallSuperlike, mType)
    }

    fun messagePlaceholder() = placeholder

    /**
     * When the superlike popup carries an action, the view closes for a purchase and the method
     * returns early. In that case no superlike is sent and wasJustSuperliked stays false.
     */
    fun handleSuperlikeAction() {
        mMember.superlikePopup?.apply {
            action?.apply {
                view.closeBecauseOfPurchase(this)
                return
            }
        }

        wasJustSuperliked = true

        val id = mMember.id
        view.superlikeMember(id, mSource, mOrigin, mConversion, mLikesEventPayload)
    }

    /**
     * With no session the message is not restricted; only an existing session that disallows
     * messaging returns true.
     */
    fun isMessageRestricted(): Boolean {
        val session = ICSessionStorage.getInstance().session
        return session != null && !session.allowedToMessage()
    }

    /**
     * Does nothing unless there is both a session and a monetize action.
     */
    fun openMessagePaywall() {
        val session = ICSessionStorage.getInstance().session
        val action = session?.monetizeMessageAction()
        if (session != null && action != null) {
            view.openMessagePaywall(action)
        }
    }

    /**
     * Only the Like type can show the prompt, and only when its timeout is positive. The timeout
     * is in seconds. For example, timeout 60 and a last shown time of 1,000,000 ms means it shows
     * again once the clock passes 1,060,000 ms. A stored 0 means it was never shown, so it shows
     * at once.
     */
    fun shouldShowSuperlikeInsteadPrompt(): Boolean {
        if (mType != LikePopupPresenter.Type.Like) return false
        mMember.likePopup?.superlikePrompt?.let { prompt ->
            if (prompt.timeout > 0) {
                val lastTime = ICDataStorage.getInstance().lastSuperlikeInsteadPromptTime
                if (lastTime == 0L || System.currentTimeMillis() > (lastTime + prompt.timeout * 1000L)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Picks the photo in order: wallEntryPhoto first, then the first gallery photo if that is
     * empty, and a non-empty ARG_PHOTO overrides both. The result can be "" when none exist.
     */
    private fun memberPhoto(): String {
        mMember.bigPhoto
        var result = mMember.wallEntryPhoto ?: ""
        if (result.isEmpty() && mMember.photos != null && mMember.photos!!.count() > 0) {
            mMember.photos?.let {
                result = it.first()
            }
        }

        if (!mCustomPhoto.isNullOrEmpty()) result = mCustomPhoto!!

        return result
    }

    private fun populateLike() {
        mMember.likePopup?.apply {
            placeholder = message_placeholder
            buttonLike = button_like
            buttonCancel = button_cancel
            buttonInvite = button_like2 ?: ""
            orLabel = or ?: ""
            // The small superlike button label is the superlike count as text, for example "3", or
            // "0" with no superlike popup. It is null, meaning no button, unless
            // hasSuperlikeButton is true.
            buttonSmallSuperlike = if (hasSuperlikeButton == true) (mMember.superlikePopup?.count ?: 0).toString() else null
            view.populateLike(hideInput)
        }
        // The banner is prepared even when likePopup is null, with default colors filling in any
        // missing values.
        view.prepareBannerIfPossible(mMember.likePopup?.bannerTitle, mMember.likePopup?.bannerText, mMember.likePopup?.bannerTitleColor?:"#ffffff", mMember.likePopup?.bannerTextColor?:"#ffffff", mMember.likePopup?.bannerColors ?: listOf("#111737", "#111737"))
    }

    private fun populateSuperlike() {
        mMember.superlikePopup?.apply {
            placeholder = commentPlaceholder
            // The label is the popup's superlike text followed by the count in parentheses, for
            // example "<label> (2)" for count 2.
            buttonLike = "$buttonSuperlike (${count})"
            // Needs the qualifier because the popup has its own buttonCancel, which would shadow
            // the presenter field inside apply.
            this@LikePopupPresenter.buttonCancel = buttonCancel
            buttonInvite = ""
            orLabel = ""
            view.populateLike(hideInput)
        }
    }

    /**
     * Reuses the interests popup texts. The first prompt, if any, becomes the reply context and
     * the banner.
     */
    private fun populatePrompt() {
        mMember.interestsPopup?.also {
            placeholder = it.message_placeholder ?: ""
            buttonLike = it.button_like ?: ""
            buttonCancel = it.button_cancel ?: ""
            view.populateLike(it.hideInput)
        }

        mMember.prompts?.firstOrNull()?.also {
            mReplyType = it.replyType
            // Title and text are joined into one reply string, with the title in bold tags
            // followed by a line break.
            mReply = "<b>${it.title}\n</b>${it.text}"

            view.prepareBannerIfPossible(it.title, it.text, it.textColor, it.textColor, it.colors)
        }
    }

    private fun populateInterest() {
        mMember.interestsPopup?.also {
            placeholder = it.message_placeholder ?: ""
            buttonLike = it.button_like ?: ""
            buttonCancel = it.button_cancel ?: ""
            view.populateLike(it.hideInput)
        }

        // Only the first interest is used, for both the reply and the banner.
        mMember.interests?.firstOrNull()?.also {
            mReplyType = it.replyType
            mReply = it.text

            val colors = listOf("#0B0B47", "#0B0B47")
            view.prepareBannerIfPossible(it.title, it.text, "#ffffff", "#ffffff", colors)
        }
    }

    private fun populateMessage() {
        mMember.messageReply?.let {
            placeholder = it.placeholder ?: ""
            buttonLike = it.button_like ?: ""
            buttonCancel = it.button_cancel ?: ""
            view.populateLike(it.hideInput)
        }

        // Defaults to 8 when there is no messageReply. mReply quotes the message passed in
        // ARG_MESSAGE.
        mReplyType = (mMember.messageReply?.replyType ?: 8).toString()
        mReply = mAboutMessage

        // Shows "???" when no message was passed.
        view.populateMessage(mAboutMessage ?: "???")
    }

    /**
     * Banner text comes from ARG_COMMENT, with every %name% replaced by the member's name. Missing
     * colors fall back to fixed defaults.
     */
    private fun populateSpotComment() {
        val color = mCommentPopup?.color ?: "#00B8E2"

        val title = mCommentPopup?.title?.replace("%name%", mMember.name)
        val text = mCommentPopup?.text?.replace("%name%", mMember.name)
        val titleColor = mCommentPopup?.textColor ?: "#111737"
        val textColor = mCommentPopup?.textColor ?: "#111737"

        view.prepareBannerIfPossible(title, text, titleColor, textColor, listOf(color, color))

        placeholder = mCommentPopup?.placeholder ?: ""
        buttonLike = mCommentPopup?.primaryButtonLabel ?: ""
        buttonInvite = ""
        buttonCancel = mCommentPopup?.secondaryButtonLabel ?: ""

        mCommentPopup?.let {
            view.populateLike(it.hideInput)
        }

        // The input length limit is applied only when the comment popup defines one.
        mCommentPopup?.textLimit?.let {
            view.populateInputLimit(it)
        }
    }

    private fun populatePhoto() {
        mMember.photoReply?.let {
            placeholder = it.placeholder ?: ""
            buttonLike = it.button_like ?: ""
            buttonCancel = it.button_cancel ?: ""
            buttonInvite = ""
            orLabel = ""
            mReplyType = it.replyType.toString()
            view.populateLike(it.hideInput)
        }
        // For photo replies, the reply context is the custom photo from ARG_PHOTO, which may be
        // null.
        mReply = mCustomPhoto
    }

    /**
     * Bundle keys the caller must use when building the extras. EXTRA_RESULT_* keys are not read
     * in this class.
     */
    companion object {
        const val ARG_CONVERSION = "arg-conversion"
        const val ARG_TYPE = "arg-type"
        const val ARG_MEMBER = "arg-member"
        const val ARG_BLUR = "arg-blur"
        const val ARG_LIKE_SOURCE = "arg-source"
        const val ARG_LIKE_ORIGIN = "arg-origin"
        const val ARG_LIKED = "arg-liked"
        const val ARG_PHOTO = "arg-photo"
        const val ARG_COMMENT = "arg-comment"
        const val ARG_PHOTO_X = "arg-photo-x"
        const val ARG_PHOTO_Y = "arg-photo-y"
        const val ARG_PHOTO_W = "arg-photo-w"
        const val ARG_PHOTO_H = "arg-photo-h"
        const val ARG_MESSAGE = "arg-message"
        const val ARG_LIKES_EVENT_PAYLOAD = "arg-likes-event-payload"

        const val EXTRA_RESULT_SUPERLIKE = "extra-superlike"
        const val EXTRA_RESULT_SUPERLIKE_ACTION = "extra-superlike-action"
        const val EXTRA_RESULT_PENDING_SUPERLIKED_USER = "extra-superliked-user"
    }

}
