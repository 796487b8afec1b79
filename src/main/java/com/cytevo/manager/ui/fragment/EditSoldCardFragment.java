/*
 * Reuses the add-sold-card form to edit a recorded sale. After the parent finishes loading, the
 * sale is read from the arguments and the form is filled with its prices, dates, quantity, foil
 * state, language and condition.
 */
package com.cytevo.manager.ui.fragment;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.helper.LanguageHelper;

import java.util.List;

public class EditSoldCardFragment extends AddSoldCardFragment {

    public static final String TAG = "EditSoldCardFragment";

    public static final String ARG_SOLDCARDOBJECT = "ARG_SOLDCARDOBJECT";

    /**
     * The sale goes under ARG_SOLDCARDOBJECT and the folder card layout id under "layoutId".
     */
    public static EditSoldCardFragment newInstance(SoldCardModel soldCardModel, long folderCardLayoutId) {
        EditSoldCardFragment fragment = new EditSoldCardFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_SOLDCARDOBJECT, soldCardModel);
        BundleHelper.put(args, "layoutId", folderCardLayoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doStuffAfterAddCardFinishedLoading(){
        // The parent's loading step runs first, then the fields below overwrite it with the stored
        // sale.
        super.doStuffAfterAddCardFinishedLoading();

        if(getArguments() != null)
            soldCardModel = BundleHelper.getParcelable(getArguments(), ARG_SOLDCARDOBJECT);

        if(soldCardModel != null)
        {
            // Prices are stored as integer hundredths: 1250 becomes 12.5, which is shown as
            // "12.5".
            float boughtPrice = soldCardModel.getPriceBought() / 100f;
            float soldPrice = soldCardModel.getPriceSold() / 100f;
            etPrice.setText(String.valueOf(boughtPrice));
            pricePerCard.setText(String.valueOf(soldPrice));

            chipDateBought.setText(formatDate(soldCardModel.getDateBought()));
            chipDateSold.setText(formatDate(soldCardModel.getDateSold()));

            etQuantity.setText(String.valueOf(soldCardModel.getQuantity()));

            // printing id 2 is foil, 1 is normal
            switchFoil.setOnCheckedChangeListener((compoundButton, b) -> {
                long printingId = b ? 2L : 1L;
                soldCardModel.setFK_Printing_Id(printingId);
            });

            switchFoil.setChecked((soldCardModel.getFK_Printing_Id() == 2L));

            List<CardLanguageModel> languages = LanguageHelper.getInstance().getLanguages(getContext().getApplicationContext());
            long languageId = soldCardModel.getFK_Language_Id();

            // The language chips are taken to be in the same order as the language list, so list
            // index i checks chip i.
            for(int i=0; i<languages.size(); i++){
                CardLanguageModel language = languages.get(i);

                if(language.getId() == languageId){
                    chipGroupLanguage.check(chipGroupLanguage.getChildAt(i).getId());
                }
            }

            // Condition values start at 1 and chip indexes at 0, so a condition value of 3 checks
            // the chip at index 2.
            int conditionId = soldCardModel.getCondition().getIntValue() - 1;
            chipGroupCondition.check(chipGroupCondition.getChildAt(conditionId).getId());
        }
    }

    // turns yyyyMMdd into yyyy-MM-dd
    private String formatDate(int value){
        String r = String.valueOf(value);
        String pattern1 = r.substring(0,4);
        String pattern2 = r.substring(4,6);
        String pattern3 = r.substring(6,8);
        return pattern1 + "-" + pattern2 + "-" + pattern3;
    }
}
