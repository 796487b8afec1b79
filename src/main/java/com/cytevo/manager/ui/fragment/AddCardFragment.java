/*
 * Shows one card layout and lets the user add copies of it to a folder, with quantity, price,
 * purchase date, printing, language and condition. The work runs as a chain of requests and
 * responses. onResume asks for the layout and header. The layout response builds the
 * FolderCardModel and asks for the expansion and card languages, and those responses ask for
 * market prices, whose response sets the foil switch and the price field. For the FaB flavor,
 * three colour buttons switch between related layout ids, and an expansion change swaps layoutId
 * and restarts the chain. The floating button fills in defaults, sends the model, records layoutId
 * in the activity-scoped view model and leaves the screen.
 */
package com.cytevo.manager.ui.fragment;

import android.animation.LayoutTransition;
import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.business.event.OnAllExpansionNamesForCardEvent;
import com.cytevo.manager.business.event.OnCardLanguagesEvent;
import com.cytevo.manager.business.event.OnCardMarketPriceEvent;
import com.cytevo.manager.business.event.OnExpansionEvent;
import com.cytevo.manager.business.event.OnHeaderInfoEvent;
import com.cytevo.manager.business.event.OnLayoutEvent;
import com.cytevo.manager.business.event.OnLayoutIdWhenExpansionChangesEvent;
import com.cytevo.manager.business.event.OnResultGetAddCardEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardFromFolderCardEvent;
import com.cytevo.manager.business.event.OnUpdateWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnWishListCardResponseEvent;
import com.cytevo.manager.business.model.ExpansionIconModel;
import com.cytevo.manager.helper.AdsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.listener.ExpansionChangeListener;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.controller.ConditionChipGroupViewHelper;
import com.cytevo.manager.ui.controller.LanguageChipGroupViewHelper;
import com.cytevo.manager.ui.controller.OutlineTextView;
import com.cytevo.manager.ui.fragment.generated.AddCardFragmentGenerated;
import com.cytevo.manager.ui.fragment.sheetdialog.ChangeExpansionSheetDialogFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.nvanbenschoten.motion.ParallaxImageView;

import java.util.Calendar;
import java.util.Locale;

public class AddCardFragment extends AddCardFragmentGenerated
{
    public static final String TAG = "AddCardFragment";

    protected LinearLayout foilLayout;
    protected TextView foilLabel;
    protected Toolbar toolbar;
    protected TextView tvCardName;
    protected TextView tvCreaturePower;
    protected TextView tvType;
    protected TextView tvManaCost;
    protected TextView tvRarityCode;
    protected TextView tvCurrencyLabel;
    protected TextView tvLanguageLabel;
    private OutlineTextView tvIcon;
    private CoordinatorLayout clAddCard;
    protected ChipGroup chipGroupLanguage;
    protected ChipGroup chipGroupCondition;
    private ParallaxImageView ivBigImage;
    protected ImageView ivSmallImage;
    protected SwitchCompat switchFoil;
    protected TextView tvEdition;
    protected TextView tvEditionCode;
    protected TextInputEditText etQuantity;
    protected TextInputEditText etPrice;
    protected Chip chipDateBought;
    protected ImageView language_expand_collapse;
    protected ImageView condition_expand_collapse;
    protected FloatingActionButton fabAddCard;
    protected LinearLayout buttonRed;
    protected LinearLayout buttonYellow;
    protected LinearLayout buttonBlue;
    protected LinearLayout buttonColorsLayout;
    protected ExpansionModel expansion;
    /**
     * Starts non-null so chip callbacks have a target before the first layout event.
     * createCardModel replaces it on every layout event, so values set on the old instance are
     * dropped.
     */
    protected FolderCardModel folderCardModel = new FolderCardModel();
    protected LayoutModel layoutModel;
    /**
     * Becomes true once the user toggles the foil switch, and stays true for this fragment. After
     * that, market-price responses no longer flip the switch.
     */
    private boolean switchCheckedByUser = false;

