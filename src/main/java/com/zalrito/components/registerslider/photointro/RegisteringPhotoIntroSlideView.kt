/*
 * Builds the view for the registration photo step and reports user actions to analytics and to the
 * step listener. The constructor inflates the layout at once, and showNewUI picks one of two
 * layouts. One layout is a two-column grid of photo sources whose taps go out on the EventBus. The
 * other is a vertical hint list whose action, like a finished upload, moves the registration
 * forward through listener.onPrimaryAction. The upload methods only toggle the hint list and the
 * progress bar, so callers must pair startUpload with endUpload.
 */
package com.zalrito.components.registerslider.photointro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.registerslider.RegisteringSlideViewListener
import com.zalrito.components.registerslider.interfaces.AddPhotoCaller
import com.zalrito.databinding.LiRegisteringPhotoIntroSlideBinding
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.service.event.ActionSheetItemClickedEvent
import com.zalrito.service.event.OpenPhotoTipsEvent
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICIcon
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Setup runs in init, so binding is ready by the time getView or any upload method is called.
 */
class RegisteringPhotoIntroSlideView(
    val context: Context,
    val root: ViewGroup,
    val step: RegisteringStep,
    val labels: HashMap<String, String>?,
    private val icons: List<ICIcon>?,
    private val showNewUI: Boolean,
    val listener: RegisteringSlideViewListener
) : AddPhotoCaller, KoinComponent
{
    private lateinit var binding: LiRegisteringPhotoIntroSlideBinding
    private val analyzer: AnalyzerTool by inject()
    // Keeps the scroll-to-button event to one log per view instance, however often the list is
    // scrolled afterwards.
    private var buttonSeen: Boolean = false

    init {
        setupStep()
    }

    private fun setupStep() {
        // These two heights set the scroll offset at which the toolbar title appears in the
        // hint-list layout.
        val toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_without_status_bar)
        val headerHeight = context.resources.getDimensionPixelSize(R.dimen.v4_registration_header_height)

        binding = LiRegisteringPhotoIntroSlideBinding.inflate(LayoutInflater.from(context), root, false)

        if (showNewUI) {
            binding.photoPickerContainer.visibility = View.VISIBLE
            binding.rvHints.visibility = View.GONE
            binding.headerView.tvTitle.text = labels?.get("profile-photo-title")
            binding.photoPickerLabel.text = labels?.get("profile-photo-tips-label")
            binding.photoTipsBtn.text = labels?.get("profile-photo-tips-button")

            binding.optionsRecyclerView.layoutManager = GridLayoutManager(context, 2)
            // Each tap is posted on the EventBus first, then logged by its id; an id outside these
            // four is posted but not logged.
            binding.optionsRecyclerView.adapter = PhotoOptionsAdapter(icons, {
                EventBus.getDefault().post(ActionSheetItemClickedEvent(it))
                when(it.id) {
                    R.id.bt_camera -> analyzer.logEvent(AnalyzerEventNames.Registering.RegistrationPhotoCamera)
                    R.id.bt_photos -> analyzer.logEvent(AnalyzerEventNames.Registering.RegistrationPhotoGallery)
                    R.id.bt_facebook -> analyzer.logEvent(AnalyzerEventNames.Registering.RegistrationPhotoFacebook)
                    R.id.bt_instagram -> analyzer.logEvent(AnalyzerEventNames.Registering.RegistrationPhotoInstagram)
                }
            })

            binding.photoTipsBtn.setOnClickListener {
                analyzer.logEvent(AnalyzerEventNames.Registering.RegistrationPhotoTips)

                showPhotoTips()
            }
        }
        else {
            binding.photoPickerContainer.visibility = View.GONE
            binding.rvHints.visibility = View.VISIBLE
            binding.rvHints.layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvHints.setHasFixedSize(true)
            // Tapping the action item logs the event and then asks the listener to advance this
            // step with no extra data.
            binding.rvHints.adapter = RegisteringPhotoIntroSlideAdapter(step, true, { _ ->
                analyzer.logEvent(AnalyzerEventNames.Registering.PhotoIntroAction)
                listener.onPrimaryAction(step, null)
            })
            binding.rvHints.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
                {
                    super.onScrolled(recyclerView, dx, dy)
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    // With a 300 px header and a 100 px toolbar, the toolbar title shows once the
                    // list has scrolled more than 200 px and hides again below that.
                    if (scrollOffset > headerHeight - toolbarHeight) {
                        binding.tvToolbar.makeVisible()
                    } else {
                        binding.tvToolbar.makeGone()
                    }

                    if (!buttonSeen) {
                        val layoutManager = binding.rvHints.layoutManager as? LinearLayoutManager
                        if(layoutManager != null) {
                            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            // The last item is fully on screen when its position plus one equals
                            // the item count; with 5 items, that is position 4.
                            if (binding.rvHints.adapter?.itemCount == lastVisibleItemPosition + 1) {
                                analyzer.logEvent(AnalyzerEventNames.Registering.PhotoIntroScrollToButton)
                                buttonSeen = true
                            }
                        }
                    }
                }
            })
        }

        binding.tvToolbar.text = step.slide.title
        // The title starts hidden; only the scroll listener shows it, so in the grid layout it
        // stays hidden.
        binding.tvToolbar.makeGone()
    }

    fun getView(): View {
        return binding.root
    }

    private fun showPhotoTips() {
        EventBus.getDefault().post(OpenPhotoTipsEvent(step, listener))
    }

    // This view always reports that a photo can be added.
    override fun canAddPhoto(): Boolean {
        return true
    }

    fun startUpload(path: String) {
        // Disabling the hint list and fading the progress bar in to full opacity over 300 ms marks
        // the upload as running.
        binding.rvHints.setEnabled(false)
        binding.pbLoading.visibility = View.VISIBLE
        binding.pbLoading.animate()?.alpha(1f)?.setDuration(300)?.start()
    }

    fun endUpload() {
        binding.rvHints.setEnabled(true)
        // The bar is hidden but its alpha and progress are not reset, so the next startUpload sets
        // the alpha again.
        binding.pbLoading.visibility = View.GONE
    }

    fun progressUpload(percentage: Int) {
        binding.pbLoading.progress = percentage
    }

    fun photoUploaded(p: ICPhoto) {
        val session = ICSessionStorage.getInstance().session
        // The first "/thumb" segment becomes "/main", so ".../thumb/a.jpg" is stored as
        // ".../main/a.jpg". With no session or user the assignment is skipped, but the step still
        // advances.
        session?.user?.photo = p.photo.replaceFirst("/thumb", "/main")
        listener.onPrimaryAction(step, null)
    }
}
