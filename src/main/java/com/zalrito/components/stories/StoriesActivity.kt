/*
 * Full-screen story viewer that pages horizontally through the StoriesItem list carried in the
 * launching intent, with one progress bar per story that fills while a countdown runs. onCreate
 * reads the list and builds the indicators and RecyclerView in setupSubviews, then calls
 * onSnapPositionChange(0) to start the first countdown. A SnapOnScrollListener registered with
 * this activity reports snap changes to onSnapPositionChange, which fills earlier bars and
 * restarts the shared countDownTimer; when that timer ends, swipeRunnable scrolls to the next
 * item. Holding the center area pauses the timer, releasing resumes it from the bar's current
 * progress, and left or right taps jump one item. Drag-dismiss, the close button and finish all
 * slide the view down before the real finish.
 */
package com.zalrito.components.stories

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.futured.hauler.DragDirection
import app.futured.hauler.HaulerView
import app.futured.hauler.OnDragDismissedListener
import com.zalrito.R
import com.zalrito.activity.NetworkConnectionActivity
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.models.stories.StoriesItem
import com.zalrito.utils.UiUtils

class StoriesActivity : NetworkConnectionActivity(), OnSnapPositionChangeListener {

    /**
     * Set once in onCreate; setupSubviews creates one indicator per entry and the right tap uses
     * its size as the bound.
     */
    private lateinit var stories: ArrayList<StoriesItem>
    private val snapHelper = PagerSnapHelper()
    /**
     * The single countdown driving the current bar; stop, pause and finish cancel it, and
     * onSnapPositionChange and onResume cancel it before a new one is started.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in onPause so onResume restarts autoplay only after a real pause, not on the first
     * resume after onCreate, where onSnapPositionChange(0) already started a timer.
     */
    private var pausedInBackground = false
    /**
     * Advances one item unless already on the last: with 3 items at position 2, 2 < 2 is false, so
     * nothing scrolls.
     */
    val swipeRunnable = Runnable {
        stopAutoplay()
        val itemsTotalCount = findViewById<RecyclerView>(R.id.rv_stories).adapter?.itemCount ?: 0
        val currentItemPosition = snapHelper.getSnapPosition(findViewById(R.id.rv_stories))
        if (currentItemPosition < (itemsTotalCount - 1)) {
            runOnUiThread {
                findViewById<RecyclerView>(R.id.rv_stories).smoothScrollToPosition(currentItemPosition + 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity cannot run without its list, so a missing extra throws instead of leaving
        // stories uninitialized.
        stories = intent.getParcelableArrayListExtra(EXTRA_STORIES)
            ?: throw IllegalArgumentException("StoriesActivity should have StoriesItem array in intent extras")

        // Lets content draw behind the status bar, which the next two calls make transparent with
        // light text.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        UiUtils.makeStatusBarTransparent(this)
        UiUtils.makeStatusBarTextLight(this)

        setContentView(R.layout.activity_stories)
        // Drag-dismiss goes through the overridden finish so the timer is cancelled and the
        // slide-down animation plays.
        findViewById<HaulerView>(R.id.haulerView).setOnDragDismissedListener(object : OnDragDismissedListener{
            override fun onDismissed(dragDirection: DragDirection) {
                finish()
            }
        })
        setupSubviews()
        onSnapPositionChange(0)
    }

    /**
     * The real Activity.finish runs only in the animation's end action, so the timer is cancelled
     * first to stop further ticks or scrolls meanwhile.
     */
    override fun finish() {
        countDownTimer?.cancel()
        finishWithSlideDownAnimation()
    }

    override fun onPause() {
        super.onPause()
        pauseAutoplay()
        pausedInBackground = true
    }

    override fun onResume() {
        super.onResume()
        if (pausedInBackground) {
            pausedInBackground = false
            // resumeAutoplay assigns a new timer without cancelling the old one, so any leftover
            // is cancelled here.
            countDownTimer?.cancel()
            resumeAutoplay()
        }
    }

    private fun setupSubviews() {
        // Cleared first so each bar index matches a story position.
        findViewById<LinearLayout>(R.id.vg_stories_indicator).removeAllViews()
        for (story in stories) {
            val storiesIndicatorView = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
            storiesIndicatorView.progressBackgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBg))
            storiesIndicatorView.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhiteBg))
            // Zero width with weight 1 gives every bar an equal share; only bars after the first
            // get a start margin, creating gaps between them.
            val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            if (findViewById<LinearLayout>(R.id.vg_stories_indicator).childCount > 0) {
                layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.button_icon_padding)
            }
            storiesIndicatorView.progress = 0
            storiesIndicatorView.layoutParams = layoutParams
            findViewById<LinearLayout>(R.id.vg_stories_indicator).addView(storiesIndicatorView)
        }

        findViewById<RecyclerView>(R.id.rv_stories).layoutManager = SpeedyLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_stories).adapter = StoriesAdapter(stories)

        // Snap settle events call onSnapPositionChange on this activity; attaching the
        // PagerSnapHelper makes the list page one item at a time.
        val listener = SnapOnScrollListener(snapHelper, SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this)
        findViewById<RecyclerView>(R.id.rv_stories).addOnScrollListener(listener)
        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_stories))

        // Setting a click listener makes the view clickable.
        findViewById<View>(R.id.v_center_click_area).setOnClickListener {

        }
        // Pressing pauses and release or cancel resumes from the current progress; returning false
        // leaves the event to the view's normal handling.
        findViewById<View>(R.id.v_center_click_area).setOnTouchListener{view, event->
            view.onTouchEvent(event)
            when(event.action){
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->{
                    resumeAutoplay()
                }
                MotionEvent.ACTION_DOWN->{
                    pauseAutoplay()
                }
            }
            false
        }
        // Stops the countdown and scrolls back one item when not at the first; the resulting snap
        // restarts a timer through onSnapPositionChange.
        findViewById<View>(R.id.v_left_click_area).setOnClickListener {
            stopAutoplay()
            val currentItemPosition = snapHelper.getSnapPosition(findViewById(R.id.rv_stories))
            if (currentItemPosition > 0) {
                findViewById<RecyclerView>(R.id.rv_stories).smoothScrollToPosition(currentItemPosition - 1)
            }
        }
        findViewById<View>(R.id.v_right_click_area).setOnClickListener {
            stopAutoplay()
            val currentItemPosition = snapHelper.getSnapPosition(findViewById(R.id.rv_stories))
            if (currentItemPosition < (stories.size - 1)) {
                findViewById<RecyclerView>(R.id.rv_stories).smoothScrollToPosition(currentItemPosition + 1)
            }
        }
        findViewById<AppCompatImageButton>(R.id.ib_close).setOnClickListener {
            finish()
        }

        // The close icon comes from the first story only; the non-null assertion below holds
        // because the blank check has already ruled out null.
        if (stories.firstOrNull()?.closeIcon.isNullOrBlank()) {
            findViewById<AppCompatImageButton>(R.id.ib_close).visibility = View.GONE
        } else {
            findViewById<AppCompatImageButton>(R.id.ib_close).visibility = View.VISIBLE
            findViewById<AppCompatImageButton>(R.id.ib_close).loadImage(this, stories.first().closeIcon!!)
        }
    }

    private fun stopAutoplay() {
        countDownTimer?.cancel()
    }
    private fun resumeAutoplay(){
        val currentItemPosition = snapHelper.getSnapPosition(findViewById(R.id.rv_stories))
        // Returns without starting a timer when no indicator exists at the snap position.
        val progressBar = findViewById<LinearLayout>(R.id.vg_stories_indicator).getChildAt(currentItemPosition) as? ProgressBar ?: return

        // Continue from where the paused indicator stopped
        val timeMillisecondsLeft = SLIDE_DELAY - (progressBar.progress/100f*SLIDE_DELAY).toLong()
        countDownTimer = object : CountDownTimer(timeMillisecondsLeft, 20) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress updates are posted to the main-looper handler.
                handler.post {
                    progressBar.progress = 100 - (100 * (millisUntilFinished / SLIDE_DELAY.toFloat())).toInt()
                }
            }

            override fun onFinish() {
                val storiesItemsCount = findViewById<RecyclerView>(R.id.rv_stories).adapter?.itemCount ?: 0
                // Auto-advance runs only with more than one item.
                if (storiesItemsCount > 1) swipeRunnable.run()

            }
        }.start()
    }
    private fun pauseAutoplay() {
        countDownTimer?.cancel()
    }

    private fun finishWithSlideDownAnimation() {
        // Slides the hauler view down by the screen height over 300 ms, then finishes with no
        // window transition.
        findViewById<HaulerView>(R.id.haulerView).animate()
            .translationY(resources.displayMetrics.heightPixels.toFloat())
            .setDuration(300)
            .withEndAction {
                super.finish()
                overridePendingTransition(0, 0)
            }
            .start()
    }

    override fun onSnapPositionChange(position: Int) {
        // Bars before the position become full and later ones empty; the current bar is also
        // filled here, then reset to 0 just below.
        findViewById<LinearLayout>(R.id.vg_stories_indicator).children.forEachIndexed { index, view ->
            (view as? ProgressBar)?.progress = if (index <= position) 100 else 0
        }

        countDownTimer?.cancel()
        val progressBar = findViewById<LinearLayout>(R.id.vg_stories_indicator).getChildAt(position) as? ProgressBar ?: return
        progressBar.progress = 0
        // Ticks every 100 ms; at 7500 ms remaining the bar shows 100 - 75 = 25, animated on API 24
        // and above.
        countDownTimer = object : CountDownTimer(SLIDE_DELAY, 100) {
            override fun onTick(millisUntilFinished: Long) {
                handler.post {
                    val progress = 100 - (100 * (millisUntilFinished / SLIDE_DELAY.toFloat())).toInt()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progress, true)
                    } else {
                        progressBar.progress = progress
                    }
                }
            }

            override fun onFinish() {
                val storiesItemsCount = findViewById<RecyclerView>(R.id.rv_stories).adapter?.itemCount ?: 0
                if (storiesItemsCount > 1) swipeRunnable.run()

            }
        }.start()
    }
    /**
     * Created during construction, so it exists before onCreate starts any timer that posts to it.
     */
    val handler = Handler(Looper.getMainLooper())
    companion object {
        private const val EXTRA_STORIES = "extra-stories"
        // Each story shows for 10 seconds; progress values are scaled 0 to 100 against this
        // duration.
        const val SLIDE_DELAY = 10000L

        // Builds the launching intent, putting the list under the key onCreate reads back.
        fun instance(from: Context, stories: ArrayList<StoriesItem>): Intent {
            return Intent(from, StoriesActivity::class.java).apply {
                putExtra(EXTRA_STORIES, stories)
            }
        }
    }
}
