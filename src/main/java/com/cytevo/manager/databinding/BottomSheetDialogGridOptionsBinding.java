/*
 * Binding class for the options sheet: it holds the toolbar and ten text rows, from title through
 * deleteCard. Callers get it from inflate or bind, and DataBindingUtil produces the layout's
 * concrete binding. That binding's constructor passes the found views here once, in the order of
 * this constructor's parameters.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Binding of layout bottom_sheet_dialog_grid_options: its views by id.
 */
public abstract class BottomSheetDialogGridOptionsBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView title;
    public final TextView cardDetails;
    /**
     * cardImage is a TextView like the other option rows, not an image view.
     */
    public final TextView cardImage;
    public final TextView goToFolder;
    public final TextView moveTo;
    public final TextView moveFolder;
    public final TextView editCard;
    public final TextView addTradelist;
    public final TextView addSold;
    public final TextView deleteCard;

    /**
     * The parameter order must match the casts in the subclass: eleven views after
     * localFieldCount, with the toolbar first.
     */
    protected BottomSheetDialogGridOptionsBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, TextView title, TextView cardDetails, TextView cardImage, TextView goToFolder, TextView moveTo, TextView moveFolder, TextView editCard, TextView addTradelist, TextView addSold, TextView deleteCard) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.title = title;
        this.cardDetails = cardDetails;
        this.cardImage = cardImage;
        this.goToFolder = goToFolder;
        this.moveTo = moveTo;
        this.moveFolder = moveFolder;
        this.editCard = editCard;
        this.addTradelist = addTradelist;
        this.addSold = addSold;
        this.deleteCard = deleteCard;
    }

    /**
     * This class has no inflate without a parent; a null root with attachToRoot false still works
     * and returns the view unattached.
     */
    public static BottomSheetDialogGridOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_dialog_grid_options, root, attachToRoot);
    }

    public static BottomSheetDialogGridOptionsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
