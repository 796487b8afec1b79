/*
 * First screen of the account-deletion flow: after the base setup it hides the bottom navigation
 * and wires two buttons. Back returns through the activity's back handling, and Continue opens the
 * help-us screen through navigationHelper. The binding is assigned in onCreateView and read by the
 * listeners installed in setup, so setup must run after the view is created.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.cytevo.manager.databinding.FragmentDeleteAccountWarningBinding
import com.cytevo.manager.ui.fragment.generated.DeleteAccountWarningFragmentGenerated

class DeleteAccountWarningFragment: DeleteAccountWarningFragmentGenerated() {

    //region fields
    private lateinit var binding: FragmentDeleteAccountWarningBinding
    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val mainView = DataBindingUtil.inflate<ViewDataBinding>(inflater, mainLayoutRes, container, false)
        binding = mainView as FragmentDeleteAccountWarningBinding

        return binding.root
    }

    //region setup
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setBottomNavigationViewVisibility(false)
        setupButtons()
    }
    //endregion

    private fun setupButtons() {
        binding.btnBack.setOnClickListener {
            appCompatActivity.onBackPressed()
        }

        binding.btnContinue.setOnClickListener {
            // Unlike Continue on the help-us screen, no clearOtherFragmentsThen call precedes this
            // navigation.
            navigationHelper.navigateToDeleteAccountHelpUsFragment(appCompatActivity)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DeleteAccountWarningFragment()

        const val TAG: String = "DeleteAccountWarningFragment"
    }
}
