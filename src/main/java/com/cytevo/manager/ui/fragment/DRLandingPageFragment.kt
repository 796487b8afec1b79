/*
 * Shows a landing screen with two horizontal, page-snapping carousels built from enum entries, a
 * FAQ link, a join button and a floating hint over a scroll view. setup wires the scroll fade,
 * both carousels and the buttons, then scrolls to the top. The scroll listener and the hint's
 * click handler share the hint's alpha: scrolling fades it and hides it at zero, and a click only
 * scrolls while it is still visible. alpha and lastScrollPos carry that fade state from one scroll
 * event to the next.
 */
package com.cytevo.manager.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.appbase.helper.FragmentHelper
import com.cytevo.manager.R
import com.cytevo.manager.business.enumeration.DragonRidersProductsEnum
import com.cytevo.manager.business.enumeration.DragonRidersWhatIsEnum
import com.cytevo.manager.business.model.DragonRidersCarouselModel
import com.cytevo.manager.databinding.FragmentDrLandingPageBinding
import com.cytevo.manager.helper.AppAuthHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.helper.appauth.AuthStateManager
import com.cytevo.manager.ui.adapter.DragonRidersCarouselListAdapter
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersCarouselListWrapper
import com.cytevo.manager.ui.controller.DotsIndicatorDecoration
import com.cytevo.manager.ui.fragment.dialog.LoginWarningDialogFragment
import com.cytevo.manager.ui.fragment.generated.DRLandingPageFragmentGenerated
import com.cytevo.manager.utils.FirebaseUtils
import com.cytevo.manager.utils.launchChromeUrl

class DRLandingPageFragment : DRLandingPageFragmentGenerated() {

    /**
     * Alpha the hint had after the last scroll event. Each event steps it from here.
     */
    private var alpha = 1.0f
    private var newAlpha = 1.0f
    /**
     * scrollY of the previous event. Comparing against it tells a downward scroll from an upward
     * one.
     */
    private var lastScrollPos = 0

    private lateinit var binding: FragmentDrLandingPageBinding

