/*
 * Shows one category of top sold cards in a vertical RecyclerView. Each onResume sends a request
 * for that category. The result arrives in HandleOnResultGetSoldStatisticsTopCardsEvent, which
 * ignores events of other types, wraps each SoldCardLayoutModel in a collapsed SoldListWrapper and
 * replaces the adapter's data. An empty result shows the no-result view instead and, from the
 * second such result on, resizes the fragment to that view's measured size. newInstance passes the
 * category as the int value of a SoldStatisticsTopCardTypeAppEnum under the bundle key type.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytevo.appbase.helper.BundleHelper
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum
import com.cytevo.manager.business.event.OnResultGetSoldStatisticsTopCardsEvent
import com.cytevo.manager.business.model.SoldCardLayoutModel
import com.cytevo.manager.databinding.FragmentSoldListStatisticsTopCardsBinding
import com.cytevo.manager.ui.adapter.SoldListAdapter
import com.cytevo.manager.ui.adapter.wrapper.SoldListWrapper
import com.cytevo.manager.ui.fragment.generated.SoldListStatisticsTopCardsFragmentGenerated

class SoldListStatisticsTopCardsFragment : SoldListStatisticsTopCardsFragmentGenerated() {

    private lateinit var binding: FragmentSoldListStatisticsTopCardsBinding

    /** Adapter of the list of sold cards.  */
    private val adapter = SoldListAdapter()
    /**
     * Cleared by the first empty result; until then, an empty result does not resize the fragment.
     */
    private var isFirstTime = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false)

        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setBottomNavigationViewVisibility( false)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter data changes.
        binding.recyclerViewSoldCards.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(appCompatActivity)
        binding.recyclerViewSoldCards.layoutManager = layoutManager

        binding.recyclerViewSoldCards.adapter = adapter
    }

    override fun HandleOnResultGetSoldStatisticsTopCardsEvent(event: OnResultGetSoldStatisticsTopCardsEvent?) {
        // Results for any other type are dropped, so the progress view stays visible until a
        // result for this fragment's own type arrives.
        if (event?.type == this.type) {
            binding.progress.visibility = View.GONE

            val soldCardLayoutList = event?.soldCardLayoutList

            // A null or empty list shows the no-result view and clears any previously shown items
            // from the adapter.
            if (soldCardLayoutList != null && soldCardLayoutList.isNotEmpty()) {
                binding.noResult.visibility = View.GONE


                val wrapperSoldCards: ArrayList<SoldListWrapper> = ArrayList()

                for (soldCardLayout: SoldCardLayoutModel in soldCardLayoutList) {
                    // Each card starts collapsed, with no price history attached.
                    wrapperSoldCards.add(SoldListWrapper(soldCard = soldCardLayout, expandPriceHistory = null, doExpand = false))
                }


                adapter.updateAndNotifyDataSet( wrapperSoldCards)

            } else {
                adapter.updateAndNotifyDataSet(ArrayList())
                binding.noResult.visibility = View.VISIBLE
                if (!isFirstTime) {
                    // These are the sizes from the view's last measure pass, read right after it
                    // was made visible.
                    val width = binding.noResult.measuredWidth
                    val height = binding.noResult.measuredHeight
                    resizeFragment(width, height)
                }
                isFirstTime = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so the list is fetched again each time the fragment comes back to
        // the foreground.
        sendGetSoldStatisticsTopCardsAction(type, 5)
    }


    companion object {
        const val TAG = "SoldListStatisticsTopCardsFragment"

        @JvmStatic
        fun newInstance(type: SoldStatisticsTopCardTypeAppEnum): SoldListStatisticsTopCardsFragment {
            val fragment = SoldListStatisticsTopCardsFragment()
            val bundle = Bundle()
            // The enum is stored as its int value rather than as the enum itself.
            BundleHelper.put(bundle, "type", type.intValue)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
