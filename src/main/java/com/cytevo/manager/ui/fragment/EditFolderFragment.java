/*
 * Lets the user rename a folder and change its cover image, then sends the edit and leaves the
 * screen. setup hides the bottom navigation and wires the toolbar, the save button, the name field
 * and the cover card, then listens for back-stack changes. The cover choice is passed through the
 * "newFolderLayoutId" preference, and any value there other than the default cover id counts as a
 * new selection. The listener uses it to refresh the preview, and the save button copies it into
 * the folder's layout id. onDestroy resets the preference to the default and unregisters the
 * listener. The folder response and error event handlers are overridden with empty bodies.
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

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.event.OnEditFolderResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderResponseEvent;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.fragment.generated.EditFolderFragmentGenerated;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EditFolderFragment extends EditFolderFragmentGenerated {

    public static final String TAG = "EditFolderFragment";
    private CardView cvFolderImage;
    private ImageView ivFolder;
    private EditText etName;

    /**
     * Fires on every change to the parent back stack, such as on return from the cover search
     * screen. When the stored id is not the default, it reloads the preview, keeping the folder's
     * current blur hash.
     */
    private final FragmentManager.OnBackStackChangedListener backStackChangedListener = () -> {
        // Reads go through the application context and are skipped when the fragment has no
        // activity.
        if(getActivity() != null && PreferencesHelper.getPreferences(getActivity().getApplicationContext(), "newFolderLayoutId", getDefaultCardCover()) != getDefaultCardCover()){
            String url = UrlUtilsKt.getArtCropImageUrl(PreferencesHelper.getPreferences(getActivity().getApplicationContext(), "newFolderLayoutId", getDefaultCardCover()));
            ImageUtils.loadImageAsync(getContext(), ivFolder, url, folderLayout.getBlurHash(), null);
        }
    };

    /**
     * The folder is stored in the arguments under the "folderLayout" key.
     */
    public static EditFolderFragment newInstance(FolderLayoutModel folderLayout) {
        EditFolderFragment fragment = new EditFolderFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "folderLayout", folderLayout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);

        // Hides the bottom navigation for the whole time this screen is shown.
        getBottomNavigationView().setVisibility(View.GONE);

        setupToolbar();
        setupFab();
        setupEditText();
        showFolderCoverImage();
        // Added after showFolderCoverImage so that ivFolder is set before the listener can use it.
        getParentFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    private void setupToolbar() {
        Toolbar toolbar = getView().findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
    }

    private void setupFab() {
        FloatingActionButton floatingActionButton = getView().findViewById(R.id.fab_edit);
        floatingActionButton.setOnClickListener(view -> {
            // The name is copied from the field on every save, including when it is empty.
            folderLayout.setName(etName.getText().toString());

            // The layout id is replaced only when a non-default cover id is stored. A stored
            // default id leaves the folder's layout id as it was.
            if(getActivity() != null && PreferencesHelper.getPreferences(getActivity().getApplicationContext(), "newFolderLayoutId", getDefaultCardCover()) != getDefaultCardCover()){
                folderLayout.setLayoutId(PreferencesHelper.getPreferences(getActivity().getApplicationContext(), "newFolderLayoutId", getDefaultCardCover()));
            }

            // The edit request is sent before the screen closes through onBackPressed.
            sendEditFolderAction(folderLayout);
            getAppCompatActivity().onBackPressed();
        });
    }

    private void setupEditText() {
        etName = getView().findViewById(R.id.et_name);
        etName.setText(folderLayout.getName());
    }

    private void showFolderCoverImage() {
        cvFolderImage = getView().findViewById(R.id.cv_folder_image);
        // Opens the cover search screen in Add mode, tagged "EditFolder" and given this folder's
        // friendly id.
        cvFolderImage.setOnClickListener(
            view -> NavigationHelper.getInstance().navigateToTextSearchImageCoverFragment(
                (AppCompatActivity) getActivity(),
                NavigationHelperBase.NavigationMode.Add,
                "EditFolder",
                folderLayout.getFolderFriendlyId()
            )
        );

        ivFolder = getView().findViewById(R.id.iv_folder_image);
        // The initial preview uses the folder's saved layout id.
        String url = UrlUtilsKt.getArtCropImageUrl(folderLayout.getLayoutId());
        ImageUtils.loadImageAsync(getContext(), ivFolder, url, folderLayout.getBlurHash(), null);
    }

    /**
     * The response to a new folder is ignored on this screen.
     */
    @Override
    public void HandleOnNewFolderResponseEvent(OnNewFolderResponseEvent onNewFolderResponseEvent) {

    }

	//#region EventHandlings
    @Override
    public void HandleOnErrorEvent(OnErrorEvent error) {
    }
    /**
     * The edit response is ignored here, because the save button already leaves the screen.
     */
    @Override
    public void HandleOnEditFolderResponseEvent(OnEditFolderResponseEvent ev) {

    }
    //#endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cover choice back to the default so it does not carry over into another edit
        // screen.
        PreferencesHelper.setPreferences(getActivity(), "newFolderLayoutId", getDefaultCardCover());
        getParentFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }

    private static final long VANILLA_BLACK_BOX_CARD_COVER_ID = 11663L;
    /**
     * This one constant serves as the preference fallback, the "no selection" marker and the reset
     * value.
     */
    private long getDefaultCardCover() {
        return VANILLA_BLACK_BOX_CARD_COVER_ID;
    }
}
