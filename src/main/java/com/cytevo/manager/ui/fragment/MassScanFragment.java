/*
 * Runs a continuous scanning screen that turns each newly recognized layout id into a new-card
 * request for either a deck or an inventory folder. The mode comes from the comeFrom value of the
 * MassScanDataModel passed in the arguments. setup reads that model, builds a template
 * DeckCardModel or FolderCardModel, and wires the list and the bulk-add button. The scan listener
 * then sends requests, and the response handler appends accepted cards to two index-aligned lists
 * that feed the adapter and the final batch save. Two last-seen ids suppress repeats, and back
 * navigation asks for confirmation while unsaved cards exist unless an exit has been forced.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytevo.appbase.helper.AppHelper;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.business.event.OnDeleteDeckCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewDeckCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnSaveFolderCardsMassScanResponseEvent;
import com.cytevo.manager.business.model.MassScanDataModel;
import com.cytevo.manager.business.model.MassScanItemModel;
import com.cytevo.manager.databinding.FragmentMassScanBinding;
import com.cytevo.manager.helper.AdsHelper;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.listener.IOnBackPressed;
import com.cytevo.manager.ui.adapter.MassScanAdapter;
import com.cytevo.manager.ui.adapter.wrapper.MassScanItemWrapper;
import com.cytevo.manager.ui.controller.DividerItemDecorator;
import com.cytevo.manager.ui.fragment.sheetdialog.MassScanSettingsBottomSheetDialogFragment;
import com.cytevo.manager.utils.FirebaseUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MassScanFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MassScanFragment extends ScanFragment
        implements IOnBackPressed {

    /*---------- STATIC VALUES ----------*/
    //region

    public static final String TAG = "MassScanFragment";
    /**
     * Bundle key under which newInstance stores the MassScanDataModel and setup reads it back.
     */
    protected static final String ARG_MASSSCAN = "massScan";

    //endregion

    /*---------- VARIABLES ----------*/
    //region

    private MassScanAdapter adapter;
    private FragmentMassScanBinding binding;

    /**
     * Read from the arguments in setup. Its comeFrom string picks deck or inventory mode in both
     * setupObjects and the scan listener, so the two switches must accept the same values.
     */
    protected MassScanDataModel massScan;
    /**
     * Template reused for every scan in deck mode. Only its layout id is overwritten before each
     * request.
     */
    private DeckCardModel deckCard;
    /**
     * Template for inventory mode, built once in setupObjects. It is passed unchanged with every
     * scan request, so all scanned cards share its language, condition, printing, folder, quantity
     * and purchase date.
     */
    private FolderCardModel folderCard;
    /**
     * Rows shown in the list, kept index-aligned with folderCardModelList. That alignment is why
     * the row remove callback deletes the same position from both lists.
     */
    private List<MassScanItemWrapper> wrapperList = new ArrayList<>();
    /**
     * Integer.MIN_VALUE as a long marks that no layout has been scanned yet. The listener skips a
     * layout equal to this value, and it is reset to the marker when the list empties so the same
     * card can be scanned again.
     */
    private long lastScannedLayoutId = -2147483648L;
    /**
     * Game card id of the last accepted response. A response carrying the same id is ignored. It
     * uses the same marker and the same reset as lastScannedLayoutId.
     */
    private long lastGameCardId = -2147483648L;
    /**
     * Set only by forceOnBackPressed, so onBackPressed lets that exit through without the
     * confirmation dialog.
     */
    private boolean forceOnBackPressed = false;
    /**
     * Cards collected from accepted responses and sent as one batch by the bulk-add button.
     * Whether it is empty decides if leaving needs confirmation.
     */
    private List<FolderCardModel> folderCardModelList = new ArrayList<>();
    //endregion

    /*---------- CONSTRUCTORS ----------*/
    //region

    public static MassScanFragment newInstance(MassScanDataModel data) {
        MassScanFragment fragment = new MassScanFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_MASSSCAN, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_mass_scan;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        // Without arguments there is no mode to run, so the screen leaves at once through the
        // forced back path, skipping the unsaved-cards dialog.
        if (getArguments() != null) {
            massScan = (MassScanDataModel) BundleHelper.getParcelable(getArguments(), ARG_MASSSCAN);
            // setupObjects dereferences massScan, so it must run after massScan is read from the
            // arguments.
            setupObjects();
            setupRecyclerView();
            setupButton();
        } else {
            forceOnBackPressed();
        }
    }

    private void setupButton() {
        binding.addBulk.setOnClickListener(
                v -> {
                    // With nothing scanned, only a warning is shown and no save request is sent.
                    if (folderCardModelList.isEmpty()) {
                        DialogHelper.showAlertDialog(getAppCompatActivity(),
                                R.string.warning,
                                R.string.dialog_no_cards_mass_scan,
                                R.string.close,
                                R.string.cancel,
                                (dialog, which) -> dialog.dismiss(),
                                R.style.AlertDialogTheme);
                    } else {
                        // Sends every collected card in one request. The screen closes only when
                        // HandleOnSaveFolderCardsMassScanResponseEvent reports success.
                        sendSaveFolderCardsMassScanAction(folderCardModelList);
                        // A full-screen ad needs both conditions: a batch at least as large as the
                        // configured counter, and full ads enabled. For example, a counter of 10
                        // with 12 cards shows the ad, while 9 cards do not.
                        if (folderCardModelList.size() >= FirebaseUtils.Companion.getFullAdMaxCardCounter() && FirebaseUtils.Companion.isShowFullAds()) {
                            AdsHelper.getInstance(getAppCompatActivity()).showFullAd(getAppCompatActivity(), true);
                        }
                    }
                }
        );
    }

    private void setupRecyclerView() {
        adapter = new MassScanAdapter();
        binding.massScanRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.massScanRecyclerView.addItemDecoration(new DividerItemDecorator(getContext()));
        binding.massScanRecyclerView.setAdapter(adapter);
    }

    private void setupObjects() {
        Calendar cal = Calendar.getInstance();
        // Builds year, month and day digits. Calendar.MONTH is zero-based, hence the +1, and %02d
        // pads to two digits. A third month, fifth day therefore yields the year followed by
        // "0305", which parses as an int.
        String dateBought = String.format("%d%02d%02d",
                cal.get(Calendar.YEAR),
                (cal.get(Calendar.MONTH) + 1),
                cal.get(Calendar.DATE));
        String comeFrom = massScan.getComeFrom();
        // A switch on a String throws NullPointerException when comeFrom is null. Any value other
        // than the two cases leaves the screen.
        switch (comeFrom) {
            case "MASS_SCAN_DECK":
                deckCard = new DeckCardModel();
                deckCard.setFK_Deck_FriendlyId(massScan.getFolderFriendlyId());
                deckCard.setQuantity(1);
                break;
            case "MASS_SCAN_INVENTORY":
                folderCard = new FolderCardModel();
                folderCard.setFK_Language_Id(massScan.getLanguageId());
                folderCard.setCondition(ConditionEnumServiceEnum.fromValue(massScan.getCondition().getIntValue()));
                // Printing id 2 is used when the foil flag is set, and 1 otherwise.
                folderCard.setFK_Printing_Id(massScan.getFoil() ? 2L : 1L);
                folderCard.setFK_Folder_FriendlyId(massScan.getFolderFriendlyId());
                folderCard.setQuantity(1);
                // If the digit string cannot be parsed, a fixed constant is stored as the purchase
                // date instead.
                try {
                    folderCard.setDateBought(Integer.parseInt(dateBought));
                } catch (Exception e) {
                    folderCard.setDateBought(20221027);
                }
                break;
            default:
                forceOnBackPressed();
                break;
        }
    }

    /*---------- ACTIONS ----------*/
    //region
    @Override
    protected void setupScanListener() {
        // Called with each recognized layout id. A new id pauses scanning with setForceScan(false)
        // and sends a request; the inventory response handler resumes scanning. An id equal to the
        // previous one is skipped, and scanning resumes immediately.
        scanListener = layoutId -> {
            LogHelper.getInstance().debug(TAG, "----- setupScanListener -----");
            LogHelper.getInstance().debug(TAG, "LayoutId found :: " + layoutId);
            LogHelper.getInstance().debug(TAG, "previous LayoutId found :: " + lastScannedLayoutId);

            if (lastScannedLayoutId != layoutId) {
                LogHelper.getInstance().debug(TAG, "diferent LayoutId");
                LogHelper.getInstance().debug(TAG, "gameCardId found :: " + lastGameCardId);

                setForceScan(false);
                // Recorded before the request is sent, so repeated detections of the same card
                // while that request is pending are skipped.
                lastScannedLayoutId = layoutId;


                String comeFrom = massScan.getComeFrom();
                switch (comeFrom) {
                    case "MASS_SCAN_DECK":
                        deckCard.setFK_Layout_Id(layoutId);
                        sendNewDeckCardMassScanAction(deckCard);
                        break;
                    // Inventory mode sends the shared template together with the layout id, the
                    // last accepted game card id, and the expansion and price type from massScan.
                    case "MASS_SCAN_INVENTORY":
                        // The game card id is narrowed to int. Values outside the int range
                        // would wrap.
                        sendNewFolderCardMassScanAction(folderCard,
                                layoutId,
                                (int) lastGameCardId,
                                massScan.getExpansionId(),
                                massScan.getPriceType());
                        break;
                    default:
                        forceOnBackPressed();
                        break;
                }
            } else {
                LogHelper.getInstance().debug(TAG, "same LayoutId... skip");
                setForceScan(true);
            }
        };
    }

    @Override
    protected void setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_mass_scan_settings);
        binding.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        binding.toolbar.setOnMenuItemClickListener(item -> {
            // Returning true marks the tip or settings item as handled. Any other item id returns
            // false.
            switch (item.getItemId()) {
                case R.id.tip:
                    navigationHelper.navigateToOnboardingHowToScanFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Dialog);
                    return true;
                case R.id.settings:
                    MassScanSettingsBottomSheetDialogFragment.newInstance().show(requireActivity()
                                    .getSupportFragmentManager(),
                            "MassScanSettingsBottomSheetDialogFragment");
                    return true;
            }
            return false;
        });
    }

    //endregion

    /*---------- EVENT HANDLES ----------*/
    //region

    @Override
    public void HandleOnNewDeckCardMassScanResponseEvent(@NonNull OnNewDeckCardMassScanResponseEvent event) {
    }

    @Override
    public void HandleOnNewFolderCardMassScanResponseEvent(@NonNull OnNewFolderCardMassScanResponseEvent event) {
        // A response is accepted only if its game card id differs from the last accepted one and
        // it carries a card. For example, with a last id of 42, a response with 42 is ignored and
        // one with 43 is appended.
        if (event != null) {
            LogHelper.getInstance().debug(TAG, "----- HandleOnNewFolderCardMassScanResponseEvent -----");
            LogHelper.getInstance().debug(TAG, "new gameCardId found :: " + event.getGameCardId());
            LogHelper.getInstance().debug(TAG, "previous gameCardId found :: " + lastGameCardId);
            LogHelper.getInstance().debug(TAG, "new Folder card is "
                            + (event.getNewFolderCard() == null ? "null" : "not null"));

            if (lastGameCardId != event.getGameCardId()
                    && event.getNewFolderCard() != null) {
                // Updated before the feedback and list changes, so a duplicate response for the
                // same card is rejected.
                lastGameCardId = event.getGameCardId();

                if (ManagerPreferencesHelper.getInstance().isScanVibration()) {
                    AppHelper.getInstance().startVibration(requireActivity(), 250L);
                }

                if (ManagerPreferencesHelper.getInstance().isScanSound()) {
                    AppHelper.getInstance().playNotificationSound(requireContext());
                }

                // Each row's remove callback deletes its position from both lists, keeping them
                // aligned. When the last row goes, the empty view returns and both last ids are
                // reset.
                wrapperList.add(new MassScanItemWrapper(
                        new MassScanItemModel(
                                event.getNewFolderCard().getCardName(),
                                event.getNewFolderCard().getFriendlyId()),
                        (view, position) -> {
                            wrapperList.remove(position);
                            folderCardModelList.remove(position);
                            adapter.updateAndNotifyDataSet(wrapperList);
                            if (wrapperList.size() == 0) {
                                binding.emptyView.setVisibility(View.VISIBLE);
                                lastGameCardId = -2147483648L;
                                lastScannedLayoutId = -2147483648L;
                            }
                        }));
                // The batch list receives a new FolderCardModel built from the response card, at
                // the same index as its row.
                folderCardModelList.add(new FolderCardModel(event.getNewFolderCard()));
                adapter.updateAndNotifyDataSet(wrapperList);
                // Scrolls to the row just appended, which is always the last one.
                binding.massScanRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                binding.emptyView.setVisibility(View.GONE);
                FirebaseAnalyticsHelper.sendEventScanned(event.getNewFolderCard().getLayoutId());

                // A save action follows every accepted card, in addition to the batch save from
                // the bulk-add button.
                sendSaveCardsScannedAction();
            } else {
                LogHelper.getInstance().debug(TAG, "same lastGameCardId or new folder is null... skip");
            }
        } else {
            LogHelper.getInstance().debug(TAG, "event is null");
        }

        // Runs on every path, so scanning resumes whether the response was accepted, skipped or
        // null.
        setForceScan(true);
    }

    @Override
    public void HandleOnDeleteDeckCardMassScanResponseEvent(@NonNull OnDeleteDeckCardMassScanResponseEvent event) {
    }

    @Override
    public void HandleOnDeleteFolderCardMassScanResponseEvent(@NonNull OnDeleteFolderCardMassScanResponseEvent event) {
        // Refreshes the list and repeats the empty-list reset that the row remove callback also
        // performs.
        adapter.updateAndNotifyDataSet(wrapperList);
        if (wrapperList.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            lastGameCardId = -2147483648L;
            lastScannedLayoutId = -2147483648L;
        }
    }

    @Override
    public void HandleOnSaveFolderCardsMassScanResponseEvent(@NonNull OnSaveFolderCardsMassScanResponseEvent event) {
        // On success the screen closes through the forced path without confirmation. On failure a
        // toast is shown and the collected cards stay in place.
        if (event.getSuccess()) {
            forceOnBackPressed();
        } else {
            Toast.makeText(requireContext(), "Failed to add all cards. Please contact support", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The flag is set before the back press, so onBackPressed returns false if it is consulted
     * during this navigation.
     */
    private void forceOnBackPressed() {
        forceOnBackPressed = true;
        requireActivity().onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press while cards are unsaved. Confirming in the dialog
        // then forces the exit.
        if (!folderCardModelList.isEmpty() && !forceOnBackPressed) {
            DialogHelper.showAlertDialog(
                    getAppCompatActivity(),
                    R.string.warning,
                    R.string.dialog_confirm_exit_mass_scan,
                    R.string.yes_iam_sure,
                    R.string.cancel,
                    (dialog, which) -> {
                        dialog.dismiss();
                        forceOnBackPressed();
                    },
                    R.style.AlertDialogTheme);
            return true;
        }

        return false;
    }
    //endregion
}
