/*
 * Shows the dragon riders home page: a carousel you swipe sideways, plus two buttons that open a
 * web page. onCreateView inflates the layout with data binding and stores it in binding. setup
 * then builds the carousel from every DragonRidersWhatIsEnum constant and wires the buttons.
 * Because binding is lateinit, setup throws if it runs before onCreateView has stored the binding.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.manager.business.enumeration.DragonRidersWhatIsEnum
import com.cytevo.manager.business.model.DragonRidersCarouselModel
import com.cytevo.manager.databinding.FragmentDrHomeBinding
import com.cytevo.manager.ui.adapter.DragonRidersCarouselListAdapter
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersCarouselListWrapper
import com.cytevo.manager.ui.controller.DotsIndicatorDecoration
import com.cytevo.manager.ui.fragment.generated.DRHomeFragmentGenerated
import com.cytevo.manager.utils.FirebaseUtils
import com.cytevo.manager.utils.launchChromeUrl

import kotlin.jvm.JvmStatic

class DRHomeFragment : DRHomeFragmentGenerated()
{

	companion object
	{
		const val TAG = "DRHomeFragment"

		@JvmStatic
		fun newInstance(): DRHomeFragment
		{
			return DRHomeFragment()
		}
	}

	private lateinit var binding: FragmentDrHomeBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is false because the fragment manager adds the returned root view to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
		return binding.root
	}

	override fun setup(savedInstanceState: Bundle?)
	{
		super.setup(savedInstanceState)
		setupCarouselRecyclerView()
		setupButtons()
	}

	private fun setupButtons()
	{
		binding.drHomeFaq.setOnClickListener {
			launchChromeUrl(FirebaseUtils.getDrFaqUrl(), appCompatActivity)
		}

		// This button opens the same FAQ URL from FirebaseUtils as drHomeFaq above, in the same
		// way.
		binding.drHomeCollectDust.setOnClickListener {
			launchChromeUrl(FirebaseUtils.getDrFaqUrl(), appCompatActivity)
		}
	}

	private fun setupCarouselRecyclerView()
	{
		// Builds one carousel card per enum constant, in declaration order. Each card copies its
		// text, image and left/right arrow flags from its constant, so the arrows are set by the
		// enum rather than by the card's position.
		val data = DragonRidersWhatIsEnum.values().map { item ->
			DragonRidersCarouselModel().apply {
				descriptionResId = item.descriptionRes
				imageResId = item.imageRes
				hasLeftArrow = item.hasLeftArrow
				hasRightArrow = item.hasRightArrow
			}
		}.map { item -> DragonRidersCarouselListWrapper(item) }

		// The decoration is added before the adapter is set; the adapter is created once with the
		// full card list.
		binding.recyclerViewDrHomeCarousel.addItemDecoration(DotsIndicatorDecoration(appCompatActivity))
		binding.recyclerViewDrHomeCarousel.layoutManager = LinearLayoutManager(appCompatActivity, LinearLayoutManager.HORIZONTAL, false)
		binding.recyclerViewDrHomeCarousel.adapter = DragonRidersCarouselListAdapter(data)
		// PagerSnapHelper settles each fling on a single card, so the horizontal list behaves like
		// a pager.
		val snapHelper: SnapHelper = PagerSnapHelper()
		snapHelper.attachToRecyclerView(binding.recyclerViewDrHomeCarousel)
	}

	override fun HandleOnErrorEvent(event: OnErrorEvent)
	{
		// Errors are not handled on this page.
	}
}
