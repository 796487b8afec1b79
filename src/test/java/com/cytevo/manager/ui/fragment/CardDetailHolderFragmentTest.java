/*
 * Robolectric tests of the text search reached from the Scan tab's toolbar, the card detail it
 * opens (image, languages, report, prices), the advanced search form, the key:value query syntax
 * with its paging, the "my cards" page, deep links and the movers tab. openSearch and search take
 * each search test to its starting point, and each test waits on the message_text summary before
 * asserting. tap and texts walk the view tree recursively in child order, while current and shows
 * come from ScanFragmentTest. Pages is put on the event bus to record the result pages the list
 * asks for.
 */
package com.cytevo.manager.ui.fragment;

import static com.cytevo.manager.ui.fragment.ScanFragmentTest.current;
import static com.cytevo.manager.ui.fragment.ScanFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.advsearch.helper.AdvSearchHelper;
import com.cytevo.manager.business.advsearch.repository.AdvSearchRepository;
import com.cytevo.manager.business.action.GetAdvSearchResultAction;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.fragment.sheetdialog.LanguagesSheetDialogFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search from the scanner's toolbar into a card's detail, image, prices and report; my cards; movers. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailHolderFragmentTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /**
     * Switches to the scan tab, runs its toolbar's search action and returns once the current
     * fragment is the text search.
     */
    private static MainActivity openSearch() {
        MainActivity main = AppHost.startMain();
        AppHost.view(main, "navigation_scan_fragment").performClick();
        // The idle lets the scan fragment lay out its view before its toolbar menu is read.
        AppHost.idle(500);
        ((Toolbar) current(main).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.toolbar_search, 0);
        AppHost.waitFor(() -> current(main) instanceof TextSearchFragment, 3000);
        return main;
    }

    /** Searches and waits for the message above the results to start with count and hold part. */
    private static void search(MainActivity main, String query, String count, String part) {
        ((SearchView) AppHost.view(main, "searchview_cards")).setQuery(query, true);
        TextView message = AppHost.view(main, "message_text");
        // Polls for up to 5 s until the summary both starts with count and contains part, such as
        // "1 card(s)" and the name includes "snor".
        AppHost.waitFor(() -> message.getText().toString().startsWith(count) && message.getText().toString().contains(part), 5000);
    }

    /** Clicks the clickable view around the shown text under root. */
    static boolean tap(View root, String text) {
        // Depth-first: a TextView whose text matches exactly climbs to its first clickable
        // ancestor, itself included, and returns that click's result.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // The climb ends at the top of the hierarchy, where the parent is no longer a View; a
            // match with no clickable ancestor falls through and the search goes on.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        // Children are tried in index order, and the first successful click stops the whole
        // search.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The texts of the checkable rows under root, in order. */
    private static List<String> texts(View root, List<String> out) {
        // Collects in pre-order, so the texts come out in on-screen tree order, such as the rows
        // of the type picker.
        if (root instanceof android.widget.CheckedTextView) out.add(((TextView) root).getText().toString());
        // The instanceof check in the loop condition stops the loop at once for views that have no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        return out;
    }

    @Test
    public void searchOpensTheCardWithItsTextLanguagePricesLockedChartAndReport() {
        MainActivity main = openSearch();
        search(main, "snor", "1 card(s)", "the name includes \"snor\"");
        RecyclerView rows = AppHost.view(main, "rv_search");
        // The results start as a grid, and switch_view turns them into a linear list.
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        AppHost.view(main, "switch_view").performClick();
        AppHost.idle(300);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);

        assertTrue(tap(rows, "Snorlax"));
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment && shows(main, "Snorlax"), 5000);
        Toolbar header = current(main).getView().findViewById(R.id.toolbar);
        AppHost.waitFor(() -> "Snorlax".equals(String.valueOf(header.getTitle())), 3000);
        // The detail's summary line is matched as one exact string.
        AppHost.waitFor(() -> shows(main, "90 · Basic · Colorless · Illus. C · 11/64"), 3000);
        RecyclerView detail = AppHost.view(main, "rv_card_detail");
        // The detail list needs a second row before it can scroll; scrolling binds that row, which
        // holds the attack "Body Slam".
        AppHost.waitFor(() -> detail.getAdapter().getItemCount() > 1, 3000);
        detail.scrollToPosition(1);
        AppHost.waitFor(() -> shows(main, "Body Slam"), 3000);

        // The header's image opens the card's full-size image, drawn from the local server
        AppHost.view(main, "iv_card_image").performClick();
        AppHost.waitFor(() -> current(main) instanceof CardImageFragment, 3000);
        // The image screen receives the card's layoutId as an argument; the same id appears in the
        // report mail below.
        assertEquals(503L, current(main).getArguments().getLong("layoutId"));
        android.widget.ImageView full = current(main).getView().findViewById(R.id.iv_full_card_image);
        // the placeholder cross-fades into the server's image once it has loaded
        AppHost.waitFor(() -> full.getDrawable() instanceof android.graphics.drawable.TransitionDrawable, 10000);
        main.onBackPressed();
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment, 3000);

        // German
        AppHost.view(main, "tv_language").performClick();
        AppHost.idle(300);
        // The language sheet is picked out of the activity's fragments; get() throws if none is
        // attached.
        LanguagesSheetDialogFragment languages = (LanguagesSheetDialogFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof LanguagesSheetDialogFragment).findFirst().get();
        assertTrue(tap(languages.getView(), "German"));
        // The German name must appear both in the body and in the toolbar title.
        AppHost.waitFor(() -> shows(main, "Relaxo") && "Relaxo".equals(String.valueOf(header.getTitle())), 3000);

        // The report goes to the mail app
        AppHost.view(main, "IB_report").performClick();
        // Robolectric's shadow returns the next activity intent the app started instead of
        // launching it.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail's data string carries the card's layout id.
        assertTrue(mail.getDataString().contains("Layout Id: 503"));

        // The prices tab; the chart is locked for the free tier, its button offers premium
        assertTrue(tap(current(main).getView().findViewById(R.id.tabs), "Prices"));
        // The prices tab's rl_parent must be attached and shown before it is clicked; its click
        // must start an http link.
        AppHost.waitFor(() -> main.findViewById(R.id.rl_parent) != null && main.findViewById(R.id.rl_parent).isShown(), 5000);
        main.findViewById(R.id.rl_parent).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("http"));
        // a finger swipes the printing's row sideways to its chart; the tabs stay on the prices
        View row = ((RecyclerView) AppHost.view(main, "rv_detail_prices")).getChildAt(0);
        // Window coordinates of the first price row, because the touch events go to the decor
        // view.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Sends eleven events 20 ms apart: DOWN at 90% of the row width, MOVEs, then UP at 10%
        // (0.9 - 0.08 * 10), all at the row's vertical middle.
        for (int i = 0; i <= 10; i++) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    at[0] + row.getWidth() * (0.9f - 0.08f * i), at[1] + row.getHeight() / 2f, 0));
        }
        AppHost.waitFor(() -> main.findViewById(R.id.button_unlock_price_history) != null
                && main.findViewById(R.id.button_unlock_price_history).isShown(), 5000);
        assertTrue(shows(main, main.getString(R.string.try_premium_free)));
        // The swipe changes the row to its chart while the pager stays on item 1.
        assertEquals(1, ((ViewPager2) AppHost.view(main, "pager")).getCurrentItem());
    }

    @Test
    public void advancedSearchCountsAsItIsBuiltAndHandsItsQueryToTheSearch() {
        MainActivity main = openSearch();
        AppHost.view(main, "fab_adv_search").performClick();
        AppHost.waitFor(() -> current(main) instanceof AdvancedSearchFragment, 3000);
        View form = current(main).getView();
        TextView count = form.findViewById(R.id.message_text);
        // a colour chip shows its symbol and toggles the colour in the count
        TextView lightning = form.findViewById(R.id.lightning);
        // The chip's text is its symbol followed by a space.
        assertEquals("L ", lightning.getText().toString());
        lightning.performClick();
        AppHost.waitFor(() -> count.getText().toString().startsWith("1 card(s) where the colors contains L"), 5000);
        // A second click takes the colour out again before the name filter is typed.
        lightning.performClick();
        ((TextView) form.findViewById(R.id.card_name)).setText("a");
        // The name filter "a" alone gives 4 cards.
        AppHost.waitFor(() -> count.getText().toString().startsWith("4 card(s)"), 5000);

        form.findViewById(R.id.sets).performClick();
        AppHost.idle(1000);
        // The sheets are found by fragment tag; the idle lets them attach before getView is read.
        View sets = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AdvSearchSetsBottomSheetDialogFragment")).getView();
        assertTrue(tap(sets, "Jungle"));
        assertTrue(tap(sets, "Apply"));
        AppHost.waitFor(() -> count.getText().toString().startsWith("1 card(s)"), 5000);

        // the type picker offers each super and sub type once
        form.findViewById(R.id.card_type).performClick();
        AppHost.idle(1000);
        View types = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AdvSearchTypeBottomSheetDialogFragment")).getView();
        // Five distinct entries, each type only once.
        assertEquals(Arrays.asList("Pokemon", "Trainer", "Basic", "Item", "Stage 2"), texts(types, new ArrayList<>()));
        assertTrue(tap(types, "Pokemon"));
        assertTrue(tap(types, "Apply"));
        AppHost.waitFor(() -> count.getText().toString().startsWith("1 card(s)") && count.getText().toString().contains("Pokemon"), 5000);

        // Saving hands the built query to the text search, which shows the same single result.
        form.findViewById(R.id.save_fab).performClick();
        AppHost.waitFor(() -> current(main) instanceof TextSearchFragment, 3000);
        TextView message = AppHost.view(main, "message_text");
        AppHost.waitFor(() -> message.getText().toString().startsWith("1 card(s)"), 5000);
    }

    @Test
    public void keyValueSyntaxFiltersByFieldAndReportsBadExpressions() {
        MainActivity main = openSearch();
        search(main, "a:B", "2 card(s)", "the artist name includes \"B\"");
        // a leading minus leaves out the cards that match
        search(main, "-t:basic", "2 card(s)", "the type not includes basic");
        search(main, "-name:a", "2 card(s)", "\"a\"");
        search(main, "set:JU t:pokemon", "2 card(s)", "the type includes pokemon");
        search(main, "hp>70 or text:coin", "3 card(s)", "the HP > \"70\"");
        // A bad comparison shows an error instead of a count, and the progress view must be gone
        // rather than left spinning.
        search(main, "set>JU", "Invalid expression \"set>JU\"", "Unknown comparison >");
        assertEquals(View.GONE, current(main).getView().findViewById(R.id.progress).getVisibility());

        // paging: pages follow each other in name order; the list asks for the next page near its end, an empty one ends it
        String[] sql = new String[1];
        AdvSearchHelper.getInstance().process("", new AdvSearchHelper.OnAdvResult() {
            public void onResult(String userString, String resultQuery, String sizeQuery) {
                sql[0] = resultQuery;
            }

            public void hasError(List<String> msg) {
            }
        });
        List<String> names = new ArrayList<>();
        // Pages of 4 at offsets 0, 4 and 8: the six cards fill the first two pages in name order
        // and the third comes back empty.
        for (int offset : new int[]{0, 4, 8}) {
            for (LayoutInfoModel card : AdvSearchRepository.getInstance(main).getCards(sql[0], offset, 4)) names.add(card.getTopLeft());
        }
        assertEquals(Arrays.asList("Charmander", "Gengar", "Pikachu", "Potion", "Scyther", "Snorlax"), names);
        // The list is switched out of grid mode, so the scrolls below move through rows.
        search(main, "t:pokemon or t:trainer", "6 card(s)", "");
        RecyclerView rows = AppHost.view(main, "rv_search");
        if (rows.getLayoutManager() instanceof GridLayoutManager) AppHost.view(main, "switch_view").performClick();
        AppHost.idle(300);
        Pages pages = new Pages();
        // While registered, Pages receives each GetAdvSearchResultAction posted on the bus.
        BusHelper.getInstance().register(pages);
        // A scroll to the end, then a small scroll back and forth, reaches the near-end check
        // again; only one request at offset 6 may be made, and the list stays at six items.
        rows.scrollBy(0, 5000);
        AppHost.idle(1000);
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 100);
        AppHost.idle(500);
        BusHelper.getInstance().unregister(pages);
        assertEquals(Arrays.asList(6), pages.offsets);
        assertEquals(6, rows.getAdapter().getItemCount());

        // the flag picks the card language the names are searched in
        ((SearchView) AppHost.view(main, "searchview_cards")).setQuery("", true);
        AppHost.view(main, "iv_flag").performClick();
        AppHost.idle(300);
        assertTrue(tap(main.getSupportFragmentManager().findFragmentByTag("LanguagesSheetDialogFragment").getView(), "German"));
        AppHost.waitFor(() -> shows(main, "Glumanda"), 3000);
        search(main, "rela", "1 card(s)", "rela");
        AppHost.waitFor(() -> shows(main, "Relaxo"), 3000);
    }

    /** Records the offsets of the result pages the search asks for. */
    public static class Pages {
        /**
         * Offsets in the order the requests arrive.
         */
        final List<Integer> offsets = new ArrayList<>();

        public void onEvent(GetAdvSearchResultAction action) {
            offsets.add(action.getOffset());
        }
    }

    @Test
    public void myCardsListsTheFoldersHoldingTheCardAndADeepLinkOpensItsCard() {
        // Creates the folder Box with two Pikachu and opens the card from it.
        ListsUi ui = ListsUi.open("Inventory").create("Box").addBySearch("Pikachu", 2).tap("Pikachu");
        MainActivity main = ui.main;
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment, 3000);
        ((ViewPager2) current(main).getView().findViewById(R.id.pager)).setCurrentItem(2, false);
        AppHost.waitFor(() -> ui.texts("tv_quantity").contains("2"), 5000);
        // Tapping the folder name leaves the detail for that folder's list.
        assertTrue(tap(current(main).getView(), "Box"));
        AppHost.waitFor(() -> current(main) instanceof FolderListFragment, 3000);

        // a link to the card's page names it by its friendly id (pc-10: Pikachu)
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("cardDetail", "pc-10")).setup().get();
        AppHost.waitFor(() -> current(linked) instanceof CardDetailHolderFragment
                && "Pikachu".equals(String.valueOf(((Toolbar) current(linked).getView().findViewById(R.id.toolbar)).getTitle())), 5000);
    }

    @Test
    public void moversShowDailyAndLockWeeklyWithoutTheClaim() {
        MainActivity main = AppHost.startMain();
        AppHost.view(main, "navigation_movers_fragment").performClick();
        AppHost.waitFor(() -> shows(main, "Snorlax"), 5000);
        ((ViewPager2) AppHost.view(main, "pager")).setCurrentItem(1, false);
        AppHost.waitFor(() -> main.findViewById(R.id.viewDisableclick) != null && main.findViewById(R.id.viewDisableclick).isShown(), 5000);
        assertTrue(shows(main, main.getString(R.string.try_premium_free)));
    }

    /** Opens the movers' Filters, the toolbar's one item. */
    private static void openFilters(MainActivity main) {
        // getItem(0) is the only item in the movers' toolbar menu.
        Menu menu = ((Toolbar) current(main).getView().findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        AppHost.waitFor(() -> current(main) instanceof FiltersFragment, 3000);
    }

    @Test
    public void moversFiltersShowAsChosenOnReturnAndPickTheMoversAndTheirOrder() {
        ListsUi ui = ListsUi.open(null).tap("navigation_movers_fragment");
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Snorlax")), 5000);
        // losers of any price change instead of winners of more than 1.00
        openFilters(ui.main);
        // back() leaves the filters, and the list reloads with them.
        ui.tap("rb_losers").type("et_value_change", "0").back();
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Gengar", "Scyther", "Charmander")), 5000);
        // ordered by percentage instead of price change
        openFilters(ui.main);
        // Reopening shows the filters as chosen; the 0 typed earlier reads back as "0.0".
        assertTrue(((RadioButton) ui.find("rb_losers")).isChecked());
        assertEquals("0.0", ((TextView) ui.find("et_value_change")).getText().toString());
        ui.tap("rb_percentage").back();
        // Ordering by percentage swaps Charmander and Scyther compared with the price-change
        // order.
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Gengar", "Charmander", "Scyther")), 5000);
    }
}
