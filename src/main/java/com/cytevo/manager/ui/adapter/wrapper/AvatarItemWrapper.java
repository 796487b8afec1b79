package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.AvatarItemModel;
import com.cytevo.manager.ui.adapter.wrapper.generated.AvatarItemWrapperGenerated;

/**
 * One avatar of the list, with the callback that runs when the user picks it.
 */
public class AvatarItemWrapper extends AvatarItemWrapperGenerated {

    /**
     * Called with the picked avatar.
     */
    public interface OnAvatarSelected {
        void onItemSelected(AvatarItemModel avatarItemModel);
    }

    private final OnAvatarSelected onAvatarSelected;

    public AvatarItemWrapper(AvatarItemModel avatarItemModel, OnAvatarSelected onAvatarSelected) {
        super(avatarItemModel);
        this.onAvatarSelected = onAvatarSelected;
    }

    public OnAvatarSelected getOnAvatarSelected() {
        return onAvatarSelected;
    }
}
