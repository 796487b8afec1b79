/*
 * Shows the signed-in user's profile: the name, email and avatar stored in
 * ManagerPreferencesHelper, the current plan and, for paid plans, its start and renewal dates.
 * onCreateView inflates the data-binding layout, and setup then wires the toolbar and buttons and
 * fills the plan and user fields from those stored preferences. The buttons either pass navigation
 * to navigationHelper, start logout, or open the change-password page in a custom tab. That custom
 * tab comes from an AppAuth AuthorizationService that setupButtons creates and onDestroy disposes.
 */
package com.cytevo.manager.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import com.cytevo.manager.R
import com.cytevo.manager.business.event.OnResultGetUserInfoEvent
import com.cytevo.manager.databinding.FragmentProfileBinding
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.helper.appauth.Configuration
import com.cytevo.manager.ui.fragment.generated.ProfileFragmentGenerated
import com.cytevo.manager.utils.beginLogout
import com.bumptech.glide.Glide
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileFragment : ProfileFragmentGenerated() {
    private lateinit var binding: FragmentProfileBinding

    /**
     * Created in setupButtons and released in onDestroy; its only use here is to supply the
     * custom-tab builder for the change-password page.
     */
    private lateinit var mAuthService: AuthorizationService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the returned root is attached by the fragment system; every
        // other method reads its views through this binding, so it must be assigned before they
        // run.
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false)
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupToolbar()
        setupButtons()
        showCurrentPlan()
        setupUserInfo()
    }

    private fun setupUserInfo() {

        binding.profileUserName.setText( ManagerPreferencesHelper.getInstance().profileDisplayName)

        binding.profileEmail.setText( ManagerPreferencesHelper.getInstance().profileUsername)

        // If the stored avatar fails to load, a logo drawable is shown instead; either image is
        // cropped to a circle.
        Glide.with(appCompatActivity)
            .load( ManagerPreferencesHelper.getInstance().profileAvatar)
            .error(R.drawable.dragonshield_logo ) .circleCrop()
            .into(binding.profileUserImage)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { appCompatActivity.onBackPressed() }
    }

    private fun setupButtons() {
        // AppAuth takes its connection builder from the shared Configuration instance.
        mAuthService = AuthorizationService(
            requireContext(), AppAuthConfiguration.Builder()
                .setConnectionBuilder(Configuration.getInstance(context).connectionBuilder)
                .build()
        )
        binding.profileTryPremium.setOnClickListener {
            navigationHelper.navigateToPreSubscriptionFragment(appCompatActivity)
        }
        binding.btnProfilePermissions.setOnClickListener {
            navigationHelper.navigateToPermissionsFragment(appCompatActivity)
        }
        binding.btnProfileLogOut.setOnClickListener { appCompatActivity.beginLogout() }
        binding.btnProfileDeleteAccount.setOnClickListener {
            navigationHelper.navigateToDeleteAccountWarningFragment(
                appCompatActivity
            )
        }
        binding.btnProfileChangePassword.setOnClickListener {
            // The redirect URI is the package name with a custom-scheme path, e.g. package a.b
            // gives a.b:/changepassword, so the page can redirect back into the app.
            val uri =
                "https://auth.app-vendor.example/Account/ChangePassword?redirect_uri=" + appCompatActivity.packageName + ":/changepassword"
            val customTabsIntent: CustomTabsIntent = mAuthService.createCustomTabsIntentBuilder(
                Uri.parse(uri)
            ).build()
            customTabsIntent.launchUrl(appCompatActivity, Uri.parse(uri))
        }
    }

    private fun showCurrentPlan() {
        // The match ignores case, so FREE or Free also count as the free plan; any other name is
        // treated as paid.
        val isFree = ManagerPreferencesHelper.getInstance().subscriptionName.equals(
            "free", ignoreCase = true
        )
        if (isFree) {
            binding.profileSubscriptionType.setText(getString(R.string.free))
            // Free users who have already used the trial are offered premium directly; the rest
            // are offered the free trial.
            binding.profileTryPremium.setText(if (ManagerPreferencesHelper.getInstance().usedPremiumTrial) getString(
                        R.string.get_premium
                    ) else getString(R.string.try_premium_free))
        } else {
            binding.profileSubscriptionType.setText(getString(R.string.premium))
            binding.profileTryPremium.setText(getString(R.string.change_capitalized))
        }
        setSubValue()
    }

    private fun setSubValue() {
        // Same case-insensitive free test as showCurrentPlan; a free plan hides the whole premium
        // info block, so the dates below are only formatted for paid plans.
        val isFree = ManagerPreferencesHelper.getInstance().subscriptionName.equals(
            "free", ignoreCase = true
        )
        if (isFree) {
            binding.profilePremiumInfo.visibility = View.GONE
        } else {
            binding.profilePremiumInfo.visibility = View.VISIBLE
            val sdf = SimpleDateFormat(
                "dd MMM yyyy", Locale.getDefault()
            )
            val subStartTime = ManagerPreferencesHelper.getInstance().subscriptionStartTime
            val subEndTime = ManagerPreferencesHelper.getInstance().subscriptionExpireTime
            // Stored times are in seconds while Date takes milliseconds, hence the factor of 1000,
            // e.g. 90 becomes 90000; the pattern gives day, abbreviated month name in the device
            // locale, and four-digit year.
            val startDate = sdf.format(Date(subStartTime * 1000))
            val endDate = sdf.format(Date(subEndTime * 1000))
            binding.profileSubscriptionStartDate.text = getString(R.string.start_date, startDate)
            binding.profileSubscriptionRenewalDate.text = getString(R.string.renewal_date, endDate)
        }
    }

    override fun HandleOnResultGetUserInfoEvent(event: OnResultGetUserInfoEvent?) {
        TODO("Not yet implemented")
    }

    override fun getBottomNavigationId(): Int? {
        return R.id.navigation_more_fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from dispose is swallowed, including the one Kotlin throws when
            // setupButtons never ran and this lateinit field was never assigned.
            mAuthService.dispose()
        } catch (error: Exception) {
        }
    }

    companion object {
        const val TAG = "ProfileFragment"

        @JvmStatic
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
