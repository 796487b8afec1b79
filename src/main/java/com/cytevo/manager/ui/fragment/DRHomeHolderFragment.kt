/*
 * Hosts the dragon riders section: a collapsing app bar holding the user's avatar and dust
 * balances, above three tabs for home, rewards and history. onCreateView stores the data binding,
 * and setup then fills the tabs, loads the avatar and ties the toolbar's visibility to how far the
 * app bar has collapsed. Every onResume requests the balance again. The answer arrives later as an
 * OnResultGetDragonRiderBalanceEvent, whose handler replaces the progress bars with the numbers.
 * Error events from the event bus are only logged.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.appbase.helper.ConnectionHelper
import com.cytevo.appbase.helper.FragmentHelper
import com.cytevo.appbase.helper.LogHelper
import com.cytevo.manager.R
import com.cytevo.manager.api.model.BalanceModel
import com.cytevo.manager.business.event.OnResultGetDragonRiderBalanceEvent
import com.cytevo.manager.databinding.FragmentDrHomeHolderBinding
import com.cytevo.manager.helper.ClaimsHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.helper.appauth.AuthStateManager
import com.cytevo.manager.ui.adapter.TabPagerAdapter
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.DRHomeHolderFragmentGenerated
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener

import kotlin.jvm.JvmStatic
import kotlin.math.abs

class DRHomeHolderFragment : DRHomeHolderFragmentGenerated()
{
	companion object
	{
		const val TAG = "DRHomeHolderFragment"

		@JvmStatic
		fun newInstance(): DRHomeHolderFragment
		{
			return DRHomeHolderFragment()
		}
	}

	private lateinit var binding: FragmentDrHomeHolderBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		super.onCreateView(inflater, container, savedInstanceState)
		binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
		return binding.root
	}

	override fun setup(savedInstanceState: Bundle?)
	{
		super.setup(savedInstanceState)
		setupViewPager2()
		setupUserImage()
		setupToolbar()
	}

	private fun checkIfClaimIsStillValid()
	{
		AuthStateManager.getInstance(appCompatActivity).performActionWithFreshTokens(context, false) { _, _, _ ->
			val candidate = appCompatActivity
			if (!ManagerPreferencesHelper.getInstance().isADragonRider)
			{
				if (candidate != null)
				{
					candidate.onBackPressed()
					val activeFragment = FragmentHelper.getInstance().getActiveFragment(candidate)
					if (activeFragment != null
							&& activeFragment !is DRLandingPageFragment)
					{
						val fragmentTag = "DRLandingPageFragment"
						if (candidate.supportFragmentManager.findFragmentByTag(fragmentTag) == null)
							navigationHelper.navigateToDRLandingPageFragment(appCompatActivity)
						else {
							candidate.supportFragmentManager.popBackStackImmediate(fragmentTag, 0)
						}
					}
				}
			}
		}
	}

	private fun setupUserImage()
	{
		// With a connection, the avatar URL is read from the claims in the current access and ID
		// tokens. Offline, it uses the avatar saved in preferences instead. In both cases a failed
		// load shows the dragonshield logo.
		val isConnectedToTheInternet = ConnectionHelper.isNetworkAvalaible(appCompatActivity)

		if (isConnectedToTheInternet)
		{
			val userClaim = ClaimsHelper.getClaim(
					AuthStateManager.getInstance(appCompatActivity).current.accessToken
					, AuthStateManager.getInstance(appCompatActivity).current.idToken)

			Glide.with(appCompatActivity).load(userClaim.avatar).circleCrop()
					.error(ResourcesCompat.getDrawable(resources, R.drawable.dragonshield_logo, null)).into(binding.drUserImage)
		}
		else {
			Glide.with(appCompatActivity).load(ManagerPreferencesHelper.getInstance().profileAvatar).circleCrop()
					.error(ResourcesCompat.getDrawable(resources, R.drawable.dragonshield_logo, null)).into(binding.drUserImage)
		}

		binding.drUserImage.setOnClickListener { navigationHelper.navigateToProfileFragment(appCompatActivity) }
	}

	override fun HandleOnResultGetDragonRiderBalanceEvent(event: OnResultGetDragonRiderBalanceEvent)
	{
		LogHelper.getInstance().debug("Internet", "HandleOnResultGetDragonRiderBalanceEvent")

		// Each result hides both progress bars and shows the balance text, whether or not the
		// event carries an error.
		binding.drAvailableDust.visibility = View.VISIBLE
		binding.drPendingDust.visibility = View.VISIBLE
		binding.drProgressBarAvailableDust.visibility = View.GONE
		binding.drProgressBarPendingDust.visibility = View.GONE

		val claimBalance: BalanceModel = event.balance
		// The total and the available amount both show balance; only the pending amount uses
		// pendingBalance.
		binding.drHomeTotalDust.text = claimBalance.balance.toString()
		binding.drAvailableDust.text = claimBalance.balance.toString()
		binding.drPendingDust.text = claimBalance.pendingBalance.toString()

		// The numbers are still written when errorMsg is set; the message is then shown as a
		// warning dialog as well.
		if (event.errorMsg != null)
			DialogUtils.getInstance(context).showWarning(event.errorMsg)
	}

	private fun setupToolbar()
	{
		// Shows the toolbar once the app bar is fully collapsed or has scrolled more than 200
		// pixels, and hides it otherwise. Example: with a scroll range of 500, an offset of -250
		// gives 250 > 200, so the toolbar shows, while -150 hides it. With a range of 150, an
		// offset of -150 equals the range, so the toolbar shows.
		binding.appBar.addOnOffsetChangedListener(OnOffsetChangedListener { appBarLayout, verticalOffset ->

			if (abs(verticalOffset) == appBarLayout.totalScrollRange
					|| abs(verticalOffset) > 200)
				binding.toolbar.visibility = View.VISIBLE
			else
			{
				if (abs(verticalOffset) != appBarLayout.totalScrollRange)
					binding.toolbar.visibility = View.GONE
			}
		})
	}

	private fun setupViewPager2()
	{
		// childFragmentManager ties the tab fragments to this fragment's lifecycle. Tabs appear in
		// the order added, with titles taken from string resources.
		val adapter = TabPagerAdapter(childFragmentManager)
		adapter.addFragment(DRHomeFragment.newInstance(), getString(R.string.dragon_riders))
		adapter.addFragment(DRRewardsFragment.newInstance(), getString(R.string.rewards))
		adapter.addFragment(DRHistoryFragment.newInstance(), getString(R.string.history))
		// With three tabs, a limit of 3 keeps every tab's fragment alive while the user switches
		// between them.
		binding.drHomeViewpager.offscreenPageLimit = 3
		binding.drHomeViewpager.adapter = adapter
		// The tab layout takes its labels from the adapter's titles and stays in step with the
		// pager.
		binding.drHomeTabLayout.setupWithViewPager(binding.drHomeViewpager)
	}

	override fun getBottomNavigationId(): Int?
		= R.id.navigation_dragon_raiders_fragment

	override fun HandleOnErrorEvent(event: OnErrorEvent)
	{
		// Errors are only logged under the "Internet" tag; nothing is shown to the user.
		LogHelper.getInstance().debug("Internet", event.message)
	}

	override fun onResume()
	{
		super.onResume()
		// Requests the balance on every resume, so coming back to the page refreshes it. The
		// result comes back through HandleOnResultGetDragonRiderBalanceEvent.
		sendGetDragonRiderBalanceAction()
	}
}