    // ------
    // Override
    // ------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is discarded; this fragment's view is the data-bound layout inflated
        // below.
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root. binding is lateinit, so any use of it before this runs throws.
        binding =
            DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false)
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupScrollBehavior()
        setupCarousel1RecyclerView()
        setupCarousel2RecyclerView()

        setupButtons()

        // Runs after the listeners are set, so the scroll back to the top also passes through the
        // fade listener and resets the hint to full alpha.
        setupGlobalListener()

    }

    private fun checkIfClaimIsStillValid() {
        // After fresh tokens, this leaves the screen only when the user is a dragon rider holding
        // both API and vault scopes. It pops this screen, then shows the home holder if it is not
        // already active. It reuses a back-stack entry tagged DRHomeHolderFragment when one
        // exists, and otherwise navigates to a new one.
        AuthStateManager.getInstance(appCompatActivity).performActionWithFreshTokens(context, false) { _, _, _ ->
            if (ManagerPreferencesHelper.getInstance().isADragonRider && ManagerPreferencesHelper.getInstance().hasApiAndVaultScopes()) {
                if (appCompatActivity != null) {
                    appCompatActivity.onBackPressed()

                    val activeFragment =
                        FragmentHelper.getInstance().getActiveFragment(appCompatActivity)
                    if (activeFragment != null) {
                        // True when the active fragment is the home holder, despite the name. The
                        // branch below runs only when it is not.
                        val isActiveFragmentNotFoundOrNotHomeHolder =
                            activeFragment is DRHomeHolderFragment
                        if (isActiveFragmentNotFoundOrNotHomeHolder.not()) {
                            if (appCompatActivity.supportFragmentManager.findFragmentByTag("DRHomeHolderFragment") == null) {
                                navigationHelper.navigateToDRHomeHolderFragment(appCompatActivity)
                            } else {
                                // Flags 0 pop down to the tagged entry and keep it on top, rather
                                // than removing it as well.
                                appCompatActivity.supportFragmentManager.popBackStackImmediate(
                                    "DRHomeHolderFragment",
                                    0
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupGlobalListener() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private fun setupAnimation() {
        animationGoUp()
    }

    /**
     * Moves the hint 30 px up over 500 ms; its end starts animationGoDown, whose end calls this
     * again. The two keep the hint bobbing with no end condition.
     */
    private fun animationGoUp() {
        val animationDuration = 500L
        binding.whatDragonRiderLayout.animate()
            .translationYBy(-30f)
            .setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animationGoDown()
                }
            })
            .start()
    }

    private fun animationGoDown() {
        val animationDuration = 500L
        binding.whatDragonRiderLayout.animate()
            .translationYBy(30f)
            .setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animationGoUp()
                }
            })
            .start()
    }

    private fun setupButtons() {
        binding.drFaqGoTo.setOnClickListener {
            launchChromeUrl(
                FirebaseUtils.getDrFaqUrl(),
                appCompatActivity
            )
        }

        binding.drFaqGoToLayout.setOnClickListener {
            launchChromeUrl(FirebaseUtils.getDrFaqUrl(), appCompatActivity)
        }

        // Three paths: a logged-in user without both scopes is sent to log in again, one with both
        // scopes goes to the terms screen, and a logged-out user gets a warning dialog.
        binding.btnJoinNow.setOnClickListener {
            if (AppAuthHelper.getInstance().isLoggedIn) {
                if (!ManagerPreferencesHelper.getInstance().hasApiAndVaultScopes()) {
                    navigationHelper.navigateToLoginFragment(appCompatActivity)
                } else {
                    navigationHelper.navigateToDRAcceptTermsFragment(appCompatActivity)
                }
            } else {
                LoginWarningDialogFragment.newInstance(false)
                    .show(appCompatActivity.supportFragmentManager, "")
            }
        }

        binding.whatDragonRiderLayout.setOnClickListener {
            // Once the fade has taken alpha to zero, the hint is GONE as well, so clicks only
            // scroll while it can be seen.
            if (binding.whatDragonRiderLayout.alpha > 0f) {
                // Animates the scroll view's scrollY from where it is to twice the second
                // carousel's bottom edge, over one second.
                val anim = ObjectAnimator.ofInt(
                    binding.scrollView,
                    "scrollY", binding.scrollView.scrollY, binding.recyclerViewCarousel2.bottom * 2
                )
                anim.duration = 1000
                anim.start()
            }
        }
    }

    private fun setupCarousel2RecyclerView() {
        // Each products enum entry becomes one model, copying its description, image and arrow
        // flags, and each model is wrapped for the adapter, so the carousel holds one page per
        // entry in declaration order.
        setupRecyclerView(
            binding.recyclerViewCarousel2,
            DragonRidersProductsEnum.values().map { p ->
                val model = DragonRidersCarouselModel()
                model.descriptionResId = p.descriptionRes
                model.imageResId = p.imageRes
                model.hasLeftArrow = p.hasLeftArrow
                model.hasRightArrow = p.hasRightArrow
                model
            }.map {
                DragonRidersCarouselListWrapper(it)
            })
    }

    private fun setupCarousel1RecyclerView() {
        setupRecyclerView(
            binding.recyclerViewCarousel1,
            DragonRidersWhatIsEnum.values().map { p ->
                val model = DragonRidersCarouselModel()
                model.descriptionResId = p.descriptionRes
                model.imageResId = p.imageRes
                model.hasLeftArrow = p.hasLeftArrow
                model.hasRightArrow = p.hasRightArrow
                model
            }.map {
                DragonRidersCarouselListWrapper(it)
            })
    }

    /**
     * Lays the list out horizontally, adds a dots indicator and attaches a PagerSnapHelper, so a
     * fling settles on one page at a time. Each call adds another decoration to the given
     * RecyclerView.
     */
    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        dragonRidersCarouselModelList: List<DragonRidersCarouselListWrapper>
    ) {
        recyclerView.addItemDecoration(DotsIndicatorDecoration(appCompatActivity))
        recyclerView.layoutManager =
            LinearLayoutManager(appCompatActivity, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter =
            DragonRidersCarouselListAdapter(dragonRidersCarouselModelList)

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }

    private fun setupScrollBehavior() {
        // Fades the "what is" hint out while scrolling down and back in while scrolling up near the top
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            when {
                // Checked first, so anywhere within 10 px of the top gives full alpha, whichever
                // way the user scrolled.
                scrollY < 10 -> {
                    binding.whatDragonRiderLayout.alpha = 1.0f
                    alpha = 1.0f
                    newAlpha = 1.0f
                    lastScrollPos = scrollY
                }
                scrollY > lastScrollPos -> {
                    // Each downward event takes off 0.1, clamped at 0. From 1.0, about ten events
                    // take the hint to zero.
                    newAlpha = (alpha - 0.1f).coerceAtLeast(0.0f)
                    binding.whatDragonRiderLayout.alpha = newAlpha
                    alpha = newAlpha
                    lastScrollPos = scrollY
                }
                // Reached only on upward scrolling. Below 500 px each event adds 0.05, capped at
                // 1, so the hint comes back at half the rate it faded. Above 500 px the alpha
                // stays as it was.
                scrollY < 500 -> {
                    newAlpha = (alpha + 0.05f).coerceAtMost(1.0f)
                    binding.whatDragonRiderLayout.alpha = newAlpha
                    alpha = newAlpha
                    lastScrollPos = scrollY
                }
                else -> {
                    lastScrollPos = scrollY
                }
            }

            // At zero alpha the hint is GONE, so it takes up no space and no touches. Any positive
            // alpha makes it VISIBLE again.
            if (binding.whatDragonRiderLayout.alpha <= 0.0f) {
                binding.whatDragonRiderLayout.visibility = View.GONE
            } else {
                binding.whatDragonRiderLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun HandleOnErrorEvent(event: OnErrorEvent) {
    }

    override fun getBottomNavigationId(): Int {
        // Id of the bottom-navigation item for this screen.
        return R.id.navigation_dragon_raiders_fragment
    }

    companion object {
        /**
         * Plain string tag naming this fragment.
         */
        const val TAG = "DRLandingPageFragment"

        @JvmStatic
        fun newInstance(): DRLandingPageFragment {
            return DRLandingPageFragment()
        }
    }
}