    /**
     * Layout id for each FaB colour button, with -1 meaning that colour has no layout. The header
     * handler fills these, and the expansion-change handler resets them.
     */
    private long buttonRedLayoutId = -1;
    private long buttonYellowLayoutId = -1;
    private long buttonBlueLayoutId = -1;

    private final IconHelper iconHelper = IconHelper.getInstance();
    protected MainActivityViewModel viewModel;

    /**
     * Attached only by cardChangesListeners after a layout event, because it reads layoutModel. It
     * also requests fresh prices for the chosen printing.
     */
    private final CompoundButton.OnCheckedChangeListener switchCheckChangeListener = (compoundButton, b) ->
    {
        switchCheckedByUser = true;
        // 2 = foil printing, 1 = normal printing
        folderCardModel.setFK_Printing_Id(b ? 2L : 1L);

        sendGetCardMarketPriceAction(layoutModel.getFK_PhysicalCard_Id(), b);
    };
    /**
     * Reads layoutId at click time, so after a colour or expansion switch it opens the image for
     * the current layout.
     */
    private final View.OnClickListener cardImageFullListener = v -> navigationHelper.navigateToCardImageFragment(getAppCompatActivity(), NavigationHelperBase.NavigationMode.Add, layoutId);
    private final ExpansionChangeListener expansionChangeListener = new ExpansionChangeListener()
    {
        @Override
        public void onChangeExpansion(ExpansionModel expansionModel)
        {
            // Integer.parseInt throws if the expansion's block code is not a plain integer. The
            // result arrives in HandleOnLayoutIdWhenExpansionChangesEvent.
            sendGetLayoutIdWhenExpansionChangesAction(layoutModel.getFK_LayoutInfo_Id(), expansionModel.getId(), expansionModel.getNumberStr(), Integer.parseInt(expansionModel.getBlockCode()));
        }
    };

    /**
     * Stores the layout id and the target folder's friendly id under keys that match the layoutId
     * and folderFriendlyId fields used throughout.
     */
    public static AddCardFragment newInstance(long layoutId, String folderFriendlyId)
    {
        AddCardFragment fragment = new AddCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, "layoutId", layoutId);
        BundleHelper.put(args, "folderFriendlyId", folderFriendlyId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Counts every creation of this screen in preferences, incrementing the stored value by
        // one.
        int fullAdsCounter = ManagerPreferencesHelper.getInstance().getFullAdsCounter();
        ManagerPreferencesHelper.getInstance().setFullAdsCounter(fullAdsCounter + 1);
    }

    @Override
    protected void setup(Bundle savedInstanceState)
    {
        // setupViews uses getView(), so the view must already exist when setup runs. The view
        // model is scoped to the activity, so setCardId on save is visible to MainActivity.
        super.setup(savedInstanceState);
        setBottomNavigationViewVisibility(false);
        // This gets the ViewModel that is shared with MainActivity
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);

