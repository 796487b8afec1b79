/*
 * Abstract bottom-sheet base that reads the avatar to show from its arguments during setup, uses
 * the fragment_profile_avatar_info layout, and stays registered on busHelper only from onResume to
 * onPause.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.model.AvatarItemModel;

/**
 * Bottom-sheet base that shows one avatar; the avatar comes in the arguments under "avatar".
 */
public abstract class ProfileAvatarInfoFragmentGenerated extends BottomSheetDialogFragmentBase {

    protected static final String ARG_AVATAR = "avatar";
    private static final String TAG = "ProfileAvatarInfoFragmentGenerated";

    /**
     * Filled in setup from the ARG_AVATAR argument and stays null when the fragment has no
     * arguments bundle.
     */
    protected AvatarItemModel avatar;

    protected ProfileAvatarInfoFragmentGenerated() {

    }

    @Override
    protected void setup(Bundle state) {
        // The base setup runs before the avatar is read, so subclass code placed after its own
        // super.setup(state) call can rely on avatar being filled.
        super.setup(state);

        if (getArguments() != null) {
            avatar = BundleHelper.getParcelable(getArguments(), ARG_AVATAR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_profile_avatar_info;
    }
}
