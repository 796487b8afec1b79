package com.cytevo.manager.ui.fragment;

import static com.cytevo.manager.ui.fragment.ScanFragmentTest.current;
import static com.cytevo.manager.ui.fragment.ScanFragmentTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.R;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.fragment.sheetdialog.LanguagesSheetDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E1–E5, E8, E9: search from the scanner's toolbar into a card's detail, prices and report; movers. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailHolderFragmentTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static MainActivity openSearch() {
        MainActivity main = AppHost.startMain();
        AppHost.view(main, "navigation_scan_fragment").performClick();
        AppHost.idle(500);
        ((Toolbar) current(main).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.toolbar_search, 0);
        AppHost.waitFor(() -> current(main) instanceof TextSearchFragment, 3000);
        return main;
    }

    /** Searches and waits for the message above the results to start with count and hold part. */
    private static void search(MainActivity main, String query, String count, String part) {
        ((SearchView) AppHost.view(main, "searchview_cards")).setQuery(query, true);
        TextView message = AppHost.view(main, "message_text");
        AppHost.waitFor(() -> message.getText().toString().startsWith(count) && message.getText().toString().contains(part), 5000);
    }

    /** Clicks the clickable view around the shown text under root. */
    static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void searchOpensTheCardWithItsTextLanguagePricesLockedChartAndReport() {
        MainActivity main = openSearch();
        search(main, "snor", "1 card(s)", "the name includes \"snor\"");
        RecyclerView rows = AppHost.view(main, "rv_search");
        assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
        AppHost.view(main, "switch_view").performClick();
        AppHost.idle(300);
        assertFalse(rows.getLayoutManager() instanceof GridLayoutManager);

        assertTrue(tap(rows, "Snorlax"));
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment && shows(main, "Snorlax"), 5000);
        RecyclerView detail = AppHost.view(main, "rv_card_detail");
        AppHost.waitFor(() -> detail.getAdapter().getItemCount() > 1, 3000);
        detail.scrollToPosition(1);
        AppHost.waitFor(() -> shows(main, "Body Slam"), 3000);

        // E7: the full-size image, drawn from the local server
        detail.scrollToPosition(0);
        AppHost.idle(200);
        AppHost.view(main, "iv_card_image").performClick();
        AppHost.waitFor(() -> current(main) instanceof CardImageFragment, 3000);
        android.widget.ImageView full = current(main).getView().findViewById(R.id.iv_full_card_image);
        AppHost.waitFor(() -> full.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 10000);
        main.onBackPressed();
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment, 3000);

        // E3: German
        AppHost.view(main, "tv_language").performClick();
        AppHost.idle(300);
        LanguagesSheetDialogFragment languages = (LanguagesSheetDialogFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof LanguagesSheetDialogFragment).findFirst().get();
        assertTrue(tap(languages.getView(), "German"));
        AppHost.waitFor(() -> shows(main, "Relaxo"), 3000);

        // E8: the report goes to the mail app
        AppHost.view(main, "IB_report").performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().contains("Layout Id: 503"));

        // E4, E5: the prices tab; the chart is locked for the free tier, its button offers premium
        ((ViewPager2) AppHost.view(main, "pager")).setCurrentItem(1, false);
        AppHost.waitFor(() -> main.findViewById(R.id.rl_parent) != null && main.findViewById(R.id.rl_parent).isShown(), 5000);
        main.findViewById(R.id.rl_parent).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().startsWith("http"));
        // the printing's row scrolls sideways to its chart
        ((RecyclerView) ((RecyclerView) AppHost.view(main, "rv_detail_prices")).getChildAt(0)).scrollToPosition(1);
        AppHost.waitFor(() -> main.findViewById(R.id.button_unlock_price_history) != null
                && main.findViewById(R.id.button_unlock_price_history).isShown(), 5000);
        assertTrue(shows(main, main.getString(R.string.try_premium_free)));
    }

    @Test
    public void advancedSearchCountsAsItIsBuiltAndHandsItsQueryToTheSearch() {
        MainActivity main = openSearch();
        AppHost.view(main, "fab_adv_search").performClick();
        AppHost.waitFor(() -> current(main) instanceof AdvancedSearchFragment, 3000);
        View form = current(main).getView();
        TextView count = form.findViewById(R.id.message_text);
        ((TextView) form.findViewById(R.id.card_name)).setText("a");
        AppHost.waitFor(() -> count.getText().toString().startsWith("4 card(s)"), 5000);

        form.findViewById(R.id.sets).performClick();
        AppHost.idle(1000);
        View sets = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AdvSearchSetsBottomSheetDialogFragment")).getView();
        assertTrue(tap(sets, "Jungle"));
        assertTrue(tap(sets, "Apply"));
        AppHost.waitFor(() -> count.getText().toString().startsWith("1 card(s)"), 5000);

        form.findViewById(R.id.save_fab).performClick();
        AppHost.waitFor(() -> current(main) instanceof TextSearchFragment, 3000);
        TextView message = AppHost.view(main, "message_text");
        AppHost.waitFor(() -> message.getText().toString().startsWith("1 card(s)"), 5000);
    }

    @Test
    public void keyValueSyntaxFiltersByFieldAndReportsBadExpressions() {
        MainActivity main = openSearch();
        search(main, "a:B", "2 card(s)", "the artist name includes \"B\"");
        search(main, "set:JU t:pokemon", "2 card(s)", "the type includes pokemon");
        search(main, "hp>70 or text:coin", "3 card(s)", "the HP > \"70\"");
        search(main, "set>JU", "Invalid expression \"set>JU\"", "Unknown comparison >");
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
}
