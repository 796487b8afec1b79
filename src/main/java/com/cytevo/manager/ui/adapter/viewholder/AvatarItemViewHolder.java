/*
 * Binds one avatar tile: it loads the avatar image, marks whether the avatar is selected or
 * locked, and routes taps. Tapping the info icon opens the avatar's info screen as a dialog.
 * Tapping the tile selects a free avatar through the wrapper's callback, while a non-free avatar
 * shows a bottom sheet instead.
 */
package com.cytevo.manager.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.AvatarItemModel;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.viewholder.generated.AvatarItemViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.AvatarItemWrapper;
import com.cytevo.manager.ui.fragment.sheetdialog.profile.DragonTooStrongBottomSheetDialogFragment;
import com.cytevo.manager.utils.ImageUtils;
import com.google.android.material.imageview.ShapeableImageView;

public class AvatarItemViewHolder extends AvatarItemViewHolderGenerated {
    private static final String TAG = AvatarItemViewHolder.class.getSimpleName();

    private LinearLayout root;
    private ShapeableImageView imageView;
    private TextView name;
    private ImageView info;
    private ImageView selected;
    private ImageView lock;

    public AvatarItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findViews() {
        root = itemView.findViewById(R.id.root);
        imageView = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        info = itemView.findViewById(R.id.info);
        selected = itemView.findViewById(R.id.selected);
        lock = itemView.findViewById(R.id.locked);
    }

    @Override
    public void bindViewHolder(Object obj) {
        // Kept local and captured by the lambdas below, so each listener set in this bind acts on
        // this avatar even after the holder is rebound.
        AvatarItemWrapper avatarItemWrapper = (AvatarItemWrapper) obj;
        AvatarItemModel avatarItemModel = avatarItemWrapper.obj;
        ImageUtils.loadImageAsync(context, imageView, avatarItemModel.getImageUrl(), avatarItemModel.getBlurHash(), null);

        // INVISIBLE rather than GONE keeps the space of the check and lock icons reserved, so
        // every tile has the same layout whether or not the icons show.
        selected.setVisibility(avatarItemModel.getIsSelected() ? View.VISIBLE : View.INVISIBLE);
        lock.setVisibility(avatarItemModel.getIsFree() ? View.INVISIBLE : View.VISIBLE);

        name.setText(avatarItemModel.getName());
        info.setOnClickListener(v -> NavigationHelper.getInstance().navigateToProfileAvatarInfoFragment((AppCompatActivity) context, NavigationHelperBase.NavigationMode.Dialog, avatarItemModel));
        // getIsFree drives both the lock icon above and this branch, so a locked tile never
        // reaches onItemSelected.
        root.setOnClickListener(v -> {
            if (avatarItemModel.getIsFree()) {
                avatarItemWrapper.getOnAvatarSelected().onItemSelected(avatarItemModel);
            } else {
                DragonTooStrongBottomSheetDialogFragment.newInstance()
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "DragonTooStrongBottomSheetDialogFragment");
            }
        });
    }
}
