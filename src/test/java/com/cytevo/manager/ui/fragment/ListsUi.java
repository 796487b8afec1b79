package com.cytevo.manager.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** For the tests of the Lists tab: finds, taps and types in the activity and the dialogs over it, as a user does. */
public final class ListsUi {

    public final MainActivity main = AppHost.startMain();

    private ListsUi() {
    }

    /** Starts the app and opens a tile of the Lists tab, past the logged-out warning. */
    public static ListsUi open(String tile) {
        ListsUi ui = new ListsUi();
        ui.tap("navigation_lists_fragment");
        if (ui.find("btn_cancel") != null) ui.tap("btn_cancel");
        if (tile != null) ui.tap(tile);
        return ui;
    }

    /** Creates a list (folder or deck) through the extended FAB and its bottom sheet; the new list opens. */
    public ListsUi create(String name) {
        tap("extended_fab_deck");
        type("et_name", name);
        return tap("btn_create");
    }

    /** Adds a card by the text search of the open folder or deck, as a list row, with the given quantity. */
    public ListsUi addBySearch(String card, int quantity) {
        return searchAndOpen(card).type("et_quantity", String.valueOf(quantity)).tap("fab_add_card").back();
    }

    /** Opens the add screen of a card found by the text search of the open folder or deck. */
    ListsUi searchAndOpen(String card) {
        tap("fab_inventory");
        tap("Card search");
        // the results show as a grid of images or as a list of names: the last choice is kept
        AppHost.waitFor(() -> ((ViewGroup) find("rv_search")).getChildCount() > 0, 5000);
        if (find(card) == null) menu("switch_view");
        return tap(card);
    }

    /** An item of the open list's bottom bar menu. */
    public ListsUi menu(String item) {
        ((Toolbar) find("bottom_app_bar")).getMenu().performIdentifierAction(id(item), 0);
        AppHost.idle(600);
        return this;
    }

    int id(String name) {
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The view with that id name, or the clickable view around that text; the topmost window first; null if none. */
    public View find(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id(key) != 0 ? roots.get(i).findViewById(id(key)) : null;
            if (v == null) v = text(roots.get(i), key);
            if (v != null) return v;
        }
        return null;
    }

    private static View text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** All the texts shown with that id name, in order. */
    public List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        for (View root : roots()) collect(root, id(idName), out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** Taps the view, once it is shown (the app loads lists in the background). */
    public ListsUi tap(String key) {
        View[] v = new View[1];
        try {
            AppHost.waitFor(() -> (v[0] = find(key)) != null, 5000);
        } catch (AssertionError e) {
            throw new AssertionError("no view " + key);
        }
        if (!v[0].performClick()) v[0].callOnClick();
        AppHost.idle(600);
        return this;
    }

    ListsUi type(String key, String text) {
        ((EditText) find(key)).setText(text);
        return this;
    }

    /** Presses the positive button of the alert dialog shown last. */
    ListsUi confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(600);
        return this;
    }

    public ListsUi back() {
        main.onBackPressed();
        AppHost.idle(600);
        return this;
    }
}
