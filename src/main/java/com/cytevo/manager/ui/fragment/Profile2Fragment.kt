/*
 * Shows a profile screen with a bio and a toolbar. The toolbar's back arrow, edit item and
 * settings item lead to other screens through navigationHelper. setup wires the toolbar and the
 * bio, both through the binding created in onCreateView.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cytevo.manager.R
import com.cytevo.manager.databinding.FragmentProfile2Binding
import com.cytevo.manager.ui.fragment.generated.Profile2FragmentGenerated

class Profile2Fragment : Profile2FragmentGenerated() {

    companion object {
        const val TAG = "Profile2Fragment"
        @JvmStatic
        fun newInstance() = Profile2Fragment()
    }

    private lateinit var binding: FragmentProfile2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout comes from the base class's mainLayoutRes and is not attached here, because
        // the fragment returns the root itself.
        binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupToolbar()
        setupBio()
    }

    private fun setupBio() {
        // Gives the bio a fixed text, in which one sentence pair is repeated four times.
        binding.bio.setOriginalText("Hi! \uD83D\uDC4B I’m a casual mtg player. I really like to play commander, although i play all formats \uD83D\uDC51 Hi! \uD83D\uDC4B I’m a casual mtg player. I really like to play commander, although i play all formats \uD83D\uDC51 Hi! \uD83D\uDC4B I’m a casual mtg player. I really like to play commander, although i play all formats \uD83D\uDC51 Hi! \uD83D\uDC4B I’m a casual mtg player. I really like to play commander, although i play all formats \uD83D\uDC51")

        // Tapping the add-bio view opens the same edit screen as the edit menu item.
        binding.addBio.setOnClickListener {
            navigationHelper.navigateToProfileEditFragment(appCompatActivity)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_profile)
        binding.toolbar.setNavigationOnClickListener {
            // requireActivity throws if the fragment is no longer attached.
            requireActivity().onBackPressed()
        }
        // Returning true marks the item as handled, and any other id returns false so the click is
        // not consumed.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.edit -> {
                    navigationHelper.navigateToProfileEditFragment(appCompatActivity)
                    true
                }

                // The settings item opens the profile fragment rather than a separate settings
                // screen.
                R.id.settings -> {
                    navigationHelper.navigateToProfileFragment(appCompatActivity)
                    true
                }

                else -> false
            }
        }
    }
}
