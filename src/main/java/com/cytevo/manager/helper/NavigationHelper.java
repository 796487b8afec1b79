/*
 * Opens each screen of the manager app by building its fragment through that fragment's static
 * newInstance factory and then showing it in one of three ways, chosen by a
 * NavigationHelperBase.NavigationMode value. Replace and Add hand the fragment to FragmentHelper
 * together with a container id, a tag and optional enter and exit animations. Dialog passes the
 * fragment to DialogHelper as a DialogFragment. Callers reach every method through the shared
 * object from getInstance. The short overloads fill in Replace mode, R.id.fragment_container and
 * null animations, then forward to the full overload, which returns the new fragment so the caller
 * can keep a reference to it.
 */
package com.cytevo.manager.helper;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.FragmentHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.model.MassScanDataModel;
import com.cytevo.manager.helper.generated.NavigationHelperGenerated;
import com.cytevo.manager.listener.AdvancedSearchListener;
import com.cytevo.manager.ui.fragment.AddDeckCardFragment;
import com.cytevo.manager.ui.fragment.AddSoldCardFromFolderFragment;
import com.cytevo.manager.ui.fragment.AddWishListCardFragment;
import com.cytevo.manager.ui.fragment.AdvancedSearchFragment;
import com.cytevo.manager.ui.fragment.EditAlertCardFragment;
import com.cytevo.manager.ui.fragment.EditCardFragment;
import com.cytevo.manager.ui.fragment.EditDeckCardFragment;
import com.cytevo.manager.ui.fragment.EditSoldCardFragment;
import com.cytevo.manager.ui.fragment.EditWishListCardFragment;
import com.cytevo.manager.ui.fragment.FolderListAddToDeckFragment;
import com.cytevo.manager.ui.fragment.FolderListAddToTradeFragment;
import com.cytevo.manager.ui.fragment.FolderListFragment;
import com.cytevo.manager.ui.fragment.FolderListFromTradeListFragment;
import com.cytevo.manager.ui.fragment.InventoryFragmentAddToDeck;
import com.cytevo.manager.ui.fragment.MassScanDataInventoryFragment;
import com.cytevo.manager.ui.fragment.MassScanFragment;
import com.cytevo.manager.ui.fragment.ScanOnAlertCardFragment;
import com.cytevo.manager.ui.fragment.ScanOnDeckFragment;
import com.cytevo.manager.ui.fragment.ScanOnInventoryFragment;
import com.cytevo.manager.ui.fragment.ScanOnSoldListFragment;
import com.cytevo.manager.ui.fragment.ScanOnWishListFragment;
import com.cytevo.manager.ui.fragment.SoldListFolderCardListFragment;
import com.cytevo.manager.ui.fragment.SoldListFolderListFragment;
import com.cytevo.manager.ui.fragment.TextSearchAlertCardFragment;
import com.cytevo.manager.ui.fragment.TextSearchDeckFragment;
import com.cytevo.manager.ui.fragment.TextSearchFragment;
import com.cytevo.manager.ui.fragment.TextSearchImageCoverFragment;
import com.cytevo.manager.ui.fragment.TextSearchInventoryFragment;
import com.cytevo.manager.ui.fragment.TextSearchSoldListFragment;
import com.cytevo.manager.ui.fragment.TextSearchWishListFragment;

