/*
 * Lets the user rename a deck and change its cover image, then sends the edit and leaves the
 * screen. setup hides the bottom navigation and wires the toolbar, the save button, the name field
 * and the cover card, then registers a back-stack listener. Tapping the cover card opens the cover
 * search screen. The listener and the save button read the chosen cover id from the
 * "newFolderLayoutId" preference, and they treat any value other than the default cover id as a
 * new choice. onDestroy resets that preference to the default and removes the listener.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.fragment.generated.EditDeckFragmentGenerated;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EditDeckFragment extends EditDeckFragmentGenerated {

    public static final String TAG = "EditDeckFragment";
    private CardView cvFolderImage;
    private ImageView ivFolder;
    private EditText etName;

    /**
     * Runs on every change to the parent back stack, such as on return from the cover search
     * screen. If the stored id is not the default, it loads the preview for that id, passing the
     * deck's existing blur hash.
     */
    private final FragmentManager.OnBackStackChangedListener backStackChangedListener = () -> {
        // The activity check skips the reload when the fragment is no longer attached.
        if(getAppCompatActivity() != null && PreferencesHelper.getPreferences(getAppCompatActivity(), "newFolderLayoutId", getDefaultCardCover()) != getDefaultCardCover()){
            String url = UrlUtilsKt.getArtCropImageUrl(PreferencesHelper.getPreferences(getActivity(), "newFolderLayoutId", getDefaultCardCover()));
            ImageUtils.loadImageAsync(getContext(), ivFolder, url, deckLayout.getBlurHash(), null);
        }
    };

    /**
     * The deck goes into the arguments under the "deckLayout" key.
     */
    public static EditDeckFragment newInstance(DeckLayoutModel deckLayout) {
        EditDeckFragment fragment = new EditDeckFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "deckLayout", deckLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);

        // The bottom navigation stays hidden while the deck is being edited.
        getBottomNavigationView().setVisibility(View.GONE);

        setupToolbar();
        setupFab();
        setupEditText();
        showFolderCoverImage();
        // Registered last, after showFolderCoverImage has assigned ivFolder, because the listener
        // loads images into that view.
        getParentFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    private void setupToolbar() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
    }

    private void setupFab() {
        FloatingActionButton floatingActionButton = getView().findViewById(R.id.fab_edit);
        floatingActionButton.setOnClickListener(view -> {
            // The name is always taken from the field, so an empty field saves an empty name.
            deckLayout.setName(etName.getText().toString());

            // The layout id changes only when the preference differs from the default. Picking the
            // default cover itself therefore leaves the current layout id unchanged.
            if(getActivity() != null && PreferencesHelper.getPreferences(getActivity(), "newFolderLayoutId", getDefaultCardCover()) != getDefaultCardCover()){
                deckLayout.setLayoutId(PreferencesHelper.getPreferences(getActivity(), "newFolderLayoutId", getDefaultCardCover()));
            }

            // The edit is sent first, then the screen is popped.
            sendEditDeckAction(deckLayout);
            getAppCompatActivity().onBackPressed();
        });
    }

    private void setupEditText() {
        etName = getView().findViewById(R.id.et_name);
        etName.setText(deckLayout.getName());
    }

    private void showFolderCoverImage() {
        cvFolderImage = getView().findViewById(R.id.cv_folder_image);
        // The cover search screen gets Add mode, the "EditDeck" origin tag and the deck's folder
        // friendly id.
        cvFolderImage.setOnClickListener(
            view -> NavigationHelper.getInstance().navigateToTextSearchImageCoverFragment(
                (AppCompatActivity) getActivity(),
                NavigationHelperBase.NavigationMode.Add,
                "EditDeck",
                deckLayout.getFolderFriendlyId()
            )
        );

        ivFolder = getView().findViewById(R.id.iv_folder_image);
        // The first preview comes from the deck's current layout id, not from the preference.
        String url = UrlUtilsKt.getArtCropImageUrl(deckLayout.getLayoutId());
        ImageUtils.loadImageAsync(getContext(), ivFolder, url, deckLayout.getBlurHash(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared preference so that a later edit screen does not pick up this screen's
        // unsaved cover choice.
        PreferencesHelper.setPreferences(getActivity(), "newFolderLayoutId", getDefaultCardCover());
        getParentFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }

    private static final long VANILLA_BLACK_BOX_CARD_COVER_ID = 11663L;
    /**
     * The default cover id is both the fallback when the preference is read and the value it is
     * reset to.
     */
    private long getDefaultCardCover() {
        return VANILLA_BLACK_BOX_CARD_COVER_ID;
    }
}
