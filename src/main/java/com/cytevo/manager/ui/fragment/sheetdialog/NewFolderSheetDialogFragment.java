/*
 * The tag passed to show picks the mode. When the tag equals the deck string, the sheet titles
 * itself as a deck and posts a NewDeckAction; otherwise it builds a FolderModel and posts a
 * NewFolderAction. Creation is fire-and-forget over the event bus: the sheet sets the flag and
 * closes without waiting for a result.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.action.NewDeckAction;
import com.cytevo.manager.business.action.NewFolderAction;

/**
 * Asks for the name of a new folder, or of a new deck when shown with the deck tag, and creates it
 * with the default cover. The "folderAdded" flag makes the list open the new entry once it is
 * reloaded.
 */
public class NewFolderSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Used as the cover card id for both new decks and new folders.
     */
    private static final int DEFAULT_COVER_ID = 11663;

    public static NewFolderSheetDialogFragment newInstance() {
        return new NewFolderSheetDialogFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_new_folder;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Compared with the localized string, so callers must pass getString(R.string.deck) as the
        // tag for deck mode.
        boolean isDeck = getString(R.string.deck).equals(getTag());
        TextView title = getView().findViewById(R.id.tv_title);
        EditText etName = getView().findViewById(R.id.et_name);
        title.setText(isDeck ? R.string.deck : R.string.inventory);
        getView().findViewById(R.id.btn_create).setOnClickListener(v -> {
            // The name is trimmed before the check, so a name made only of spaces counts as empty:
            // it gets the error and the sheet stays open.
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) {
                etName.setError(getString(R.string.name));
                return;
            }
            if (isDeck) {
                DeckModel deck = new DeckModel();
                deck.setName(name);
                deck.setFK_CoverCard_Id(DEFAULT_COVER_ID);
                busHelper.post(new NewDeckAction(deck));
            } else {
                FolderModel folder = new FolderModel();
                folder.setName(name);
                folder.setFK_CoverCard_Id(DEFAULT_COVER_ID);
                busHelper.post(new NewFolderAction(folder));
            }
            PreferencesHelper.setPreferences(requireContext().getApplicationContext(), "folderAdded", true);
            hideBottomSheet();
        });
    }
}
