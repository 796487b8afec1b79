/*
 * Shows one avatar's image and name, and puts its image URL into the description field.
 * newInstance stores the model in the fragment arguments under "avatar", and setupDragon reads the
 * inherited avatar property once setup runs after the view is created. The toolbar's back arrow
 * closes the screen through dismiss().
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cytevo.manager.business.model.AvatarItemModel
import com.cytevo.manager.databinding.FragmentProfileAvatarInfoBinding
import com.cytevo.manager.ui.fragment.generated.ProfileAvatarInfoFragmentGenerated
import com.cytevo.manager.utils.ImageUtils
import kotlin.jvm.JvmStatic

class ProfileAvatarInfoFragment : ProfileAvatarInfoFragmentGenerated() {
    companion object {
        @JvmStatic
        fun newInstance(avatarItemModel: AvatarItemModel): ProfileAvatarInfoFragment {
            return ProfileAvatarInfoFragment().apply {
                arguments = Bundle().apply {
                    // The key "avatar" is what the model is stored under, and AvatarItemModel has
                    // to be Parcelable for putParcelable to accept it.
                    putParcelable("avatar", avatarItemModel)
                }
            }
        }

        const val TAG = "ProfileAvatarInfoFragment"
    }

    private lateinit var binding: FragmentProfileAvatarInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unlike the sibling screens, this one inflates its binding class directly and does not
        // call super.onCreateView, so mainLayoutRes plays no part here.
        binding =
            FragmentProfileAvatarInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setupToolbar()
        setupDragon()
    }

    private fun setupDragon() {
        ImageUtils.loadImageAsync(context, binding.dragonImage, avatar.imageUrl, avatar.blurHash, null)
        binding.dragonName.text = avatar.name
        // The description text is filled with the image URL, not with prose about the avatar.
        binding.dragonDesc.text = avatar.imageUrl
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
    }
}
