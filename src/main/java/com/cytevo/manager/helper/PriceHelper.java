/*
 * Formats price comparisons for display: a colour for whether a price is below, above or equal to
 * a reference, and signed percentage and amount strings with fixed placeholders for NaN or
 * infinite input.
 */
package com.cytevo.manager.helper;

import android.content.Context;

import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;

public class PriceHelper {

    public static int getTextColor(Context context, float price, float priceToCompare) {
        // Lower than the reference gets green and higher gets red; equal values and any NaN, for
        // which both comparisons are false, get white.
        if (price < priceToCompare) {
            return context.getResources().getColor(R.color.win_green);
        } else if (price > priceToCompare) {
            return context.getResources().getColor(R.color.loss_red);

        } else {
            return context.getResources().getColor(R.color.material_white);
        }
    }

    public static String getPercentageString(Context context, float priceDiff) {
        String diffText;
        if (!Float.isNaN(priceDiff) && !Float.isInfinite(priceDiff)) {
            String valuePercentage = StringHelper.simplifyNumber(Math.abs(priceDiff));
            diffText = String.format(context.getString(R.string.win_percentage_neutral_string), valuePercentage);
            // The sign is added as text in front of the absolute value, so zero gets no prefix.
            if (priceDiff > 0) {
                diffText = "+ " + diffText;
            } else if (priceDiff < 0) {
                diffText = "- " + diffText;
            }
        } else {
            diffText = "- %";
        }

        return diffText;
    }

    public static String getPriceString(float priceDiff, String priceSign) {
        String winText = "-";
        if (!Float.isNaN(priceDiff) && !Float.isInfinite(priceDiff)) {
            winText = String.format(priceSign, StringHelper.simplifyNumber(priceDiff));
            if (priceDiff > 0) {
                winText = "+" + winText;
            } else {
                // Zero and negatives both take this branch: every '-' in the formatted text is
                // removed and a single '-' is prefixed, so zero also shows with '-'.
                winText = "-" + winText.replaceAll("-", "");
            }
        }
        return winText;
    }
}
