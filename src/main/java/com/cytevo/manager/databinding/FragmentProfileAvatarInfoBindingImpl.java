/*
 * Creates the avatar info binding. mapBindings walks the root view and places each view whose id
 * is in the table at its slot. The private constructor then casts the slots to their widget types
 * for the parent.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_profile_avatar_info: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentProfileAvatarInfoBindingImpl extends FragmentProfileAvatarInfoBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow the parent's constructor order: description, image, name, toolbar.
        sViewsWithIds.put(R.id.dragon_desc, 1);
        sViewsWithIds.put(R.id.dragon_image, 2);
        sViewsWithIds.put(R.id.dragon_name, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public FragmentProfileAvatarInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers slot 0 for the root and slots 1 to 4 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentProfileAvatarInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (Toolbar) bindings[4]);
    }
}
