/*
 * Finds the thirty-one views of the inflated advanced search screen by id and stores each in a
 * numbered slot of an array. It then casts the slots, in order, to the types the abstract
 * binding's constructor expects. The id-to-slot table is static, built once when the class loads
 * and shared by every instance.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * FragmentAdvancedSearchBinding over the views of the inflated layout.
 */
public class FragmentAdvancedSearchBindingImpl extends FragmentAdvancedSearchBinding {

    /**
     * Slots are numbered by alphabetical id. Adding a view whose id falls between card_type and
     * colorless would shift every later slot by one, along with the array length and each later
     * cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ability, 1);
        sViewsWithIds.put(R.id.artist, 2);
        sViewsWithIds.put(R.id.attack, 3);
        sViewsWithIds.put(R.id.card_name, 4);
        sViewsWithIds.put(R.id.card_text, 5);
        sViewsWithIds.put(R.id.card_type, 6);
        sViewsWithIds.put(R.id.colorless, 7);
        sViewsWithIds.put(R.id.darkness, 8);
        sViewsWithIds.put(R.id.dragon, 9);
        sViewsWithIds.put(R.id.fairy, 10);
        sViewsWithIds.put(R.id.fighting, 11);
        sViewsWithIds.put(R.id.fire, 12);
        sViewsWithIds.put(R.id.formats, 13);
        sViewsWithIds.put(R.id.free, 14);
        sViewsWithIds.put(R.id.grass, 15);
        sViewsWithIds.put(R.id.hp_spinner, 16);
        sViewsWithIds.put(R.id.hp_value, 17);
        sViewsWithIds.put(R.id.lightning, 18);
        sViewsWithIds.put(R.id.message_card_view, 19);
        sViewsWithIds.put(R.id.message_text, 20);
        sViewsWithIds.put(R.id.metal, 21);
        sViewsWithIds.put(R.id.psychic, 22);
        sViewsWithIds.put(R.id.rarity, 23);
        sViewsWithIds.put(R.id.remove_hp, 24);
        sViewsWithIds.put(R.id.remove_retreat, 25);
        sViewsWithIds.put(R.id.retreat_operator_spinner, 26);
        sViewsWithIds.put(R.id.retreat_value_spinner, 27);
        sViewsWithIds.put(R.id.save_fab, 28);
        sViewsWithIds.put(R.id.sets, 29);
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.water, 31);
    }

    public FragmentAdvancedSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 32 is the highest slot, 31, plus one. An id missing from the layout leaves
        // its slot, and so its field, null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private FragmentAdvancedSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slot types: slots 16, 26 and 27 are Spinner, slots 24 and 25 are
        // ImageButton, and slot 19 is CardView. A layout view of another class at those positions
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (Spinner) bindings[16], (EditText) bindings[17], (TextView) bindings[18], (CardView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (ImageButton) bindings[24], (ImageButton) bindings[25], (Spinner) bindings[26], (Spinner) bindings[27], (FloatingActionButton) bindings[28], (TextView) bindings[29], (Toolbar) bindings[30], (TextView) bindings[31]);
    }
}
