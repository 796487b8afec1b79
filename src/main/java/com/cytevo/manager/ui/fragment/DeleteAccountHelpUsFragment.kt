/*
 * Second screen of the account-deletion flow: it builds one radio button per
 * DeleteAccountHelpUsEnum entry at runtime and remembers the checked entry in valueSelected. On
 * Continue it sends that entry's event, calls clearOtherFragmentsThen and then opens the confirm
 * screen. onCreateView must run before setup, because setup and the listeners it installs read the
 * lateinit binding assigned there.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.cytevo.manager.R
import com.cytevo.manager.business.enumeration.DeleteAccountHelpUsEnum
import com.cytevo.manager.databinding.FragmentDeleteAccountHelpUsBinding
import com.cytevo.manager.ui.fragment.generated.DeleteAccountHelpUsFragmentGenerated

class DeleteAccountHelpUsFragment: DeleteAccountHelpUsFragmentGenerated() {

    //region fields
    private lateinit var binding: FragmentDeleteAccountHelpUsBinding
    private var valueSelected: DeleteAccountHelpUsEnum? = null
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without attaching to container; the fragment framework attaches the returned
        // root itself.
        val mainView = DataBindingUtil.inflate<ViewDataBinding>(inflater, mainLayoutRes, container, false)
        binding = mainView as FragmentDeleteAccountHelpUsBinding

        return binding.root
    }

    //region setup
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setBottomNavigationViewVisibility(false)
        setupButtons()
        setupRadioGroup()
    }
    //endregion

    //region buttons
    private fun setupButtons() {
        binding.btnBack.setOnClickListener {
            appCompatActivity.onBackPressed()
        }

        binding.btnContinue.setOnClickListener {
            // valueSelected stays null until a radio button is checked, so with no choice made the
            // safe call sends no event.
            valueSelected?.sendEvent()
            // also runs its block only after clearOtherFragmentsThen(TAG) has returned, so
            // navigation to the confirm screen follows that call.
            clearOtherFragmentsThen(TAG).also {
                navigationHelper.navigateToDeleteAccountConfirmFragment(appCompatActivity)
            }
        }
    }
    //endregion

    //region radiogroup
    private fun setupRadioGroup() {
        DeleteAccountHelpUsEnum.values().forEach { dahue ->
            RadioButton(appCompatActivity).also {
                // The view id is the enum id offset by 100, e.g. an entry with id 2 gets view id
                // 102.
                it.id = dahue.id + 100
                it.text = dahue.getString(appCompatActivity)
                it.textSize = 17f
                it.text
                it.setPadding(0,40,0,40)
                // Only the checked transition is handled; the previous button being unchecked does
                // nothing, so the last checked entry wins and Continue stays enabled once a choice
                // is made.
                it.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        binding.warning.visibility = View.VISIBLE
                        binding.btnContinue.isEnabled = true
                        binding.btnContinue.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
                        binding.btnContinue.setTextColor(ResourcesCompat.getColor(resources, R.color.material_black, null))
                        valueSelected = dahue
                    }
                }
                binding.radioGroup.addView(it)
            }
        }
        binding.radioGroup.invalidate()
    }
    //endregion

    companion object {
        @JvmStatic
        fun newInstance() = DeleteAccountHelpUsFragment()

        const val TAG: String = "DeleteAccountHelpUsFragment"
    }
}
