/*
 * Shows the rider's history in a list that reloads on every resume and on swipe-to-refresh. Each
 * result event is mapped into display models: day/month/year dates, whole-number gold amounts and
 * status and icon values. An empty or missing result shows a placeholder and, when there is an
 * error message, a warning. Every result event clears the refresh indicator, but error events only
 * log.
 */
package com.cytevo.manager.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.appbase.helper.LogHelper
import com.cytevo.manager.business.event.OnResultGetDragonRiderHistoryEvent
import com.cytevo.manager.business.model.DragonRidersHistoryModel
import com.cytevo.manager.databinding.FragmentDrHistoryBinding
import com.cytevo.manager.ui.adapter.DragonRidersHistoryListAdapter
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersHistoryListWrapper
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.DRHistoryFragmentGenerated
import java.text.SimpleDateFormat
import java.util.Locale

class DRHistoryFragment : DRHistoryFragmentGenerated() {
    private lateinit var binding: FragmentDrHistoryBinding
    /**
     * Nullable and set in setupRecyclerView; updates made through ?. do nothing before then.
     */
    private var adapter: DragonRidersHistoryListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            getMainLayoutRes(),
            container,
            false
        ) as FragmentDrHistoryBinding
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupSwipeRefresh()
        setupRecyclerView()
    }

    private fun setupSwipeRefresh() {
        // Starts in the refreshing state because onResume sends a request at once; the result
        // handler clears it.
        binding.swipeRefreshDrHistory.isRefreshing = true
        binding.swipeRefreshDrHistory.setOnRefreshListener {
            // Hides the placeholder and empties the list before reloading, so old rows do not stay
            // on screen while the new request runs.
            binding.drHistoryEmptyList.visibility = View.GONE
            adapter?.updateAndNotifyDataSet(emptyList())
            sendGetDragonRiderHistoryAction()
        }
    }

    private fun setupRecyclerView() {
        adapter = DragonRidersHistoryListAdapter()
        // Tells the RecyclerView that changes to its items will not change its own size.
        binding.recyclerViewDrHistory.setHasFixedSize(true)
        binding.recyclerViewDrHistory.layoutManager = LinearLayoutManager(
            appCompatActivity as Context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerViewDrHistory.adapter = adapter
    }

    override fun HandleOnResultGetDragonRiderHistoryEvent(event: OnResultGetDragonRiderHistoryEvent) {
        val historyArr = event.historyArr
        LogHelper.getInstance().debug("Internet", "HandleOnResultGetDragonRiderHistoryEvent")
        // Null and empty results both take the empty-placeholder branch.
        if (!historyArr.isNullOrEmpty()) {
            binding.drHistoryEmptyList.visibility = View.GONE
            val history = historyArr.map { DragonRidersHistoryModel().apply {
                this.defaultImageUrl = it.product.defaultImageUrl
                this.externalOrderId = it.description
                // toInt drops any fraction, so a fractional amount such as 12.9 shows as 12.
                this.amount = it.product.goldAwarded.toInt()
                this.status = it.simpleStatus.value
                // Formats as day/month/year with the device locale, using a new formatter for each
                // entry.
                this.date = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(it.date).toString()
                this.amountIcon = it.type.value
            } }.map { DragonRidersHistoryListWrapper(it) }
            adapter?.updateAndNotifyDataSet(history)
        } else {
            binding.drHistoryEmptyList.visibility = View.VISIBLE
            // A warning appears only when errorMsg is set; an empty list with no error shows just
            // the placeholder.
            event.errorMsg?.let { DialogUtils.getInstance(context).showWarning(it) }
        }
        // Runs for both branches, so every result event ends the refresh indicator.
        binding.swipeRefreshDrHistory.isRefreshing = false
    }

    override fun HandleOnErrorEvent(event: OnErrorEvent) {
        // Errors are only logged; the refresh indicator is not cleared here.
        LogHelper.getInstance().debug("Internet", event.message)
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, including when the user returns from another screen.
        sendGetDragonRiderHistoryAction()
    }

    companion object {
        const val TAG = "DRHistoryFragment"

        @JvmStatic
        fun newInstance() = DRHistoryFragment()
    }
}
