/*
 * Constructs the avatar screen binding in two steps. The public constructor collects the views by
 * id into a five-slot array. The private one then casts slots 1 to 4 in field order and passes
 * them up.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_profile_avatar: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentProfileAvatarBindingImpl extends FragmentProfileAvatarBinding {

    /**
     * Shared by every instance; the table is filled once in the static block and only read
     * afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dragon_image, 1);
        sViewsWithIds.put(R.id.dragon_name, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public FragmentProfileAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentProfileAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the parent constructor's parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[4]);
    }
}
