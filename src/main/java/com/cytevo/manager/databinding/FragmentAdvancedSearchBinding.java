/*
 * Exposes thirty-one views of layout fragment_advanced_search as final fields set once by the
 * constructor. They are twenty text views, three edit texts (cardName, cardText, hpValue), three
 * spinners, two image buttons, a message card view, a save button and a toolbar. The concrete
 * subclass passes the views in the alphabetical order of their ids, which is also the field order
 * here. Callers obtain the binding through inflate or bind.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout fragment_advanced_search: its views by id.
 */
public abstract class FragmentAdvancedSearchBinding extends ViewDataBinding {

    /**
     * Fields follow the alphabetical order of their layout ids, which matches the slot numbers in
     * the subclass. Adding a view means placing its field, parameter and slot in the same
     * position.
     */
    public final TextView ability;
    public final TextView artist;
    public final TextView attack;
    public final EditText cardName;
    public final EditText cardText;
    public final TextView cardType;
    public final TextView colorless;
    public final TextView darkness;
    public final TextView dragon;
    public final TextView fairy;
    public final TextView fighting;
    public final TextView fire;
    public final TextView formats;
    public final TextView free;
    public final TextView grass;
    public final Spinner hpSpinner;
    public final EditText hpValue;
    public final TextView lightning;
    public final CardView messageCardView;
    public final TextView messageText;
    public final TextView metal;
    public final TextView psychic;
    public final TextView rarity;
    public final ImageButton removeHp;
    public final ImageButton removeRetreat;
    public final Spinner retreatOperatorSpinner;
    public final Spinner retreatValueSpinner;
    public final FloatingActionButton saveFab;
    public final TextView sets;
    public final Toolbar toolbar;
    public final TextView water;

    /**
     * With twenty TextView parameters, position alone decides which view lands in which field. An
     * argument list out of step with the subclass's slot order still compiles.
     */
    protected FragmentAdvancedSearchBinding(Object bindingComponent, View root, int localFieldCount, TextView ability, TextView artist, TextView attack, EditText cardName, EditText cardText, TextView cardType, TextView colorless, TextView darkness, TextView dragon, TextView fairy, TextView fighting, TextView fire, TextView formats, TextView free, TextView grass, Spinner hpSpinner, EditText hpValue, TextView lightning, CardView messageCardView, TextView messageText, TextView metal, TextView psychic, TextView rarity, ImageButton removeHp, ImageButton removeRetreat, Spinner retreatOperatorSpinner, Spinner retreatValueSpinner, FloatingActionButton saveFab, TextView sets, Toolbar toolbar, TextView water) {
        super(bindingComponent, root, localFieldCount);
        this.ability = ability;
        this.artist = artist;
        this.attack = attack;
        this.cardName = cardName;
        this.cardText = cardText;
        this.cardType = cardType;
        this.colorless = colorless;
        this.darkness = darkness;
        this.dragon = dragon;
        this.fairy = fairy;
        this.fighting = fighting;
        this.fire = fire;
        this.formats = formats;
        this.free = free;
        this.grass = grass;
        this.hpSpinner = hpSpinner;
        this.hpValue = hpValue;
        this.lightning = lightning;
        this.messageCardView = messageCardView;
        this.messageText = messageText;
        this.metal = metal;
        this.psychic = psychic;
        this.rarity = rarity;
        this.removeHp = removeHp;
        this.removeRetreat = removeRetreat;
        this.retreatOperatorSpinner = retreatOperatorSpinner;
        this.retreatValueSpinner = retreatValueSpinner;
        this.saveFab = saveFab;
        this.sets = sets;
        this.toolbar = toolbar;
        this.water = water;
    }

    /**
     * Inflates fragment_advanced_search and binds its views in one step. When attachToRoot is
     * true, the tree is added to root; when it is false, root only supplies layout parameters.
     */
    public static FragmentAdvancedSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_advanced_search, root, attachToRoot);
    }

    /**
     * Wraps a root already inflated from fragment_advanced_search, for callers that inflated the
     * layout some other way.
     */
    public static FragmentAdvancedSearchBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
