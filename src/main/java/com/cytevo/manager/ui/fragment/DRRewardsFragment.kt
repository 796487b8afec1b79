/*
 * Loads dragon-rider rewards into a two-column grid and reloads them on every resume and on each
 * swipe-to-refresh. The spinner is turned on during setup so it covers the first load started in
 * onResume, and the result handler always turns it off. A refresh first empties the grid and hides
 * the empty-list view, then requests again. The handler maps each reward to a carousel model
 * wrapped for the adapter. When there are no rewards, it instead shows the empty-list view and a
 * warning with the event's error message.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.manager.R
import com.cytevo.manager.business.event.OnResultGetDragonRiderRewardsEvent
import com.cytevo.manager.business.model.DragonRidersCarouselModel
import com.cytevo.manager.databinding.FragmentDrRewardsBinding
import com.cytevo.manager.ui.adapter.DragonRidersCarouselListAdapter
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersCarouselListWrapper
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.DRRewardsFragmentGenerated
import com.cytevo.manager.utils.FirebaseUtils

@RequiresFragmentLayout(R.layout.fragment_dr_rewards)
class DRRewardsFragment : DRRewardsFragmentGenerated() {

  private lateinit var binding: FragmentDrRewardsBinding
  /**
   * Null until setupRecyclerView runs; the refresh and result paths reach it only through safe
   * calls.
   */
  private var adapter: DragonRidersCarouselListAdapter? = null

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

    setupRecyclerView()
    setupSwipeRefresh()
  }

  private fun setupSwipeRefresh() {
    binding.swipeRefreshDrRewards.isRefreshing = true
    binding.swipeRefreshDrRewards.setOnRefreshListener {
      binding.drRewardsEmptyList.isVisible = false
      adapter?.updateAndNotifyDataSet(emptyList())
      sendGetDragonRiderRewardsAction()
    }
  }

  public override fun HandleOnResultGetDragonRiderRewardsEvent(
    event: OnResultGetDragonRiderRewardsEvent?) {
    val arr = event?.rewardArr
    // A null event, a null array and an empty array all take the else branch.
    if (!arr.isNullOrEmpty()) {
      binding.drRewardsEmptyList.isVisible = false
      val list = arr.map {
        DragonRidersCarouselModel().apply {
          descriptionResId = Int.MIN_VALUE
          imageResId = Int.MIN_VALUE
          imageUrl = it.defaultImageUrl
          description = it.title
          hasLeftArrow = false
          hasRightArrow = false
          price = it.goldCost
          // The product URL and the tracking query are joined with a question mark, so a
          // productUrl of p becomes p?<tracking>.
          link = "${it.productUrl}?${FirebaseUtils.drRewardsUrlTracking}"
        }
      }.map { DragonRidersCarouselListWrapper(it) }
      adapter?.updateAndNotifyDataSet(list)
    } else {
      binding.drRewardsEmptyList.isVisible = true
      DialogUtils.getInstance(context).showWarning(event?.errorMsg)
    }

    binding.swipeRefreshDrRewards.isRefreshing = false
  }

  private fun setupRecyclerView() {
    adapter = DragonRidersCarouselListAdapter()
    // Two spans laid out vertically, so for example five rewards fill three rows, with the last
    // row holding one item.
    binding.recyclerViewDrRewards.layoutManager = GridLayoutManager(appCompatActivity, 2,
      GridLayoutManager.VERTICAL, false)
    binding.recyclerViewDrRewards.adapter = adapter
  }

  override fun onResume() {
    super.onResume()
    sendGetDragonRiderRewardsAction()
  }

  override fun HandleOnErrorEvent(event: OnErrorEvent) {

  }

  companion object {

    const val TAG = "DRRewardsFragment"

    @JvmStatic
    fun newInstance(): DRRewardsFragment {
      return DRRewardsFragment()
    }
  }
}
