/*
 * Shows the user's dragon-rider balance and lets them confirm leaving, with the leave type passed
 * in the arguments choosing the description text and the flag sent with the leave request. Each
 * resume requests the balance behind a spinner, and the balance handler swaps the spinner for the
 * amount. Continue hides the buttons behind a progress bar and sends the leave request. A result
 * without an error message refreshes tokens and then goes back, while an error message restores
 * the buttons and shows it as a warning.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.appbase.helper.BundleHelper
import com.cytevo.manager.R
import com.cytevo.manager.business.event.OnResultGetDragonRiderBalanceEvent
import com.cytevo.manager.business.event.OnResultLeaveDragonRidersEvent
import com.cytevo.manager.databinding.FragmentDrLeaveBinding
import com.cytevo.manager.helper.appauth.AuthStateManager
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.DRLeaveFragmentGenerated
import net.openid.appauth.AuthorizationException

@RequiresFragmentLayout(R.layout.fragment_dr_leave)
class DRLeaveFragment : DRLeaveFragmentGenerated() {

  private lateinit var binding: FragmentDrLeaveBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
    return binding.root
  }

  override fun setup(savedInstanceState: Bundle?) {
    super.setup(savedInstanceState)
    setBottomNavigationViewVisibility(false)

    setupButtons()
    setupText()
  }

  private fun setupText() {
    // Any other type value matches neither branch and leaves both descriptions at their layout
    // visibility.
    when {
      dRLeaveType == "dr_leave_type_dragon_riders" -> {
        binding.drLeaveMarketingDesc.isVisible = false
        binding.drLeaveDragonRidersDesc.isVisible = true
      }
      dRLeaveType == "dr_leave_type_marketing" -> {
        binding.drLeaveMarketingDesc.isVisible = true
        binding.drLeaveDragonRidersDesc.isVisible = true
      }
    }
  }

  private fun setupButtons() {
    binding.btnBackDrLeave.setOnClickListener { appCompatActivity.onBackPressed() }
    binding.btnContinueDrLeave.setOnClickListener(View.OnClickListener {
      binding.drLeaveButtonsLayout.isVisible = false
      binding.progressDrLeaveButton.isVisible = true

      // The flag is true only for the marketing type; the dragon-riders type and any other value
      // send false.
      sendLeaveDragonRidersAction(dRLeaveType == "dr_leave_type_marketing")
    })
  }

  override fun onResume() {
    super.onResume()

    // The unspent layout stays hidden from each resume until the balance result arrives, so the
    // old amount is not shown while reloading.
    binding.progressDrLeave.isVisible = true
    binding.drLeaveUnspentLayout.isVisible = false
    sendGetDragonRiderBalanceAction()
  }

  public override fun HandleOnResultGetDragonRiderBalanceEvent(
    event: OnResultGetDragonRiderBalanceEvent) {
    binding.progressDrLeave.isVisible = false
    binding.drLeaveUnspentLayout.isVisible = true
    binding.drLeaveDustUnspent.text = event.balance.balance.toString()
  }

  public override fun HandleOnResultLeaveDragonRidersEvent(event: OnResultLeaveDragonRidersEvent?) {
    // A null event also counts as success here, because its null error message passes the empty
    // check.
    if (event?.errorMsg.isNullOrEmpty()) {
      // Going back waits for this callback; the tokens and the exception it receives are not used.
      AuthStateManager.getInstance(appCompatActivity).performActionWithFreshTokens(context, true) { accessToken: String, idToken: String, ex: AuthorizationException? ->
        if (appCompatActivity != null) {
          appCompatActivity.onBackPressed()
        }
      }
    } else {
      binding.progressDrLeaveButton.isVisible = false
      binding.drLeaveButtonsLayout.isVisible = true
      event?.errorMsg?.let { DialogUtils.getInstance(context).showWarning(it) }
    }
  }

  override fun HandleOnErrorEvent(event: OnErrorEvent) {

  }

  companion object {

    const val TAG = "DRLeaveFragment"

    @JvmStatic
    fun newInstance(dRLeaveType: String): DRLeaveFragment {
      return DRLeaveFragment().apply {
        arguments = Bundle().apply {
          BundleHelper.put(this, "dRLeaveType",
            dRLeaveType)
        }
      }
    }
  }
}
