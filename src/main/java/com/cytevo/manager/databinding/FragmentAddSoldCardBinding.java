/*
 * Holds the views of layout fragment_add_sold_card as final fields. These are a ParallaxImageView
 * and a small image, a toolbar, text views for card details and the bought side, and inputs for
 * the sold side: a date chip, a quantity field, two IndicatorSeekBar sliders and a floating action
 * button. The concrete subclass passes all sixteen views to the constructor in order, and callers
 * obtain the binding through inflate or bind.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.nvanbenschoten.motion.ParallaxImageView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Views of the sell-a-card screen (layout fragment_add_sold_card).
 */
public abstract class FragmentAddSoldCardBinding extends ViewDataBinding {

    public final ParallaxImageView ivBigImage;
    public final Toolbar toolbar;
    public final ImageView ivSmallImage;
    public final TextView tvCardName;
    public final TextView tvManaCost;
    public final TextView tvType;
    public final TextView tvCreaturePower;
    public final TextView tvDateBought;
    public final TextView boughtCardCurrency;
    public final TextView tvQuantityBought;
    public final Chip chipDateSold;
    public final TextView soldCardCurrency;
    /**
     * quantitySold is an editable TextInputEditText, while tvQuantityBought is a plain TextView.
     */
    public final TextInputEditText quantitySold;
    public final IndicatorSeekBar sliderNotTrade;
    public final IndicatorSeekBar sliderTrade;
    public final FloatingActionButton fabAddCard;

    /**
     * Eight parameters are TextView and two are IndicatorSeekBar, so a reordered argument list
     * among those still compiles. The position of each argument alone decides its field.
     */
    protected FragmentAddSoldCardBinding(Object bindingComponent, View root, int localFieldCount, ParallaxImageView ivBigImage, Toolbar toolbar, ImageView ivSmallImage, TextView tvCardName, TextView tvManaCost, TextView tvType, TextView tvCreaturePower, TextView tvDateBought, TextView boughtCardCurrency, TextView tvQuantityBought, Chip chipDateSold, TextView soldCardCurrency, TextInputEditText quantitySold, IndicatorSeekBar sliderNotTrade, IndicatorSeekBar sliderTrade, FloatingActionButton fabAddCard) {
        super(bindingComponent, root, localFieldCount);
        this.ivBigImage = ivBigImage;
        this.toolbar = toolbar;
        this.ivSmallImage = ivSmallImage;
        this.tvCardName = tvCardName;
        this.tvManaCost = tvManaCost;
        this.tvType = tvType;
        this.tvCreaturePower = tvCreaturePower;
        this.tvDateBought = tvDateBought;
        this.boughtCardCurrency = boughtCardCurrency;
        this.tvQuantityBought = tvQuantityBought;
        this.chipDateSold = chipDateSold;
        this.soldCardCurrency = soldCardCurrency;
        this.quantitySold = quantitySold;
        this.sliderNotTrade = sliderNotTrade;
        this.sliderTrade = sliderTrade;
        this.fabAddCard = fabAddCard;
    }

    /**
     * Inflates fragment_add_sold_card and returns its binding. When attachToRoot is true, the tree
     * is added to root; when it is false, root only supplies layout parameters.
     */
    public static FragmentAddSoldCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_sold_card, root, attachToRoot);
    }

    /**
     * Wraps a view already inflated from fragment_add_sold_card without inflating it again.
     */
    public static FragmentAddSoldCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
