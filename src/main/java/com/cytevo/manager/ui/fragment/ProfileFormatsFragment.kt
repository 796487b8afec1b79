/*
 * Shows the formats layout with the bottom navigation hidden, and so far wires only the toolbar's
 * back arrow. The edit screen's formats button asks navigationHelper to open it. As in the sibling
 * screens, the binding is inflated from the inherited mainLayoutRes in onCreateView, and setup
 * must come after that.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cytevo.manager.databinding.FragmentProfileFormatsBinding
import com.cytevo.manager.ui.fragment.generated.ProfileFormatsFragmentGenerated
import kotlin.jvm.JvmStatic

class ProfileFormatsFragment : ProfileFormatsFragmentGenerated() {
    companion object {
        @JvmStatic
        fun newInstance(): ProfileFormatsFragment {
            return ProfileFormatsFragment()
        }

        const val TAG = "ProfileFormatsFragment"
    }

    private lateinit var binding: FragmentProfileFormatsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The cast expects mainLayoutRes to inflate a FragmentProfileFormatsBinding; any other
        // layout throws ClassCastException.
        binding =
            DataBindingUtil.inflate(
                inflater,
                mainLayoutRes,
                container,
                false,
            ) as FragmentProfileFormatsBinding
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setBottomNavigationViewVisibility(false)
        setupToolbar()
    }

    private fun setupToolbar() {
        // Hands the back arrow to the activity's back handling, so it returns to whatever screen
        // opened this one.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }
}
