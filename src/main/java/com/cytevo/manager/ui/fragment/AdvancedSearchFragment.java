/*
 * Builds a card search query from the fields of an advanced-search form, shows a live total or
 * error messages for it, and hands the finished query back through the activity's shared view
 * model. setup wires every input (text watchers, bottom-sheet pickers, spinners, color toggle
 * views and the toolbar reset) so that any change calls sendGetAdvSearchCardsTotals. That method
 * rebuilds the whole query from the current widget state plus colorSet rather than patching it.
 * Errors from AdvSearchHelper turn the message card red at once, while a valid result goes to
 * sendGetAdvSearchTotalsAction and the total comes back later through
 * HandleOnResultAdvSearchTotalsEvent. setup and every handler read binding, so onCreateView must
 * have run first.
 */
package com.cytevo.manager.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.advsearch.helper.AdvSearchHelper;
import com.cytevo.manager.business.event.OnAdvancedSearchCardsEvent;
import com.cytevo.manager.business.event.OnAdvancedSearchNumberResultsEvent;
import com.cytevo.manager.business.event.OnResultAdvSearchTotalsEvent;
import com.cytevo.manager.databinding.FragmentAdvancedSearchBinding;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.listener.AdvancedSearchListener;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.bottomsheet.AdvSearchAbilityBottomSheetDialogFragment;
import com.cytevo.manager.ui.bottomsheet.AdvSearchArtistBottomSheetDialogFragment;
import com.cytevo.manager.ui.bottomsheet.AdvSearchAttackBottomSheetDialogFragment;
import com.cytevo.manager.ui.bottomsheet.AdvSearchFormatsBottomSheetDialogFragment;
import com.cytevo.manager.ui.bottomsheet.AdvSearchRarityBottomSheetDialogFragment;
import com.cytevo.manager.ui.bottomsheet.AdvSearchSetsBottomSheetDialogFragment;
import com.cytevo.manager.ui.bottomsheet.AdvSearchTypeBottomSheetDialogFragment;
import com.cytevo.manager.ui.fragment.generated.AdvancedSearchFragmentGenerated;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AdvancedSearchFragment extends AdvancedSearchFragmentGenerated {
    /**
     * Tag values stored on each color toggle view; the click handlers compare the tag against
     * these two strings to decide the next state.
     */
    private static final String ENABLED = "enabled";
    private static final String DISABLED = "disabled";
    private FragmentAdvancedSearchBinding binding;
    public static final String TAG = "AdvancedSearchFragment";
    /**
     * Lower-cased color letters of the toggles that are currently on, e.g. "l" and "r". Being a
     * set, toggling the same color on twice keeps one entry, and HashSet iteration order decides
     * the letter order in the "c:" term.
     */
    private final Set<String> colorSet = new HashSet<>();
    /**
     * Last query built by sendGetAdvSearchCardsTotals; the save button reads it, so if nothing has
     * changed yet it saves an empty string.
     */
    private String query = "";
    private MainActivityViewModel viewModel;
    /**
     * Card color captured in setup before any error can recolor it, so a later successful total
     * can put the card back to its normal look.
     */
    private ColorStateList cardBackgroundOriginalColor;

    public static AdvancedSearchFragment newInstance(AdvancedSearchListener listener) {
        return null;
    }

    public static AdvancedSearchFragment newInstance() {
        return new AdvancedSearchFragment();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout comes from getMainLayoutRes(), and the binding is kept in a field because
        // every setup method and event handler reaches widgets through it.
        binding = DataBindingUtil.inflate(inflater, getMainLayoutRes(), container, false);
        return binding.getRoot();
    }

    @Override
    protected void setup(@NonNull Bundle savedState) {
        super.setup(savedState);
        // Scoped to the activity, not the fragment, so the query written on save is visible to the
        // activity and other fragments that share the same view model.
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        // Must be read before anything can call hasError, which overwrites the card color.
        cardBackgroundOriginalColor = binding.messageCardView.getCardBackgroundColor();
        setBottomNavigationViewVisibility(false);
        setupToolbar();
        setupCardName();
        setupText();
        setupColors();
        setupTypes();
        setupArtists();
        setupSets();
        setupAttack();
        setupAbility();
        setupRarity();
        setupFormats();
        // Spinners are set up after the text, picker and color fields because their selection
        // listeners call sendGetAdvSearchCardsTotals, which reads all of those widgets.
        setupSpinners();
        setupFabButton();
    }

    private void setupSpinners() {
        // One adapter instance over AdvSearchHelper.COLOR_COMP_LIST serves both the HP and the
        // retreat operator spinners; its first item counts as "no comparator" in
        // sendGetAdvSearchCardsTotals.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, AdvSearchHelper.COLOR_COMP_LIST);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setupHP(adapter);
        setupRetreat(adapter);
    }

    private void setupRetreat(ArrayAdapter<String> adapter) {
        binding.retreatOperatorSpinner.setAdapter(adapter);
        binding.retreatOperatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sendGetAdvSearchCardsTotals();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Value choices for retreat; position 0 is the placeholder that the remove button and the
        // toolbar reset select again.
        String[] values = new String[]{"Select", "0", "1", "2", "3", "4", "5"};
        ArrayAdapter<String> retreatValueAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, values);
        retreatValueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.retreatValueSpinner.setAdapter(retreatValueAdapter);
        binding.retreatValueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sendGetAdvSearchCardsTotals();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Resets both retreat spinners to position 0 and rebuilds the query so the retreat term
        // drops out of the count at once.
        binding.removeRetreat.setOnClickListener(view -> {
            binding.retreatValueSpinner.setSelection(0);
            binding.retreatOperatorSpinner.setSelection(0);
            sendGetAdvSearchCardsTotals();
        });
    }

    private void setupHP(ArrayAdapter<String> adapter) {
        binding.hpSpinner.setAdapter(adapter);
        binding.hpSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sendGetAdvSearchCardsTotals();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each edit of the HP value rebuilds the query, but the HP term is only added once a
        // non-first comparator is also chosen.
        binding.hpValue.addTextChangedListener(new AdvSearchTextWatcher());
        // Clears the HP comparator and value. setText("") already fires the text watcher; the
        // extra call rebuilds the query after both changes are in place.
        binding.removeHp.setOnClickListener(view -> {
            binding.hpSpinner.setSelection(0);
            binding.hpValue.setText("");
            sendGetAdvSearchCardsTotals();
        });
    }

    private void setupFormats() {
        // Each picker opens a bottom sheet whose callback writes the chosen text into the field
        // and rebuilds the query; the field text is later put into the query unchanged.
        binding.formats.setOnClickListener(view -> {
            AdvSearchFormatsBottomSheetDialogFragment.newInstance(formats -> {
                binding.formats.setText(formats);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchFormatsBottomSheetDialogFragment");
        });
    }

    private void setupRarity() {
        binding.rarity.setOnClickListener(view -> {
            AdvSearchRarityBottomSheetDialogFragment.newInstance(rarity -> {
                binding.rarity.setText(rarity);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchRarityBottomSheetDialogFragment");
        });
    }

    private void setupAbility() {
        binding.ability.setOnClickListener(view -> {
            AdvSearchAbilityBottomSheetDialogFragment.newInstance(ability -> {
                binding.ability.setText(ability);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchAbilityBottomSheetDialogFragment");
        });
    }

    private void setupAttack() {
        binding.attack.setOnClickListener(view -> {
            AdvSearchAttackBottomSheetDialogFragment.newInstance(attack -> {
                binding.attack.setText(attack);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchAttackBottomSheetDialogFragment");
        });
    }

    private void setupFabButton() {
        // The query is trimmed before saving, and navigation back happens only when the view model
        // was obtained, so a null viewModel makes the button do nothing.
        binding.saveFab.setOnClickListener(view -> {
            if (null != viewModel) {
                viewModel.setAdvSearchQueryString(query.trim());
                getAppCompatActivity().onBackPressed();
            }
        });
    }

    private void setupText() {
        // Free card text becomes a "text:" term, and every edit triggers a new query build and
        // count request.
        binding.cardText.addTextChangedListener(new AdvSearchTextWatcher());
    }

    private void setupCardName() {
        // The card name starts the query, so each keystroke rebuilds it from scratch.
        binding.cardName.addTextChangedListener(new AdvSearchTextWatcher());
    }

    private void setupSets() {
        binding.sets.setOnClickListener(view -> {
            AdvSearchSetsBottomSheetDialogFragment.newInstance(set -> {
                binding.sets.setText(set);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchSetsBottomSheetDialogFragment");
        });
    }

    private void setupArtists() {
        binding.artist.setOnClickListener(view -> {
            AdvSearchArtistBottomSheetDialogFragment.newInstance(artist -> {
                binding.artist.setText(artist);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchArtistBottomSheetDialogFragment");
        });
    }

    private void setupTypes() {
        binding.cardType.setOnClickListener(view -> {
            AdvSearchTypeBottomSheetDialogFragment.newInstance(type -> {
                binding.cardType.setText(type);
                sendGetAdvSearchCardsTotals();
            }).show(getAppCompatActivity().getSupportFragmentManager(), "AdvSearchTypeBottomSheetDialogFragment");
        });
    }

    private void setupToolbar() {
        // The back arrow leaves without saving; only the save button writes the query to the view
        // model.
        binding.toolbar.setNavigationOnClickListener(view -> getAppCompatActivity().onBackPressed());
        binding.toolbar.inflateMenu(R.menu.menu_adv_search);
        // Handles only the reset item; returning false for any other item leaves it unhandled by
        // this listener.
        binding.toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.adv_search_reset) {
                // Each setText("") on a text field fires its watcher, so the query is rebuilt
                // several times while colorSet still holds the old colors.
                binding.cardName.setText("");
                binding.cardText.setText("");
                binding.cardType.setText("");
                binding.sets.setText("");
                binding.attack.setText("");
                binding.ability.setText("");
                binding.artist.setText("");
                binding.rarity.setText("");
                binding.formats.setText("");
                binding.hpValue.setText("");
                binding.hpSpinner.setSelection(0);
                binding.retreatOperatorSpinner.setSelection(0);
                binding.retreatValueSpinner.setSelection(0);
                // Puts every color toggle back to the DISABLED tag and its disabled icon text;
                // this does not touch colorSet.
                disableColorFields(binding.lightning, "{Lidisabled}");
                disableColorFields(binding.fire, "{Fidisabled}");
                disableColorFields(binding.water, "{Wadisabled}");
                disableColorFields(binding.psychic, "{Psdisabled}");
                disableColorFields(binding.darkness, "{Dadisabled}");
                disableColorFields(binding.fighting, "{Fgdisabled}");
                disableColorFields(binding.colorless, "{Codisabled}");
                disableColorFields(binding.metal, "{Medisabled}");
                disableColorFields(binding.grass, "{Grdisabled}");
                disableColorFields(binding.fairy, "{Fadisabled}");
                disableColorFields(binding.dragon, "{Drdisabled}");
                disableColorFields(binding.free, "{FREEdisabled}");
                // Clearing the set here, then rebuilding once more, is what makes the last count
                // reflect a state with no colors, since the earlier rebuilds from the watchers
                // still saw the old colors.
                colorSet.clear();
                sendGetAdvSearchCardsTotals();
                return true;
            }
            return false;
        });
        // The reset menu item is looked up as a view under the binding root and styled only if
        // found, so a missing view skips the styling with no error.
        TextView resetText = binding.getRoot().findViewById(R.id.adv_search_reset);
        if (null != resetText) {
            resetText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, null));
            resetText.setTextSize(16F);
        }
    }

    /**
     * Sets the tag first so the next click on this view reads DISABLED and turns it on; the icon
     * text is rendered as a spannable by IconHelper.
     */
    private void disableColorFields(TextView textView, String colorId) {
        textView.setTag(DISABLED);
        textView.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), colorId), TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows every toggle in its disabled form at start; the twelfth toggle is hidden but still
     * wired below.
     */
    private void setupColors() {
        binding.lightning.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Lidisabled}"), TextView.BufferType.SPANNABLE);
        binding.fire.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fidisabled}"), TextView.BufferType.SPANNABLE);
        binding.water.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Wadisabled}"), TextView.BufferType.SPANNABLE);
        binding.psychic.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Psdisabled}"), TextView.BufferType.SPANNABLE);
        binding.darkness.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Dadisabled}"), TextView.BufferType.SPANNABLE);
        binding.fighting.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fgdisabled}"), TextView.BufferType.SPANNABLE);
        binding.colorless.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Codisabled}"), TextView.BufferType.SPANNABLE);
        binding.metal.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Medisabled}"), TextView.BufferType.SPANNABLE);
        binding.grass.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Grdisabled}"), TextView.BufferType.SPANNABLE);
        binding.fairy.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fadisabled}"), TextView.BufferType.SPANNABLE);
        binding.dragon.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Drdisabled}"), TextView.BufferType.SPANNABLE);
        binding.free.setText(IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{FREEdisabled}"), TextView.BufferType.SPANNABLE);
        binding.free.setVisibility(View.GONE);

        // Each toggle reads its own tag, so the tag must already hold ENABLED or DISABLED. It
        // flips the tag, swaps the icon text to match, then adds or removes its letter; for
        // example a first click on lightning sets ENABLED and adds "l".
        binding.lightning.setOnClickListener(view -> {
            binding.lightning.setTag(binding.lightning.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.lightning.setText(binding.lightning.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Lienabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Lidisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "L");
        });
        // The fire toggle maps to the letter "R", stored as "r", not to its icon prefix.
        binding.fire.setOnClickListener(view -> {
            binding.fire.setTag(binding.fire.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.fire.setText(binding.fire.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fienabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fidisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "R");
        });
        binding.water.setOnClickListener(view -> {
            binding.water.setTag(binding.water.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.water.setText(binding.water.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Waenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Wadisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "W");
        });
        binding.psychic.setOnClickListener(view -> {
            binding.psychic.setTag(binding.psychic.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.psychic.setText(binding.psychic.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Psenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Psdisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "P");
        });
        binding.darkness.setOnClickListener(view -> {
            binding.darkness.setTag(binding.darkness.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.darkness.setText(binding.darkness.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Daenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Dadisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "D");
        });
        binding.fighting.setOnClickListener(view -> {
            binding.fighting.setTag(binding.fighting.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.fighting.setText(binding.fighting.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fgenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fgdisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "F");
        });
        binding.colorless.setOnClickListener(view -> {
            binding.colorless.setTag(binding.colorless.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.colorless.setText(binding.colorless.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Coenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Codisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "C");
        });
        binding.metal.setOnClickListener(view -> {
            binding.metal.setTag(binding.metal.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.metal.setText(binding.metal.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Meenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Medisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "M");
        });
        binding.grass.setOnClickListener(view -> {
            binding.grass.setTag(binding.grass.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.grass.setText(binding.grass.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Grenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Grdisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "G");
        });
        // Letters differ from the icon prefixes for several toggles, e.g. this one uses "Y",
        // stored as "y".
        binding.fairy.setOnClickListener(view -> {
            binding.fairy.setTag(binding.fairy.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.fairy.setText(binding.fairy.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Faenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Fadisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "Y");
        });
        binding.dragon.setOnClickListener(view -> {
            binding.dragon.setTag(binding.dragon.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.dragon.setText(binding.dragon.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Drenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{Drdisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "N");
        });
        // Uses "@" as its color letter; the view is GONE after setupColors, so it can only be
        // toggled if made visible elsewhere.
        binding.free.setOnClickListener(view -> {
            binding.free.setTag(binding.free.getTag().equals(DISABLED) ? ENABLED : DISABLED);
            binding.free.setText(binding.free.getTag().equals(ENABLED) ? IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{FREEenabled}") : IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), "{FREEdisabled}"), TextView.BufferType.SPANNABLE);
            addOrRemoveColor(view.getTag().equals(ENABLED), "@");
        });
    }

    /**
     * Letters are lower-cased with Locale.ROOT so the same letter is stored whatever the device
     * locale. Removing a letter that is absent does nothing; every call ends with a query rebuild.
     */
    private void addOrRemoveColor(boolean isEnabled, String color) {
        if (isEnabled) {
            colorSet.add(color.toLowerCase(Locale.ROOT));
        } else {
            colorSet.remove(color.toLowerCase(Locale.ROOT));
        }
        sendGetAdvSearchCardsTotals();
    }

    /**
     * Rebuilds the full query from all widgets each time. Every step trims and then appends a
     * space plus the next field, so an empty field adds only a trailing space that the next trim
     * removes. Example: name "abc", all pickers empty, lightning and fire on gives "abc c:lr" or
     * "abc c:rl", depending on set order.
     */
    private void sendGetAdvSearchCardsTotals() {
        query = binding.cardName.getText().toString();
        // The "text:" prefix is added only when card text is non-empty, so an empty text box
        // leaves no bare "text:" in the query.
        if (StringHelper.isNotNullOrEmpty(binding.cardText.getText().toString())) {
            query = query.trim() + " text:" + binding.cardText.getText().toString();
        }
        query = query.trim() + " " + binding.cardType.getText().toString();
        query = query.trim() + " " + binding.sets.getText().toString();
        query = query.trim() + " " + binding.attack.getText().toString();
        query = query.trim() + " " + binding.ability.getText().toString();
        query = query.trim() + " " + binding.artist.getText().toString();
        query = query.trim() + " " + binding.rarity.getText().toString();
        query = query.trim() + " " + binding.formats.getText().toString();

        // All selected letters are joined with no separator into one "c:" term, for example
        // "c:lg".
        StringBuilder colorBuilder = new StringBuilder();
        for (String s : colorSet) {
            colorBuilder.append(s);
        }
        if (StringHelper.isNotNullOrEmpty(colorBuilder.toString())) {
            query = query.trim() + " c:" + colorBuilder;
        }
        String hpComparator = binding.hpSpinner.getSelectedItem().toString();
        String hpValue = binding.hpValue.getText().toString();
        // The HP term is added only when the comparator is not the first list item and a value is
        // typed; it has no space inside, e.g. "hp" + comparator + "60".
        if (!hpComparator.equals(AdvSearchHelper.COLOR_COMP_LIST[0]) && StringHelper.isNotNullOrEmpty(hpValue)) {
            query = query.trim() + " hp" + hpComparator + hpValue;
        }
        String retreatOperator = binding.retreatOperatorSpinner.getSelectedItem().toString();
        String retreatValue = binding.retreatValueSpinner.getSelectedItem().toString();
        // Both retreat spinners are compared against the first comparator list item; the term is
        // written the same way as HP, as "retreat" + operator + value.
        if (!retreatOperator.equals(AdvSearchHelper.COLOR_COMP_LIST[0]) && !retreatValue.equals(AdvSearchHelper.COLOR_COMP_LIST[0])) {
            query = query.trim() + " retreat" + retreatOperator + retreatValue;
        }

        // An all-blank query fades the message card out, while any filter fades it in; processing
        // still runs in both cases.
        boolean isQueryEmpty = StringHelper.isNullOrEmpty(query.trim());
        showHide(isQueryEmpty);
        // The trimmed query goes to AdvSearchHelper, which either reports error messages or splits
        // out the name text, card text and query string passed on to sendGetAdvSearchTotalsAction.
        AdvSearchHelper.getInstance().process(query.trim(), new AdvSearchHelper.OnAdvResult() {
            @Override
            public void hasError(List<String> messages) {
                // Errors are shown right away in red, one message per line; the color stays red
                // until a totals event restores it.
                binding.messageCardView.setCardBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.market_red, null));
                binding.messageText.setText(TextUtils.join("\n", messages));
            }

            @Override
            public void onResult(String cardNameText, String cardText, String q) {
                // The total is not shown here; it arrives asynchronously through
                // HandleOnResultAdvSearchTotalsEvent.
                sendGetAdvSearchTotalsAction(q, cardNameText);
            }
        });
    }

    private void showHide(boolean isQueryEmpty) {
        // The card is made visible before a fade-in, so the fade stays visible. The card
        // becomes GONE only after it reaches alpha 0.
        if (!isQueryEmpty) {
            binding.messageCardView.setVisibility(View.VISIBLE);
        }
        // Fades over 300 ms toward alpha 0 for an empty query or 1 otherwise; the end listener
        // then sets the final visibility to match.
        binding.messageCardView.animate()
                .alpha(isQueryEmpty ? 0F : 1F)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.messageCardView.setVisibility(isQueryEmpty ? View.GONE : View.VISIBLE);
                    }
                });
    }

    @Override
    public void HandleOnResultAdvSearchTotalsEvent(OnResultAdvSearchTotalsEvent event) {
        // A successful count undoes any red error color by restoring the color captured in setup.
        binding.messageCardView.setCardBackgroundColor(cardBackgroundOriginalColor);
        // The event's user string is used as a format pattern, with the total filled into it.
        binding.messageText.setText(String.format(event.getUserString(), event.getTotal()));
    }

    @Override
    public void HandleOnAdvancedSearchCardsEvent(OnAdvancedSearchCardsEvent event) {

    }


    @Override
    public void HandleOnAdvancedSearchNumberResultsEvent(OnAdvancedSearchNumberResultsEvent event) {

    }

    /**
     * Shared by the name, card text and HP value fields. Only afterTextChanged acts, so each edit
     * rebuilds the query once the text is final.
     */
    private class AdvSearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            sendGetAdvSearchCardsTotals();
        }
    }
}
