/*
 * Shows a full-screen dialog that loads a user's email address and three notification preferences,
 * lets the user edit them, and sends the edited values back for saving. The view model's load runs
 * on every onStart. Observers on its two event streams, editEmail and saveEditEmail, are
 * registered in onCreateView and are tied to the view lifecycle. A successful load fills the form
 * and wires the save button, while a failed load or a successful save slides the dialog down and
 * dismisses it. A failed save shows a warning and marks the email field until its text next
 * changes.
 */
package com.zalrito.components.editemail

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.zalrito.R
import com.zalrito.activity.BaseToastActivity
import com.zalrito.components.editemail.viewModel.UserEmailSettingsViewModel
import com.zalrito.databinding.FrEditEmailBinding
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.profile.ICEditEmailData
import com.zalrito.utils.UiUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditEmailFragment : DialogFragment() {
  companion object {
    const val TAG = "edit-email-fragment-tag"
    fun newInstance(): EditEmailFragment {
      return EditEmailFragment()
    }
  }

  private lateinit var binding: FrEditEmailBinding

  /**
   * Supplied by Koin and scoped to this fragment, so both observers and the save button talk to
   * the same instance.
   */
  private val userEmailSettingsViewModel: UserEmailSettingsViewModel by viewModel()

  /**
   * Holds the last settings object passed to saveEmailSettings.
   */
  private var updatedSettings: ICEditEmailData? = null

  /**
   * Kept so that a repeated successful load can remove the previous watcher first; otherwise each
   * reload would stack another listener on the field.
   */
  private var emailTextWatcher: TextWatcher? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // With this flag the window can lay out under the status bar, which is why the app bar gets a
    // top padding equal to the status bar height below.
    dialog.window?.setFlags(
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    )
    return dialog
  }

  override fun onStart() {
    super.onStart()
    // onStart follows onCreateView, so the observers are already listening, and the load repeats
    // each time the dialog becomes started again.
    userEmailSettingsViewModel.loadEditEmailSettings()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FrEditEmailBinding.inflate(inflater, container, false)
    binding.apply {
      UiUtils.applyElevationWithLightBottomShadow(appBarLayout)
      appBarLayout.setPadding(0, UiUtils.getStatusBarHeight(activity), 0, 0)
      // Only registers the observers; the load itself is triggered from onStart.
      loadEditEmailSettings()
      ibBackBtn.setOnClickListener {
        animateDismiss()
      }
    }
    return binding.root
  }

  private fun loadEditEmailSettings() {
    userEmailSettingsViewModel.editEmail.observe(
      viewLifecycleOwner
    ) { event ->
      when (event.status) {
        Status.LOADING -> {
          binding.progress.makeVisible()
        }
        Status.SUCCESS -> {
          binding.progress.makeGone()
          // The form is filled only when the nested payload is non-null; otherwise the spinner
          // just hides.
          event.data?.data?.apply {
            loadScreenInfo(this)
          }
        }
        Status.ERROR -> {
          // A failed load leaves nothing to edit, so the dialog closes.
          animateDismiss()
        }
      }
    }
    userEmailSettingsViewModel.saveEditEmail.observe(
      viewLifecycleOwner
    ) { event ->
      when (event.status) {
        Status.LOADING -> {
          binding.progress.makeVisible()
        }
        Status.SUCCESS -> {
          animateDismiss()
        }
        Status.ERROR -> {
          binding.progress.makeGone()
          // A message is shown only when a save ERROR event carries an ICErrorResponse as its data.
          val errorResponse =
            event.data as? ICErrorResponse

          errorResponse?.let { showError(it.data.message) }
        }
      }
    }
  }

  private fun loadScreenInfo(data: ICEditEmailData) {
    binding.apply {
      contentContainer.makeVisible()
      editEmailTitle.text = data.labels.title
      editEmailLabel.text = data.labels.addressSectionLabel
      editEmailSettingsLabel.text = data.labels.settingsSectionLabel
      // Verified addresses get the plain save label, unverified ones the save-and-verify label.
      if (data.isVerified) {
        editEmailBtn.text = data.labels.saveBtnLabel
      } else {
        editEmailBtn.text = data.labels.saveVerifyBtnLabel
      }
      // The text is set before the new watcher is attached, so the prefill does not pass through
      // it.
      editEmailEditText.setText(data.email)
      emailTextWatcher?.let { editEmailEditText.removeTextChangedListener(it) }
      editEmailEditText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          // Clears the error highlight that showError sets, as soon as the user edits.
          editEmailEditText.isSelected = false
        }

      }.also { emailTextWatcher = it })

      // Tapping anywhere on the row toggles its checkbox, and the checkbox then takes its loaded
      // value.
      activityMessageSetting.setOnClickListener {
        activityMessageSettingCheckBox.isChecked = !activityMessageSettingCheckBox.isChecked
      }
      activityMessageSettingCheckBox.isChecked = data.receiveEmail
      activityMessageSettingLabel.text = data.labels.receiveEmailLabel

      memberInvitationsSetting.setOnClickListener {
        memberInvitationsSettingCheckBox.isChecked = !memberInvitationsSettingCheckBox.isChecked
      }
      memberInvitationsSettingCheckBox.isChecked = data.receiveAnnouncements
      memberInvitationsSettingLabel.text = data.labels.receiveAnnouncementsLabel

      discountsPromotionsSetting.setOnClickListener {
        discountsPromotionsSettingCheckBox.isChecked = !discountsPromotionsSettingCheckBox.isChecked
      }
      discountsPromotionsSettingCheckBox.isChecked = data.receivePromotions
      discountsPromotionsSettingLabel.text = data.labels.receivePromotionsLabel

      editEmailBtn.setOnClickListener {
        // Mapping: activity row becomes receiveEmail, member invitations becomes
        // receiveAnnouncements, discounts becomes receivePromotions. isVerified and labels are
        // copied unchanged from the loaded data.
        userEmailSettingsViewModel.saveEmailSettings(
          ICEditEmailData(
            email = editEmailEditText.text.toString(),
            isVerified = data.isVerified,
            receiveEmail = activityMessageSettingCheckBox.isChecked,
            receivePromotions = discountsPromotionsSettingCheckBox.isChecked,
            receiveAnnouncements = memberInvitationsSettingCheckBox.isChecked,
            labels = data.labels
          ).also {
            updatedSettings = it
          })
      }
    }
  }

  private fun animateDismiss() {
    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
    binding.root.startAnimation(animation)
    // Dismissal waits for the slide-down duration so the animation finishes first; the state-loss
    // variant avoids an exception if state was already saved.
    binding.root.postDelayed({
      dismissAllowingStateLoss()
    }, animation.duration)
  }

  /**
   * The warning appears only when the host is a BaseToastActivity, but the shake and the selected
   * state are applied in every case.
   */
  private fun showError(text: String) {
    (context as? BaseToastActivity)?.showWarning(this, text)
    val shake = AnimationUtils.loadAnimation(activity, R.anim.vibrate_view)
    binding.editEmailEditText.startAnimation(shake)
    binding.editEmailEditText.isSelected = true
  }
}
