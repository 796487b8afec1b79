/*
 * Caches the card languages read from CardRepository and answers lookups on them: names by id or
 * code, flag drawables by id or code, and the canonical order of codes. Every public method runs
 * loadLanguages first. loadLanguages fetches the list once and then builds the id map, the ordered
 * code array and the code map, each only while it is still null. The repository's list order
 * becomes the order used by getLanguageCodes and orderLanguageCodes. Flag lookup depends on the
 * build flavor, because the same numeric id means a different language in each flavor.
 */
package com.cytevo.manager.helper;

import android.content.Context;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.utils.FlavorUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanguageHelper {

    private static final String TAG = "LanguageHelper";
    private static LanguageHelper instance;

    /**
     * Null until a fetch succeeds; a failed fetch leaves it null, so the next call asks the
     * repository again.
     */
    private List<CardLanguageModel> languages = null;
    /**
     * Built once from languages; if two entries share an id, the later one wins, and
     * languagesByCode treats duplicate codes the same way.
     */
    private HashMap<Integer, CardLanguageModel> languagesById = null;
    private HashMap<String, CardLanguageModel> languagesByCode = null;

    /**
     * One code per language in the repository's list order, so its length equals languages.size().
     */
    private String[] orderedCodes = null;

    public static LanguageHelper getInstance() {
        if (instance == null) instance = new LanguageHelper();
        return instance;
    }

    public String[] getLanguageCodes(Context context) {
        loadLanguages(context);
        // Returns null when loading failed; the cached array itself is returned, so a caller's
        // changes to it affect later calls.
        return orderedCodes;
    }

    public void loadLanguages(Context context) {
        if (languages == null) {
            try {
                languages = CardRepository.getInstance(context.getApplicationContext()).getLanguages();
            } catch (Exception e) {
                // The exception is logged and reported but swallowed, so callers get empty names,
                // English flags or null lists instead of an error.
                LogHelper.getInstance().error(TAG, "Failed to load languages in LanguageHelper", e);
                FirebaseCrashlyticsHelper.nonFatalException(e);
            }
        }
        if (languages != null) {
            if (languagesById == null) {
                languagesById = new HashMap<>();
                for (CardLanguageModel model : languages) {
                    languagesById.put((int) model.getId(), model);
                }
            }
        }
        if (languages != null) {
            if (orderedCodes == null) {
                orderedCodes = new String[languages.size()];
                for (int i = 0; i < languages.size(); i++) {
                    CardLanguageModel language = languages.get(i);
                    orderedCodes[i] = language.getCode();
                }
            }
        }
        if (languages != null) {
            if (languagesByCode == null) {
                languagesByCode = new HashMap<>();
                for (CardLanguageModel model : languages) {
                    languagesByCode.put(model.getCode(), model);
                }
            }
        }
    }

    public List<CardLanguageModel> getLanguages(Context context) {
        loadLanguages(context);
        return languages;
    }

    public String getLanguageNameById(Context context, int id) {
        loadLanguages(context);
        if (languagesById != null && languagesById.containsKey(id)) return languagesById.get(id).getName();
        // Unknown ids, and any id while the languages are unloaded, give an empty string rather
        // than null.
        return "";
    }

    public String getLanguageNameByCode(Context context, String code) {
        loadLanguages(context);
        if (languagesByCode != null && languagesByCode.containsKey(code)) return languagesByCode.get(code).getName();
        return "";
    }

    /**
     * An unknown code, or unloaded languages, falls back to id 1, which no flavor's switch lists,
     * so the English flag is returned.
     */
    public int getLanguageIconByCode(Context c, String code) {
        loadLanguages(c);
        return getLanguageIconById(c,
                ((languagesByCode!= null && languagesByCode.containsKey(code)) ? (int) languagesByCode.get(code).getId() : 1));
    }

    public int getLanguageIconById(Context c, long id) {
        // Narrows to int, so ids outside the int range wrap before the lookup.
        return getLanguageIconById(c, (int)id);
    }

    public int getLanguageIconById(Context c,int id) {
        loadLanguages(c);

        // Ids differ by flavor: id 3 gives the Chinese flag under isMTG, French under isPokemon
        // and German under isYugioh and isFaB; each switch's default, including id 1, is English.
        if (FlavorUtilsKt.isMTG()) {
            // Magic: The Gathering
            switch (id) {
                case 2: // Chinese
                case 3: // Chinese
                    return R.drawable.ic_flag_chi;
                case 4: // French
                    return R.drawable.ic_flag_fr;
                case 5: // German
                    return R.drawable.ic_flag_ger;
                case 6: // Italian
                    return R.drawable.ic_flag_ita;
                case 7: // Japanese
                    return R.drawable.ic_flag_jap;
                case 8: // Portuguese
                    return R.drawable.ic_flag_pt;
                case 9: // Russian
                    return R.drawable.ic_flag_rus;
                case 10: // Spanish
                    return R.drawable.ic_flag_es;
                case 11: // Korean
                    return R.drawable.ic_flag_cor;
                default: // English
                    return R.drawable.ic_flag_en;
            }
        } else if (FlavorUtilsKt.isPokemon()) {
            // Pokemon
            switch (id) {
                case 2: // Spanish
                    return R.drawable.ic_flag_es;
                case 3: // French
                    return R.drawable.ic_flag_fr;
                case 4: // Italian
                    return R.drawable.ic_flag_ita;
                case 5: // Portuguese
                    return R.drawable.ic_flag_pt;
                case 6: // Russian
                    return R.drawable.ic_flag_rus;
                case 7: // Japanese
                    return R.drawable.ic_flag_jap;
                case 8: // Korean
                    return R.drawable.ic_flag_cor;
                case 9: // German
                    return R.drawable.ic_flag_ger;
                default: // English
                return R.drawable.ic_flag_en;
            }
        } else if (FlavorUtilsKt.isYugioh()) {
            // Yu-Gi-Oh
            switch (id) {
                case 2: // French
                    return R.drawable.ic_flag_fr;
                case 3: // German
                    return R.drawable.ic_flag_ger;
                case 4: // Italian
                    return R.drawable.ic_flag_ita;
                case 5: // Japanese
                    return R.drawable.ic_flag_jap;
                case 6: // Portuguese
                    return R.drawable.ic_flag_pt;
                case 7: // Spanish
                    return R.drawable.ic_flag_es;
                case 8: // Korean
                    return R.drawable.ic_flag_cor;
                default: // English
                    return R.drawable.ic_flag_en;
            }
        } else {
            if (FlavorUtilsKt.isFaB()) {
                // Fab
                switch (id) {
                    case 2: // French
                        return R.drawable.ic_flag_fr;
                    case 3: // German
                        return R.drawable.ic_flag_ger;
                    case 4: // Italian
                        return R.drawable.ic_flag_ita;
                    case 5: // Japanese
                        return R.drawable.ic_flag_jap;
                    case 6: // Spanish
                        return R.drawable.ic_flag_es;
                    default: // English
                        return R.drawable.ic_flag_en;
                }
            } else {
                // A flavor matching none of the four checks always gets the English flag.
                return R.drawable.ic_flag_en;
            }

        }
    }

    /**
     * Filters the selection into repository order, e.g. known codes [A, B, C] and selection [C, A,
     * X] give [A, C]; an unknown code is dropped and a code selected twice appears once.
     */
    public List<String> orderLanguageCodes(Context context, List<String> selectedLanguages) {
        loadLanguages(context);

        List<String> returnLanguages = new ArrayList<>();
        // With nothing loaded, the loop runs over an empty array and the result is empty.
        for(String code: orderedCodes != null ? orderedCodes : new String[0]) {
            if (selectedLanguages.contains(code)) returnLanguages.add(code);
        }
        return returnLanguages;
    }
}
