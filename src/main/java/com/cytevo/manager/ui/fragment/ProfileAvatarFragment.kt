/*
 * Shows a scrollable list of avatars with a large preview of the chosen one above it. The list is
 * filled once, in onResume, with three hard-coded entries. Each entry carries a callback that runs
 * when that entry is picked. The callback marks only the matching entry as selected, hands the
 * whole list back to the adapter, and then puts the picked image and name into the preview. The
 * adapter, the callbacks and the preview all share avatarItemList and binding, so the view must
 * exist before any callback fires.
 */
package com.cytevo.manager.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytevo.manager.business.model.AvatarItemModel
import com.cytevo.manager.databinding.FragmentProfileAvatarBinding
import com.cytevo.manager.ui.adapter.ProfileAvatarAdapter
import com.cytevo.manager.ui.adapter.wrapper.AvatarItemWrapper
import com.cytevo.manager.ui.controller.DividerItemDecorator
import com.cytevo.manager.ui.fragment.generated.ProfileAvatarFragmentGenerated
import com.cytevo.manager.utils.ImageUtils
import kotlin.jvm.JvmStatic

class ProfileAvatarFragment : ProfileAvatarFragmentGenerated() {
    companion object {
        @JvmStatic
        fun newInstance(): ProfileAvatarFragment {
            return ProfileAvatarFragment()
        }

        const val TAG = "ProfileAvatarFragment"
    }

    /**
     * Assigned in onCreateView; setup and the selection callbacks read it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileAvatarBinding

    /**
     * Both are fields, not view state, so the adapter and the filled list outlive a view rebuild
     * and are reattached in setupRecyclerView.
     */
    private val adapter = ProfileAvatarAdapter()
    private val avatarItemList = mutableListOf<AvatarItemWrapper>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout comes from the inherited mainLayoutRes; the cast throws ClassCastException if
        // that resource inflates to a different binding type.
        binding =
            DataBindingUtil.inflate(
                inflater,
                mainLayoutRes,
                container,
                false,
            ) as FragmentProfileAvatarBinding
        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        // Hides the bottom navigation while this screen is shown.
        setBottomNavigationViewVisibility(false)
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(appCompatActivity)
        binding.recyclerView.addItemDecoration(DividerItemDecorator(context))
        binding.recyclerView.adapter = adapter
        // Gives the adapter the current contents of the list, which is still empty the first time
        // because onResume has not yet run.
        adapter.updateAndNotifyDataSet(avatarItemList)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to this fragment, so this guard stops the entries being
        // appended again: on the first resume the size is 0 and three items are added, and on a
        // later resume the size is 3 and it returns at once.
        if (avatarItemList.isNotEmpty()) return
        avatarItemList.add(
            AvatarItemWrapper(AvatarItemModel().apply {
                imageUrl = "https://files.avatars.example/mtg/normal/1860.jpg"
                name = "Arteris, the Passion"
                isSelected = false
                isFree = true
            }, { selected ->
                avatarItemList.forEach { item ->
                    item.obj.isSelected = item.obj.name.equals(selected.name)
                }
                // Selection is matched by name, so picking an entry named "Amina, Obsidian Queen"
                // sets isSelected to true on that entry and false on the other two. Any entries
                // sharing a name would all be marked.
                adapter.updateAndNotifyDataSet(avatarItemList)
                // Loads the picked avatar's image into the preview, with its blurHash passed
                // along, then shows its name under it.
                ImageUtils.loadImageAsync(context, binding.dragonImage, selected.imageUrl, selected.blurHash, null)
                binding.dragonName.text = selected.name
            })
        )
        avatarItemList.add(
            AvatarItemWrapper(AvatarItemModel().apply {
                imageUrl = "https://files.avatars.example/mtg/normal/2860.jpg"
                name = "Escotarox, the Shadow"
                // This entry starts out selected, so the list shows it marked before any tap,
                // while the preview stays untouched until a callback runs.
                isSelected = true
                isFree = true
            }, { selected ->
                avatarItemList.forEach { item ->
                    item.obj.isSelected = item.obj.name.equals(selected.name)
                }
                adapter.updateAndNotifyDataSet(avatarItemList)
                ImageUtils.loadImageAsync(context, binding.dragonImage, selected.imageUrl, selected.blurHash, null)
                binding.dragonName.text = selected.name
            })
        )
        avatarItemList.add(
            AvatarItemWrapper(AvatarItemModel().apply {
                imageUrl = "https://files.avatars.example/mtg/normal/860.jpg"
                name = "Amina, Obsidian Queen"
                isSelected = false
                isFree = false
            }, { selected ->
                avatarItemList.forEach { item ->
                    item.obj.isSelected = item.obj.name.equals(selected.name)
                }
                adapter.updateAndNotifyDataSet(avatarItemList)
                ImageUtils.loadImageAsync(context, binding.dragonImage, selected.imageUrl, selected.blurHash, null)
                binding.dragonName.text = selected.name
            })
        )
    }
}
