/*
 * Shows a checklist of terms built from every DragonRidersTermsConditionsEnum constant and keeps
 * the save button disabled until every item is checked. Tapping save refreshes auth tokens before
 * sending the accept action, and swaps the button for a progress indicator. The result arrives as
 * an event: on success the token refresh runs again, this screen and the landing page are popped
 * off the back stack, and the home holder opens; on error the button returns and a warning is
 * shown. The binding is created in onCreateView and the adapter in
 * setupTermsConditionsRecyclerView, and both are read by the later steps.
 */
package com.cytevo.manager.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytevo.appbase.eventbus.event.OnErrorEvent
import com.cytevo.manager.R
import com.cytevo.manager.business.enumeration.DragonRidersTermsConditionsEnum
import com.cytevo.manager.business.event.OnResultAcceptDragonRiderTermsEvent
import com.cytevo.manager.business.model.DragonRidersTermsConditionsModel
import com.cytevo.manager.databinding.FragmentDrAcceptTermsBinding
import com.cytevo.manager.helper.appauth.AuthStateManager
import com.cytevo.manager.ui.adapter.DragonRidersTermsConditionsListAdapter
import com.cytevo.manager.ui.adapter.wrapper.DragonRidersTermsConditionsListWrapper
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.DRAcceptTermsFragmentGenerated

class DRAcceptTermsFragment : DRAcceptTermsFragmentGenerated() {
    /**
     * Assigned in onCreateView; every setup step and event handler reads it, so they must run
     * after the view is created.
     */
    private lateinit var binding: FragmentDrAcceptTermsBinding
    /**
     * Created in setupTermsConditionsRecyclerView; setButtonVisibility reads its dataSet, so it
     * cannot run before that method assigns it.
     */
    private lateinit var adapter: DragonRidersTermsConditionsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view from super is ignored; the fragment returns the root of its own binding
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            getMainLayoutRes(),
            container,
            false
        ) as FragmentDrAcceptTermsBinding

        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupTermsConditionsRecyclerView()
        setupButtons()
    }

    private fun setupButtons() {
        // Hides the bottom navigation while the terms are on screen.
        setBottomNavigationViewVisibility(false)
        binding.drTermsBtnCancel.setOnClickListener{
            // Cancel sends nothing and just goes back.
            appCompatActivity.onBackPressed()
        }

        binding.drTermsBtnSaveContinue.setOnClickListener{
            // Hiding the button while the request runs stops a second tap; only the error branch
            // of the result handler shows it again.
            binding.progressDrAcceptTerms.visibility = View.VISIBLE
            binding.drTermsBtnSaveContinue.visibility = View.GONE

            // The accept action is sent from the token callback, so it goes out only after
            // performActionWithFreshTokens calls back; the callback's three arguments are not
            // read.
            AuthStateManager.getInstance(appCompatActivity as Context)
                .performActionWithFreshTokens(
                    context,
                    true
                ) { _, _, _ -> sendAcceptDragonRiderTermsAction() }
        }
    }

    override fun HandleOnResultAcceptDragonRiderTermsEvent(event: OnResultAcceptDragonRiderTermsEvent?) {
        // A null event gives a null errorMsg, so it takes the success path, as does an empty
        // message.
        if (event?.errorMsg.isNullOrEmpty()) {
            AuthStateManager.getInstance(appCompatActivity as Context)
                .performActionWithFreshTokens(
                    context,
                    true
                ) { _, _, _ ->
                    if (appCompatActivity == null) return@performActionWithFreshTokens
                    // Pops this screen's entry, named TAG, and then the landing page entry, both
                    // inclusively, so going back from home skips the terms and landing page; each
                    // pop only works if the entry was added under that exact name.
                    appCompatActivity.supportFragmentManager.popBackStack(
                        TAG,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    appCompatActivity.supportFragmentManager.popBackStack(
                        "DRLandingPageFragment",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    navigationHelper.navigateToDRHomeHolderFragment(appCompatActivity)
                }
        } else {
            // Restores the button so the user can try again after the warning.
            binding.progressDrAcceptTerms.visibility = View.GONE
            binding.drTermsBtnSaveContinue.visibility = View.VISIBLE
            event?.errorMsg?.let { DialogUtils.getInstance(context).showWarning(it) }
        }
    }

    private fun setupTermsConditionsRecyclerView() {
        // Makes one model per enum constant, in declaration order, starting with the enum's
        // checked state; each wrapper gets setButtonVisibility as its callback, so it runs again
        // when an item changes.
        val terms =
            DragonRidersTermsConditionsEnum.values().map { DragonRidersTermsConditionsModel().apply {
                this.descriptionResId = it.descriptionRes
                this.linkPlaceholderResId = it.linkPlaceholderResId
                this.link = it.link
                this.isChecked = it.isChecked()
            } }.map { DragonRidersTermsConditionsListWrapper(it) {  setButtonVisibility() } }

        adapter = DragonRidersTermsConditionsListAdapter(terms)
        binding.recyclerViewTermsConditions.layoutManager = LinearLayoutManager(
            appCompatActivity as Context,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.recyclerViewTermsConditions.adapter = adapter
        // Sets the first button state from the initial checked values before the user touches
        // anything.
        setButtonVisibility()
    }

    private fun setButtonVisibility() {
        // All items count as checked when the number checked equals the number of wrappers: with 3
        // items and 2 checked, 2 ≠ 3 and the button is disabled; an empty list gives 0 == 0 and
        // the button is enabled.
        val isAllChecked = adapter.dataSet.filterIsInstance<DragonRidersTermsConditionsListWrapper>().count { it.obj.isChecked } == adapter.dataSet.filterIsInstance<DragonRidersTermsConditionsListWrapper>().size
        // Colours are set by hand on both branches because isEnabled alone does not change the
        // background and text colours set here.
        if (isAllChecked) {
            binding.drTermsBtnSaveContinue.isEnabled = true
            binding.drTermsBtnSaveContinue.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorAccent,
                    null
                )
            )
            binding.drTermsBtnSaveContinue.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.material_black,
                    null
                )
            )
        } else {
            binding.drTermsBtnSaveContinue.isEnabled = false
            binding.drTermsBtnSaveContinue.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_button_background_disabled,
                    null
                )
            )
            binding.drTermsBtnSaveContinue.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_button_text_disabled,
                    null
                )
            )
        }
    }

    /**
     * Error events cause no change on this screen.
     */
    override fun HandleOnErrorEvent(event: OnErrorEvent) {

    }

    companion object {
        /**
         * Also the back stack name popped after terms are accepted.
         */
        const val TAG = "DRAcceptTermsFragment"
        @JvmStatic
        fun newInstance() = DRAcceptTermsFragment()
    }
}
