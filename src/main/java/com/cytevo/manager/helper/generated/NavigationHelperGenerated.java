package com.cytevo.manager.helper.generated;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.FragmentHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.AdModel;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;
import com.cytevo.manager.business.model.AvatarItemModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.ui.fragment.AboutFragment;
import com.cytevo.manager.ui.fragment.ActivityFragment;
import com.cytevo.manager.ui.fragment.AddAlertCardFragment;
import com.cytevo.manager.ui.fragment.AddCardFragment;
import com.cytevo.manager.ui.fragment.AddSoldCardFragment;
import com.cytevo.manager.ui.fragment.AdvSearchCardDetailsFragment;
import com.cytevo.manager.ui.fragment.AdvSearchCardExpansionFragment;
import com.cytevo.manager.ui.fragment.AdvSearchLegalityFragment;
import com.cytevo.manager.ui.fragment.AdvSearchManaFragment;
import com.cytevo.manager.ui.fragment.AdvSearchSatelliteBaseFragment;
import com.cytevo.manager.ui.fragment.AdvSearchTextFragment;
import com.cytevo.manager.ui.fragment.AdvSearchTypeFragment;
import com.cytevo.manager.ui.fragment.AdvancedSearchFragment;
import com.cytevo.manager.ui.fragment.AlertListFragment;
import com.cytevo.manager.ui.fragment.AppLanguageFragment;
import com.cytevo.manager.ui.fragment.CardDetailFragment;
import com.cytevo.manager.ui.fragment.CardDetailHolderFragment;
import com.cytevo.manager.ui.fragment.CardDetailInventoryFragment;
import com.cytevo.manager.ui.fragment.CardDetailPricesFragment;
import com.cytevo.manager.ui.fragment.CardGraphFragment;
import com.cytevo.manager.ui.fragment.CardImageFragment;
import com.cytevo.manager.ui.fragment.CardsLanguageFragment;
import com.cytevo.manager.ui.fragment.CoverCardChooserFragment;
import com.cytevo.manager.ui.fragment.DRAcceptTermsFragment;
import com.cytevo.manager.ui.fragment.DRHistoryFragment;
import com.cytevo.manager.ui.fragment.DRHomeFragment;
import com.cytevo.manager.ui.fragment.DRHomeHolderFragment;
import com.cytevo.manager.ui.fragment.DRLandingPageFragment;
import com.cytevo.manager.ui.fragment.DRLeaveFragment;
import com.cytevo.manager.ui.fragment.DRRewardsFragment;
import com.cytevo.manager.ui.fragment.DSLairFragment;
import com.cytevo.manager.ui.fragment.DSLairTabFragment;
import com.cytevo.manager.ui.fragment.DashboardDeckFragment;
import com.cytevo.manager.ui.fragment.DashboardFolderFragment;
import com.cytevo.manager.ui.fragment.DashboardHolderFragment;
import com.cytevo.manager.ui.fragment.DeckFragment;
import com.cytevo.manager.ui.fragment.DeckHolderFragment;
import com.cytevo.manager.ui.fragment.DeckListFragment;
import com.cytevo.manager.ui.fragment.DeleteAccountConfirmFragment;
import com.cytevo.manager.ui.fragment.DeleteAccountHelpUsFragment;
import com.cytevo.manager.ui.fragment.DeleteAccountWarningFragment;
import com.cytevo.manager.ui.fragment.EditDeckFragment;
import com.cytevo.manager.ui.fragment.EditFolderFragment;
import com.cytevo.manager.ui.fragment.FiltersFragment;
import com.cytevo.manager.ui.fragment.FolderListFragment;
import com.cytevo.manager.ui.fragment.FullScreenAdFragment;
import com.cytevo.manager.ui.fragment.HelpAndSupportFragment;
import com.cytevo.manager.ui.fragment.InventoryFragment;
import com.cytevo.manager.ui.fragment.ListsFragment;
import com.cytevo.manager.ui.fragment.LoginFragment;
import com.cytevo.manager.ui.fragment.LoginQuizCollectionSizeFragment;
import com.cytevo.manager.ui.fragment.LoginQuizTipsFragment;
import com.cytevo.manager.ui.fragment.LoginQuizUserTypeFragment;
import com.cytevo.manager.ui.fragment.MarketplacesFragment;
import com.cytevo.manager.ui.fragment.MassScanDataFragment;
import com.cytevo.manager.ui.fragment.MoreFragment;
import com.cytevo.manager.ui.fragment.MoversFragment;
import com.cytevo.manager.ui.fragment.MoversHolderFragment;
import com.cytevo.manager.ui.fragment.NotificationFragment;
import com.cytevo.manager.ui.fragment.OnboardingCardDetailContainerFragment;
import com.cytevo.manager.ui.fragment.OnboardingDeckContainerFragment;
import com.cytevo.manager.ui.fragment.OnboardingFolderContainerFragment;
import com.cytevo.manager.ui.fragment.OnboardingHowToScanFragment;
import com.cytevo.manager.ui.fragment.OnboardingScanFragment;
import com.cytevo.manager.ui.fragment.OnboardingTipImageFragment;
import com.cytevo.manager.ui.fragment.OtherAppsFragment;
import com.cytevo.manager.ui.fragment.PermissionsFragment;
import com.cytevo.manager.ui.fragment.PreSubscriptionFragment;
import com.cytevo.manager.ui.fragment.Profile2Fragment;
import com.cytevo.manager.ui.fragment.ProfileAvatarFragment;
import com.cytevo.manager.ui.fragment.ProfileAvatarInfoFragment;
import com.cytevo.manager.ui.fragment.ProfileEditFragment;
import com.cytevo.manager.ui.fragment.ProfileFormatsFragment;
import com.cytevo.manager.ui.fragment.ProfileFragment;
import com.cytevo.manager.ui.fragment.ScanFragment;
import com.cytevo.manager.ui.fragment.SettingsFragment;
import com.cytevo.manager.ui.fragment.SoldListFragment;
import com.cytevo.manager.ui.fragment.SoldListStatisticsFragment;
import com.cytevo.manager.ui.fragment.SoldListStatisticsTopCardsFragment;
import com.cytevo.manager.ui.fragment.SpoilersFragment;
import com.cytevo.manager.ui.fragment.SubscriptionFragment;
import com.cytevo.manager.ui.fragment.TextSearchBaseFragment;
import com.cytevo.manager.ui.fragment.TradeHelperFragment;
import com.cytevo.manager.ui.fragment.TradeListFragment;
import com.cytevo.manager.ui.fragment.WishListFragment;

