/*
 * Sends the account deletion request while the screen is open, then switches the message and the
 * continue button to a deleted state once the result arrives. Leaving ends in logout either way.
 * The continue button clears the other fragments and starts logout itself; otherwise onDestroy
 * starts it.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.cytevo.manager.R
import com.cytevo.manager.business.event.OnResultDeleteMyAccountEvent
import com.cytevo.manager.databinding.FragmentDeleteAccountConfirmBinding
import com.cytevo.manager.ui.fragment.generated.DeleteAccountConfirmFragmentGenerated
import com.cytevo.manager.utils.beginLogout

@RequiresFragmentLayout(R.layout.fragment_delete_account_confirm)
public class DeleteAccountConfirmFragment : DeleteAccountConfirmFragmentGenerated() {

  private lateinit var binding: FragmentDeleteAccountConfirmBinding
  /**
   * Set by the continue button so onDestroy does not start logout a second time.
   */
  private var isBeginLogout: Boolean = false
  /**
   * Set when the delete result arrives, so a later resume does not send the request again.
   */
  private var isAccountDeleted: Boolean = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
    return binding.root
  }

  override fun setup(savedInstanceState: Bundle?) {
    super.setup(savedInstanceState)

    setBottomNavigationViewVisibility(false)

    binding.btnContinue.setOnClickListener {
      // The flag is set before clearing the other fragments, so if that or the logout destroys
      // this fragment, onDestroy already sees it.
      isBeginLogout = true
      clearOtherFragmentsThen(null)
      appCompatActivity.beginLogout()
    }
  }

  public override fun HandleOnResultDeleteMyAccountEvent(event: OnResultDeleteMyAccountEvent?) {
    // The handler ignores the event's contents, so any result, including a null event, is shown as
    // a completed deletion.
    isAccountDeleted = true
    binding.deleteAccountMessage.text = getString(R.string.delete_account_confirm_account_deleted)
    binding.btnContinue.isEnabled = true
    binding.btnContinue.setBackgroundColor(
      ResourcesCompat.getColor(resources, R.color.colorAccent, null))
    binding.btnContinue.setTextColor(
      ResourcesCompat.getColor(resources, R.color.material_black, null))
  }

  override fun onResume() {
    super.onResume()
    // Sent on each resume until a result arrives, since one that comes while paused is lost.
    if (!isAccountDeleted) {
      sendDeleteMyAccountAction()
    }
  }

  override fun onDestroy() {
    // Covers any destruction that did not come through the continue button, provided the activity
    // reference is non-null.
    if (!isBeginLogout && appCompatActivity != null) {
      appCompatActivity.beginLogout()
    }
    super.onDestroy()
  }

  companion object {

    const val TAG = "DeleteAccountConfirmFragment"

    @JvmStatic
    fun newInstance(): DeleteAccountConfirmFragment {
      return DeleteAccountConfirmFragment()
    }
  }
}
