/*
 * Exposes the four views of the collection-size quiz layout as final fields set once by the
 * protected constructor: a card pile image, two text views and an IndicatorSeekBar slider. inflate
 * creates the layout and bind wraps an existing view tree, both through DataBindingUtil.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cytevo.manager.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Views of layout fragment_login_quiz_collection_size, by id.
 */
public abstract class FragmentLoginQuizCollectionSizeBinding extends ViewDataBinding {

    public final ImageView cardPile;
    public final TextView collectionDetail;
    public final TextView collectionSize;
    public final IndicatorSeekBar slider;

    protected FragmentLoginQuizCollectionSizeBinding(Object bindingComponent, View root, int localFieldCount, ImageView cardPile, TextView collectionDetail, TextView collectionSize, IndicatorSeekBar slider) {
        super(bindingComponent, root, localFieldCount);
        this.cardPile = cardPile;
        this.collectionDetail = collectionDetail;
        this.collectionSize = collectionSize;
        this.slider = slider;
    }

    /**
     * With attachToRoot false, the root group only supplies layout parameters and the new view is
     * returned unattached; with true it is added to root.
     */
    public static FragmentLoginQuizCollectionSizeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login_quiz_collection_size, root, attachToRoot);
    }

    public static FragmentLoginQuizCollectionSizeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