        aditionalSetup();
    }

    /**
     * Requires each colour LinearLayout to have a LayoutTransition (animateLayoutChanges), since
     * getLayoutTransition() returns null otherwise. On click, the chosen button expands with
     * weight 1 and a filled background, and the other two shrink to wrap-content with weight 0 and
     * outline backgrounds.
     */
    private void setupFaBButtons(LinearLayout button, final int selectedRes)
    {
        // Dar un tiempo de animación suave
        button.getLayoutTransition().setDuration(200);

        // Suavizar el weight también
        button.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        button.setOnClickListener(view ->
        {
            LinearLayout.LayoutParams buttonSelectedLayot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

            // The yellow button keeps 15 px margins in both states.
            if (button.getId() == R.id.yellow_cost_layout)
            {
                buttonSelectedLayot.setMarginStart(15);
                buttonSelectedLayot.setMarginEnd(15);
            }
            button.setLayoutParams(buttonSelectedLayot);
            button.setBackground(ResourcesCompat.getDrawable(getResources(), selectedRes, null));

            LinearLayout.LayoutParams buttonUnselected_layot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

            long layoutIdSelected = -1;
            if (button.getId() != R.id.red_cost_layout)
            {
                buttonRed.setLayoutParams(buttonUnselected_layot);
                buttonRed.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_background_red, null));
            }
            else
            {
                layoutIdSelected = buttonRedLayoutId;
            }

            if (button.getId() != R.id.yellow_cost_layout)
            {
                buttonUnselected_layot.setMarginStart(15);
                buttonUnselected_layot.setMarginEnd(15);

                buttonYellow.setLayoutParams(buttonUnselected_layot);
                buttonYellow.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_background_yellow, null));
            }
            else
            {
                layoutIdSelected = buttonYellowLayoutId;
            }

            if (button.getId() != R.id.blue_cost_layout)
            {
                buttonBlue.setLayoutParams(buttonUnselected_layot);
                buttonBlue.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_background_blue, null));
            }
            else
            {
                layoutIdSelected = buttonBlueLayoutId;
            }

            // Refetches only for a known id that differs from the current one. A click made while
            // the ids are still -1 just restyles the buttons.
            if (layoutIdSelected != -1 && layoutId != layoutIdSelected)
            {
                layoutId = layoutIdSelected;
                sendGetHeaderInfoAction(layoutId);
                sendGetLayoutAction(layoutId);
            }
        });
    }

    protected void aditionalSetup()
    {
        // Views must be bound before setupCalendar and the FaB setup touch chipDateBought and the
        // colour buttons.
        setupViews();
        setupCalendar();

        if (FlavorUtilsKt.isFaB())
        {
            setupFaBButtons(buttonRed, R.drawable.rounded_background_red_full);
            setupFaBButtons(buttonYellow, R.drawable.rounded_background_yellow_full);
            setupFaBButtons(buttonBlue, R.drawable.rounded_background_blue_full);

            // FaB hides the language picker, and the save handler forces language 1 for that
            // flavor.
            language_expand_collapse.setVisibility(View.GONE);
            chipGroupLanguage.setVisibility(View.GONE);
            tvLanguageLabel.setVisibility(View.GONE);
        }
    }

    private void setupConditionsAndLanguages()
    {
        setupChips();
        // setKnownChips also requests market prices, so this runs on every card-languages
        // response.
        setKnownChips();
    }

    private void setupCalendar()
    {
        // Inicializar un objeto Calendar con la fecha actual
        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, so month + 1 gives the calendar month. The chip text
        // uses the yyyy-MM-dd form that the save handler turns into an integer.
        DatePickerDialog dialog = new DatePickerDialog(getAppCompatActivity(), R.style.MyDatePickerStyle, (view, year, month, dayOfMonth) -> chipDateBought.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, dayOfMonth)), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        chipDateBought.setText(String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));


        chipDateBought.setOnClickListener(v -> dialog.show());
    }

    /**
     * Protected, so subclasses may replace the save behaviour. It is re-registered on each layout
     * event, and setOnClickListener replaces rather than stacks.
     */
    protected void setFabListener()
    {
        fabAddCard.setOnClickListener(v ->
        {
            float price = 0f;
            if (!etPrice.getText().toString().isEmpty())
            {
                try
                {
                    // The price is typed in currency units and stored in hundredths, so "2.5"
                    // becomes 250. Unparseable text leaves 0.
                    price = 100f * Float.parseFloat(etPrice.getText().toString());
                }
                catch (Exception ignored) { }
            }
            // Math.round absorbs float error, so a typed "2.49" gives 249 even if the product is
            // 248.99999.
            folderCardModel.setPriceBought(Math.round(price));

            try
            {
                // Removing the dashes from yyyy-MM-dd leaves an eight-digit yyyyMMdd integer. Any
                // parse failure stores a fixed fallback date.
                String dateFomated = chipDateBought.getText().toString().replace("-", "");
                folderCardModel.setDateBought(Integer.parseInt(dateFomated));
            }
            catch (Exception e)
            {
                folderCardModel.setDateBought(20230101);
            }

            try
            {
                // Zero and unparseable text both become 1.
                folderCardModel.setQuantity(Integer.parseInt(etQuantity.getText().toString()) == 0 ? 1 : Integer.parseInt(etQuantity.getText().toString()));
            }
            catch (Exception e)
            {
                folderCardModel.setQuantity(1);
            }

            // The printing is read from the switch here because programmatic switch changes in the
            // price handler bypass the listener that would set it.
            folderCardModel.setFK_Printing_Id(switchFoil.isChecked() ? 2L : 1L);

            // by default
            if (FlavorUtilsKt.isFaB())
            {
                // FaB always saves language 1. Other flavors use 1 only when no language chip set
                // a value.
                folderCardModel.setFK_Language_Id(1L);
            }
            else if (folderCardModel.getFK_Language_Id() == 0)
            {
                folderCardModel.setFK_Language_Id(1L);
            }

            // by default
            if (folderCardModel.getCondition() == null)
            {
                folderCardModel.setCondition(ConditionEnumServiceEnum.NearMint);
            }

            sendNewFolderCardAction(folderCardModel);
            // Set before popping so the activity's view model already carries this layout id when
            // this screen leaves.
            viewModel.setCardId(layoutId);

            this.getParentFragmentManager().popBackStack();
        });
    }

    private void setupViews()
    {
        // All lookups assume the layout holds every id. The FaB colour views are looked up for
        // every flavor and stay hidden outside FaB.
        foilLayout = getView().findViewById(R.id.foil_frame_layout);
        foilLabel = getView().findViewById(R.id.tv_foil_label);
        toolbar = getView().findViewById(R.id.toolbar);
        tvRarityCode = getView().findViewById(R.id.tv_rarity_code);

        tvLanguageLabel = getView().findViewById(R.id.tv_language_label);

        tvCurrencyLabel = getView().findViewById(R.id.tv_currency_label);
        tvCurrencyLabel.setText(ManagerPreferencesHelper.getInstance().getMarketplaceCurrencySymbol());
        tvIcon = getView().findViewById(R.id.tv_card_edition);
        clAddCard = getView().findViewById(R.id.cl_add_card);

        chipGroupLanguage = getView().findViewById(R.id.chip_group_language);
        chipGroupCondition = getView().findViewById(R.id.chip_group_condition);

        ivBigImage = getView().findViewById(R.id.iv_big_image);
        ivSmallImage = getView().findViewById(R.id.iv_small_image);

        switchFoil = getView().findViewById(R.id.switch_foil);
        tvEdition = getView().findViewById(R.id.tv_edition);
        tvEditionCode = getView().findViewById(R.id.tv_edition_code);
        etQuantity = getView().findViewById(R.id.et_quantity);
        etPrice = getView().findViewById(R.id.et_price);
        fabAddCard = getView().findViewById(R.id.fab_add_card);
        tvCardName = getView().findViewById(R.id.tv_card_name);
        chipDateBought = getView().findViewById(R.id.chip_date_bought);
        tvCreaturePower = getView().findViewById(R.id.tv_creature_power);
        tvType = getView().findViewById(R.id.tv_type);
        tvManaCost = getView().findViewById(R.id.tv_mana_cost);
        language_expand_collapse = getView().findViewById(R.id.IV_expand_collapse);
        condition_expand_collapse = getView().findViewById(R.id.condition_expand_collapse);

        buttonRed = getView().findViewById(R.id.red_cost_layout);
        buttonYellow = getView().findViewById(R.id.yellow_cost_layout);
        buttonBlue = getView().findViewById(R.id.blue_cost_layout);
        buttonColorsLayout = getView().findViewById(R.id.fab_colors_layout);

        clAddCard.setOnClickListener(cardImageFullListener);
        ivSmallImage.setOnClickListener(cardImageFullListener);
        toolbar.setNavigationOnClickListener(v -> getAppCompatActivity().onBackPressed());
    }

    private void cardChangesListeners()
    {
        // Listeners that read layoutModel are wired here, after a layout has arrived, to avoid a
        // null layoutModel.
        tvEdition.setOnClickListener(v -> sendGetAllExpansionNamesForCardAction(layoutModel.getFK_LayoutInfo_Id()));
        switchFoil.setOnCheckedChangeListener(switchCheckChangeListener);
        setFabListener();
    }

    private void setupChips()
    {
        // Idiomas
        LanguageChipGroupViewHelper languageChipGroupViewHelper = new LanguageChipGroupViewHelper(language_expand_collapse, chipGroupLanguage, getAppCompatActivity(), languageId ->
        {
            if (folderCardModel != null)
            {
                folderCardModel.setFK_Language_Id(languageId);
            }
        });
        languageChipGroupViewHelper.attach();
        language_expand_collapse.setOnClickListener(v -> languageChipGroupViewHelper.attach());

        // Condiciones
        ConditionChipGroupViewHelper conditionChipGroupViewHelper = new ConditionChipGroupViewHelper(condition_expand_collapse, chipGroupCondition, getAppCompatActivity(), conditionId ->
        {
            if (folderCardModel != null)
            {
                // Condition ids arrive as long and are narrowed to int for the enum lookup.
                folderCardModel.setCondition(ConditionEnumServiceEnum.fromValue((int) conditionId));
            }
        });
        conditionChipGroupViewHelper.attach();
        condition_expand_collapse.setOnClickListener(v -> conditionChipGroupViewHelper.attach());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The parallax image listens to sensors only while resumed, and onPause unregisters it.
        if (ivBigImage != null) ivBigImage.registerSensorManager();

        // Every resume refetches layout and header, which rebuilds folderCardModel and reruns the
        // whole chain.
        sendGetLayoutAction(layoutId);
        sendGetHeaderInfoAction(layoutId);

        AdsHelper.getInstance(getAppCompatActivity()).showFullAd(getAppCompatActivity());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (ivBigImage != null) ivBigImage.unregisterSensorManager();
    }

    @Override
    public void HandleOnHeaderInfoEvent(OnHeaderInfoEvent event)
    {
        // The big art image is keyed by layoutId, not by header content.
        String bigImgUrl = UrlUtilsKt.getArtCropImageUrl(layoutId);

        ImageUtils.loadImageAsync(this, ivBigImage, bigImgUrl, event.getHeader().getBlurHash(), null);

        if (FlavorUtilsKt.isFaB())
        {
            // IF NO COLORS
            if (event.getHeader().getFabColorList().isEmpty() || event.getHeader().getFabColorList().size() == 1)
            {
                buttonRed.setVisibility(View.GONE);
                buttonYellow.setVisibility(View.GONE);
                buttonBlue.setVisibility(View.GONE);
            }
            else if (buttonRedLayoutId == -1 && buttonYellowLayoutId == -1 && buttonBlueLayoutId == -1)
            {
                // After brackets are removed, the second character of the first space-separated
                // token picks a colour if it is a digit. For example, a second character of 2
                // clicks yellow, and any other digit clicks nothing. The click runs before the ids
                // below are stored, so it only restyles.
                String healt = event.getHeader().getTopRight();
                String cleanedManaCost = healt.replaceAll("[\\[\\](){}]", "");
                String[] parts = cleanedManaCost.split(" ");
                int healtInt = 0;
                if (parts.length > 0 && parts[0].length() > 1 && Character.isDigit(parts[0].charAt(1)))
                {
                    healtInt = Integer.parseInt(String.valueOf(parts[0].charAt(1)));
                }

                switch (healtInt)
                {
                    case 1:
                        buttonRed.performClick();
                        break;
                    case 2:
                        buttonYellow.performClick();
                        break;
                    case 3:
                        buttonBlue.performClick();
                        break;
                }

                // Colour values 1, 2 and 3 map to red, yellow and blue. The ids are stored only
                // once per expansion, so later headers, including those fetched after a colour
                // click, skip this block.
                for (Pair<Long, Integer> color : event.getHeader().getFabColorList())
                {
                    switch (color.second)
                    {
                        case 1:
                            buttonRedLayoutId = color.first;
                            buttonRed.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            buttonYellowLayoutId = color.first;
                            buttonYellow.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            buttonBlueLayoutId = color.first;
                            buttonBlue.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        }

        // For non-FaB flavors the ids stay -1, so all three buttons are hidden.
        buttonRed.setVisibility(buttonRedLayoutId == -1 ? View.GONE : View.VISIBLE);
        buttonYellow.setVisibility(buttonYellowLayoutId == -1 ? View.GONE : View.VISIBLE);
        buttonBlue.setVisibility(buttonBlueLayoutId == -1 ? View.GONE : View.VISIBLE);

        tvCardName.setText(event.getHeader().getTopLeft());
        tvManaCost.setText(iconHelper.getTextWithIcons(getAppCompatActivity(), event.getHeader().getTopRight()));
        tvType.setText(event.getHeader().getMiddleLeft());

        if (FlavorUtilsKt.isFaB())
        {
            // Bottom-left and bottom-right are joined with three spaces, so "3" and "4" give "3
            // 4". If either is null, the other appears alone.
            String fabStats = "";
            if (event.getHeader().getBottomLeft() != null) fabStats = event.getHeader().getBottomLeft();
            if (event.getHeader().getBottomRight() != null)
            {
                if (event.getHeader().getBottomLeft() != null) fabStats += "   ";
                fabStats += event.getHeader().getBottomRight();
            }

            if (!StringHelper.isNullOrEmpty(fabStats))
            {
                tvCreaturePower.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), fabStats), TextView.BufferType.SPANNABLE);
            }
            else
            {
                tvCreaturePower.setText("");
            }
        }
        else
        {
            tvCreaturePower.setText("");
        }
    }

    @Override
    public void HandleOnAllExpansionNamesForCardEvent(OnAllExpansionNamesForCardEvent event)
    {
        // Built on each response, so every tap on the edition text opens a new sheet. The chosen
        // expansion comes back through expansionChangeListener.
        ChangeExpansionSheetDialogFragment changeExpansionSheetDialogFragment = ChangeExpansionSheetDialogFragment.newInstance();
        changeExpansionSheetDialogFragment.setExpansionChangeListener(expansionChangeListener);

        changeExpansionSheetDialogFragment.setExpansionModelList(event.getExpansionNames());
        changeExpansionSheetDialogFragment.show(getAppCompatActivity().getSupportFragmentManager(), getTag());
    }

    @Override
    public void HandleOnLayoutIdWhenExpansionChangesEvent(OnLayoutIdWhenExpansionChangesEvent event)
    {
        // The expansion change yields a new layout id. The colour ids are cleared so the next
        // header records those of the new expansion, then header and layout are fetched again.
        layoutId = event.getLayoutIdFromChangeExpansion();
        // Clearing to -1 lets the next header pass the "all -1" check and store the new
        // expansion's colour layouts.
        buttonRedLayoutId = -1;
        buttonYellowLayoutId = -1;
        buttonBlueLayoutId = -1;
        sendGetHeaderInfoAction(layoutId);
        sendGetLayoutAction(layoutId);
    }

    @Override
    public void HandleOnLayoutEvent(OnLayoutEvent event)
    {
        LogHelper.getInstance().debug(TAG, "OnLayoutEvent");

        // Must be stored before createCardModel, showFoilLayout and cardChangesListeners, which
        // all read it.
        layoutModel = event.getCardLayout();

        ImageUtils.loadImageAsync(this, ivSmallImage, UrlUtilsKt.getNormalImageUrl(layoutId), layoutModel.getBlurHashFullCard(), RequestOptions.bitmapTransform(new RoundedCorners(4)));

        createCardModel(layoutModel);

        // The foil label keeps its previous text when the layout has no second printing label.
        if(event.getCardLayout().getPrintingLabel2() != null)
        {
            foilLabel.setText(event.getCardLayout().getPrintingLabel2());
        }

        foilLayout.setVisibility(showFoilLayout() ? View.VISIBLE : View.GONE);

        // Each of these responses leads to a market-price request, so prices are requested twice
        // per layout.
        sendGetExpansionAction(layoutId);
        sendGetCardLanguagesAction();

        cardChangesListeners();
    }

    protected void createCardModel(LayoutModel layoutModel)
    {
        // Printing, language, condition, quantity, price and date are left unset here. They are
        // filled by chips or by the save handler.
        folderCardModel = new FolderCardModel();
        folderCardModel.setFK_Folder_FriendlyId(folderFriendlyId);
        folderCardModel.setFK_GameCard_Id(layoutModel.getFK_GameCard_Id());
        folderCardModel.setFK_PhysicalCard_Id(layoutModel.getFK_PhysicalCard_Id());
    }

    protected boolean showFoilLayout()
    {
        // Protected so subclasses can change when the foil switch row is shown.
        return layoutModel.getPrintingLabel2() != null;
    }

    @Override
    public void HandleOnCardLanguagesEvent(OnCardLanguagesEvent event)
    {
        LogHelper.getInstance().debug(TAG, "OnCardLanguagesEvent");
        // The event's contents are not read; its arrival only triggers chip setup and a price
        // request.
        setupConditionsAndLanguages();
    }

    @Override
    public void HandleOnExpansionEvent(OnExpansionEvent event)
    {
        LogHelper.getInstance().debug(TAG, "OnExpansionEvent");

        expansion = event.getExpansion();

        // MTG and Pokemon draw the expansion symbol with an icon font, and Pokemon swaps in its
        // own font. INVISIBLE keeps the icon's space when there is no code.
        if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon())
        {
            if (StringHelper.isNotNullOrEmpty(expansion.getCode()))
            {
                ExpansionIconModel expansionIconModel = iconHelper.getExpansionIcon(expansion.getCode(), expansion.getBlock());
                Typeface keyruneFont = ResourcesCompat.getFont(getContext(), R.font.keyrune);
                Typeface typeface = keyruneFont;

                if (FlavorUtilsKt.isPokemon())
                {
                    Typeface pocketFont = ResourcesCompat.getFont(getContext(), R.font.pokemon_set_icons_font);
                    typeface = pocketFont;
                }

                tvIcon.setVisibility(View.VISIBLE);
                tvIcon.setTypeface(typeface);
                tvIcon.setText(expansionIconModel.getIconCode());
                tvIcon.setTextColor(expansionIconModel.getRarityColor());
                tvIcon.setShadowLayer(2f, 0, 0, expansionIconModel.getBorderColor());
            }
            else
            {
                tvIcon.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            if (FlavorUtilsKt.isYugioh())
            {
                tvEditionCode.setVisibility(View.VISIBLE);
                tvEditionCode.setText(expansion.getCode());
            }
            else
            {
                tvEditionCode.setVisibility(View.GONE);
            }

            // Every other flavor shows the expansion's block as text and removes the icon.
            tvRarityCode.setVisibility(View.VISIBLE);
            tvRarityCode.setText(expansion.getBlock());

            tvIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(expansion.getNumberStr()))
        {
            // With a number, a string resource combines number and name; without one, only the
            // name is shown.
            tvEdition.setText(getString(R.string.card_type_num_str_expansion, expansion.getNumberStr(), expansion.getName()));
        }
        else
        {
            tvEdition.setText(expansion.getName());
        }

        sendGetCardMarketPriceAction(layoutModel.getFK_PhysicalCard_Id(), switchFoil.isChecked());
    }

    @Override
    public void HandleOnCardMarketPriceEvent(OnCardMarketPriceEvent event)
    {
        LogHelper.getInstance().debug(TAG, "OnCardMarketPriceEvent");

        // Index 0 holds the normal price and index 1 the foil price, matching the switch's
        // unchecked and checked states.
        float[] cardMarketPriceList = event.getCardMarketPrice();

        // Until the user toggles the switch, a zero foil price unchecks it and a zero normal price
        // checks it. When both are zero, the first branch wins and the switch is unchecked. For
        // example, {1.2, 0} gives an unchecked switch and "1.2", and {0, 3.5} gives a checked
        // switch and "3.5".
        if (cardMarketPriceList[1] == 0 && !switchCheckedByUser)
        {
            // Detach the listener so the programmatic change doesn't trigger switchCheckChangeListener
            switchFoil.setOnCheckedChangeListener(null);

            switchFoil.setChecked(false);

            switchFoil.setOnCheckedChangeListener(switchCheckChangeListener);
        }
        else if (cardMarketPriceList[0] == 0 && !switchCheckedByUser)
        {
            switchFoil.setOnCheckedChangeListener(null);

            switchFoil.setChecked(true);

            switchFoil.setOnCheckedChangeListener(switchCheckChangeListener);
        }

        LogHelper.getInstance().debug(TAG, "Normal :: " + cardMarketPriceList[0]);
        LogHelper.getInstance().debug(TAG, "Foil   :: " + cardMarketPriceList[1]);

        // Each response overwrites the price field, including a value the user typed.
        etPrice.setText(String.valueOf(cardMarketPriceList[switchFoil.isChecked() ? 1 : 0]));

        doStuffAfterAddCardFinishedLoading();
    }

    /**
     * Runs after every market-price response. It is empty here and left for subclasses.
     */
    protected void doStuffAfterAddCardFinishedLoading()
    {

    }

    protected void setKnownChips()
    {
        // Runs from the card-languages response, so switchFoil may already have been changed by an
        // earlier price response.
        sendGetCardMarketPriceAction(layoutModel.getFK_PhysicalCard_Id(), switchFoil.isChecked());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Any view may still be null if setupViews never ran, and the catch swallows that.
        try
        {
            chipDateBought.setOnClickListener(null);
            fabAddCard.setOnClickListener(null);
            clAddCard.setOnClickListener(null);
            ivSmallImage.setOnClickListener(null);
            etPrice.setOnFocusChangeListener(null);
            switchFoil.setOnCheckedChangeListener(null);
        }
        catch (Exception ignored) { }
    }

    /**
     * This screen ignores wish-list, sold-card and add-card results, so these overrides have empty
     * bodies.
     */
    @Override
    public void HandleOnWishListCardResponseEvent(OnWishListCardResponseEvent event)
    {
        // do nothing
    }

    @Override
    public void HandleOnUpdateWishListCardResponseEvent(OnUpdateWishListCardResponseEvent event)
    {
        // do nothing
    }

    @Override
    public void HandleOnResultNewSoldCardFromFolderCardEvent(OnResultNewSoldCardFromFolderCardEvent event)
    {
        // do nothing
    }

    @Override
    public void HandleOnResultNewSoldCardEvent(OnResultNewSoldCardEvent event)
    {
        // do nothing
    }

    @Override
    public void HandleOnResultGetAddCardEvent(OnResultGetAddCardEvent event)
    {
        // do nothing
    }
}
