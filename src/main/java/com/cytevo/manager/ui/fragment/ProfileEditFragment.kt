/*
 * Profile editing screen: it hides the bottom navigation, keeps a live character count for the bio
 * field, and wires two buttons that ask navigationHelper to open the avatar picker and the formats
 * screen. Every listener goes through binding, so setup must run after onCreateView has assigned
 * it. The order inside setup has no dependencies between its steps beyond the call to super coming
 * first.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cytevo.manager.R
import com.cytevo.manager.databinding.FragmentProfileEditBinding
import com.cytevo.manager.ui.fragment.generated.ProfileEditFragmentGenerated
import kotlin.jvm.JvmStatic

class ProfileEditFragment : ProfileEditFragmentGenerated() {
    companion object {
        @JvmStatic
        fun newInstance(): ProfileEditFragment {
            return ProfileEditFragment()
        }

        const val TAG = "ProfileEditFragment"
    }

    private lateinit var binding: FragmentProfileEditBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                inflater,
                mainLayoutRes,
                container,
                false,
            ) as FragmentProfileEditBinding
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setBottomNavigationViewVisibility(false)
        setupToolbar()
        setupBioCounter()
        setupChangeDragon()
        setupFormats()
    }

    private fun setupFormats() {
        binding.formats.setOnClickListener {
            // Passes the hosting activity so the helper can open the formats screen.
            navigationHelper.navigateToProfileFormatsFragment(appCompatActivity)
        }
    }

    private fun setupChangeDragon() {
        binding.changeDragon.setOnClickListener {
            // Leads to the avatar picker, whose list and preview are set up there, not here.
            navigationHelper.navigateToProfileAvatarFragment(appCompatActivity)
        }
    }

    private fun setupBioCounter() {
        // The watcher only fires on later edits, so the counter starts at 0. bio_text_limit is a
        // format string that takes the current count as its argument.
        binding.bioCounter.text = getString(R.string.bio_text_limit, 0)
        binding.bio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts characters after each edit: typing "Hello" shows 5. A null Editable
                // passes null as the format argument. Nothing here stops input past any limit.
                binding.bioCounter.text = getString(R.string.bio_text_limit, s?.length)
            }
        })
    }

    private fun setupToolbar() {
        // Behaves like the system back button, returning to the previous back-stack entry.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

}
