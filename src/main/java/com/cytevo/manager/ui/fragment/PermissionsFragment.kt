/*
 * Shows two switches, each with a matching button, for dragon riders membership and webshop
 * marketing consent, set from the user's claim on every resume. Each switch change or button tap
 * goes through checkDragonRiders, which either opens the join, login or leave screen or starts a
 * marketing update. While an update is pending, the webshop switch is swapped for a progress
 * indicator. HandleOnResultManageMarketingEvent swaps them back and sets the switch from the
 * result. Listeners are detached around each isChecked set made in code, so those sets do not
 * re-enter checkDragonRiders.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.appbase.helper.StringHelper
import com.cytevo.manager.business.event.OnResultManageMarketingEvent
import com.cytevo.manager.databinding.FragmentPermissionsBinding
import com.cytevo.manager.helper.ClaimsHelper
import com.cytevo.manager.helper.appauth.AuthStateManager
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.PermissionsFragmentGenerated

class PermissionsFragment : PermissionsFragmentGenerated() {

    companion object {
        const val TAG = "PermissionsFragment"
        @JvmStatic
        fun newInstance() = PermissionsFragment()
    }

    private lateinit var binding: FragmentPermissionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout comes from the base class's mainLayoutRes and is not attached here, because
        // the fragment returns the root itself.
        binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupToolbar()
    }

    /**
     * Left empty, so an OnErrorEvent causes no action in this screen.
     */
    override fun HandleOnErrorEvent(event: OnErrorEvent) {

    }

    private fun setupSwitch() {

        val claim = ClaimsHelper.getClaim(appCompatActivity)

        // Listeners are cleared before isChecked is set below, so restoring state from the claim
        // does not trigger checkDragonRiders.
        binding.switchPermissionsDragonRiders.setOnCheckedChangeListener(null)
        binding.switchPermissionsDragonRidersWebshop.setOnCheckedChangeListener(null)
        // On when the claim has a non-empty drJoinDate.
        binding.switchPermissionsDragonRiders.isChecked = !StringHelper.isNullOrEmpty(claim.drJoinDate)

        // On only when markOptIn equals true ignoring case, so TRUE also counts.
        binding.switchPermissionsDragonRidersWebshop.isChecked = !StringHelper.isNullOrEmpty(claim.markOptIn) && claim.markOptIn.equals("true", true)
        binding.btnPermissionsDragonRidersWebshop.visibility = View.VISIBLE
        // The buttons do not toggle their switch, so they pass reverseLogic = true
        binding.btnPermissionsDragonRidersWebshop.setOnClickListener {
            checkDragonRiders(claim.hasApiAndVaultScopes(), "dr_leave_type_marketing", true)
        }
        binding.switchPermissionsDragonRidersWebshop.setOnCheckedChangeListener { _, _ ->
            checkDragonRiders(claim.hasApiAndVaultScopes(), "dr_leave_type_marketing", false)
        }

        binding.btnPermissionsDragonRiders.visibility = View.VISIBLE
        binding.btnPermissionsDragonRiders.setOnClickListener {
            checkDragonRiders(claim.hasApiAndVaultScopes(), "dr_leave_type_dragon_riders", true)
        }
        binding.switchPermissionsDragonRiders.setOnCheckedChangeListener { _, _ ->
            checkDragonRiders(claim.hasApiAndVaultScopes(), "dr_leave_type_dragon_riders", false)
        }
    }

    private fun checkDragonRiders(hasApiAndVaultScopes: Boolean, drLeaveType: String, reverseLogic: Boolean) {

        var needTransmission = false
        var newValueForApi = false

        val isChecked = binding.switchPermissionsDragonRiders.isChecked
        var isCheckedWebshop = binding.switchPermissionsDragonRidersWebshop.isChecked

        if (drLeaveType.equals("dr_leave_type_dragon_riders")) {

            // For a switch change, value is true: a switch that is now on opens terms (or login
            // without the scopes), and a switch now off opens leave. A button tap compares against
            // false, so a switch that is off opens the join path and one that is on opens leave.
            val value = !reverseLogic

            if (value == isChecked) {
                if (hasApiAndVaultScopes)
                    navigationHelper.navigateToDRAcceptTermsFragment(appCompatActivity)
                else
                    navigationHelper.navigateToLoginFragment(appCompatActivity)
            } else {
                navigationHelper.navigateToDRLeaveFragment(appCompatActivity, drLeaveType)
            }

        } else if (drLeaveType.equals("dr_leave_type_marketing")) {

            if (reverseLogic) {
                // A tap leaves the switch as it is, so the intended webshop value is the opposite
                // of its current state.
                isCheckedWebshop = !isCheckedWebshop
            }

            // With dragon riders off, a tap while webshop is on flips the value to off and sends
            // false, and turning the switch on sends true. With dragon riders on, webshop off
            // opens the leave screen and webshop on does nothing.
            if (isCheckedWebshop.not() && isChecked.not()) {
                needTransmission = true
                newValueForApi = false
            } else if (isCheckedWebshop && isChecked.not()) {
                needTransmission = true
                newValueForApi = true
            } else if (isCheckedWebshop.not() && isChecked) {
                navigationHelper.navigateToDRLeaveFragment(appCompatActivity, drLeaveType)
            }

            if (needTransmission)
                beforeSendManageMarketingAction(newValueForApi)
        }
    }

    private fun beforeSendManageMarketingAction(value: Boolean) {
        // The progress indicator stays in place of the switch until the result handler restores
        // it.
        binding.progressPermissionsDragonRidersWebshop.visibility = View.VISIBLE
        binding.switchPermissionsDragonRidersWebshop.visibility = View.GONE
        sendManageMarketingAction(value)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilt on each resume, so the switches reread the claim after coming back from the join
        // or leave screens.
        setupSwitch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops switch changes on the destroyed view from reaching checkDragonRiders.
        binding.switchPermissionsDragonRiders.setOnCheckedChangeListener(null)
        binding.switchPermissionsDragonRidersWebshop.setOnCheckedChangeListener(null)
    }

    override fun HandleOnResultManageMarketingEvent(event: OnResultManageMarketingEvent?) {
        // A null event or an empty error message counts as success.
        if (event?.errorMsg.isNullOrEmpty()) {
            AuthStateManager.getInstance(appCompatActivity).performActionWithFreshTokens(context, true) { _, _, _ ->
                if (appCompatActivity != null) {
                    binding.progressPermissionsDragonRidersWebshop.visibility = View.GONE
                    binding.switchPermissionsDragonRidersWebshop.visibility = View.VISIBLE
                    binding.switchPermissionsDragonRidersWebshop.setOnCheckedChangeListener(null)
                    // A null event or a null marketingResult leaves the switch off.
                    binding.switchPermissionsDragonRidersWebshop.isChecked = event?.marketingResult == true
                    // This listener reads the claim again when the switch is toggled, instead of
                    // using the claim that setupSwitch captured.
                    binding.switchPermissionsDragonRidersWebshop.setOnCheckedChangeListener { _, _ ->
                        checkDragonRiders(ClaimsHelper.getClaim(appCompatActivity).hasApiAndVaultScopes(), "dr_leave_type_marketing", false)
                    }
                }
            }
        } else {
            binding.progressPermissionsDragonRidersWebshop.visibility = View.GONE
            binding.switchPermissionsDragonRidersWebshop.visibility = View.VISIBLE
            // A warning is shown only when errorMsg is non-null.
            event?.errorMsg?.let {
                DialogUtils.getInstance(context).showWarning(it)
            }
        }
    }
}
