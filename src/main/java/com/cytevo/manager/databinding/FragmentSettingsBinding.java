/*
 * Holds the eighteen id-bearing views of fragment_settings as final fields. There are three
 * download groups, cards, price and scanner. Each has a MaterialButton, a ProgressBar and three
 * TextViews for its description, latestdate and UpToDate texts. Two LinearLayout rows and a
 * toolbar complete the set. The constructor assigns the fields once, after the subclass maps the
 * views by id. The static inflate and bind reach that subclass through DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout fragment_settings, by id.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final MaterialButton btnCardsDownload;
    public final MaterialButton btnPriceDownload;
    public final MaterialButton btnScannerDownload;
    public final LinearLayout btnSettingsCardLanguage;
    public final LinearLayout btnSettingsResetDownload;
    public final TextView cardLatestdate;
    public final TextView cardsDescription;
    public final ProgressBar cardsDownloadProgress;
    public final TextView cardsUpToDate;
    public final TextView priceDescription;
    public final TextView priceLatestdate;
    public final TextView priceUpToDate;
    /**
     * Named from the id pricedownload_progress, so the field is pricedownloadProgress, not
     * priceDownloadProgress; likewise cardLatestdate starts with card, not cards.
     */
    public final ProgressBar pricedownloadProgress;
    public final TextView scannerDescription;
    public final ProgressBar scannerDownloadProgress;
    public final TextView scannerLatestdate;
    public final TextView scannerUpToDate;
    public final Toolbar toolbar;

    /**
     * Parameters follow the field order, which matches slots 1 to 18 in the subclass's id table;
     * reordering one side without the other mis-assigns or miscasts views.
     */
    protected FragmentSettingsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnCardsDownload, MaterialButton btnPriceDownload, MaterialButton btnScannerDownload, LinearLayout btnSettingsCardLanguage, LinearLayout btnSettingsResetDownload, TextView cardLatestdate, TextView cardsDescription, ProgressBar cardsDownloadProgress, TextView cardsUpToDate, TextView priceDescription, TextView priceLatestdate, TextView priceUpToDate, ProgressBar pricedownloadProgress, TextView scannerDescription, ProgressBar scannerDownloadProgress, TextView scannerLatestdate, TextView scannerUpToDate, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnCardsDownload = btnCardsDownload;
        this.btnPriceDownload = btnPriceDownload;
        this.btnScannerDownload = btnScannerDownload;
        this.btnSettingsCardLanguage = btnSettingsCardLanguage;
        this.btnSettingsResetDownload = btnSettingsResetDownload;
        this.cardLatestdate = cardLatestdate;
        this.cardsDescription = cardsDescription;
        this.cardsDownloadProgress = cardsDownloadProgress;
        this.cardsUpToDate = cardsUpToDate;
        this.priceDescription = priceDescription;
        this.priceLatestdate = priceLatestdate;
        this.priceUpToDate = priceUpToDate;
        this.pricedownloadProgress = pricedownloadProgress;
        this.scannerDescription = scannerDescription;
        this.scannerDownloadProgress = scannerDownloadProgress;
        this.scannerLatestdate = scannerLatestdate;
        this.scannerUpToDate = scannerUpToDate;
        this.toolbar = toolbar;
    }

    /**
     * root may be null, in which case the inflated view gets no layout parameters from a parent
     * and attachToRoot has no effect.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot);
    }

    /**
     * The result is cast to this type on return, so views from another layout throw
     * ClassCastException.
     */
    public static FragmentSettingsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