/**
 * Helper class responsible for navigating between fragments
 */

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class NavigationHelper extends NavigationHelperGenerated {

    // Single shared helper returned by getInstance; apart from this field the class keeps no state
    // between calls, so one object serves every caller.
    private static NavigationHelper instance;

    // Builds the helper on the first call and returns that same object on every later call. No
    // locking surrounds the null check, and nothing resets the field once it is set.
    public static NavigationHelper getInstance() {
        if (instance == null)
            instance = new NavigationHelper();
        return instance;
    }

    // Default entry for the deck text search. It forwards to the full overload with Replace mode,
    // R.id.fragment_container and null enter and exit animations, passing folderType and query
    // through unchanged.
    public TextSearchDeckFragment navigateToTextSearchDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String query) {
        return navigateToTextSearchDeckFragment(activity, folderType, query, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Full form behind the shorter overload. container may be null, in which case
    // R.id.fragment_container is used; enterAnim and exitAnim are passed on as given, null
    // included. For example, Add with container null and both animations null adds the fragment to
    // R.id.fragment_container under the tag TextSearchBaseFragment.
    public TextSearchDeckFragment navigateToTextSearchDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String query, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        // The fragment is built before the mode is examined, so the same instance is both shown
        // and returned whichever branch runs.
        TextSearchDeckFragment fragment = TextSearchDeckFragment.newInstance(folderType, query);
        // A null navigationMode makes this switch throw NullPointerException, as Java does for any
        // switch on a null enum reference, before any fragment transaction or dialog is started.
        switch (navigationMode) {
            case Replace:
                // Replace and Add use the same container fallback and the same tag. The tag is
                // TextSearchBaseFragment, which several other search screens in this class also
                // use, rather than the class name of the fragment.
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                // Dialog mode ignores container and both animations. The cast is checked at run
                // time, so a fragment class that does not extend DialogFragment throws
                // ClassCastException here. The dialog tag is TextSearchDeckFragment, not the tag
                // used by the other two modes.
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchDeckFragment");
                break;
            default:
                // Reached only by a NavigationMode constant other than Replace, Add and Dialog;
                // the fragment already built is then dropped without being shown or returned.
                throw new RuntimeException("Unkown navigate type");
        }
        // The caller gets the same object that was handed to FragmentHelper or DialogHelper, so
        // changes made to it affect the fragment that is being displayed.
        return fragment;
    }

    // Default for the general text search: Replace mode in R.id.fragment_container with no
    // animations, and no data for the fragment itself.
    public TextSearchFragment navigateToTextSearchFragment(@NonNull AppCompatActivity activity) {
        return navigateToTextSearchFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // newInstance takes no arguments here, so only the placement arguments vary. The tags split as
    // in the deck search: TextSearchBaseFragment for Replace and Add, TextSearchFragment for
    // Dialog.
    public TextSearchFragment navigateToTextSearchFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        TextSearchFragment fragment = TextSearchFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for picking a folder when adding a card to a deck. model carries no @NonNull
    // annotation, unlike the two strings, and is forwarded unchanged; all three overloads keep the
    // data arguments in the order model, folderType, folder.
    public FolderListAddToDeckFragment navigateToFolderListAddToDeckFragment(@NonNull AppCompatActivity activity, FolderLayoutModel model, @NonNull String folderType, @NonNull String folder) {
        return navigateToFolderListAddToDeckFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, model, folderType, folder);
    }

    // Lets the caller choose the mode while keeping R.id.fragment_container and null animations.
    public FolderListAddToDeckFragment navigateToFolderListAddToDeckFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, FolderLayoutModel model, @NonNull String folderType, @NonNull String folder) {
        return navigateToFolderListAddToDeckFragment(activity, navigationMode, R.id.fragment_container, null, null, model, folderType, folder);
    }

    // The placement arguments come before the data arguments in this overload. The fragment is
    // registered under the FolderListFragment tag in every mode, the same tag the add-to-trade
    // folder list uses further down.
    public FolderListAddToDeckFragment navigateToFolderListAddToDeckFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, FolderLayoutModel model, @NonNull String folderType, @NonNull String folder) {
        FolderListAddToDeckFragment fragment = FolderListAddToDeckFragment.newInstance(model, folderType, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "FolderListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "FolderListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "FolderListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the inventory picker used when adding to a deck. Unlike the folder-list family
    // above, these overloads put navigationMode after the data strings.
    public InventoryFragmentAddToDeck navigateToInventoryAddToDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String folder) {
        return navigateToInventoryAddToDeckFragment(activity, folderType, folder, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // The mode is supplied by the caller; container falls back to R.id.fragment_container and both
    // animations stay null.
    public InventoryFragmentAddToDeck navigateToInventoryAddToDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String folder, @NonNull NavigationHelperBase.NavigationMode navigationMode) {
        return navigateToInventoryAddToDeckFragment(activity, folderType, folder, navigationMode, R.id.fragment_container, null, null);
    }

    // The InventoryFragmentAddToDeck tag is used in every mode. The add-card and edit-card methods
    // below reuse it, so all three screens are registered under one name.
    public InventoryFragmentAddToDeck navigateToInventoryAddToDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String folder, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        InventoryFragmentAddToDeck fragment = InventoryFragmentAddToDeck.newInstance(folderType, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "InventoryFragmentAddToDeck", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "InventoryFragmentAddToDeck", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "InventoryFragmentAddToDeck");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Opens AddDeckCardFragment for the product identified by productId, to be added to the given
    // folder. productId is a primitive long, so it is never null and is passed by value.
    public AddDeckCardFragment navigateToInventoryAddCardFragment(@NonNull AppCompatActivity activity, long productId, @NonNull String folderType, @NonNull String folder) {
        return navigateToInventoryAddCardFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, productId, folderType, folder);
    }

    // Same as the default entry, except that the caller supplies the mode; the data arguments
    // follow it in the order productId, folderType, folder.
    public AddDeckCardFragment navigateToInventoryAddCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, long productId, @NonNull String folderType, @NonNull String folder) {
        return navigateToInventoryAddCardFragment(activity, navigationMode, R.id.fragment_container, null, null, productId, folderType, folder);
    }

    // Replace, Add and Dialog all use the InventoryFragmentAddToDeck tag, the same one as the
    // inventory picker, rather than a tag named after AddDeckCardFragment.
    public AddDeckCardFragment navigateToInventoryAddCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, long productId, @NonNull String folderType, @NonNull String folder) {
        AddDeckCardFragment fragment = AddDeckCardFragment.newInstance(productId, folderType, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "InventoryFragmentAddToDeck", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "InventoryFragmentAddToDeck", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "InventoryFragmentAddToDeck");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Entry for editing a deck card, which also passes a title and a total. Its declared result is
    // AddDeckCardFragment; the object actually returned comes from the full overload and is an
    // EditDeckCardFragment.
    public AddDeckCardFragment navigateToInventorEditCardFragment(@NonNull AppCompatActivity activity, long productId, @NonNull String folderType, @NonNull String folder, @NonNull String title, int total) {
        return navigateToInventorEditCardFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, productId, folderType, folder, title, total);
    }

    // Caller-chosen mode with the default container and no animations; the five data arguments
    // keep the order productId, folderType, folder, title, total.
    public AddDeckCardFragment navigateToInventorEditCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, long productId, @NonNull String folderType, @NonNull String folder, @NonNull String title, int total) {
        return navigateToInventorEditCardFragment(activity, navigationMode, R.id.fragment_container, null, null, productId, folderType, folder, title, total);
    }

    // Returning an EditDeckCardFragment as an AddDeckCardFragment compiles only because
    // EditDeckCardFragment is a subtype of it, so callers who need members that only the edit
    // screen declares must cast. total is a primitive int that goes to newInstance as given; a
    // value such as 3 reaches the fragment unchanged, with no range check here.
    public AddDeckCardFragment navigateToInventorEditCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, long productId, @NonNull String folderType, @NonNull String folder, @NonNull String title, int total) {
        EditDeckCardFragment fragment = EditDeckCardFragment.newInstance(productId, folderType, folder, title, total);
        switch (navigationMode) {
            case Replace:
                // The edit screen uses the same InventoryFragmentAddToDeck tag as the add screen
                // and the picker.
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "InventoryFragmentAddToDeck", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "InventoryFragmentAddToDeck", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "InventoryFragmentAddToDeck");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the inventory text search; folderType is the only data argument, and the
    // placement follows the usual Replace defaults.
    public TextSearchInventoryFragment navigateToTextSearchInventoryFragment(@NonNull AppCompatActivity activity, @NonNull String folderType) {
        return navigateToTextSearchInventoryFragment(activity, folderType, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Uses the same tag split as the other searches: TextSearchBaseFragment for Replace and Add,
    // TextSearchFragment for Dialog. A null container falls back to R.id.fragment_container.
    public TextSearchInventoryFragment navigateToTextSearchInventoryFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        TextSearchInventoryFragment fragment = TextSearchInventoryFragment.newInstance(folderType);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the inventory scan screen, which takes only folderType from the caller.
    public ScanOnInventoryFragment navigateToScanOnInventoryFragment(@NonNull AppCompatActivity activity, @NonNull String folderType) {
        return navigateToScanOnInventoryFragment(activity, folderType, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // ScanOnInventoryFragment is the tag in every mode, so Replace, Add and Dialog all register
    // this screen under the same name.
    public ScanOnInventoryFragment navigateToScanOnInventoryFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        ScanOnInventoryFragment fragment = ScanOnInventoryFragment.newInstance(folderType);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnInventoryFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnInventoryFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "ScanOnInventoryFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for scanning into a deck; folderType and folder are forwarded in that order.
    public ScanOnDeckFragment navigateToScanOnDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String folder) {
        return navigateToScanOnDeckFragment(activity, folderType, folder, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Both data arguments are Strings and reach newInstance as folderType then folder, so swapping
    // them at a call site compiles but gives each value the other's role. The tag is
    // ScanOnDeckFragment in every mode.
    public ScanOnDeckFragment navigateToScanOnDeckFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String folder, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        ScanOnDeckFragment fragment = ScanOnDeckFragment.newInstance(folderType, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnDeckFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnDeckFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "ScanOnDeckFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the wish-list scan screen; it needs no data, only the Replace placement
    // defaults.
    public ScanOnWishListFragment navigateToScanOnWishListFragment(@NonNull AppCompatActivity activity) {
        return navigateToScanOnWishListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // The ScanOnWishListFragment tag is used in all three modes; the sold-list scan method further
    // down registers under this same tag.
    public ScanOnWishListFragment navigateToScanOnWishListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        ScanOnWishListFragment fragment = ScanOnWishListFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnWishListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnWishListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "ScanOnWishListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the wish-list text search; it takes no data beyond the activity.
    public TextSearchWishListFragment navigateToTextSearchWishListFragment(@NonNull AppCompatActivity activity) {
        return navigateToTextSearchWishListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Uses the same TextSearchBaseFragment tag as the other search screens for Replace and Add,
    // and TextSearchFragment for Dialog.
    public TextSearchWishListFragment navigateToTextSearchWishListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        TextSearchWishListFragment fragment = TextSearchWishListFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the alert-card text search, with no data for the fragment.
    public TextSearchAlertCardFragment navigateToTextSearchAlertCardFragment(@NonNull AppCompatActivity activity) {
        return navigateToTextSearchAlertCardFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // TextSearchAlertFragment is the tag in every mode, so unlike the other text searches this
    // screen is not registered under TextSearchBaseFragment.
    public TextSearchAlertCardFragment navigateToTextSearchAlertCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        TextSearchAlertCardFragment fragment = TextSearchAlertCardFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchAlertFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchAlertFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchAlertFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for scanning an alert card; only the placement defaults are filled in.
    public ScanOnAlertCardFragment navigateToScanOnAlertCardFragment(@NonNull AppCompatActivity activity) {
        return navigateToScanOnAlertCardFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // ScanOnAlertCardFragment is the tag for Replace, Add and Dialog alike.
    public ScanOnAlertCardFragment navigateToScanOnAlertCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        ScanOnAlertCardFragment fragment = ScanOnAlertCardFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnAlertCardFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnAlertCardFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "ScanOnAlertCardFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the cover-image text search; folderType and query are forwarded unchanged with
    // Replace mode and the main container.
    public TextSearchImageCoverFragment navigateToTextSearchImageCoverFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String query) {
        return navigateToTextSearchImageCoverFragment(activity, folderType, query, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // This overload takes navigationMode before folderType and query, while the full overload
    // takes it after them. Because the two strings keep their relative order when forwarded, a
    // call such as (activity, Add, type, text) reaches newInstance as (type, text).
    public TextSearchImageCoverFragment navigateToTextSearchImageCoverFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @NonNull String folderType, @NonNull String query) {
        return navigateToTextSearchImageCoverFragment(activity, folderType, query, navigationMode, R.id.fragment_container, null, null);
    }

    // Replace and Add use the shared TextSearchBaseFragment tag; Dialog uses
    // TextSearchDeckFragment, the same dialog tag as the deck search.
    public TextSearchImageCoverFragment navigateToTextSearchImageCoverFragment(@NonNull AppCompatActivity activity, @NonNull String folderType, @NonNull String query, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        TextSearchImageCoverFragment fragment = TextSearchImageCoverFragment.newInstance(folderType, query);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchDeckFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Opens the folder card editor, passing the FolderCardLayoutModel object itself rather than an
    // id, together with the folder name.
    public EditCardFragment navigateEditFolderCardFragment(@NonNull AppCompatActivity activity, @NonNull FolderCardLayoutModel model, @NonNull String folder) {
        return navigateEditFolderCardFragment(activity, model, folder, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // EditCardFragment is the tag in every mode; model and folder go to newInstance in that order,
    // and both carry @NonNull.
    public EditCardFragment navigateEditFolderCardFragment(@NonNull AppCompatActivity activity, @NonNull FolderCardLayoutModel model, @NonNull String folder, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        EditCardFragment fragment = EditCardFragment.newInstance(model, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditCardFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditCardFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "EditCardFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Opens the wish-list card editor for the card named by folderCardId, a primitive long, in the
    // given folder.
    public EditWishListCardFragment navigateEditWishListCardFragment(@NonNull AppCompatActivity activity, long folderCardId, @NonNull String folder) {
        return navigateEditWishListCardFragment(activity, folderCardId, folder, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // EditWishListCardFragment is the tag for all three modes; only folderCardId and folder are
    // passed to the fragment.
    public EditWishListCardFragment navigateEditWishListCardFragment(@NonNull AppCompatActivity activity, long folderCardId, @NonNull String folder, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        EditWishListCardFragment fragment = EditWishListCardFragment.newInstance(folderCardId, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditWishListCardFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditWishListCardFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "EditWishListCardFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for adding a product, named by productId, to the wish list.
    public AddWishListCardFragment navigateAddWishListCardFragment(@NonNull AppCompatActivity activity, long productId) {
        return navigateAddWishListCardFragment(activity, productId, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Here navigationMode precedes productId, while the full overload takes productId first.
    // Because the types differ, a long and an enum, swapping them at a call site fails to compile
    // instead of passing wrong values.
    public AddWishListCardFragment navigateAddWishListCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, long productId) {
        return navigateAddWishListCardFragment(activity, productId, navigationMode, R.id.fragment_container, null, null);
    }

    // AddWishListCardFragment is the tag in every mode, and productId is the only data given to
    // the fragment.
    public AddWishListCardFragment navigateAddWishListCardFragment(@NonNull AppCompatActivity activity, long productId, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        AddWishListCardFragment fragment = AddWishListCardFragment.newInstance(productId);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "AddWishListCardFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "AddWishListCardFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "AddWishListCardFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // This family is the only one in the class that accepts a FragmentActivity instead of an
    // AppCompatActivity. The model, which is not marked @NonNull, is forwarded unchanged.
    public FolderListAddToTradeFragment navigateToFolderListAddToTradeFragment(@NonNull FragmentActivity activity, FolderLayoutModel model) {
        return navigateToFolderListAddToTradeFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, model);
    }

    // The mode comes from the caller; the container and animations use the defaults.
    public FolderListAddToTradeFragment navigateToFolderListAddToTradeFragment(@NonNull FragmentActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, FolderLayoutModel model) {
        return navigateToFolderListAddToTradeFragment(activity, navigationMode, R.id.fragment_container, null, null, model);
    }

    // Replace and Add cast activity to AppCompatActivity before calling FragmentHelper, so a
    // FragmentActivity that is not an AppCompatActivity makes those two modes throw
    // ClassCastException. Dialog passes the activity without a cast. The tag is FolderListFragment
    // in every mode.
    public FolderListAddToTradeFragment navigateToFolderListAddToTradeFragment(@NonNull FragmentActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, FolderLayoutModel model) {
        FolderListAddToTradeFragment fragment = FolderListAddToTradeFragment.newInstance(model);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment((AppCompatActivity) activity, container == null ? R.id.fragment_container : container, fragment, "FolderListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment((AppCompatActivity) activity, container == null ? R.id.fragment_container : container, fragment, "FolderListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "FolderListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for editing an alert card described by an AlertCardLayoutModel, which is passed to
    // the fragment as the model object itself.
    public EditAlertCardFragment navigateToEditAlertCardFragment(@NonNull AppCompatActivity activity, AlertCardLayoutModel model) {
        return navigateToEditAlertCardFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, model);
    }

    // Caller-chosen mode; the model is still the last argument, as in the full overload.
    public EditAlertCardFragment navigateToEditAlertCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, AlertCardLayoutModel model) {
        return navigateToEditAlertCardFragment(activity, navigationMode, R.id.fragment_container, null, null, model);
    }

    // EditAlertCardFragment is the tag for Replace, Add and Dialog; the placement arguments
    // precede the model here.
    public EditAlertCardFragment navigateToEditAlertCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, AlertCardLayoutModel model) {
        EditAlertCardFragment fragment = EditAlertCardFragment.newInstance(model);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditAlertCardFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditAlertCardFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "EditAlertCardFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the sold-list scan screen, which takes no data.
    public ScanOnSoldListFragment navigateToScanOnSoldListFragment(@NonNull AppCompatActivity activity) {
        return navigateToScanOnSoldListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Every mode uses the ScanOnWishListFragment tag, the same tag as the wish-list scan screen,
    // so the two screens are registered under one name.
    public ScanOnSoldListFragment navigateToScanOnSoldListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        ScanOnSoldListFragment fragment = ScanOnSoldListFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnWishListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "ScanOnWishListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "ScanOnWishListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the sold-list text search, with no data for the fragment.
    public TextSearchSoldListFragment navigateToTextSearchSoldListFragment(@NonNull AppCompatActivity activity) {
        return navigateToTextSearchSoldListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Follows the shared search tag split: TextSearchBaseFragment for Replace and Add,
    // TextSearchFragment for Dialog.
    public TextSearchSoldListFragment navigateToTextSearchSoldListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        TextSearchSoldListFragment fragment = TextSearchSoldListFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "TextSearchFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for adding a sold card taken from a folder; productId and folder are forwarded after
    // the Replace placement defaults.
    public AddSoldCardFromFolderFragment navigateToAddSoldCardFromFolderFragment(@NonNull AppCompatActivity activity, long productId, @NonNull String folder) {
        return navigateToAddSoldCardFromFolderFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, productId, folder);
    }

    // Caller-chosen mode; the data arguments keep the order productId, folder.
    public AddSoldCardFromFolderFragment navigateToAddSoldCardFromFolderFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, long productId, @NonNull String folder) {
        return navigateToAddSoldCardFromFolderFragment(activity, navigationMode, R.id.fragment_container, null, null, productId, folder);
    }

    // AddSoldCardFromFolderFragment is the tag in every mode, and a null container still falls
    // back to R.id.fragment_container.
    public AddSoldCardFromFolderFragment navigateToAddSoldCardFromFolderFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, long productId, @NonNull String folder) {
        AddSoldCardFromFolderFragment fragment = AddSoldCardFromFolderFragment.newInstance(productId, folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "AddSoldCardFromFolderFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "AddSoldCardFromFolderFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "AddSoldCardFromFolderFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Opens the sold-card editor with both a SoldCardModel and a separate soldCardId; the model
    // carries no @NonNull annotation and is passed through as given.
    public EditSoldCardFragment navigateToEditSoldCardFragment(@NonNull AppCompatActivity activity, SoldCardModel model, long soldCardId) {
        return navigateToEditSoldCardFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, model, soldCardId);
    }

    // The mode is supplied by the caller; model and soldCardId follow it unchanged.
    public EditSoldCardFragment navigateToEditSoldCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, SoldCardModel model, long soldCardId) {
        return navigateToEditSoldCardFragment(activity, navigationMode, R.id.fragment_container, null, null, model, soldCardId);
    }

    // EditSoldCardFragment is the tag in all three modes; newInstance receives the model first and
    // the id second.
    public EditSoldCardFragment navigateToEditSoldCardFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, SoldCardModel model, long soldCardId) {
        EditSoldCardFragment fragment = EditSoldCardFragment.newInstance(model, soldCardId);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditSoldCardFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "EditSoldCardFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "EditSoldCardFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the list of sold-list folders; nothing but the activity is required.
    public SoldListFolderListFragment navigateToSoldListFolderListFragment(@NonNull AppCompatActivity activity) {
        return navigateToSoldListFolderListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Lets the caller pick the mode while keeping the default container and no animations.
    public SoldListFolderListFragment navigateToSoldListFolderListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode) {
        return navigateToSoldListFolderListFragment(activity, navigationMode, R.id.fragment_container, null, null);
    }

    // SoldListFolderListFragment is the tag for every mode, and newInstance takes no arguments.
    public SoldListFolderListFragment navigateToSoldListFolderListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        SoldListFolderListFragment fragment = SoldListFolderListFragment.newInstance();
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "SoldListFolderListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "SoldListFolderListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "SoldListFolderListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Opens the cards of one sold-list folder. Here the folder is a FolderLayoutModel named
    // folder, not a String as in the methods above.
    public SoldListFolderCardListFragment navigateToSoldListFolderCardListFragment(@NonNull AppCompatActivity activity, FolderLayoutModel folder) {
        return navigateToSoldListFolderCardListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, folder);
    }

    // Caller-chosen mode, with the folder model forwarded as the last argument.
    public SoldListFolderCardListFragment navigateToSoldListFolderCardListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, FolderLayoutModel folder) {
        return navigateToSoldListFolderCardListFragment(activity, navigationMode, R.id.fragment_container, null, null, folder);
    }

    // SoldListFolderCardListFragment is the tag in every mode; the folder model is the only data
    // handed to the fragment.
    public SoldListFolderCardListFragment navigateToSoldListFolderCardListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, FolderLayoutModel folder) {
        SoldListFolderCardListFragment fragment = SoldListFolderCardListFragment.newInstance(folder);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "SoldListFolderCardListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "SoldListFolderCardListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "SoldListFolderCardListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the mass-scan inventory screen; folderType is the only data and goes last in the
    // full overload, after the placement arguments.
    public MassScanDataInventoryFragment navigateToMassScanDataInventoryFragment(@NonNull AppCompatActivity activity, @NonNull String folderType) {
        return navigateToMassScanDataInventoryFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, folderType);
    }

    // MassScanDataInventoryFragment is the tag for Replace, Add and Dialog.
    public MassScanDataInventoryFragment navigateToMassScanDataInventoryFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, @NonNull String folderType) {
        MassScanDataInventoryFragment fragment = MassScanDataInventoryFragment.newInstance(folderType);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "MassScanDataInventoryFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "MassScanDataInventoryFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "MassScanDataInventoryFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the mass-scan screen, which receives a MassScanDataModel holding the scan data.
    public MassScanFragment navigateToMassScanFragment(@NonNull AppCompatActivity activity, @NonNull MassScanDataModel scanData) {
        return navigateToMassScanFragment(activity, scanData, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null);
    }

    // Replace and Add register this screen under TextSearchBaseFragment, the same tag as the
    // search screens, while Dialog uses MassScanFragment.
    public MassScanFragment navigateToMassScanFragment(@NonNull AppCompatActivity activity, @NonNull MassScanDataModel scanData, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        MassScanFragment fragment = MassScanFragment.newInstance(scanData);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "TextSearchBaseFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "MassScanFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the advanced search; the caller's AdvancedSearchListener is passed to the
    // fragment through newInstance.
    public AdvancedSearchFragment navigateToAdvancedSearchFragment(@NonNull AppCompatActivity activity, @NonNull AdvancedSearchListener advancedSearchListener) {
        return navigateToAdvancedSearchFragment(activity, NavigationHelperBase.NavigationMode.Replace, advancedSearchListener, R.id.fragment_container, null, null);
    }

    // Caller-chosen mode; the listener comes right after the mode, as in the full overload.
    public AdvancedSearchFragment navigateToAdvancedSearchFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @NonNull AdvancedSearchListener advancedSearchListener) {
        return navigateToAdvancedSearchFragment(activity, navigationMode, advancedSearchListener, R.id.fragment_container, null, null);
    }

    // AdvancedSearchFragment is the tag in every mode. The listener is the only data argument; it
    // is annotated @NonNull, and this code passes it through without checking it.
    public AdvancedSearchFragment navigateToAdvancedSearchFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @NonNull AdvancedSearchListener advancedSearchListener, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim) {
        AdvancedSearchFragment fragment = AdvancedSearchFragment.newInstance(advancedSearchListener);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "AdvancedSearchFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "AdvancedSearchFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "AdvancedSearchFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

    // Default for the folder list opened from the trade list; model and productId are forwarded in
    // that order, and neither is marked @NonNull.
    public FolderListFragment navigateToFolderListFromTradeListFragment(@NonNull AppCompatActivity activity, FolderLayoutModel model, FolderCardLayoutModel productId) {
        return navigateToFolderListFromTradeListFragment(activity, NavigationHelperBase.NavigationMode.Replace, R.id.fragment_container, null, null, model, productId);
    }

    // The declared result is FolderListFragment while the object built is a
    // FolderListFromTradeListFragment, so that class must be a FolderListFragment subtype, and
    // callers that need its own members must cast. The tag is FolderListFromTradeListFragment in
    // every mode, unlike the other folder lists, which use FolderListFragment.
    public FolderListFragment navigateToFolderListFromTradeListFragment(@NonNull AppCompatActivity activity, @NonNull NavigationHelperBase.NavigationMode navigationMode, @IdRes Integer container, @AnimatorRes @AnimRes Integer enterAnim, @AnimatorRes @AnimRes Integer exitAnim, FolderLayoutModel model, FolderCardLayoutModel productId) {
        FolderListFromTradeListFragment fragment = FolderListFromTradeListFragment.newInstance(model, productId);
        switch (navigationMode) {
            case Replace:
                FragmentHelper.getInstance().replaceFragment(activity, container == null ? R.id.fragment_container : container, fragment, "FolderListFromTradeListFragment", enterAnim, exitAnim);
                break;
            case Add:
                FragmentHelper.getInstance().addFragment(activity, container == null ? R.id.fragment_container : container, fragment, "FolderListFromTradeListFragment", enterAnim, exitAnim);
                break;
            case Dialog:
                DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "FolderListFromTradeListFragment");
                break;
            default:
                throw new RuntimeException("Unkown navigate type");
        }
        return fragment;
    }

}
