/*
 * Builds a menu screen that shows the user's login state, marketplace and subscription labels, and
 * a set of buttons that either navigate through navigationHelper or open web URLs. onCreateView
 * inflates the layout through data binding and stores it in binding, which every setup step then
 * reads. setup fills the labels from the ManagerPreferencesHelper and AppAuthHelper singletons
 * once and wires the click listeners. Some listeners re-read preferences or check the network at
 * tap time, so they can act on newer state than the labels show.
 */
package com.cytevo.manager.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.cytevo.appbase.helper.ConnectionHelper
import com.cytevo.manager.R
import com.cytevo.manager.databinding.FragmentMoreBinding
import com.cytevo.manager.helper.AppAuthHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.helper.capitalizeWords
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.MoreFragmentGenerated
import com.cytevo.manager.utils.FirebaseUtils
import com.cytevo.manager.utils.launchChromeUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class MoreFragment : MoreFragmentGenerated(){

    /**
     * Assigned only in onCreateView, so any setup step that runs before it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentMoreBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view built by the superclass is discarded and this binding's root is returned
        // instead; attachToRoot is false so the fragment manager can add the view itself.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            getMainLayoutRes(),
            container,
            false
        )
        return binding.root
    }


    /**
     * The labels reflect preference and login state at the moment this runs and do not refresh
     * until setup runs again.
     */
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupLoginLabel()
        setupDescriptions()
        setupButtons()
        setupJoinDR()
    }

    /**
     * The label changes only for riders; otherwise the layout's own text stays. The click handler
     * reads the flag again, so a status change after setup still picks the right destination.
     */
    private fun setupJoinDR(){
        val isDr = ManagerPreferencesHelper.getInstance().isADragonRider()
        if(isDr){
            binding.menuJoinDrText.text = getString(R.string.dragon_riders)
        }
        binding.btnMenuJoinDr.setOnClickListener {
            if(ManagerPreferencesHelper.getInstance().isADragonRider())
                navigationHelper.navigateToDRHomeHolderFragment(appCompatActivity)
            else{
                navigationHelper.navigateToDRLandingPageFragment(appCompatActivity)
            }
        }
    }

    /**
     * Buttons either push a screen through navigationHelper or open an external page with
     * launchChromeUrl.
     */
    private fun setupButtons() {
        binding.btnMenuSubscription.setOnClickListener {
            navigationHelper.navigateToSubscriptionFragment(
                appCompatActivity
            )
        }

        binding.btnMenuCardSearch.setOnClickListener {
            navigationHelper.navigateToTextSearchFragment(appCompatActivity)
        }

        // The URL is read from FirebaseUtils on each click, not cached at setup.
        binding.btnMenuWebshop.setOnClickListener {
            launchChromeUrl(
                FirebaseUtils.getWebShopUrl(),
                appCompatActivity as Context
            )
        }

        binding.btnMenuSleeveCrafter.setOnClickListener {
            launchChromeUrl(
                FirebaseUtils.getSleeveCrafterUrl(),
                appCompatActivity as Context
            )
        }

        binding.btnMenuWebsite.setOnClickListener {
            launchChromeUrl(
                FirebaseUtils.getDragonShieldUrl(),
                appCompatActivity as Context
            )
        }

        binding.btnMenuSettings.setOnClickListener {
            navigationHelper.navigateToSettingsFragment(appCompatActivity)
        }

        binding.btnMenuMarketplace.setOnClickListener {
            navigationHelper.navigateToMarketplacesFragment(appCompatActivity)
        }

        binding.btnMenuHelpSupport.setOnClickListener {
            navigationHelper.navigateToHelpAndSupportFragment(appCompatActivity)
        }

        binding.btnMenuOtherApps.setOnClickListener {
            launchChromeUrl("https://play.google.com/store/apps/dev?id=0000000000000000000", appCompatActivity as Context)
        }

        binding.btnMenuAbout.setOnClickListener {
            navigationHelper.navigateToAboutFragment(appCompatActivity)
        }
    }

    /**
     * The two branches toggle menuUserInfo and menuLogin in opposite directions, so only one of
     * them is visible at a time.
     */
    private fun setupLoginLabel() {
        val loggedIn = AppAuthHelper.getInstance().isLoggedIn
        if (loggedIn) {
            setupDefaults()
            binding.menuUserInfo.visibility = View.VISIBLE
            binding.menuLogin.visibility = View.GONE
            binding.menuUserInfo.setOnClickListener {
                // Connectivity is checked at tap time. When offline, a warning dialog is shown
                // instead of opening the profile.
                if (ConnectionHelper.isNetworkAvalaible(context)) {
                    navigationHelper.navigateToProfileFragment(appCompatActivity)
                } else {
                    DialogUtils.getInstance(context)
                        .showWarning(appCompatActivity.getString(R.string.internet_connection))
                }
            }

            binding.menuUserName.text = ManagerPreferencesHelper.getInstance().profileDisplayName

            // When online, this second request replaces the one from setupDefaults on the same
            // ImageView (Glide cancels earlier requests for a target) and adds a placeholder.
            if (ConnectionHelper.isNetworkAvalaible(context)) {
                Glide.with(appCompatActivity as FragmentActivity)
                    .load(ManagerPreferencesHelper.getInstance().profileAvatar)
                    .error(R.drawable.dragonshield_logo)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.placeholderOf(R.drawable.bottom_sheet_rounded))
                    .into(binding.menuUserImage)
            }
        } else {
            binding.menuUserInfo.visibility = View.GONE
            binding.menuLogin.visibility = View.VISIBLE
            binding.menuLogin.setOnClickListener {
                navigationHelper.navigateToLoginFragment(appCompatActivity)
            }
        }
    }

    /**
     * Loads the name and avatar without a network check; if the load fails, the error drawable is
     * shown.
     */
    private fun setupDefaults() {
        binding.menuUserName.text = ManagerPreferencesHelper.getInstance().profileDisplayName
        Glide.with(appCompatActivity as FragmentActivity)
            .load(ManagerPreferencesHelper.getInstance().profileAvatar)
            .error(R.drawable.dragonshield_logo)
            .circleCrop()
            .into(binding.menuUserImage)
    }

    /**
     * Maps the stored marketplace key to a display string. For example, "mkm" gives
     * market_cardmarket, and any unknown or unlisted key falls back to the tcgplayer string.
     */
    private fun setupDescriptions() {
        binding.menuMarketplaceDesc.text =
            when (ManagerPreferencesHelper.getInstance().marketplaceLabel) {
                "cardkingdom" -> getString(R.string.market_card_kingdom)
                "mkm" -> getString(R.string.market_cardmarket)
                "mtgmint" -> getString(R.string.market_mtg_mint_card)
                "tcgplayer" -> getString(R.string.market_tcgplayer)
                else -> getString(R.string.market_tcgplayer)
            }

        // Shows the stored subscription name with capitalizeWords applied.
        binding.menuSubscriptionDesc.text =
            ManagerPreferencesHelper.getInstance().subscriptionName.capitalizeWords()
    }

    /**
     * Reports the bottom navigation item id that belongs to this screen.
     */
    override fun getBottomNavigationId(): Int? {
        return R.id.navigation_more_fragment
    }

    /**
     * TAG is a fixed label for this fragment, and newInstance takes no arguments, so no Bundle is
     * attached.
     */
    companion object {
        const val TAG = "MoreFragment"
        @JvmStatic
        fun newInstance(): MoreFragment{
            return MoreFragment()
        }
    }
}