/**
 * Generated navigation helper. Each fragment gets navigation methods that replace or add it in a
 * container (default: R.id.fragment_container) or show it as a dialog.
 */

 public abstract class NavigationHelperGenerated extends NavigationHelperBase {


    private static final String TAG = NavigationHelperGenerated.class.getSimpleName();

    /* ================================================================================================================= */
    /* ScanFragment */
    /* ================================================================================================================= */

    public ScanFragment navigateToScanFragment(AppCompatActivity activity) {
        // This is the shortest form: Replace mode into R.id.fragment_container with no enter or
        // exit animation. It is equivalent to navigateToScanFragment(activity,
        // NavigationMode.Replace, null, null, null), since a null container falls back to the same
        // id.
        return navigateToScanFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    /**
     * Only the mode is chosen here. The container stays R.id.fragment_container and both
     * animations stay null.
     */
    public ScanFragment navigateToScanFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToScanFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * This is the full form. containerId, enterAnimId and exitAnimId may each be null. A null
     * container falls back to R.id.fragment_container, while null animation ids are passed on as
     * they are. A null navigationMode makes the switch throw NullPointerException before any
     * branch runs, because switching on an enum reads its ordinal.
     */
    public ScanFragment navigateToScanFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        // The fragment is built before the mode is checked. An unsupported mode still runs
        // newInstance, and the instance is dropped when the default branch throws.
        ScanFragment  fragment = ScanFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is a string literal, not derived from the class. Renaming ScanFragment
               // leaves "ScanFragment" in place, and any lookup by tag depends on this exact
               // spelling.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ScanFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                // Add mode uses the same container fallback and tag as Replace. For example,
                // navigateToScanFragment(activity, NavigationMode.Add, null, null, null) adds into
                // R.id.fragment_container with no animations.
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ScanFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast goes through Object so that it compiles whatever ScanFragment extends.
               // If the instance is not a DialogFragment, Dialog mode throws ClassCastException
               // before DialogHelper is reached. containerId and the animation ids are ignored in
               // this mode.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ScanFragment");
               break;

            default:
               // Reached only by a NavigationMode constant other than Replace, Add and Dialog.
               // Nothing has been handed to FragmentHelper or DialogHelper at that point.
               throw new RuntimeException("Unkown navigate type");
        }

        // The returned instance is the same one passed to the helper, in all three modes.
        return fragment;
    }


    /* ================================================================================================================= */
    /* MassScanDataFragment */
    /* ================================================================================================================= */

    public MassScanDataFragment navigateToMassScanDataFragment(AppCompatActivity activity, String title, String mediaId) {
        // Replace mode into the default container with no animations. title and mediaId are
        // forwarded unchanged, in that order.
        return navigateToMassScanDataFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,title,mediaId);
    }

    /**
     * Only the mode is picked. The container and animations keep their defaults, and title and
     * mediaId go through as given.
     */
    public MassScanDataFragment navigateToMassScanDataFragment(AppCompatActivity activity, NavigationMode navigationMode, String title, String mediaId) {
        return navigateToMassScanDataFragment(activity, navigationMode,R.id.fragment_container, null, null,title,mediaId);
    }

    /**
     * title and mediaId come last, after the layout arguments, and are not checked for null or
     * empty here. A null containerId means R.id.fragment_container.
     */
    public MassScanDataFragment navigateToMassScanDataFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, String title, String mediaId) {
        // The argument order matches the signature: title first, then mediaId. Swapping two String
        // arguments at a call site compiles without any warning.
        MassScanDataFragment  fragment = MassScanDataFragment.newInstance(title,mediaId);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MassScanDataFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MassScanDataFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the type check to run time. A MassScanDataFragment
               // that is not a DialogFragment fails here with ClassCastException.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "MassScanDataFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* TextSearchBaseFragment */
    /* ================================================================================================================= */

    public TextSearchBaseFragment navigateToTextSearchBaseFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToTextSearchBaseFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public TextSearchBaseFragment navigateToTextSearchBaseFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToTextSearchBaseFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then resolves to R.id.fragment_container. The animation ids are
     * passed through even when null.
     */
    public TextSearchBaseFragment navigateToTextSearchBaseFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        // newInstance takes no arguments, so every call produces an identical fresh screen.
        TextSearchBaseFragment  fragment = TextSearchBaseFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "TextSearchBaseFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "TextSearchBaseFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Routing the cast through Object lets it compile regardless of the class
               // hierarchy. A mismatch shows up only as ClassCastException when Dialog mode is
               // used.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "TextSearchBaseFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* FiltersFragment */
    /* ================================================================================================================= */

    public FiltersFragment navigateToFiltersFragment(AppCompatActivity activity) {
        // Opens FiltersFragment with Replace mode in the default container, without animations.
        return navigateToFiltersFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public FiltersFragment navigateToFiltersFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToFiltersFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container, and null animation ids are
     * forwarded as is. Dialog mode ignores all three.
     */
    public FiltersFragment navigateToFiltersFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        FiltersFragment  fragment = FiltersFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every FiltersFragment is tagged "FiltersFragment", so a lookup by tag alone
               // cannot tell two instances apart.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "FiltersFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "FiltersFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is checked only at run time and throws ClassCastException
               // if the fragment is not a DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "FiltersFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardDetailHolderFragment */
    /* ================================================================================================================= */

    public CardDetailHolderFragment navigateToCardDetailHolderFragment(AppCompatActivity activity, Long mtgId, String listName) {
        // mtgId is a boxed Long in this screen, so null gets through all three overloads and
        // reaches newInstance unchanged. Most other screens take a primitive long, which cannot be
        // null.
        return navigateToCardDetailHolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId,listName);
    }

    /**
     * mtgId and listName follow the mode. A null mtgId is accepted because the parameter is a
     * Long.
     */
    public CardDetailHolderFragment navigateToCardDetailHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, Long mtgId, String listName) {
        return navigateToCardDetailHolderFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId,listName);
    }

    /**
     * mtgId (Long, nullable) and listName are forwarded after the layout arguments. A null
     * containerId means R.id.fragment_container.
     */
    public CardDetailHolderFragment navigateToCardDetailHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, Long mtgId, String listName) {
        // The order is mtgId, then listName, matching the factory signature used here.
        CardDetailHolderFragment  fragment = CardDetailHolderFragment.newInstance(mtgId,listName);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailHolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailHolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast is routed through Object and checked only when Dialog mode runs.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardDetailHolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardDetailFragment */
    /* ================================================================================================================= */

    public CardDetailFragment navigateToCardDetailFragment(AppCompatActivity activity, long mtgId) {
        // mtgId is a primitive long, so it cannot be null. It defaults to no other value; the
        // caller must supply it.
        return navigateToCardDetailFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId);
    }

    public CardDetailFragment navigateToCardDetailFragment(AppCompatActivity activity, NavigationMode navigationMode, long mtgId) {
        return navigateToCardDetailFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId);
    }

    /**
     * The trailing mtgId is a long. Passing a null Long from a caller compiles but throws
     * NullPointerException on unboxing before this method runs.
     */
    public CardDetailFragment navigateToCardDetailFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long mtgId) {
        // The only screen argument is mtgId, forwarded unchanged.
        CardDetailFragment  fragment = CardDetailFragment.newInstance(mtgId);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // A run-time ClassCastException here means CardDetailFragment is not a
               // DialogFragment; the Object cast hides that from the compiler.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardDetailFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardDetailPricesFragment */
    /* ================================================================================================================= */

    public CardDetailPricesFragment navigateToCardDetailPricesFragment(AppCompatActivity activity, long mtgId) {
        // Replace mode in the default container with no animations. mtgId is required and
        // primitive.
        return navigateToCardDetailPricesFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId);
    }

    public CardDetailPricesFragment navigateToCardDetailPricesFragment(AppCompatActivity activity, NavigationMode navigationMode, long mtgId) {
        return navigateToCardDetailPricesFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId);
    }

    /**
     * A null containerId resolves to R.id.fragment_container. The animations and mtgId pass
     * through unchanged.
     */
    public CardDetailPricesFragment navigateToCardDetailPricesFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long mtgId) {
        CardDetailPricesFragment  fragment = CardDetailPricesFragment.newInstance(mtgId);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "CardDetailPricesFragment"; it does not follow class
               // renames.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailPricesFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailPricesFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast compiles for any class and fails only at run time if the
               // type does not fit.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardDetailPricesFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardDetailInventoryFragment */
    /* ================================================================================================================= */

    public CardDetailInventoryFragment navigateToCardDetailInventoryFragment(AppCompatActivity activity, long mtgId) {
        // Defaults are Replace mode, R.id.fragment_container and no animations, with the given
        // mtgId.
        return navigateToCardDetailInventoryFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId);
    }

    public CardDetailInventoryFragment navigateToCardDetailInventoryFragment(AppCompatActivity activity, NavigationMode navigationMode, long mtgId) {
        return navigateToCardDetailInventoryFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId);
    }

    /**
     * mtgId is a primitive long, so unboxing a null Long at a call site fails before this method
     * is entered.
     */
    public CardDetailInventoryFragment navigateToCardDetailInventoryFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long mtgId) {
        CardDetailInventoryFragment  fragment = CardDetailInventoryFragment.newInstance(mtgId);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "CardDetailInventoryFragment" is the tag for both Replace and Add. Code that
               // finds this screen by tag relies on it.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailInventoryFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardDetailInventoryFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast is checked at run time only, because it goes through Object first.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardDetailInventoryFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardGraphFragment */
    /* ================================================================================================================= */

    public CardGraphFragment navigateToCardGraphFragment(AppCompatActivity activity) {
        // This is the simplest entry for CardGraphFragment: Replace mode, default container, no
        // animations.
        return navigateToCardGraphFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public CardGraphFragment navigateToCardGraphFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToCardGraphFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * All three layout arguments may be null. Only containerId gets a fallback,
     * R.id.fragment_container.
     */
    public CardGraphFragment navigateToCardGraphFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        // CardGraphFragment is built with no arguments, so it carries no card identity from this
        // helper.
        CardGraphFragment  fragment = CardGraphFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardGraphFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardGraphFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode casts through Object. A non-dialog fragment type fails here at run
               // time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardGraphFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardImageFragment */
    /* ================================================================================================================= */

    public CardImageFragment navigateToCardImageFragment(AppCompatActivity activity, long cardId) {
        // The parameter is named cardId rather than mtgId. It is forwarded unchanged with the
        // default Replace layout.
        return navigateToCardImageFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,cardId);
    }

    public CardImageFragment navigateToCardImageFragment(AppCompatActivity activity, NavigationMode navigationMode, long cardId) {
        return navigateToCardImageFragment(activity, navigationMode,R.id.fragment_container, null, null,cardId);
    }

    /**
     * cardId is a primitive long and comes after the optional layout arguments. A null containerId
     * means R.id.fragment_container.
     */
    public CardImageFragment navigateToCardImageFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long cardId) {
        CardImageFragment  fragment = CardImageFragment.newInstance(cardId);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "CardImageFragment" is fixed in the source and identical for every card.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardImageFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardImageFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast goes through Object, so a type mismatch surfaces only as
               // ClassCastException.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardImageFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ListsFragment */
    /* ================================================================================================================= */

    public ListsFragment navigateToListsFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToListsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public ListsFragment navigateToListsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToListsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container. Null animation ids are passed to
     * FragmentHelper as they are.
     */
    public ListsFragment navigateToListsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        ListsFragment  fragment = ListsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Each ListsFragment gets the same literal tag, whichever container it lands in.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ListsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ListsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the DialogFragment check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ListsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AddCardFragment */
    /* ================================================================================================================= */

    public AddCardFragment navigateToAddCardFragment(AppCompatActivity activity, long mtgId, String listName) {
        // mtgId is a primitive long and listName a String. Both are forwarded with the default
        // Replace layout.
        return navigateToAddCardFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId,listName);
    }

    public AddCardFragment navigateToAddCardFragment(AppCompatActivity activity, NavigationMode navigationMode, long mtgId, String listName) {
        return navigateToAddCardFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId,listName);
    }

    /**
     * mtgId comes before listName here, and listName is not checked for null.
     */
    public AddCardFragment navigateToAddCardFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long mtgId, String listName) {
        // The factory receives mtgId then listName, the same order as the method signature.
        AddCardFragment  fragment = AddCardFragment.newInstance(mtgId,listName);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AddCardFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AddCardFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The run-time cast through Object throws ClassCastException if AddCardFragment is
               // not a DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AddCardFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CoverCardChooserFragment */
    /* ================================================================================================================= */

    public CoverCardChooserFragment navigateToCoverCardChooserFragment(AppCompatActivity activity, long mtgId, String listName, String listUrl) {
        // This takes three screen arguments, mtgId, listName and listUrl, forwarded with Replace
        // mode and the default container.
        return navigateToCoverCardChooserFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId,listName,listUrl);
    }

    public CoverCardChooserFragment navigateToCoverCardChooserFragment(AppCompatActivity activity, NavigationMode navigationMode, long mtgId, String listName, String listUrl) {
        return navigateToCoverCardChooserFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId,listName,listUrl);
    }

    /**
     * listName and listUrl are both Strings. Swapping them at a call site compiles silently. A
     * null containerId resolves to R.id.fragment_container.
     */
    public CoverCardChooserFragment navigateToCoverCardChooserFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long mtgId, String listName, String listUrl) {
        // The order is mtgId, listName, listUrl, matching the signature.
        CoverCardChooserFragment  fragment = CoverCardChooserFragment.newInstance(mtgId,listName,listUrl);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CoverCardChooserFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CoverCardChooserFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object compiles for any type and is checked only when Dialog mode
               // runs.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CoverCardChooserFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* InventoryFragment */
    /* ================================================================================================================= */

    public InventoryFragment navigateToInventoryFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToInventoryFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public InventoryFragment navigateToInventoryFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToInventoryFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId, enterAnimId and exitAnimId are optional. Only a null container is replaced by a
     * default.
     */
    public InventoryFragment navigateToInventoryFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        InventoryFragment  fragment = InventoryFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The literal tag "InventoryFragment" is used for Replace and Add, and also as the
               // dialog tag below.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "InventoryFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "InventoryFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it passes through Object first.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "InventoryFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* FolderListFragment */
    /* ================================================================================================================= */

    public FolderListFragment navigateToFolderListFragment(AppCompatActivity activity, FolderLayoutModel folderModel) {
        // folderModel is forwarded unchanged with the default Replace layout. It is not checked
        // for null here.
        return navigateToFolderListFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,folderModel);
    }

    public FolderListFragment navigateToFolderListFragment(AppCompatActivity activity, NavigationMode navigationMode, FolderLayoutModel folderModel) {
        return navigateToFolderListFragment(activity, navigationMode,R.id.fragment_container, null, null,folderModel);
    }

    /**
     * folderModel comes last, after the optional layout arguments. A null containerId means
     * R.id.fragment_container.
     */
    public FolderListFragment navigateToFolderListFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, FolderLayoutModel folderModel) {
        // FolderListFragment receives the same folderModel reference the caller passed; nothing is
        // copied here.
        FolderListFragment  fragment = FolderListFragment.newInstance(folderModel);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "FolderListFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "FolderListFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast fails only at run time if the fragment type is not a
               // DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "FolderListFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* EditFolderFragment */
    /* ================================================================================================================= */

    public EditFolderFragment navigateToEditFolderFragment(AppCompatActivity activity, FolderLayoutModel folderModel) {
        // This screen opens with the given folderModel, Replace mode and no animations.
        return navigateToEditFolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,folderModel);
    }

    public EditFolderFragment navigateToEditFolderFragment(AppCompatActivity activity, NavigationMode navigationMode, FolderLayoutModel folderModel) {
        return navigateToEditFolderFragment(activity, navigationMode,R.id.fragment_container, null, null,folderModel);
    }

    /**
     * folderModel is not validated here. A null containerId falls back to R.id.fragment_container.
     */
    public EditFolderFragment navigateToEditFolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, FolderLayoutModel folderModel) {
        EditFolderFragment  fragment = EditFolderFragment.newInstance(folderModel);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "EditFolderFragment" is the same for every folder being edited.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "EditFolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "EditFolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "EditFolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* WishListFragment */
    /* ================================================================================================================= */

    public WishListFragment navigateToWishListFragment(AppCompatActivity activity) {
        // Replace mode into the default container with no animations.
        return navigateToWishListFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public WishListFragment navigateToWishListFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToWishListFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container. Null animation ids reach
     * FragmentHelper unchanged.
     */
    public WishListFragment navigateToWishListFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        // No arguments are passed, so each call yields an equivalent fresh WishListFragment.
        WishListFragment  fragment = WishListFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "WishListFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "WishListFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object; a mismatch throws
               // ClassCastException.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "WishListFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AlertListFragment */
    /* ================================================================================================================= */

    public AlertListFragment navigateToAlertListFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToAlertListFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AlertListFragment navigateToAlertListFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAlertListFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * The three layout arguments are optional, and only containerId has a fallback.
     */
    public AlertListFragment navigateToAlertListFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AlertListFragment  fragment = AlertListFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "AlertListFragment", shared by all instances.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AlertListFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AlertListFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is resolved at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AlertListFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AddAlertCardFragment */
    /* ================================================================================================================= */

    public AddAlertCardFragment navigateToAddAlertCardFragment(AppCompatActivity activity, long mtgId) {
        // mtgId is a primitive long. It is forwarded with Replace mode and no animations.
        return navigateToAddAlertCardFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId);
    }

    public AddAlertCardFragment navigateToAddAlertCardFragment(AppCompatActivity activity, NavigationMode navigationMode, long mtgId) {
        return navigateToAddAlertCardFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId);
    }

    /**
     * mtgId follows the optional layout arguments. A null containerId means
     * R.id.fragment_container.
     */
    public AddAlertCardFragment navigateToAddAlertCardFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, long mtgId) {
        // AddAlertCardFragment is built from mtgId alone.
        AddAlertCardFragment  fragment = AddAlertCardFragment.newInstance(mtgId);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AddAlertCardFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AddAlertCardFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object moves the type check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AddAlertCardFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* SoldListFragment */
    /* ================================================================================================================= */

    public SoldListFragment navigateToSoldListFragment(AppCompatActivity activity) {
        // Replace mode into the default container, without animations.
        return navigateToSoldListFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public SoldListFragment navigateToSoldListFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToSoldListFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container, and null animations pass through.
     */
    public SoldListFragment navigateToSoldListFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        SoldListFragment  fragment = SoldListFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every SoldListFragment is tagged "SoldListFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SoldListFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SoldListFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast throws ClassCastException at run time if the fragment is not a
               // DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "SoldListFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AddSoldCardFragment */
    /* ================================================================================================================= */

    public AddSoldCardFragment navigateToAddSoldCardFragment(AppCompatActivity activity, Long mtgId, String listName) {
        // This is the default Replace layout. mtgId is a boxed Long, so a null mtgId is accepted
        // here.
        return navigateToAddSoldCardFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,mtgId,listName);
    }

    /**
     * Only the mode is chosen. mtgId may be null and listName is not checked.
     */
    public AddSoldCardFragment navigateToAddSoldCardFragment(AppCompatActivity activity, NavigationMode navigationMode, Long mtgId, String listName) {
        return navigateToAddSoldCardFragment(activity, navigationMode,R.id.fragment_container, null, null,mtgId,listName);
    }

    /**
     * mtgId is a boxed Long here. A null value is not checked and goes straight to
     * AddSoldCardFragment.newInstance.
     */
    public AddSoldCardFragment navigateToAddSoldCardFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, Long mtgId, String listName) {
        // The order is mtgId then listName. A null mtgId reaches the factory as null.
        AddSoldCardFragment  fragment = AddSoldCardFragment.newInstance(mtgId,listName);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AddSoldCardFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AddSoldCardFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only when Dialog mode is used.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AddSoldCardFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DashboardHolderFragment */
    /* ================================================================================================================= */

    public DashboardHolderFragment navigateToDashboardHolderFragment(AppCompatActivity activity, int selectedFragment, int selectedIdInFragment) {
        // selectedFragment and selectedIdInFragment are plain ints with no range check here. They
        // are forwarded with Replace mode and the default container.
        return navigateToDashboardHolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,selectedFragment,selectedIdInFragment);
    }

    /**
     * Both ints pass through unchanged. Their meaning and valid range belong to
     * DashboardHolderFragment.newInstance.
     */
    public DashboardHolderFragment navigateToDashboardHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, int selectedFragment, int selectedIdInFragment) {
        return navigateToDashboardHolderFragment(activity, navigationMode,R.id.fragment_container, null, null,selectedFragment,selectedIdInFragment);
    }

    /**
     * The two ints come last, after the optional layout arguments. Swapping them compiles silently
     * because both are int.
     */
    public DashboardHolderFragment navigateToDashboardHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, int selectedFragment, int selectedIdInFragment) {
        // The order is selectedFragment, then selectedIdInFragment, as in the signature.
        DashboardHolderFragment  fragment = DashboardHolderFragment.newInstance(selectedFragment,selectedIdInFragment);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DashboardHolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DashboardHolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object compiles regardless of type and is checked at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DashboardHolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DashboardFolderFragment */
    /* ================================================================================================================= */

    public DashboardFolderFragment navigateToDashboardFolderFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToDashboardFolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DashboardFolderFragment navigateToDashboardFolderFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDashboardFolderFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then becomes R.id.fragment_container. The animations are
     * forwarded as given.
     */
    public DashboardFolderFragment navigateToDashboardFolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DashboardFolderFragment  fragment = DashboardFolderFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "DashboardFolderFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DashboardFolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DashboardFolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode depends on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DashboardFolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DashboardDeckFragment */
    /* ================================================================================================================= */

    public DashboardDeckFragment navigateToDashboardDeckFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and no animations.
        return navigateToDashboardDeckFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DashboardDeckFragment navigateToDashboardDeckFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDashboardDeckFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is replaced, by R.id.fragment_container.
     */
    public DashboardDeckFragment navigateToDashboardDeckFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DashboardDeckFragment  fragment = DashboardDeckFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All DashboardDeckFragment instances share the tag "DashboardDeckFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DashboardDeckFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DashboardDeckFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException if the type does not fit.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DashboardDeckFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* SoldListStatisticsFragment */
    /* ================================================================================================================= */

    public SoldListStatisticsFragment navigateToSoldListStatisticsFragment(AppCompatActivity activity) {
        // Replace mode into the default container with no animations.
        return navigateToSoldListStatisticsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public SoldListStatisticsFragment navigateToSoldListStatisticsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToSoldListStatisticsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * The layout arguments are optional. A null containerId falls back to R.id.fragment_container.
     */
    public SoldListStatisticsFragment navigateToSoldListStatisticsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        SoldListStatisticsFragment  fragment = SoldListStatisticsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the class name as a literal, "SoldListStatisticsFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SoldListStatisticsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SoldListStatisticsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is checked at run time because it passes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "SoldListStatisticsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* SoldListStatisticsTopCardsFragment */
    /* ================================================================================================================= */

    public SoldListStatisticsTopCardsFragment navigateToSoldListStatisticsTopCardsFragment(AppCompatActivity activity, SoldStatisticsTopCardTypeAppEnum soldStatisticsTopCardType) {
        // soldStatisticsTopCardType is forwarded unchanged with the default Replace layout. Null
        // is not rejected here.
        return navigateToSoldListStatisticsTopCardsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,soldStatisticsTopCardType);
    }

    public SoldListStatisticsTopCardsFragment navigateToSoldListStatisticsTopCardsFragment(AppCompatActivity activity, NavigationMode navigationMode, SoldStatisticsTopCardTypeAppEnum soldStatisticsTopCardType) {
        return navigateToSoldListStatisticsTopCardsFragment(activity, navigationMode,R.id.fragment_container, null, null,soldStatisticsTopCardType);
    }

    /**
     * The enum value comes last. A null containerId resolves to R.id.fragment_container.
     */
    public SoldListStatisticsTopCardsFragment navigateToSoldListStatisticsTopCardsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, SoldStatisticsTopCardTypeAppEnum soldStatisticsTopCardType) {
        // The factory receives the enum value as given, including null.
        SoldListStatisticsTopCardsFragment  fragment = SoldListStatisticsTopCardsFragment.newInstance(soldStatisticsTopCardType);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SoldListStatisticsTopCardsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SoldListStatisticsTopCardsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the DialogFragment check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "SoldListStatisticsTopCardsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* TradeListFragment */
    /* ================================================================================================================= */

    public TradeListFragment navigateToTradeListFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToTradeListFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public TradeListFragment navigateToTradeListFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToTradeListFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId, enterAnimId and exitAnimId may be null; only the container gets a default.
     */
    public TradeListFragment navigateToTradeListFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        TradeListFragment  fragment = TradeListFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The literal tag "TradeListFragment" is shared by every instance.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "TradeListFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "TradeListFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is resolved at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "TradeListFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* TradeHelperFragment */
    /* ================================================================================================================= */

    public TradeHelperFragment navigateToTradeHelperFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToTradeHelperFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public TradeHelperFragment navigateToTradeHelperFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToTradeHelperFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId becomes R.id.fragment_container. The animations pass through unchanged.
     */
    public TradeHelperFragment navigateToTradeHelperFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        TradeHelperFragment  fragment = TradeHelperFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Each TradeHelperFragment is tagged "TradeHelperFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "TradeHelperFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "TradeHelperFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode fails with ClassCastException at run time if the fragment is not a
               // DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "TradeHelperFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DeckListFragment */
    /* ================================================================================================================= */

    public DeckListFragment navigateToDeckListFragment(AppCompatActivity activity) {
        // Replace mode into the default container, without animations.
        return navigateToDeckListFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DeckListFragment navigateToDeckListFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDeckListFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId has a fallback, R.id.fragment_container.
     */
    public DeckListFragment navigateToDeckListFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DeckListFragment  fragment = DeckListFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "DeckListFragment" is the tag here. Note that the single-deck screen below uses
               // "DecksFragment", a different string.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeckListFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeckListFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only when this branch runs.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DeckListFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DeckFragment */
    /* ================================================================================================================= */

    public DeckFragment navigateToDeckFragment(AppCompatActivity activity, DeckLayoutModel model, DeckCardTypeEnumAppEnum cardType) {
        // model and cardType are forwarded unchanged with Replace mode and the default container.
        return navigateToDeckFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,model,cardType);
    }

    /**
     * Only the mode is chosen. model and cardType are not checked for null.
     */
    public DeckFragment navigateToDeckFragment(AppCompatActivity activity, NavigationMode navigationMode, DeckLayoutModel model, DeckCardTypeEnumAppEnum cardType) {
        return navigateToDeckFragment(activity, navigationMode,R.id.fragment_container, null, null,model,cardType);
    }

    /**
     * model and cardType follow the optional layout arguments. A null containerId means
     * R.id.fragment_container.
     */
    public DeckFragment navigateToDeckFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, DeckLayoutModel model, DeckCardTypeEnumAppEnum cardType) {
        // The order is model, then cardType, as in the signature.
        DeckFragment  fragment = DeckFragment.newInstance(model,cardType);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // DeckFragment is registered under the tag "DecksFragment", not under its class
               // name like every other screen here. Any lookup, pop or dialog dismissal by tag
               // must use that exact string.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DecksFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DecksFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The dialog tag is also "DecksFragment", the same string as the Replace and Add
               // branches.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DecksFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DeckHolderFragment */
    /* ================================================================================================================= */

    public DeckHolderFragment navigateToDeckHolderFragment(AppCompatActivity activity, DeckLayoutModel deckModel) {
        // deckModel is forwarded with the default Replace layout.
        return navigateToDeckHolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,deckModel);
    }

    public DeckHolderFragment navigateToDeckHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, DeckLayoutModel deckModel) {
        return navigateToDeckHolderFragment(activity, navigationMode,R.id.fragment_container, null, null,deckModel);
    }

    /**
     * deckModel is not validated here. A null containerId falls back to R.id.fragment_container.
     */
    public DeckHolderFragment navigateToDeckHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, DeckLayoutModel deckModel) {
        DeckHolderFragment  fragment = DeckHolderFragment.newInstance(deckModel);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "DeckHolderFragment" is independent of the deck shown.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeckHolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeckHolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object is resolved at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DeckHolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* EditDeckFragment */
    /* ================================================================================================================= */

    public EditDeckFragment navigateToEditDeckFragment(AppCompatActivity activity, DeckLayoutModel deckModel) {
        // This screen opens with deckModel, Replace mode and no animations.
        return navigateToEditDeckFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,deckModel);
    }

    public EditDeckFragment navigateToEditDeckFragment(AppCompatActivity activity, NavigationMode navigationMode, DeckLayoutModel deckModel) {
        return navigateToEditDeckFragment(activity, navigationMode,R.id.fragment_container, null, null,deckModel);
    }

    /**
     * deckModel comes last. A null containerId resolves to R.id.fragment_container.
     */
    public EditDeckFragment navigateToEditDeckFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, DeckLayoutModel deckModel) {
        EditDeckFragment  fragment = EditDeckFragment.newInstance(deckModel);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every EditDeckFragment gets the literal tag "EditDeckFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "EditDeckFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "EditDeckFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException at run time on a type mismatch.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "EditDeckFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ActivityFragment */
    /* ================================================================================================================= */

    public ActivityFragment navigateToActivityFragment(AppCompatActivity activity) {
        // Replace mode into the default container with no animations.
        return navigateToActivityFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public ActivityFragment navigateToActivityFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToActivityFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * The three layout arguments are optional, and only containerId is defaulted.
     */
    public ActivityFragment navigateToActivityFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        ActivityFragment  fragment = ActivityFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "ActivityFragment" is a fixed literal.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ActivityFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ActivityFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object moves the type check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ActivityFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* NotificationFragment */
    /* ================================================================================================================= */

    public NotificationFragment navigateToNotificationFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToNotificationFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public NotificationFragment navigateToNotificationFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToNotificationFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container. The animation ids are passed on
     * even when null.
     */
    public NotificationFragment navigateToNotificationFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        NotificationFragment  fragment = NotificationFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All NotificationFragment instances share the tag "NotificationFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "NotificationFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "NotificationFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast routed through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "NotificationFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* MoreFragment */
    /* ================================================================================================================= */

    public MoreFragment navigateToMoreFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToMoreFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public MoreFragment navigateToMoreFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToMoreFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is replaced, by R.id.fragment_container.
     */
    public MoreFragment navigateToMoreFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        MoreFragment  fragment = MoreFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "MoreFragment" is the tag for Replace, Add and Dialog alike.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MoreFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MoreFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "MoreFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* PreSubscriptionFragment */
    /* ================================================================================================================= */

    public PreSubscriptionFragment navigateToPreSubscriptionFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToPreSubscriptionFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public PreSubscriptionFragment navigateToPreSubscriptionFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToPreSubscriptionFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then resolves to the default container.
     */
    public PreSubscriptionFragment navigateToPreSubscriptionFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        PreSubscriptionFragment  fragment = PreSubscriptionFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "PreSubscriptionFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "PreSubscriptionFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "PreSubscriptionFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object throws ClassCastException if the type is not a
               // DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "PreSubscriptionFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* SubscriptionFragment */
    /* ================================================================================================================= */

    public SubscriptionFragment navigateToSubscriptionFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and no animations.
        return navigateToSubscriptionFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public SubscriptionFragment navigateToSubscriptionFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToSubscriptionFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container. Null animations pass through.
     */
    public SubscriptionFragment navigateToSubscriptionFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        SubscriptionFragment  fragment = SubscriptionFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every SubscriptionFragment is tagged "SubscriptionFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SubscriptionFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SubscriptionFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it goes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "SubscriptionFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OtherAppsFragment */
    /* ================================================================================================================= */

    public OtherAppsFragment navigateToOtherAppsFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToOtherAppsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public OtherAppsFragment navigateToOtherAppsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToOtherAppsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId has a fallback. The animation ids are forwarded unchanged.
     */
    public OtherAppsFragment navigateToOtherAppsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        OtherAppsFragment  fragment = OtherAppsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "OtherAppsFragment" is a fixed string.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OtherAppsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OtherAppsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the DialogFragment check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "OtherAppsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* SpoilersFragment */
    /* ================================================================================================================= */

    public SpoilersFragment navigateToSpoilersFragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToSpoilersFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public SpoilersFragment navigateToSpoilersFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToSpoilersFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container.
     */
    public SpoilersFragment navigateToSpoilersFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        SpoilersFragment  fragment = SpoilersFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All SpoilersFragment instances share one literal tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SpoilersFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SpoilersFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode fails with ClassCastException at run time on a type mismatch.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "SpoilersFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* SettingsFragment */
    /* ================================================================================================================= */

    public SettingsFragment navigateToSettingsFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToSettingsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public SettingsFragment navigateToSettingsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToSettingsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * The layout arguments are optional; only the container is defaulted.
     */
    public SettingsFragment navigateToSettingsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        SettingsFragment  fragment = SettingsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "SettingsFragment" is the tag in both Replace and Add mode.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SettingsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "SettingsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object is checked only when this branch runs.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "SettingsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* HelpAndSupportFragment */
    /* ================================================================================================================= */

    public HelpAndSupportFragment navigateToHelpAndSupportFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToHelpAndSupportFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public HelpAndSupportFragment navigateToHelpAndSupportFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToHelpAndSupportFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId becomes R.id.fragment_container. The animations pass through as given.
     */
    public HelpAndSupportFragment navigateToHelpAndSupportFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        HelpAndSupportFragment  fragment = HelpAndSupportFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "HelpAndSupportFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "HelpAndSupportFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "HelpAndSupportFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException if the fragment is not a
               // DialogFragment.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "HelpAndSupportFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AboutFragment */
    /* ================================================================================================================= */

    public AboutFragment navigateToAboutFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToAboutFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AboutFragment navigateToAboutFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAboutFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId has a fallback.
     */
    public AboutFragment navigateToAboutFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AboutFragment  fragment = AboutFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every AboutFragment gets the tag "AboutFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AboutFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AboutFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is resolved at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AboutFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AppLanguageFragment */
    /* ================================================================================================================= */

    public AppLanguageFragment navigateToAppLanguageFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and no animations.
        return navigateToAppLanguageFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AppLanguageFragment navigateToAppLanguageFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAppLanguageFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then resolves to R.id.fragment_container.
     */
    public AppLanguageFragment navigateToAppLanguageFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AppLanguageFragment  fragment = AppLanguageFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "AppLanguageFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AppLanguageFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AppLanguageFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AppLanguageFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* CardsLanguageFragment */
    /* ================================================================================================================= */

    public CardsLanguageFragment navigateToCardsLanguageFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToCardsLanguageFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public CardsLanguageFragment navigateToCardsLanguageFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToCardsLanguageFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to the default container. Null animations are forwarded.
     */
    public CardsLanguageFragment navigateToCardsLanguageFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        CardsLanguageFragment  fragment = CardsLanguageFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All CardsLanguageFragment instances share this literal tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardsLanguageFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "CardsLanguageFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "CardsLanguageFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* MarketplacesFragment */
    /* ================================================================================================================= */

    public MarketplacesFragment navigateToMarketplacesFragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToMarketplacesFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public MarketplacesFragment navigateToMarketplacesFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToMarketplacesFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId is defaulted, to R.id.fragment_container.
     */
    public MarketplacesFragment navigateToMarketplacesFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        MarketplacesFragment  fragment = MarketplacesFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "MarketplacesFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MarketplacesFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MarketplacesFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object throws ClassCastException on a type mismatch.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "MarketplacesFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* MoversHolderFragment */
    /* ================================================================================================================= */

    public MoversHolderFragment navigateToMoversHolderFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToMoversHolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public MoversHolderFragment navigateToMoversHolderFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToMoversHolderFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container.
     */
    public MoversHolderFragment navigateToMoversHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        MoversHolderFragment  fragment = MoversHolderFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "MoversHolderFragment" is the tag for every instance.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MoversHolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MoversHolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it passes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "MoversHolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* MoversFragment */
    /* ================================================================================================================= */

    public MoversFragment navigateToMoversFragment(AppCompatActivity activity, String languageCode) {
        // languageCode is forwarded unchanged with the default Replace layout. It is not checked
        // for null or empty here.
        return navigateToMoversFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,languageCode);
    }

    public MoversFragment navigateToMoversFragment(AppCompatActivity activity, NavigationMode navigationMode, String languageCode) {
        return navigateToMoversFragment(activity, navigationMode,R.id.fragment_container, null, null,languageCode);
    }

    /**
     * languageCode comes last, after the optional layout arguments. A null containerId means
     * R.id.fragment_container.
     */
    public MoversFragment navigateToMoversFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, String languageCode) {
        // MoversFragment is built from languageCode alone.
        MoversFragment  fragment = MoversFragment.newInstance(languageCode);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MoversFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "MoversFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the DialogFragment check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "MoversFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvancedSearchFragment */
    /* ================================================================================================================= */

    public AdvancedSearchFragment navigateToAdvancedSearchFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToAdvancedSearchFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvancedSearchFragment navigateToAdvancedSearchFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvancedSearchFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId, enterAnimId and exitAnimId may be null. Only the container gets a fallback.
     */
    public AdvancedSearchFragment navigateToAdvancedSearchFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvancedSearchFragment  fragment = AdvancedSearchFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "AdvancedSearchFragment" is a fixed literal.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvancedSearchFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvancedSearchFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvancedSearchFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchSatelliteBaseFragment */
    /* ================================================================================================================= */

    public AdvSearchSatelliteBaseFragment navigateToAdvSearchSatelliteBaseFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToAdvSearchSatelliteBaseFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchSatelliteBaseFragment navigateToAdvSearchSatelliteBaseFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchSatelliteBaseFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container. Null animations pass through.
     */
    public AdvSearchSatelliteBaseFragment navigateToAdvSearchSatelliteBaseFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchSatelliteBaseFragment  fragment = AdvSearchSatelliteBaseFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "AdvSearchSatelliteBaseFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchSatelliteBaseFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchSatelliteBaseFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This branch casts straight to DialogFragment instead of going through Object as
               // most branches do. The compiler therefore checks that the two types are related.
               // An instance that is not a DialogFragment still fails with ClassCastException at
               // run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "AdvSearchSatelliteBaseFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchManaFragment */
    /* ================================================================================================================= */

    public AdvSearchManaFragment navigateToAdvSearchManaFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and null animations.
        return navigateToAdvSearchManaFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchManaFragment navigateToAdvSearchManaFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchManaFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is replaced.
     */
    public AdvSearchManaFragment navigateToAdvSearchManaFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchManaFragment  fragment = AdvSearchManaFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every AdvSearchManaFragment gets the tag "AdvSearchManaFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchManaFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchManaFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvSearchManaFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchCardDetailsFragment */
    /* ================================================================================================================= */

    public AdvSearchCardDetailsFragment navigateToAdvSearchCardDetailsFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToAdvSearchCardDetailsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchCardDetailsFragment navigateToAdvSearchCardDetailsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchCardDetailsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to the default container.
     */
    public AdvSearchCardDetailsFragment navigateToAdvSearchCardDetailsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchCardDetailsFragment  fragment = AdvSearchCardDetailsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "AdvSearchCardDetailsFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchCardDetailsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchCardDetailsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException if the type does not fit.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvSearchCardDetailsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchTextFragment */
    /* ================================================================================================================= */

    public AdvSearchTextFragment navigateToAdvSearchTextFragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToAdvSearchTextFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchTextFragment navigateToAdvSearchTextFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchTextFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then becomes R.id.fragment_container.
     */
    public AdvSearchTextFragment navigateToAdvSearchTextFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchTextFragment  fragment = AdvSearchTextFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All AdvSearchTextFragment instances share this literal tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchTextFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchTextFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it goes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvSearchTextFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchLegalityFragment */
    /* ================================================================================================================= */

    public AdvSearchLegalityFragment navigateToAdvSearchLegalityFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToAdvSearchLegalityFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchLegalityFragment navigateToAdvSearchLegalityFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchLegalityFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId has a fallback. The animations are forwarded unchanged.
     */
    public AdvSearchLegalityFragment navigateToAdvSearchLegalityFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchLegalityFragment  fragment = AdvSearchLegalityFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "AdvSearchLegalityFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchLegalityFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchLegalityFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvSearchLegalityFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchTypeFragment */
    /* ================================================================================================================= */

    public AdvSearchTypeFragment navigateToAdvSearchTypeFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToAdvSearchTypeFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchTypeFragment navigateToAdvSearchTypeFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchTypeFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container.
     */
    public AdvSearchTypeFragment navigateToAdvSearchTypeFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchTypeFragment  fragment = AdvSearchTypeFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "AdvSearchTypeFragment" is the tag for every instance.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchTypeFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchTypeFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only when this branch runs.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvSearchTypeFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* AdvSearchCardExpansionFragment */
    /* ================================================================================================================= */

    public AdvSearchCardExpansionFragment navigateToAdvSearchCardExpansionFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToAdvSearchCardExpansionFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public AdvSearchCardExpansionFragment navigateToAdvSearchCardExpansionFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToAdvSearchCardExpansionFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is defaulted.
     */
    public AdvSearchCardExpansionFragment navigateToAdvSearchCardExpansionFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        AdvSearchCardExpansionFragment  fragment = AdvSearchCardExpansionFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "AdvSearchCardExpansionFragment" is a fixed literal.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchCardExpansionFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "AdvSearchCardExpansionFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object throws ClassCastException on a type mismatch.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "AdvSearchCardExpansionFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DSLairFragment */
    /* ================================================================================================================= */

    public DSLairFragment navigateToDSLairFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and null animations.
        return navigateToDSLairFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DSLairFragment navigateToDSLairFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDSLairFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container.
     */
    public DSLairFragment navigateToDSLairFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DSLairFragment  fragment = DSLairFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "DSLairFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DSLairFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DSLairFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DSLairFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DSLairTabFragment */
    /* ================================================================================================================= */

    public DSLairTabFragment navigateToDSLairTabFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToDSLairTabFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DSLairTabFragment navigateToDSLairTabFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDSLairTabFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId has a fallback.
     */
    public DSLairTabFragment navigateToDSLairTabFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DSLairTabFragment  fragment = DSLairTabFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every DSLairTabFragment is tagged "DSLairTabFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DSLairTabFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DSLairTabFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the type check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DSLairTabFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* LoginFragment */
    /* ================================================================================================================= */

    public LoginFragment navigateToLoginFragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToLoginFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public LoginFragment navigateToLoginFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToLoginFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container. The animations pass through.
     */
    public LoginFragment navigateToLoginFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        LoginFragment  fragment = LoginFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "LoginFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "LoginFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ProfileFragment */
    /* ================================================================================================================= */

    public ProfileFragment navigateToProfileFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToProfileFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public ProfileFragment navigateToProfileFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToProfileFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is replaced.
     */
    public ProfileFragment navigateToProfileFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        ProfileFragment  fragment = ProfileFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "ProfileFragment" is the tag here. Profile2Fragment below uses its own, different
               // tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ProfileFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* PermissionsFragment */
    /* ================================================================================================================= */

    public PermissionsFragment navigateToPermissionsFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToPermissionsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public PermissionsFragment navigateToPermissionsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToPermissionsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then resolves to R.id.fragment_container.
     */
    public PermissionsFragment navigateToPermissionsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        PermissionsFragment  fragment = PermissionsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "PermissionsFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "PermissionsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "PermissionsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException if the type does not fit.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "PermissionsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DeleteAccountWarningFragment */
    /* ================================================================================================================= */

    public DeleteAccountWarningFragment navigateToDeleteAccountWarningFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToDeleteAccountWarningFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DeleteAccountWarningFragment navigateToDeleteAccountWarningFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDeleteAccountWarningFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to the default container.
     */
    public DeleteAccountWarningFragment navigateToDeleteAccountWarningFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DeleteAccountWarningFragment  fragment = DeleteAccountWarningFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All DeleteAccountWarningFragment instances share this tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeleteAccountWarningFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeleteAccountWarningFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it passes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DeleteAccountWarningFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DeleteAccountHelpUsFragment */
    /* ================================================================================================================= */

    public DeleteAccountHelpUsFragment navigateToDeleteAccountHelpUsFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and null animations.
        return navigateToDeleteAccountHelpUsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DeleteAccountHelpUsFragment navigateToDeleteAccountHelpUsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDeleteAccountHelpUsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId is defaulted.
     */
    public DeleteAccountHelpUsFragment navigateToDeleteAccountHelpUsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DeleteAccountHelpUsFragment  fragment = DeleteAccountHelpUsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "DeleteAccountHelpUsFragment" is a fixed literal.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeleteAccountHelpUsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeleteAccountHelpUsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DeleteAccountHelpUsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DeleteAccountConfirmFragment */
    /* ================================================================================================================= */

    public DeleteAccountConfirmFragment navigateToDeleteAccountConfirmFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToDeleteAccountConfirmFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DeleteAccountConfirmFragment navigateToDeleteAccountConfirmFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDeleteAccountConfirmFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container.
     */
    public DeleteAccountConfirmFragment navigateToDeleteAccountConfirmFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DeleteAccountConfirmFragment  fragment = DeleteAccountConfirmFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "DeleteAccountConfirmFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeleteAccountConfirmFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DeleteAccountConfirmFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DeleteAccountConfirmFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* Profile2Fragment */
    /* ================================================================================================================= */

    public Profile2Fragment navigateToProfile2Fragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToProfile2Fragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public Profile2Fragment navigateToProfile2Fragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToProfile2Fragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId has a fallback.
     */
    public Profile2Fragment navigateToProfile2Fragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        Profile2Fragment  fragment = Profile2Fragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "Profile2Fragment" is a separate tag from "ProfileFragment", so lookups for one
               // never find the other.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "Profile2Fragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "Profile2Fragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object throws ClassCastException on a type mismatch.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "Profile2Fragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ProfileEditFragment */
    /* ================================================================================================================= */

    public ProfileEditFragment navigateToProfileEditFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToProfileEditFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public ProfileEditFragment navigateToProfileEditFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToProfileEditFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then becomes R.id.fragment_container.
     */
    public ProfileEditFragment navigateToProfileEditFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        ProfileEditFragment  fragment = ProfileEditFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "ProfileEditFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileEditFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileEditFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ProfileEditFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ProfileAvatarFragment */
    /* ================================================================================================================= */

    public ProfileAvatarFragment navigateToProfileAvatarFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToProfileAvatarFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public ProfileAvatarFragment navigateToProfileAvatarFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToProfileAvatarFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container.
     */
    public ProfileAvatarFragment navigateToProfileAvatarFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        ProfileAvatarFragment  fragment = ProfileAvatarFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every ProfileAvatarFragment gets the tag "ProfileAvatarFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileAvatarFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileAvatarFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the DialogFragment check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ProfileAvatarFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ProfileAvatarInfoFragment */
    /* ================================================================================================================= */

    public ProfileAvatarInfoFragment navigateToProfileAvatarInfoFragment(AppCompatActivity activity, AvatarItemModel avatarItem) {
        // avatarItem is forwarded unchanged with the default Replace layout. It is not checked for
        // null.
        return navigateToProfileAvatarInfoFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,avatarItem);
    }

    public ProfileAvatarInfoFragment navigateToProfileAvatarInfoFragment(AppCompatActivity activity, NavigationMode navigationMode, AvatarItemModel avatarItem) {
        return navigateToProfileAvatarInfoFragment(activity, navigationMode,R.id.fragment_container, null, null,avatarItem);
    }

    /**
     * avatarItem comes last. A null containerId resolves to R.id.fragment_container.
     */
    public ProfileAvatarInfoFragment navigateToProfileAvatarInfoFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, AvatarItemModel avatarItem) {
        // The factory receives the same avatarItem reference the caller passed.
        ProfileAvatarInfoFragment  fragment = ProfileAvatarInfoFragment.newInstance(avatarItem);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileAvatarInfoFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileAvatarInfoFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is direct, with no detour through Object, so the compiler checks that
               // ProfileAvatarInfoFragment and DialogFragment are related. Changing the superclass
               // of the fragment can turn this line into a compile error.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "ProfileAvatarInfoFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* ProfileFormatsFragment */
    /* ================================================================================================================= */

    public ProfileFormatsFragment navigateToProfileFormatsFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToProfileFormatsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public ProfileFormatsFragment navigateToProfileFormatsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToProfileFormatsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId is defaulted.
     */
    public ProfileFormatsFragment navigateToProfileFormatsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        ProfileFormatsFragment  fragment = ProfileFormatsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "ProfileFormatsFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileFormatsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "ProfileFormatsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "ProfileFormatsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRLandingPageFragment */
    /* ================================================================================================================= */

    public DRLandingPageFragment navigateToDRLandingPageFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and null animations.
        return navigateToDRLandingPageFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DRLandingPageFragment navigateToDRLandingPageFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDRLandingPageFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container.
     */
    public DRLandingPageFragment navigateToDRLandingPageFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DRLandingPageFragment  fragment = DRLandingPageFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "DRLandingPageFragment" is a fixed literal.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRLandingPageFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRLandingPageFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRLandingPageFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRAcceptTermsFragment */
    /* ================================================================================================================= */

    public DRAcceptTermsFragment navigateToDRAcceptTermsFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToDRAcceptTermsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DRAcceptTermsFragment navigateToDRAcceptTermsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDRAcceptTermsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is replaced.
     */
    public DRAcceptTermsFragment navigateToDRAcceptTermsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DRAcceptTermsFragment  fragment = DRAcceptTermsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All DRAcceptTermsFragment instances share this tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRAcceptTermsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRAcceptTermsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException if the type does not fit.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRAcceptTermsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRHomeHolderFragment */
    /* ================================================================================================================= */

    public DRHomeHolderFragment navigateToDRHomeHolderFragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToDRHomeHolderFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DRHomeHolderFragment navigateToDRHomeHolderFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDRHomeHolderFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then resolves to R.id.fragment_container.
     */
    public DRHomeHolderFragment navigateToDRHomeHolderFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DRHomeHolderFragment  fragment = DRHomeHolderFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "DRHomeHolderFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRHomeHolderFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRHomeHolderFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it goes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRHomeHolderFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRHomeFragment */
    /* ================================================================================================================= */

    public DRHomeFragment navigateToDRHomeFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToDRHomeFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DRHomeFragment navigateToDRHomeFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDRHomeFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to the default container.
     */
    public DRHomeFragment navigateToDRHomeFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DRHomeFragment  fragment = DRHomeFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // "DRHomeFragment" is distinct from "DRHomeHolderFragment", so the two are never
               // confused by tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRHomeFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRHomeFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRHomeFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRRewardsFragment */
    /* ================================================================================================================= */

    public DRRewardsFragment navigateToDRRewardsFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToDRRewardsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DRRewardsFragment navigateToDRRewardsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDRRewardsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId has a fallback.
     */
    public DRRewardsFragment navigateToDRRewardsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DRRewardsFragment  fragment = DRRewardsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "DRRewardsFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRRewardsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRRewardsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only when this branch runs.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRRewardsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRHistoryFragment */
    /* ================================================================================================================= */

    public DRHistoryFragment navigateToDRHistoryFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToDRHistoryFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public DRHistoryFragment navigateToDRHistoryFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToDRHistoryFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container.
     */
    public DRHistoryFragment navigateToDRHistoryFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        DRHistoryFragment  fragment = DRHistoryFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // Every DRHistoryFragment is tagged "DRHistoryFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRHistoryFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRHistoryFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast via Object throws ClassCastException on a type mismatch.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRHistoryFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* DRLeaveFragment */
    /* ================================================================================================================= */

    public DRLeaveFragment navigateToDRLeaveFragment(AppCompatActivity activity, String drStartStopPointSlug) {
        // drStartStopPointSlug is forwarded unchanged with the default Replace layout. It is not
        // checked for null or empty here.
        return navigateToDRLeaveFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,drStartStopPointSlug);
    }

    public DRLeaveFragment navigateToDRLeaveFragment(AppCompatActivity activity, NavigationMode navigationMode, String drStartStopPointSlug) {
        return navigateToDRLeaveFragment(activity, navigationMode,R.id.fragment_container, null, null,drStartStopPointSlug);
    }

    /**
     * drStartStopPointSlug comes last. A null containerId means R.id.fragment_container.
     */
    public DRLeaveFragment navigateToDRLeaveFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, String drStartStopPointSlug) {
        // DRLeaveFragment is built from drStartStopPointSlug alone.
        DRLeaveFragment  fragment = DRLeaveFragment.newInstance(drStartStopPointSlug);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRLeaveFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "DRLeaveFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This cast is resolved at run time because it passes through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "DRLeaveFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* LoginQuizUserTypeFragment */
    /* ================================================================================================================= */

    public LoginQuizUserTypeFragment navigateToLoginQuizUserTypeFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, the default container and null animations.
        return navigateToLoginQuizUserTypeFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public LoginQuizUserTypeFragment navigateToLoginQuizUserTypeFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToLoginQuizUserTypeFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only a null containerId is replaced.
     */
    public LoginQuizUserTypeFragment navigateToLoginQuizUserTypeFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        LoginQuizUserTypeFragment  fragment = LoginQuizUserTypeFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "LoginQuizUserTypeFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginQuizUserTypeFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginQuizUserTypeFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // Dialog mode relies on a run-time cast through Object.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "LoginQuizUserTypeFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* LoginQuizCollectionSizeFragment */
    /* ================================================================================================================= */

    public LoginQuizCollectionSizeFragment navigateToLoginQuizCollectionSizeFragment(AppCompatActivity activity) {
        // Replace mode, R.id.fragment_container, no animations.
        return navigateToLoginQuizCollectionSizeFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public LoginQuizCollectionSizeFragment navigateToLoginQuizCollectionSizeFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToLoginQuizCollectionSizeFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * containerId may be null and then becomes R.id.fragment_container.
     */
    public LoginQuizCollectionSizeFragment navigateToLoginQuizCollectionSizeFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        LoginQuizCollectionSizeFragment  fragment = LoginQuizCollectionSizeFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "LoginQuizCollectionSizeFragment" is a fixed literal.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginQuizCollectionSizeFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginQuizCollectionSizeFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast defers the type check to run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "LoginQuizCollectionSizeFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* LoginQuizTipsFragment */
    /* ================================================================================================================= */

    public LoginQuizTipsFragment navigateToLoginQuizTipsFragment(AppCompatActivity activity) {
        // Replace mode into the default container without animations.
        return navigateToLoginQuizTipsFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public LoginQuizTipsFragment navigateToLoginQuizTipsFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToLoginQuizTipsFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId falls back to R.id.fragment_container.
     */
    public LoginQuizTipsFragment navigateToLoginQuizTipsFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        LoginQuizTipsFragment  fragment = LoginQuizTipsFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // All LoginQuizTipsFragment instances share this tag.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginQuizTipsFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "LoginQuizTipsFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The cast through Object is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "LoginQuizTipsFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OnboardingScanFragment */
    /* ================================================================================================================= */

    public OnboardingScanFragment navigateToOnboardingScanFragment(AppCompatActivity activity) {
        // Defaults are Replace mode, R.id.fragment_container and null animations.
        return navigateToOnboardingScanFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public OnboardingScanFragment navigateToOnboardingScanFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToOnboardingScanFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * Only containerId has a fallback.
     */
    public OnboardingScanFragment navigateToOnboardingScanFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        OnboardingScanFragment  fragment = OnboardingScanFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "OnboardingScanFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingScanFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingScanFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast throws ClassCastException if the type does not fit.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "OnboardingScanFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OnboardingHowToScanFragment */
    /* ================================================================================================================= */

    public OnboardingHowToScanFragment navigateToOnboardingHowToScanFragment(AppCompatActivity activity) {
        // Replace mode, default container, no animations.
        return navigateToOnboardingHowToScanFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public OnboardingHowToScanFragment navigateToOnboardingHowToScanFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToOnboardingHowToScanFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to R.id.fragment_container.
     */
    public OnboardingHowToScanFragment navigateToOnboardingHowToScanFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        OnboardingHowToScanFragment  fragment = OnboardingHowToScanFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag "OnboardingHowToScanFragment" is fixed in the source.
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingHowToScanFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingHowToScanFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This is a direct cast, checked by the compiler against the class hierarchy. The
               // Object-routed casts in the other branches skip that check.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "OnboardingHowToScanFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OnboardingFolderContainerFragment */
    /* ================================================================================================================= */

    public OnboardingFolderContainerFragment navigateToOnboardingFolderContainerFragment(AppCompatActivity activity, boolean skipLogin) {
        // skipLogin is a primitive boolean and is forwarded with the default Replace layout.
        return navigateToOnboardingFolderContainerFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,skipLogin);
    }

    public OnboardingFolderContainerFragment navigateToOnboardingFolderContainerFragment(AppCompatActivity activity, NavigationMode navigationMode, boolean skipLogin) {
        return navigateToOnboardingFolderContainerFragment(activity, navigationMode,R.id.fragment_container, null, null,skipLogin);
    }

    /**
     * skipLogin comes last. A null containerId falls back to R.id.fragment_container.
     */
    public OnboardingFolderContainerFragment navigateToOnboardingFolderContainerFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, boolean skipLogin) {
        // The factory receives skipLogin exactly as passed.
        OnboardingFolderContainerFragment  fragment = OnboardingFolderContainerFragment.newInstance(skipLogin);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingFolderContainerFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingFolderContainerFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This is a direct cast to DialogFragment. If OnboardingFolderContainerFragment
               // stops being related to DialogFragment, this line no longer compiles.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "OnboardingFolderContainerFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OnboardingDeckContainerFragment */
    /* ================================================================================================================= */

    public OnboardingDeckContainerFragment navigateToOnboardingDeckContainerFragment(AppCompatActivity activity, boolean skipLogin) {
        // skipLogin is forwarded with Replace mode and the default container, as in the folder
        // container screen above.
        return navigateToOnboardingDeckContainerFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,skipLogin);
    }

    public OnboardingDeckContainerFragment navigateToOnboardingDeckContainerFragment(AppCompatActivity activity, NavigationMode navigationMode, boolean skipLogin) {
        return navigateToOnboardingDeckContainerFragment(activity, navigationMode,R.id.fragment_container, null, null,skipLogin);
    }

    /**
     * skipLogin follows the optional layout arguments. Only containerId is defaulted.
     */
    public OnboardingDeckContainerFragment navigateToOnboardingDeckContainerFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, boolean skipLogin) {
        // OnboardingDeckContainerFragment is built from skipLogin alone.
        OnboardingDeckContainerFragment  fragment = OnboardingDeckContainerFragment.newInstance(skipLogin);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingDeckContainerFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingDeckContainerFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This is a direct cast to DialogFragment, checked by the compiler. It mirrors the
               // folder container branch above.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "OnboardingDeckContainerFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OnboardingCardDetailContainerFragment */
    /* ================================================================================================================= */

    public OnboardingCardDetailContainerFragment navigateToOnboardingCardDetailContainerFragment(AppCompatActivity activity) {
        // Replace mode into R.id.fragment_container with no animations.
        return navigateToOnboardingCardDetailContainerFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null);
    }

    public OnboardingCardDetailContainerFragment navigateToOnboardingCardDetailContainerFragment(AppCompatActivity activity, NavigationMode navigationMode) {
        return navigateToOnboardingCardDetailContainerFragment(activity, navigationMode,R.id.fragment_container, null, null);
    }

    /**
     * A null containerId resolves to the default container.
     */
    public OnboardingCardDetailContainerFragment navigateToOnboardingCardDetailContainerFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId) {
        OnboardingCardDetailContainerFragment  fragment = OnboardingCardDetailContainerFragment.newInstance();

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               // The tag is the literal "OnboardingCardDetailContainerFragment".
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingCardDetailContainerFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingCardDetailContainerFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This is a direct cast, like the other onboarding container branches. The compiler
               // checks the type relation that the Object-routed casts elsewhere leave to run
               // time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "OnboardingCardDetailContainerFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* OnboardingTipImageFragment */
    /* ================================================================================================================= */

    public OnboardingTipImageFragment navigateToOnboardingTipImageFragment(AppCompatActivity activity, int index, String title, String description, boolean showActions) {
        // index, title, description and showActions are forwarded in that order with the default
        // Replace layout. index is not range-checked here.
        return navigateToOnboardingTipImageFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,index,title,description,showActions);
    }

    /**
     * Only the mode is chosen. The four screen arguments pass through unchanged.
     */
    public OnboardingTipImageFragment navigateToOnboardingTipImageFragment(AppCompatActivity activity, NavigationMode navigationMode, int index, String title, String description, boolean showActions) {
        return navigateToOnboardingTipImageFragment(activity, navigationMode,R.id.fragment_container, null, null,index,title,description,showActions);
    }

    /**
     * The four screen arguments follow the optional layout arguments. title and description are
     * both Strings, so swapping them compiles silently.
     */
    public OnboardingTipImageFragment navigateToOnboardingTipImageFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, int index, String title, String description, boolean showActions) {
        // For example, (activity, NavigationMode.Add, null, null, null, 2, title, description,
        // true) builds the fragment from 2, title, description and true, then adds it into
        // R.id.fragment_container.
        OnboardingTipImageFragment  fragment = OnboardingTipImageFragment.newInstance(index,title,description,showActions);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingTipImageFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "OnboardingTipImageFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // The Object-routed cast is checked only at run time.
               DialogHelper.showDialogFragment(activity, (DialogFragment) (Object) fragment, "OnboardingTipImageFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


    /* ================================================================================================================= */
    /* FullScreenAdFragment */
    /* ================================================================================================================= */

    public FullScreenAdFragment navigateToFullScreenAdFragment(AppCompatActivity activity, AdModel adModel) {
        // adModel is forwarded unchanged with the default Replace layout. It is not checked for
        // null.
        return navigateToFullScreenAdFragment(activity, NavigationMode.Replace,R.id.fragment_container, null, null,adModel);
    }

    public FullScreenAdFragment navigateToFullScreenAdFragment(AppCompatActivity activity, NavigationMode navigationMode, AdModel adModel) {
        return navigateToFullScreenAdFragment(activity, navigationMode,R.id.fragment_container, null, null,adModel);
    }

    /**
     * adModel comes last. A null containerId falls back to R.id.fragment_container.
     */
    public FullScreenAdFragment navigateToFullScreenAdFragment(AppCompatActivity activity, NavigationMode navigationMode, @IdRes Integer containerId, @AnimRes @AnimatorRes Integer enterAnimId, @AnimRes @AnimatorRes Integer exitAnimId, AdModel adModel) {
        // The factory receives the same adModel reference the caller passed.
        FullScreenAdFragment  fragment = FullScreenAdFragment.newInstance(adModel);

        // Navigate to fragment
        switch(navigationMode) {
            case Replace:
               FragmentHelper.getInstance().replaceFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "FullScreenAdFragment", enterAnimId, exitAnimId);
               break;

            case Add:
                FragmentHelper.getInstance().addFragment(activity, containerId == null ? R.id.fragment_container : containerId, fragment, "FullScreenAdFragment", enterAnimId, exitAnimId);
               break;

            case Dialog:
               // This is a direct cast to DialogFragment, checked by the compiler. containerId and
               // both animation ids play no part in Dialog mode.
               DialogHelper.showDialogFragment(activity, (DialogFragment) fragment, "FullScreenAdFragment");
               break;

            default:
               throw new RuntimeException("Unkown navigate type");
        }

        return fragment;
    }


}
