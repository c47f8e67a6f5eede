/*
 * Opens an editor for the single profile field named in the launching intent and saves the option
 * picked there. After the scroll-type check in onCreate, the view model's LiveData supplies the
 * edit-profile response, and the field with that name is shown in a fragment. Chosen options
 * arrive as EventBus events while the screen is started. A missing name, a failed fetch or an
 * unknown field closes the screen.
 */
package com.zalrito.components.profiletab.editor.actionshandler

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.activity.viewModels
import com.zalrito.R
import com.zalrito.activity.BaseEventActivity
import com.zalrito.components.editor.customgender.CustomGenderListFragment
import com.zalrito.components.selectlist.SelectFieldListFragment
import com.zalrito.components.selectlist.SelectListFieldNext
import com.zalrito.components.selectlist.SelectListFieldOptionChoosen
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.ActivityActionHandlerBinding
import com.zalrito.extensions.activity.decorate
import com.zalrito.service.callback.ICSimpleServiceCallback
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EditProfileActionsHandlerActivity : BaseEventActivity() {
    companion object {

        const val EXTRA_FIELD_NAME = "extra-field-name"

        fun newInstance(fromContext: Context, fieldName: String): Intent {
            val result = Intent(fromContext, EditProfileActionsHandlerActivity::class.java)
            result.putExtra(EXTRA_FIELD_NAME, fieldName)
            return result
        }

        /**
         * Returns scroll only for answers, prompts and neighbourhood; any other name, including
         * null, yields open.
         */
        fun anchorTypeFor(fieldName: String?): AnchorType {
            return when (fieldName) {
                "answers", "prompts", "neighbourhood" -> AnchorType.scroll
                else -> AnchorType.open
            }
        }
    }

    enum class AnchorType {
        scroll, open
    }

    private lateinit var binding: ActivityActionHandlerBinding

    private val viewModel: EditProfileActionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.decorate()

        binding = ActivityActionHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UiUtils.makeStatusBarTextDark(this)
        if (Build.VERSION.SDK_INT < 35) {
            UiUtils.makeStatusBarTransparent(this)
        }

        val fieldName = intent!!.getStringExtra(EXTRA_FIELD_NAME)
        // Scroll-type fields close the screen before any fetch or loading animation starts.
        if (anchorTypeFor(fieldName) == AnchorType.scroll) {
            finish()
            return
        }


        // Show the loading animation and fetch the contents for the given field
        showLoadingAnimation()
        loadForm()
    }

    override fun onStart() {
        super.onStart()

        // The guard avoids a second registration, which EventBus rejects.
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
     * Every exit path calls finish, so the slide-out transition plays for each of them.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left_parent, R.anim.slide_out_right_child)
    }

    private fun loadForm() {
        // Each emission hides the loader before any check. With the name height and a profile list
        // holding a field named height, that field opens; otherwise the screen closes.
        viewModel.loadForm().observe(this) { it ->
            hideLoadingAnimation()

            val fieldName = intent!!.getStringExtra(EXTRA_FIELD_NAME)
            if (fieldName == null || fieldName.isEmpty()) {
                finish()
                return@observe
            }

            val response = it ?: run {
                finish()
                return@observe
            }

            // Takes the first field whose name matches exactly; a null profile list gives null and
            // closes the screen.
            val field = response.profile?.firstNotNullOfOrNull { c -> if (c.name == fieldName) c else null }
            if (field == null) {
                finish()
                return@observe
            }

            // Open the field
            openListSelector(field)
        }
    }

    private fun openListSelector(field: ICProfileField) {
        var fragment: Fragment?
        fragment = NavigationController.properFragmentForCustomField(field)
        // When no custom-field fragment is provided, falls back to a generic list editor over a
        // one-item list holding just this field.
        if (fragment == null) {
            fragment = SelectFieldListFragment.newInstance(arrayListOf(field), field.name, 0)
        }

        val transaction = supportFragmentManager.beginTransaction()
        // No animations and no back-stack entry, so this fragment is the screen's base content.
        transaction.setCustomAnimations(0, 0, 0, 0)
        transaction.add(R.id.container, fragment, null)
        transaction.commitAllowingStateLoss()
    }

    private fun hideLoadingAnimation() {
        binding.loadingAnimation.visibility = View.GONE
    }

    private fun showLoadingAnimation() {
        binding.loadingAnimation.apply {
            alpha = 0f
            visibility = View.VISIBLE
        }.animate().apply {
            alpha(1f)
            setDuration(400)
            start()
        }
    }

    private fun profileFieldChanged(name: String?, value: String?, isMultiple: Boolean, values: List<String>?) {
        // Nothing is saved unless both the name and the chosen value are present.
        if (name == null || value == null) return

        if (isMultiple) {
            // Multi-select saves send the field's values list, or a list of just "0" when it is
            // null, and keep the screen open.
            performApiCall(
                mService.saveProfileMultiSelect(name, values ?: listOf("0")),
                ICSimpleServiceCallback()
            )
        } else {
            performApiCall(
                mService.saveProfile(name, value),
                ICSimpleServiceCallback()
            )

            // Single-value saves log the change and then close the screen.
            ICProfileResponse.logEvent(name, mAnalyzer.value)
            finish()
        }
    }

    /**
     * Unlike the base editor, this fragment goes on the back stack with slide transitions, so back
     * returns to the previous fragment.
     */
    fun openGenderExtraListScreen(field: ICProfileField) {
        val frag = CustomGenderListFragment.newInstance(field)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right_child, R.anim.slide_out_left_parent, R.anim.slide_in_left_parent, R.anim.slide_out_right_child)
        transaction.add(R.id.container, frag, null)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /*****
     * Event Listeners
     *****/

    @Subscribe
    fun onEvent(event: SelectListFieldOptionChoosen) {
        ICProfileResponse.logVaccinatedEvent(event.field.name, event.field.value, event.option.id, mAnalyzer.value)
        // The option id is saved as the value. A field multiple above 1 picks the multi-select
        // path: multiple 1 saves and closes, multiple 2 saves and stays open.
        profileFieldChanged(event.field.name, event.option.id, event.field.multiple > 1, event.field.values)
    }

    @Subscribe
    fun onEvent(event: SelectListFieldNext) {
        // A next event from the list closes the screen without saving anything here.
        finish()
    }
}
