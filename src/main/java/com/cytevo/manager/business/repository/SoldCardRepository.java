/*
 * Reads sales figures for the dashboard from SQLite: the SOLDCARD table, plus FOLDERCARD for the
 * invested chart. Each public method builds a statement as text, runs it through the inherited
 * executeRawQuery, maps the cursor rows into display models and closes the cursor in finally. The
 * two chart methods pick a statement by chart type and timeline. Totals read per-date sums and
 * turn them into running sums. Variation reads fixed day, week or month buckets seeded with zero
 * rows, or one row per year. Failures are reported to Crashlytics and swallowed, so callers get a
 * null, partial or empty result rather than an exception.
 */
package com.cytevo.manager.business.repository;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.cytevo.manager.R;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;
import com.cytevo.manager.business.helper.GameCardRepositoryHelper;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.DashboardSoldLayoutModel;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.business.repository.base.BaseCommonRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * No method shown here writes to the database; every one runs a single select. Dates are handled
 * as eight-digit yyyyMMdd values. Some are read from DATESOLD and DATEBOUGHT. Others are produced
 * by SimpleDateFormat, or by SQLite substr calls on date('now', ...).
 */
public class SoldCardRepository extends BaseCommonRepository {
    /**
     * Created lazily by getInstance and never reset by this class, so the Context given on the
     * first call is the one every later caller shares.
     */
    private static SoldCardRepository INSTANCE;

    /**
     * Private, so instances come only from getInstance. The context is handed to
     * BaseCommonRepository, which supplies the executeRawQuery and getContext calls used below.
     */
    private SoldCardRepository(Context context) {
        super(context);
    }


    /**
     * Builds the instance on the first call and returns that same object afterwards. The context
     * passed on any later call is ignored.
     */
    public static SoldCardRepository getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new SoldCardRepository(context);

        return INSTANCE;
    }


    /**
     * Summarises every non-deleted SOLDCARD row as display strings: quantity sold, value sold, earnings with
     * their sign, and the earnings percentage. Prices are divided by 100 before being formatted
     * with the marketplace currency pattern. Returns null if the query fails before the model is
     * built.
     */
    public DashboardSoldLayoutModel getDashboardSoldLayout() {
        // Stays null unless the loop below reaches a row and passes the parsing, so a failing
        // query gives the caller null rather than a model filled with dashes.
        DashboardSoldLayoutModel result = null;

        Cursor cursor = null;
        try {
            // SUM over no matching rows yields NULL, not 0. With no non-deleted sales, the single
            // result row therefore holds three NULLs, which the code below turns into dashes.
            // Prices are multiplied by QUANTITY before summing, so a row of 3 cards sold at 250
            // adds 750 to TOTALSOLD.
            String statement = "select sum(quantity) TOTALQUANTITY, sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT from SOLDCARD where deleted = 0;";
            cursor = executeRawQuery(statement, null);

            // An aggregate query without GROUP BY returns exactly one row, so this body runs once.
            // The break at its end only makes that explicit.
            while (cursor.moveToNext()) {
                // Read as strings so that a NULL sum can be told apart from a zero one.
                // Float.parseFloat is applied only after the null checks.
                String doubleTotalSold = cursor.getString(cursor.getColumnIndexOrThrow("TOTALSOLD"));
                String doubleTotalBough = cursor.getString(cursor.getColumnIndexOrThrow("TOTALBOUGHT"));
                // Earnings exist only when both sums are present. Example: TOTALSOLD 1500 and
                // TOTALBOUGHT 1000 give totalEarn 500.
                Float totalEarn = doubleTotalSold != null && doubleTotalBough != null ? Float.parseFloat(doubleTotalSold) - Float.parseFloat(doubleTotalBough) : null;
                // Earnings as a percentage of the bought total: with the numbers above, 500 / 1000
                // * 100 = 50. Float division by zero does not throw. A zero bought total gives
                // Infinity when earnings are non-zero, and NaN when both sums are 0; both cases
                // are handled below.
                Float winPercentage = totalEarn != null ? Float.parseFloat(String.valueOf(totalEarn)) / Float.parseFloat(doubleTotalBough) * 100 : null;

                result = new DashboardSoldLayoutModel();
                // The quantity is passed through as the raw SQL text, without number formatting. A
                // NULL sum shows as two dashes.
                result.setQuantitySoldCards(cursor.getString(cursor.getColumnIndexOrThrow("TOTALQUANTITY")) != null ? cursor.getString(cursor.getColumnIndexOrThrow("TOTALQUANTITY")) : "--");
                // The marketplace currency string is used as the String.format pattern and
                // receives one float argument. With TOTALSOLD 1500 that argument is 15.0, so the
                // same stored figure appears in units a hundred times larger.
                result.setTotalSold(doubleTotalSold != null ? String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), (Float.parseFloat(doubleTotalSold) / 100)) : "--");
                result.setTotalEarnings(totalEarn != null ? String.format(ManagerPreferencesHelper.getInstance().getMarketplaceCurrency(), (totalEarn / 100)) : "--");
                // A zero earning counts as positive and gets '+'; only a negative value gets '-'.
                // Missing sums give no sign at all, matching the dashes above.
                result.setPlusOrMinus(totalEarn != null ? totalEarn < 0 ? "-" : "+" : "");
                if (winPercentage != null) {
                    // NaN arises only from 0 / 0, that is, nothing bought and nothing earned. The
                    // sign is cleared so the dashboard shows a plain 0% instead of +0%.
                    if (winPercentage.isNaN()) {
                        result.setPlusOrMinus("");
                        result.setWin("0%");
                    } else {
                        // Nothing bought yet gives an infinite percentage, shown as 100
                        result.setWin(
                                result.getPlusOrMinus().equals("+")
                                        ? getContext().getString(R.string.win_percentage_positive, !winPercentage.isInfinite() ? winPercentage : 100)
                                        : getContext().getString(R.string.win_percentage_negative, !winPercentage.isInfinite() ? Math.abs(winPercentage) : 100));
                    }
                } else {
                    // Reached when either sum was NULL, so the win field shows the same dashes as
                    // the other fields.
                    result.setWin("--");
                }

                break;
            }
        } catch (Exception e) {
            // The failure is reported as non-fatal and swallowed. The caller gets null if it
            // happened before the model was created, or a partly filled model if it happened while
            // formatting strings afterwards.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // Runs on every path, including when executeRawQuery itself threw and the cursor is
            // still null.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        // Null means the method failed before building the model. An empty table still yields a
        // model whose fields are dashes.
        return result;
    }


    /**
     * Returns two parallel lists: sold values first, and earnings (sold minus bought) second. Each
     * list has one entry per result row, and both carry the same dates. Totals produce cumulative
     * series from a date-filtered, per-date query. Variation produces one entry per fixed bucket
     * from a query that seeds empty buckets. Neither list is ever null; after a failure they hold
     * the rows read before it.
     */
    public Pair<List<DashboardSoldChartValueModel>, List<DashboardSoldChartValueModel>> getDashboardSoldEarnedChart(SoldStatisticsChartTypeAppEnum chartTypeParam, SoldStatisticsChartTimelineAppEnum timelineParam) {
        List<DashboardSoldChartValueModel> resultListSold = new ArrayList<>();
        List<DashboardSoldChartValueModel> resultListEarn = new ArrayList<>();

        // Starts at the current device time and is moved back only in the dated totals cases. The
        // formatter then writes it as the yyyyMMdd number compared with STARTDATE.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

        String statement;
        Cursor cursor = null;
        try {
            statement = "";

            // Totals: one row per sale date inside the window, summed later in the loop into a
            // running series. The where text is filled either by the all case or by the date check
            // after the switch.
            if (chartTypeParam == SoldStatisticsChartTypeAppEnum.totals) {
                String where = "";

                // Each dated case only moves the calendar back; the filter text is built once,
                // after the switch. Calendar.add handles month lengths and year roll-over, so one
                // month back from the 31st lands on the last day of the shorter month.
                switch (timelineParam) {
                    case sevenDays:
                        calendar.add(Calendar.DAY_OF_MONTH, -7);
                        break;
                    case oneMonth:
                        calendar.add(Calendar.MONTH, -1);
                        break;
                    case threeMonths:
                        calendar.add(Calendar.MONTH, -3);
                        break;
                    case sixMonths:
                        calendar.add(Calendar.MONTH, -6);
                        break;
                    case oneYear:
                        calendar.add(Calendar.YEAR, -1);
                        break;
                    // All needs a condition that is always true. An empty where string is what
                    // triggers the date filter below, and without this branch the unmoved calendar
                    // would keep only sales dated after today.
                    case all:
                        where = " 1 = 1 group by STARTDATE order by STARTDATE";
                        break;
                }
                // Only the dated timelines reach this assignment. The cut-off is strict: with the
                // calendar moved back seven days, a sale dated exactly on that day is left out,
                // and the following day is the first one kept.
                if (where == null || where.isEmpty())
                    where = " STARTDATE > " + simpleDateFormat.format(calendar.getTime()) + " group by STARTDATE order by STARTDATE";

                // The inner select adds DATESTR, the eight-digit DATESOLD rewritten as yyyy-MM-dd
                // text. SUBSTR(s, 1, length - 4) keeps the first four characters. SUBSTR(s, 7, -2)
                // takes the two characters before position 7, the month. SUBSTR(s, -2) takes the
                // last two, the day. So digits d1..d8 become d1d2d3d4-d5d6-d7d8. This totals query
                // groups by the raw DATESOLD, aliased STARTDATE, and does not use DATESTR.
                statement = "select " +
                        "sum(PRICESOLD * QUANTITY) TOTALSOLD, " +
                        "sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, " +
                        "DATESOLD STARTDATE " +
                        "from (" +
                        "    select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                        "    from SOLDCARD " +
                        "    where deleted = 0 " +
                        ") " +
                        "where " + where;

            } else if (chartTypeParam == SoldStatisticsChartTypeAppEnum.variation) {

                // Variation: each statement unions zero-valued seed rows, one per bucket, with the
                // real sums, which a CASE expression assigns to buckets. It then sums again per
                // bucket, so buckets without sales still appear with 0. Bucket 1 is the most
                // recent period, and ordering is descending, so the oldest bucket comes first in
                // both lists.
                switch (timelineParam) {
                    case sevenDays:
                        // Seven one-day buckets. Seed row n carries today minus n - 1 days as
                        // yyyyMMdd, joined from the year, month and day substrings of date('now',
                        // ...). Real rows get their bucket by comparing DATESTR text with
                        // datetime('now', ...) strings, which include a time of day. Rows that
                        // match no range get a NULL DAY and are dropped by both DAY is not null
                        // filters. SQLite evaluates 'now' in UTC.
                        statement = " select DAY, sum(TOTALSOLD) TOTALSOLD, sum(TOTALBOUGHT) TOTALBOUGHT, STARTDATE from " +
                                " (" +
                                "     select column1 DAY, column2 TOTALSOLD, column3 TOTALBOUGHT, column4 STARTDATE " +
                                " from (" +
                                "     VALUES " +
                                "     ( 1, 0, 0, substr(date('now', '-0 days'),1,4)||substr(date('now', '-0 days'),6,2)||substr(date('now', '-0 days'),9,2) ), " +
                                "                 ( 2, 0, 0, substr(date('now', '-1 days'),1,4)||substr(date('now', '-1 days'),6,2)||substr(date('now', '-1 days'),9,2) ), " +
                                "                 ( 3, 0, 0, substr(date('now', '-2 days'),1,4)||substr(date('now', '-2 days'),6,2)||substr(date('now', '-2 days'),9,2) ), " +
                                "                 ( 4, 0, 0, substr(date('now', '-3 days'),1,4)||substr(date('now', '-3 days'),6,2)||substr(date('now', '-3 days'),9,2) ), " +
                                "                 ( 5, 0, 0, substr(date('now', '-4 days'),1,4)||substr(date('now', '-4 days'),6,2)||substr(date('now', '-4 days'),9,2) ), " +
                                "                 ( 6, 0, 0, substr(date('now', '-5 days'),1,4)||substr(date('now', '-5 days'),6,2)||substr(date('now', '-5 days'),9,2) ), " +
                                "                 ( 7, 0, 0, substr(date('now', '-6 days'),1,4)||substr(date('now', '-6 days'),6,2)||substr(date('now', '-6 days'),9,2) ) " +
                                "     ) " +
                                "     union all " +
                                "     select " +
                                "     case " +
                                "         when DATESTR > datetime('now', '-1 days') and DATESTR < datetime('now') then 1 " +
                                "         when DATESTR > datetime('now', '-2 days') and DATESTR < datetime('now', '-1 days') then 2 " +
                                "         when DATESTR > datetime('now', '-3 days') and DATESTR < datetime('now', '-2 days') then 3 " +
                                "         when DATESTR > datetime('now', '-4 days') and DATESTR < datetime('now', '-3 days') then 4 " +
                                "         when DATESTR > datetime('now', '-5 days') and DATESTR < datetime('now', '-4 days') then 5 " +
                                "         when DATESTR > datetime('now', '-6 days') and DATESTR < datetime('now', '-5 days') then 6 " +
                                "         when DATESTR > datetime('now', '-7 days') and DATESTR < datetime('now', '-6 days') then 7 " +
                                "     end as DAY, " +
                                "     sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, DATESOLD STARTDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                                "         from SOLDCARD " +
                                "         where deleted = 0 " +
                                "     ) " +
                                "     where " +
                                "     DAY is not null group by DAY order by DAY desc " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc ";

                        break;

                    case oneMonth:
                        // Four seven-day buckets covering the last 28 days. Each seed row holds
                        // ENDDATE as the newer edge and STARTDATE as the older: bucket 1 runs from
                        // today minus 7 days to today, and bucket 4 from minus 28 to minus 21.
                        // Real rows supply 0 for both date columns. A UNION ALL takes its column
                        // names from its first select, so the repeated ENDDATE alias in the second
                        // select does not rename the result columns.
                        statement = " select WEEK, sum(TOTALSOLD) TOTALSOLD, sum(TOTALBOUGHT) TOTALBOUGHT, ENDDATE, STARTDATE from " +
                                " (" +
                                "     select column1 WEEK, column2 TOTALSOLD, column3 TOTALBOUGHT, column4 ENDDATE, column5 STARTDATE " +
                                " from (" +
                                " VALUES " +
                                " ( 1, 0, 0, substr(date('now', '-0 days'),1,4)||substr(date('now', '-0 days'),6,2)||substr(date('now', '-0 days'),9,2), substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2) ), " +
                                "                 ( 2, 0, 0, substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2), substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2) ), " +
                                "                 ( 3, 0, 0, substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2), substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2) ), " +
                                "                 ( 4, 0, 0, substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2), substr(date('now', '-28 days'),1,4)||substr(date('now', '-28 days'),6,2)||substr(date('now', '-28 days'),9,2) ) " +
                                " ) " +
                                " union all " +
                                " select case " +
                                "             when DATESTR > datetime('now', '-7 days') and  DATESTR < datetime('now') then 1 " +
                                "             when DATESTR > datetime('now', '-14 days') and DATESTR < datetime('now', '-7 days') then 2 " +
                                "             when DATESTR > datetime('now', '-21 days') and DATESTR < datetime('now', '-14 days') then 3 " +
                                "             when DATESTR > datetime('now', '-28 days') and DATESTR < datetime('now', '-21 days') then 4 " +
                                " end as WEEK, " +
                                " sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, 0 ENDDATE, 0 ENDDATE from " +
                                " ( " +
                                "                 select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                                "                 from SOLDCARD " +
                                "                 where deleted = 0 " +
                                " ) where " +
                                " WEEK is not null group by WEEK order by WEEK desc " +
                                " ) " +
                                " where " +
                                " WEEK is not null group by WEEK order by WEEK desc ";

                        break;

                    case threeMonths:
                        // The same layout as oneMonth, extended to eight seven-day buckets
                        // reaching 56 days back. Bucket 8 runs from today minus 56 days to minus
                        // 49.
                        statement = " select WEEK, sum(TOTALSOLD) TOTALSOLD, sum(TOTALBOUGHT) TOTALBOUGHT, ENDDATE, STARTDATE from " +
                                " (" +
                                "     select column1 WEEK, column2 TOTALSOLD, column3 TOTALBOUGHT, column4 ENDDATE, column5 STARTDATE " +
                                " from (" +
                                "     VALUES " +
                                "     ( 1, 0, 0, substr(date('now', '-0 days'),1,4)||substr(date('now', '-0 days'),6,2)||substr(date('now', '-0 days'),9,2), substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2) ), " +
                                "                 ( 2, 0, 0, substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2), substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2) ), " +
                                "                 ( 3, 0, 0, substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2), substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2) ), " +
                                "                 ( 4, 0, 0, substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2), substr(date('now', '-28 days'),1,4)||substr(date('now', '-28 days'),6,2)||substr(date('now', '-28 days'),9,2) ), " +
                                "                 ( 5, 0, 0, substr(date('now', '-28 days'),1,4)||substr(date('now', '-28 days'),6,2)||substr(date('now', '-28 days'),9,2), substr(date('now', '-35 days'),1,4)||substr(date('now', '-35 days'),6,2)||substr(date('now', '-35 days'),9,2) ), " +
                                "                 ( 6, 0, 0, substr(date('now', '-35 days'),1,4)||substr(date('now', '-35 days'),6,2)||substr(date('now', '-35 days'),9,2), substr(date('now', '-42 days'),1,4)||substr(date('now', '-42 days'),6,2)||substr(date('now', '-42 days'),9,2) ), " +
                                "                 ( 7, 0, 0, substr(date('now', '-42 days'),1,4)||substr(date('now', '-42 days'),6,2)||substr(date('now', '-42 days'),9,2), substr(date('now', '-49 days'),1,4)||substr(date('now', '-49 days'),6,2)||substr(date('now', '-49 days'),9,2) ), " +
                                "                 ( 8, 0, 0, substr(date('now', '-49 days'),1,4)||substr(date('now', '-49 days'),6,2)||substr(date('now', '-49 days'),9,2), substr(date('now', '-56 days'),1,4)||substr(date('now', '-56 days'),6,2)||substr(date('now', '-56 days'),9,2) ) " +
                                "     ) " +
                                "     union all " +
                                "     select case " +
                                "         when DATESTR > datetime('now', '-7 days') and  DATESTR < datetime('now') then 1 " +
                                "         when DATESTR > datetime('now', '-14 days') and DATESTR < datetime('now', '-7 days') then 2 " +
                                "         when DATESTR > datetime('now', '-21 days') and DATESTR < datetime('now', '-14 days') then 3 " +
                                "         when DATESTR > datetime('now', '-28 days') and DATESTR < datetime('now', '-21 days') then 4 " +
                                "         when DATESTR > datetime('now', '-35 days') and DATESTR < datetime('now', '-28 days') then 5 " +
                                "         when DATESTR > datetime('now', '-42 days') and DATESTR < datetime('now', '-35 days') then 6 " +
                                "         when DATESTR > datetime('now', '-49 days') and DATESTR < datetime('now', '-42 days') then 7 " +
                                "         when DATESTR > datetime('now', '-56 days') and DATESTR < datetime('now', '-49 days') then 8 " +
                                "     end as WEEK, sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, 0 ENDDATE, 0 ENDDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                                "         from SOLDCARD " +
                                "         where deleted = 0 " +
                                "     ) where " +
                                "     WEEK is not null group by WEEK order by WEEK desc " +
                                " ) " +
                                " where " +
                                " WEEK is not null group by WEEK order by WEEK desc ";

                        break;

                    case sixMonths:
                        // Six calendar-month buckets. A sale belongs to bucket n when the first
                        // day of its month equals the first day of the current month moved back n
                        // - 1 months. The current month is therefore bucket 1, however few of its
                        // days have passed. Seed rows give each bucket's first day as yyyyMMdd.
                        // The inner query also limits sales to month starts after date('now', '-6
                        // months') and groups them by month before the outer sum per MONTH.
                        statement = " select MONTH, sum(TOTALSOLD) TOTALSOLD, sum(TOTALBOUGHT) TOTALBOUGHT, STARTDATE from " +
                                " (" +
                                "     select column1 MONTH, column2 TOTALSOLD, column3 TOTALBOUGHT, column4 STARTDATE " +
                                " from (" +
                                "     VALUES " +
                                "     ( 1, 0, 0, substr(date('now', 'start of month', '-0 months'),1,4)||substr(date('now', 'start of month', '-0 months'),6,2)||substr(date('now', 'start of month', '-0 months'),9,2) ), " +
                                "             ( 2, 0, 0, substr(date('now', 'start of month', '-1 months'),1,4)||substr(date('now', 'start of month', '-1 months'),6,2)||substr(date('now', 'start of month', '-1 months'),9,2) ), " +
                                "             ( 3, 0, 0, substr(date('now', 'start of month', '-2 months'),1,4)||substr(date('now', 'start of month', '-2 months'),6,2)||substr(date('now', 'start of month', '-2 months'),9,2)), " +
                                "             ( 4, 0, 0, substr(date('now', 'start of month', '-3 months'),1,4)||substr(date('now', 'start of month', '-3 months'),6,2)||substr(date('now', 'start of month', '-3 months'),9,2)), " +
                                "             ( 5, 0, 0, substr(date('now', 'start of month', '-4 months'),1,4)||substr(date('now', 'start of month', '-4 months'),6,2)||substr(date('now', 'start of month', '-4 months'),9,2)), " +
                                "             ( 6, 0, 0, substr(date('now', 'start of month', '-5 months'),1,4)||substr(date('now', 'start of month', '-5 months'),6,2)||substr(date('now', 'start of month', '-5 months'),9,2)) " +
                                "     ) " +
                                "     union all " +
                                "     select " +
                                "     case " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-0 months') then 1 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-1 months') then 2 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-2 months') then 3 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-3 months') then 4 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-4 months') then 5 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-5 months') then 6 " +
                                "     end as MONTH, " +
                                "     sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, date(DATESTR, 'start of month') STARTDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                                "         from SOLDCARD " +
                                "         where deleted = 0 " +
                                "     ) where " +
                                "     STARTDATE > date('now', '-6 months') " +
                                "     group by STARTDATE order by STARTDATE desc " +
                                " )" +
                                " where " +
                                " MONTH is not null group by MONTH order by MONTH desc ";

                        break;

                    case oneYear:
                        // Twelve calendar-month buckets built like sixMonths, with the inner
                        // cut-off twelve months back. Bucket 12 is the month that started eleven
                        // months before the current one.
                        statement = " select MONTH, sum(TOTALSOLD) TOTALSOLD, sum(TOTALBOUGHT) TOTALBOUGHT, STARTDATE from " +
                                " (" +
                                "     select column1 MONTH, column2 TOTALSOLD, column3 TOTALBOUGHT, column4 STARTDATE " +
                                " from (" +
                                "     VALUES " +
                                "     ( 1, 0, 0, substr(date('now', 'start of month', '-0 months'),1,4)||substr(date('now', 'start of month', '-0 months'),6,2)||substr(date('now', 'start of month', '-0 months'),9,2) ), " +
                                "             ( 2, 0, 0, substr(date('now', 'start of month', '-1 months'),1,4)||substr(date('now', 'start of month', '-1 months'),6,2)||substr(date('now', 'start of month', '-1 months'),9,2) ), " +
                                "             ( 3, 0, 0, substr(date('now', 'start of month', '-2 months'),1,4)||substr(date('now', 'start of month', '-2 months'),6,2)||substr(date('now', 'start of month', '-2 months'),9,2)), " +
                                "             ( 4, 0, 0, substr(date('now', 'start of month', '-3 months'),1,4)||substr(date('now', 'start of month', '-3 months'),6,2)||substr(date('now', 'start of month', '-3 months'),9,2)), " +
                                "             ( 5, 0, 0, substr(date('now', 'start of month', '-4 months'),1,4)||substr(date('now', 'start of month', '-4 months'),6,2)||substr(date('now', 'start of month', '-4 months'),9,2)), " +
                                "             ( 6, 0, 0, substr(date('now', 'start of month', '-5 months'),1,4)||substr(date('now', 'start of month', '-5 months'),6,2)||substr(date('now', 'start of month', '-5 months'),9,2)), " +
                                "             ( 7, 0, 0, substr(date('now', 'start of month', '-6 months'),1,4)||substr(date('now', 'start of month', '-6 months'),6,2)||substr(date('now', 'start of month', '-6 months'),9,2)), " +
                                "             ( 8, 0, 0, substr(date('now', 'start of month', '-7 months'),1,4)||substr(date('now', 'start of month', '-7 months'),6,2)||substr(date('now', 'start of month', '-7 months'),9,2)), " +
                                "             ( 9, 0, 0, substr(date('now', 'start of month', '-8 months'),1,4)||substr(date('now', 'start of month', '-8 months'),6,2)||substr(date('now', 'start of month', '-8 months'),9,2)), " +
                                "             ( 10, 0, 0, substr(date('now', 'start of month', '-9 months'),1,4)||substr(date('now', 'start of month', '-9 months'),6,2)||substr(date('now', 'start of month', '-9 months'),9,2)), " +
                                "             ( 11, 0, 0, substr(date('now', 'start of month', '-10 months'),1,4)||substr(date('now', 'start of month', '-10 months'),6,2)||substr(date('now', 'start of month', '-10 months'),9,2)), " +
                                "             ( 12, 0, 0, substr(date('now', 'start of month', '-11 months'),1,4)||substr(date('now', 'start of month', '-11 months'),6,2)||substr(date('now', 'start of month', '-11 months'),9,2)) " +
                                "     ) " +
                                "     union all " +
                                "     select " +
                                "     case " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-0 months') then 1 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-1 months') then 2 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-2 months') then 3 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-3 months') then 4 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-4 months') then 5 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-5 months') then 6 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-6 months') then 7 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-7 months') then 8 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-8 months') then 9 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-9 months') then 10 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-10 months') then 11 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-11 months') then 12 " +
                                "     end as MONTH, " +
                                "     sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, date(DATESTR, 'start of month') STARTDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                                "         from SOLDCARD " +
                                "         where deleted = 0 " +
                                "     ) where " +
                                "     STARTDATE > date('now', '-12 months') " +
                                "     group by STARTDATE order by STARTDATE desc " +
                                " )" +
                                " where " +
                                " MONTH is not null group by MONTH order by MONTH desc ";

                        break;
                    case all:
                        // No buckets or seed rows here. The result has one row per year that has
                        // sales, keyed by that year's 1 January as yyyyMMdd, oldest year
                        // first.
                        statement = " select sum(PRICESOLD * QUANTITY) TOTALSOLD, sum(PRICEBOUGHT * QUANTITY) TOTALBOUGHT, substr(date(DATESTR, 'start of year'),1,4)||substr(date(DATESTR, 'start of year'),6,2)||substr(date(DATESTR, 'start of year'),9,2) STARTDATE from " +
                                " ( " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, * " +
                                "         from SOLDCARD " +
                                "         where deleted = 0 " +
                                " ) " +
                                " group by STARTDATE order by STARTDATE ASC ";
                        break;
                }

            }

            // Every statement above exposes STARTDATE, TOTALSOLD and TOTALBOUGHT, which the loop
            // reads by name. Only the oneMonth and threeMonths variation statements also expose
            // ENDDATE.
            cursor = executeRawQuery(statement, null);
            while (cursor.moveToNext()) {
                DashboardSoldChartValueModel dashboardSoldChartValueModel = new DashboardSoldChartValueModel();
                dashboardSoldChartValueModel.setStartDate(cursor.getInt(cursor.getColumnIndexOrThrow("STARTDATE")));
                // getEndDate gives null for the statements that have no ENDDATE column, so day,
                // month, year and totals entries carry only a start date.
                dashboardSoldChartValueModel.setEndDate(getEndDate(cursor));
                // Read as a double with no division by 100, unlike the layout summary. The chart
                // therefore receives the sums in the units they are stored in.
                dashboardSoldChartValueModel.setValue(cursor.getDouble(cursor.getColumnIndexOrThrow("TOTALSOLD")));

                DashboardSoldChartValueModel dashboardEarnValueModel = new DashboardSoldChartValueModel();
                // The earnings entry takes the same start and end dates as the sold entry, so both
                // series line up point for point on one axis.
                dashboardEarnValueModel.setStartDate(cursor.getInt(cursor.getColumnIndexOrThrow("STARTDATE")));
                dashboardEarnValueModel.setEndDate(getEndDate(cursor));
                // Earnings for the date or bucket are the sold sum minus the bought sum of the
                // same row, e.g. 1500 - 1000 = 500. A seeded bucket with no sales gives 0 - 0 = 0.
                dashboardEarnValueModel.setValue(cursor.getDouble(cursor.getColumnIndexOrThrow("TOTALSOLD")) - cursor.getDouble(cursor.getColumnIndexOrThrow("TOTALBOUGHT")));

                // Totals chart shows running sums
                if (chartTypeParam == SoldStatisticsChartTypeAppEnum.totals && resultListSold.size() > 0) {
                    // Adds the previous entry, which already holds the total so far. Sold values
                    // 500, 300 and 200 thus become 500, 800 and 1000, and earnings accumulate the
                    // same way from their own list. The size check skips the first row, which has
                    // nothing before it. The accumulation is chronological because the totals
                    // statement orders STARTDATE ascending.
                    dashboardSoldChartValueModel.setValue(dashboardSoldChartValueModel.getValue() + resultListSold.get(resultListSold.size() - 1).getValue());
                    dashboardEarnValueModel.setValue(dashboardEarnValueModel.getValue() + resultListEarn.get(resultListEarn.size() - 1).getValue());
                }

                // Both lists grow together, so index i in the sold list matches index i in the
                // earnings list.
                resultListSold.add(dashboardSoldChartValueModel);
                resultListEarn.add(dashboardEarnValueModel);
            }
        } catch (Exception e) {
            // Swallowed after reporting. The lists keep the entries added before the failure, so
            // the pair can be shorter than the number of buckets or dates.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        // An android.util.Pair: first is the sold series and second the earnings series.
        return Pair.create(resultListSold, resultListEarn);
    }

    /**
     * Returns the ENDDATE column when the current statement has one. getColumnIndexOrThrow throws
     * IllegalArgumentException for a missing column, and the catch turns that into null. This is
     * how entries from statements without ENDDATE end up with no end date.
     */
    private Integer getEndDate(Cursor cursor) {
        try {
            return cursor.getInt(cursor.getColumnIndexOrThrow("ENDDATE"));
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Single-series counterpart of getDashboardSoldEarnedChart for the net amount invested.
     * Purchases from FOLDERCARD count positive and sales from SOLDCARD count negative, so each
     * point is spend minus takings for its date or bucket. Totals again become a running series.
     * Variation buckets follow the same day, week, month and year layouts, with the value read
     * from INVESTED.
     */
    public List<DashboardSoldChartValueModel> getDashboardInvestedChart(SoldStatisticsChartTypeAppEnum chartTypeParam, SoldStatisticsChartTimelineAppEnum timelineParam) {
        List<DashboardSoldChartValueModel> resultListSold = new ArrayList<>();

        // Used only by the totals branch, to build the yyyyMMdd cut-off.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

        String statement;
        Cursor cursor = null;
        try {
            statement = "";

            // Unlike the sold chart, the where text here carries its own where keyword and stays
            // empty for all. The statement below therefore simply has no filter in that case.
            if (chartTypeParam == SoldStatisticsChartTypeAppEnum.totals) {
                String where = "";

                // Each dated case moves the calendar back and builds a strict STARTDATE > yyyyMMdd
                // filter. The filter is placed after the union, so it limits purchases and sales
                // alike.
                switch (timelineParam) {
                    case sevenDays:
                        calendar.add(Calendar.DAY_OF_MONTH, -7);
                        where = " where STARTDATE > " + simpleDateFormat.format(calendar.getTime());

                        break;
                    case oneMonth:
                        calendar.add(Calendar.MONTH, -1);
                        where = " where STARTDATE > " + simpleDateFormat.format(calendar.getTime());

                        break;
                    case threeMonths:
                        calendar.add(Calendar.MONTH, -3);
                        where = " where STARTDATE > " + simpleDateFormat.format(calendar.getTime());

                        break;
                    case sixMonths:
                        calendar.add(Calendar.MONTH, -6);
                        where = " where STARTDATE > " + simpleDateFormat.format(calendar.getTime());

                        break;
                    case oneYear:
                        calendar.add(Calendar.YEAR, -1);
                        where = " where STARTDATE > " + simpleDateFormat.format(calendar.getTime());

                        break;
                    // Leaves where empty, so every date from both tables is included.
                    case all:
                        break;
                }

                // Each side is first summed per date with its own GROUP BY, giving at most one
                // FOLDERCARD row and one SOLDCARD row per date; the outer query adds them per
                // STARTDATE. Example: buying for 1000 on one date and selling for 400 on a later
                // one gives rows 1000 and -400, which the loop turns into 1000 and 600. QUANTITY
                // is computed the same way but never read.
                statement = " select sum(QUANTITY) QUANTITY, sum(PRICE) INVESTED, DATE STARTDATE from ( " +
                        "     select sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                        "     where deleted = 0 group by DATEBOUGHT " +
                        "     union all " +
                        "     select -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                        "     where deleted = 0 group by DATESOLD " +
                        ")" +
                        where + " group by STARTDATE order by STARTDATE ASC ";

            } else if (chartTypeParam == SoldStatisticsChartTypeAppEnum.variation) {

                // Variation buckets use the same seed-and-CASE pattern as the sold chart, applied
                // to the union of purchases and negated sales. The bucket column is named DAY in
                // every case, including when the buckets are weeks or months.
                switch (timelineParam) {
                    case sevenDays:
                        // Seven one-day buckets. DATESTR is derived from DATEBOUGHT for purchases
                        // and from DATESOLD for sales with the same substring rewrite, after each
                        // side has been grouped per date. The seed rows carry only DAY, INVESTED
                        // and STARTDATE.
                        statement = " select DAY, sum(INVESTED) INVESTED, STARTDATE from " +
                                " (" +
                                "     select column1 DAY, column2 INVESTED, column3 STARTDATE " +
                                " from (" +
                                " VALUES " +
                                " ( 1, 0, substr(date('now', '-0 days'),1,4)||substr(date('now', '-0 days'),6,2)||substr(date('now', '-0 days'),9,2) ), " +
                                "                 ( 2, 0, substr(date('now', '-1 days'),1,4)||substr(date('now', '-1 days'),6,2)||substr(date('now', '-1 days'),9,2) ), " +
                                "                 ( 3, 0, substr(date('now', '-2 days'),1,4)||substr(date('now', '-2 days'),6,2)||substr(date('now', '-2 days'),9,2) ), " +
                                "                 ( 4, 0, substr(date('now', '-3 days'),1,4)||substr(date('now', '-3 days'),6,2)||substr(date('now', '-3 days'),9,2) ), " +
                                "                 ( 5, 0, substr(date('now', '-4 days'),1,4)||substr(date('now', '-4 days'),6,2)||substr(date('now', '-4 days'),9,2) ), " +
                                "                 ( 6, 0, substr(date('now', '-5 days'),1,4)||substr(date('now', '-5 days'),6,2)||substr(date('now', '-5 days'),9,2) ), " +
                                "                 ( 7, 0, substr(date('now', '-6 days'),1,4)||substr(date('now', '-6 days'),6,2)||substr(date('now', '-6 days'),9,2) ) " +
                                " ) " +
                                " union all " +
                                " select " +
                                " case " +
                                "             when DATESTR > datetime('now', '-1 days') and DATESTR < datetime('now') then 1 " +
                                "             when DATESTR > datetime('now', '-2 days') and DATESTR < datetime('now', '-1 days') then 2 " +
                                "             when DATESTR > datetime('now', '-3 days') and DATESTR < datetime('now', '-2 days') then 3 " +
                                "             when DATESTR > datetime('now', '-4 days') and DATESTR < datetime('now', '-3 days') then 4 " +
                                "             when DATESTR > datetime('now', '-5 days') and DATESTR < datetime('now', '-4 days') then 5 " +
                                "             when DATESTR > datetime('now', '-6 days') and DATESTR < datetime('now', '-5 days') then 6 " +
                                "             when DATESTR > datetime('now', '-7 days') and DATESTR < datetime('now', '-6 days') then 7 " +
                                " end as DAY, " +
                                " sum(PRICE) INVESTED, DATE STARTDATE from " +
                                " ( " +
                                "                 select SUBSTR([DATEBOUGHT], 1, LENGTH([DATEBOUGHT]) -4) ||  '-' || SUBSTR([DATEBOUGHT], 7, -2) ||  '-' || SUBSTR([DATEBOUGHT], -2) as DATESTR, sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                                "                 where deleted = 0 group by DATEBOUGHT " +
                                "                 union all " +
                                "                 select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                                "                 where deleted = 0 group by DATESOLD " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc ";

                        break;

                    case oneMonth:
                        // Four seven-day buckets. Seed rows are (bucket, 0, newer date, older
                        // date), and selecting column4 as STARTDATE and column3 as ENDDATE puts
                        // the older edge in STARTDATE. Bucket 1, for example, starts 7 days ago
                        // and ends today, as in the sold chart. Real rows put their own DATE in
                        // STARTDATE and 0 in ENDDATE.
                        statement = " select DAY, sum(INVESTED) INVESTED, STARTDATE, ENDDATE from " +
                                " (" +
                                "     select column1 DAY, column2 INVESTED, column4 STARTDATE, column3 ENDDATE " +
                                " from (" +
                                "     VALUES " +
                                "     ( 1, 0, substr(date('now', '-0 days'),1,4)||substr(date('now', '-0 days'),6,2)||substr(date('now', '-0 days'),9,2), substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2) ), " +
                                "             ( 2, 0, substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2), substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2) ), " +
                                "             ( 3, 0, substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2), substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2) ), " +
                                "             ( 4, 0, substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2), substr(date('now', '-28 days'),1,4)||substr(date('now', '-28 days'),6,2)||substr(date('now', '-28 days'),9,2) ) " +
                                "     ) " +
                                "     union all " +
                                "     select " +
                                "     case " +
                                "         when DATESTR > datetime('now', '-7 days') and  DATESTR < datetime('now') then 1 " +
                                "         when DATESTR > datetime('now', '-14 days') and DATESTR < datetime('now', '-7 days') then 2 " +
                                "         when DATESTR > datetime('now', '-21 days') and DATESTR < datetime('now', '-14 days') then 3 " +
                                "         when DATESTR > datetime('now', '-28 days') and DATESTR < datetime('now', '-21 days') then 4 " +
                                "     end as DAY, " +
                                "     sum(PRICE) INVESTED, DATE STARTDATE , 0 ENDDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATEBOUGHT], 1, LENGTH([DATEBOUGHT]) -4) ||  '-' || SUBSTR([DATEBOUGHT], 7, -2) ||  '-' || SUBSTR([DATEBOUGHT], -2) as DATESTR, sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                                "         where deleted = 0 group by DATEBOUGHT " +
                                "         union all " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                                "         where deleted = 0 group by DATESOLD " +
                                "     )" +
                                "     where " +
                                "     DAY is not null group by DAY order by DAY desc " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc ";

                        break;

                    case threeMonths:
                        // Eight seven-day buckets going back 56 days, otherwise built like
                        // oneMonth.
                        statement = " select DAY, sum(INVESTED) INVESTED, STARTDATE, ENDDATE from " +
                                " (" +
                                "     select column1 DAY, column2 INVESTED, column4 STARTDATE, column3 ENDDATE " +
                                " from (" +
                                "     VALUES " +
                                "     ( 1, 0, substr(date('now', '-0 days'),1,4)||substr(date('now', '-0 days'),6,2)||substr(date('now', '-0 days'),9,2), substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2) ), " +
                                "             ( 2, 0, substr(date('now', '-7 days'),1,4)||substr(date('now', '-7 days'),6,2)||substr(date('now', '-7 days'),9,2), substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2) ), " +
                                "             ( 3, 0, substr(date('now', '-14 days'),1,4)||substr(date('now', '-14 days'),6,2)||substr(date('now', '-14 days'),9,2), substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2) ), " +
                                "             ( 4, 0, substr(date('now', '-21 days'),1,4)||substr(date('now', '-21 days'),6,2)||substr(date('now', '-21 days'),9,2), substr(date('now', '-28 days'),1,4)||substr(date('now', '-28 days'),6,2)||substr(date('now', '-28 days'),9,2) ), " +
                                "             ( 5, 0, substr(date('now', '-28 days'),1,4)||substr(date('now', '-28 days'),6,2)||substr(date('now', '-28 days'),9,2), substr(date('now', '-35 days'),1,4)||substr(date('now', '-35 days'),6,2)||substr(date('now', '-35 days'),9,2) ), " +
                                "             ( 6, 0, substr(date('now', '-35 days'),1,4)||substr(date('now', '-35 days'),6,2)||substr(date('now', '-35 days'),9,2), substr(date('now', '-42 days'),1,4)||substr(date('now', '-42 days'),6,2)||substr(date('now', '-42 days'),9,2) ), " +
                                "             ( 7, 0, substr(date('now', '-42 days'),1,4)||substr(date('now', '-42 days'),6,2)||substr(date('now', '-42 days'),9,2), substr(date('now', '-49 days'),1,4)||substr(date('now', '-49 days'),6,2)||substr(date('now', '-49 days'),9,2) ), " +
                                "             ( 8, 0, substr(date('now', '-49 days'),1,4)||substr(date('now', '-49 days'),6,2)||substr(date('now', '-49 days'),9,2), substr(date('now', '-56 days'),1,4)||substr(date('now', '-56 days'),6,2)||substr(date('now', '-56 days'),9,2) ) " +
                                "     ) " +
                                "     union all " +
                                "     select " +
                                "     case " +
                                "         when DATESTR > datetime('now', '-7 days') and  DATESTR < datetime('now') then 1 " +
                                "         when DATESTR > datetime('now', '-14 days') and DATESTR < datetime('now', '-7 days') then 2 " +
                                "         when DATESTR > datetime('now', '-21 days') and DATESTR < datetime('now', '-14 days') then 3 " +
                                "         when DATESTR > datetime('now', '-28 days') and DATESTR < datetime('now', '-21 days') then 4 " +
                                "         when DATESTR > datetime('now', '-35 days') and DATESTR < datetime('now', '-28 days') then 5 " +
                                "         when DATESTR > datetime('now', '-42 days') and DATESTR < datetime('now', '-35 days') then 6 " +
                                "         when DATESTR > datetime('now', '-49 days') and DATESTR < datetime('now', '-42 days') then 7 " +
                                "         when DATESTR > datetime('now', '-56 days') and DATESTR < datetime('now', '-49 days') then 8 " +
                                "     end as DAY, " +
                                "     sum(PRICE) INVESTED, DATE STARTDATE , 0 ENDDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATEBOUGHT], 1, LENGTH([DATEBOUGHT]) -4) ||  '-' || SUBSTR([DATEBOUGHT], 7, -2) ||  '-' || SUBSTR([DATEBOUGHT], -2) as DATESTR, sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                                "         where deleted = 0 group by DATEBOUGHT " +
                                "         union all " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                                "         where deleted = 0 group by DATESOLD " +
                                "     ) " +
                                "     where " +
                                "     DAY is not null group by DAY order by DAY desc " +
                                " ) " +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc ";

                        break;

                    case sixMonths:
                        // Six calendar-month buckets matched by month start, as in the sold
                        // chart's sixMonths case but without an inner date cut-off. Months outside
                        // the six get a NULL bucket from the CASE and are dropped by the DAY is
                        // not null filters.
                        statement = " select DAY, sum(INVESTED) INVESTED, STARTDATE from " +
                                " (" +
                                "     select column1 DAY, column2 INVESTED, column3 STARTDATE " +
                                " from (" +
                                " VALUES " +
                                " ( 1, 0, substr(date('now', 'start of month', '-0 months'),1,4)||substr(date('now', 'start of month', '-0 months'),6,2)||substr(date('now', 'start of month', '-0 months'),9,2) ), " +
                                "             ( 2, 0, substr(date('now', 'start of month', '-1 months'),1,4)||substr(date('now', 'start of month', '-1 months'),6,2)||substr(date('now', 'start of month', '-1 months'),9,2) ), " +
                                "             ( 3, 0, substr(date('now', 'start of month', '-2 months'),1,4)||substr(date('now', 'start of month', '-2 months'),6,2)||substr(date('now', 'start of month', '-2 months'),9,2)), " +
                                "             ( 4, 0, substr(date('now', 'start of month', '-3 months'),1,4)||substr(date('now', 'start of month', '-3 months'),6,2)||substr(date('now', 'start of month', '-3 months'),9,2)), " +
                                "             ( 5, 0, substr(date('now', 'start of month', '-4 months'),1,4)||substr(date('now', 'start of month', '-4 months'),6,2)||substr(date('now', 'start of month', '-4 months'),9,2)), " +
                                "             ( 6, 0, substr(date('now', 'start of month', '-5 months'),1,4)||substr(date('now', 'start of month', '-5 months'),6,2)||substr(date('now', 'start of month', '-5 months'),9,2)) " +
                                " ) " +
                                " union all " +
                                " select " +
                                " case " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-0 months') then 1 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-1 months') then 2 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-2 months') then 3 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-3 months') then 4 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-4 months') then 5 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-5 months') then 6 " +
                                " end as DAY, " +
                                " sum(PRICE) INVESTED, date(DATESTR, 'start of month') STARTDATE from " +
                                " ( " +
                                "                 select SUBSTR([DATEBOUGHT], 1, LENGTH([DATEBOUGHT]) -4) ||  '-' || SUBSTR([DATEBOUGHT], 7, -2) ||  '-' || SUBSTR([DATEBOUGHT], -2) as DATESTR, sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                                "                 where deleted = 0 group by DATEBOUGHT " +
                                "                 union all " +
                                "                 select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                                "                 where deleted = 0 group by DATESOLD " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc ";

                        break;

                    case oneYear:
                        // Twelve calendar-month buckets: the current month is 1, and the month
                        // that began eleven months earlier is 12.
                        statement = " select DAY, sum(INVESTED) INVESTED, STARTDATE from " +
                                " (" +
                                "     select column1 DAY, column2 INVESTED, column3 STARTDATE " +
                                " from (" +
                                " VALUES " +
                                " ( 1, 0, substr(date('now', 'start of month', '-0 months'),1,4)||substr(date('now', 'start of month', '-0 months'),6,2)||substr(date('now', 'start of month', '-0 months'),9,2) ), " +
                                "             ( 2, 0, substr(date('now', 'start of month', '-1 months'),1,4)||substr(date('now', 'start of month', '-1 months'),6,2)||substr(date('now', 'start of month', '-1 months'),9,2) ), " +
                                "             ( 3, 0, substr(date('now', 'start of month', '-2 months'),1,4)||substr(date('now', 'start of month', '-2 months'),6,2)||substr(date('now', 'start of month', '-2 months'),9,2)), " +
                                "             ( 4, 0, substr(date('now', 'start of month', '-3 months'),1,4)||substr(date('now', 'start of month', '-3 months'),6,2)||substr(date('now', 'start of month', '-3 months'),9,2)), " +
                                "             ( 5, 0, substr(date('now', 'start of month', '-4 months'),1,4)||substr(date('now', 'start of month', '-4 months'),6,2)||substr(date('now', 'start of month', '-4 months'),9,2)), " +
                                "             ( 6, 0, substr(date('now', 'start of month', '-5 months'),1,4)||substr(date('now', 'start of month', '-5 months'),6,2)||substr(date('now', 'start of month', '-5 months'),9,2)), " +
                                "             ( 7, 0, substr(date('now', 'start of month', '-6 months'),1,4)||substr(date('now', 'start of month', '-6 months'),6,2)||substr(date('now', 'start of month', '-6 months'),9,2)), " +
                                "             ( 8, 0, substr(date('now', 'start of month', '-7 months'),1,4)||substr(date('now', 'start of month', '-7 months'),6,2)||substr(date('now', 'start of month', '-7 months'),9,2)), " +
                                "             ( 9, 0, substr(date('now', 'start of month', '-8 months'),1,4)||substr(date('now', 'start of month', '-8 months'),6,2)||substr(date('now', 'start of month', '-8 months'),9,2)), " +
                                "             ( 10, 0, substr(date('now', 'start of month', '-9 months'),1,4)||substr(date('now', 'start of month', '-9 months'),6,2)||substr(date('now', 'start of month', '-9 months'),9,2)), " +
                                "             ( 11, 0, substr(date('now', 'start of month', '-10 months'),1,4)||substr(date('now', 'start of month', '-10 months'),6,2)||substr(date('now', 'start of month', '-10 months'),9,2)), " +
                                "             ( 12, 0, substr(date('now', 'start of month', '-11 months'),1,4)||substr(date('now', 'start of month', '-11 months'),6,2)||substr(date('now', 'start of month', '-11 months'),9,2)) " +
                                " ) " +
                                " union all " +
                                " select " +
                                " case " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-0 months') then 1 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-1 months') then 2 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-2 months') then 3 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-3 months') then 4 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-4 months') then 5 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-5 months') then 6 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-6 months') then 7 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-7 months') then 8 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-8 months') then 9 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-9 months') then 10 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-10 months') then 11 " +
                                "         when date(DATESTR, 'start of month')  == date('now', 'start of month', '-11 months') then 12 " +
                                "     end as DAY, " +
                                "     sum(PRICE) INVESTED, date(DATESTR, 'start of month') STARTDATE from " +
                                "     ( " +
                                "         select SUBSTR([DATEBOUGHT], 1, LENGTH([DATEBOUGHT]) -4) ||  '-' || SUBSTR([DATEBOUGHT], 7, -2) ||  '-' || SUBSTR([DATEBOUGHT], -2) as DATESTR, sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                                "         where deleted = 0 group by DATEBOUGHT " +
                                "         union all " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                                "         where deleted = 0 group by DATESOLD " +
                                "     ) where " +
                                "     DAY is not null group by DAY order by DAY desc " +
                                " )" +
                                " where " +
                                " DAY is not null group by DAY order by DAY desc ";

                        break;

                    case all:
                        // One row per year from the union, keyed by that year's first day as
                        // yyyyMMdd and ordered oldest first, with no seed rows. Years without any
                        // purchase or sale do not appear.
                        statement = " select sum(PRICE) INVESTED, substr(date(DATESTR, 'start of year'),1,4)||substr(date(DATESTR, 'start of year'),6,2)||substr(date(DATESTR, 'start of year'),9,2) STARTDATE from " +
                                " ( " +
                                "         select SUBSTR([DATEBOUGHT], 1, LENGTH([DATEBOUGHT]) -4) ||  '-' || SUBSTR([DATEBOUGHT], 7, -2) ||  '-' || SUBSTR([DATEBOUGHT], -2) as DATESTR, sum(QUANTITY) QUANTITY, sum(PRICEBOUGHT * QUANTITY) PRICE, DATEBOUGHT DATE, 'FOLDERCARD' TABLENAME from FOLDERCARD " +
                                "         where deleted = 0 group by DATEBOUGHT " +
                                "         union all " +
                                "         select SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) as DATESTR, -sum(QUANTITY) QUANTITY, -sum(PRICESOLD * QUANTITY) PRICE, DATESOLD DATE, 'SOLDCARD' TABLENAME from SOLDCARD " +
                                "         where deleted = 0 group by DATESOLD " +
                                " ) " +
                                " group by STARTDATE order by STARTDATE ASC ";
                        break;
                }

            }

            // Every statement exposes STARTDATE and INVESTED. Only the oneMonth and threeMonths
            // variation statements also expose ENDDATE.
            cursor = executeRawQuery(statement, null);
            while (cursor.moveToNext()) {
                DashboardSoldChartValueModel dashboardSoldChartValueModel = new DashboardSoldChartValueModel();
                dashboardSoldChartValueModel.setStartDate(cursor.getInt(cursor.getColumnIndexOrThrow("STARTDATE")));
                dashboardSoldChartValueModel.setEndDate(getEndDate(cursor));
                // The net amount for the row can be negative when sales outweigh purchases for
                // that date or bucket.
                dashboardSoldChartValueModel.setValue(cursor.getDouble(cursor.getColumnIndexOrThrow("INVESTED")));

                // Totals chart shows running sums
                if (chartTypeParam == SoldStatisticsChartTypeAppEnum.totals && resultListSold.size() > 0) {
                    // A running sum as in the sold chart, so in totals mode the last entry equals
                    // the net invested over the whole filtered range. The ascending STARTDATE
                    // order of the totals statement keeps the accumulation chronological.
                    dashboardSoldChartValueModel.setValue(dashboardSoldChartValueModel.getValue() + resultListSold.get(resultListSold.size() - 1).getValue());
                }

                resultListSold.add(dashboardSoldChartValueModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }

        // Never null; after a failure it holds the entries read before it.
        return resultListSold;
    }

    /**
     * Lists up to limit non-deleted SOLDCARD rows, highest profit per unit first. Each row is
     * joined with its layout, expansion, language, card type and rarity data, and mapped into a
     * SoldCardLayoutModel with profit figures. timelineParam sets how far back the sale date may
     * go.
     */
    public List<SoldCardLayoutModel> getDashboardSoldTopCards(SoldStatisticsTopCardTypeAppEnum timelineParam, int limit) {
        List<SoldCardLayoutModel> result = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Appended straight after the DELETED condition, so every non-empty value must begin
            // with and.
            String periodStatement = "";

            switch (timelineParam) {
                case daily:
                    // Daily keeps sales from the last seven days. DATESOLD is rewritten to
                    // yyyy-MM-dd text and compared with date('now', '-7 days'), which has the same
                    // form, so the text comparison follows calendar order and excludes the
                    // boundary day itself. Monthly and yearly use the same comparison with
                    // one-month and one-year cut-offs.
                    periodStatement = "and SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) > date('now', '-7 days')";
                    break;
                case monthly:
                    periodStatement = "and SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) > date('now', '-1 months')";
                    break;
                case yearly:
                    periodStatement = "and SUBSTR([DATESOLD], 1, LENGTH([DATESOLD]) -4) ||  '-' || SUBSTR([DATESOLD], 7, -2) ||  '-' || SUBSTR([DATESOLD], -2) > date('now', '-1 years')";
                    break;
                // Max adds a condition that is always true, so no date limit applies.
                case max:
                    periodStatement = "and 1 = 1";
                    break;
                // Any other value leaves the text empty, which also means no date limit.
                default:

                    break;
            }

            // WINPERCENTAGE is profit over buying price scaled by 10000, a percentage with two
            // implied decimals. Bought 200 and sold 300 give (300 - 200) / 200 * 10000 = 5000,
            // i.e. 50.00%. The CAST to FLOAT matters because integer division would give 100 / 200
            // = 0. A buying price of 0 makes SQLite return NULL for the division, which is handled
            // when reading. The helper's text is spliced in after the column list and after the
            // joins, so it must fit at both points.
            String statement = " select " +
                    "     ( CAST( (fc.PRICESOLD - fc.PRICEBOUGHT) as FLOAT) / fc.PRICEBOUGHT) * 10000 as WINPERCENTAGE, " +
                    "     (fc.PRICESOLD - fc.PRICEBOUGHT) as WINVALUE, " +
                    "     ((fc.PRICESOLD - fc.PRICEBOUGHT) * fc.QUANTITY) as PRICEEARNTOTAL, " +
                    "     (fc.PRICESOLD  * fc.QUANTITY) as PRICESOLDTOTAL, " +
                    "     (fc.PRICEBOUGHT * fc.QUANTITY) as PRICEBOUGHTTOTAL, " +
                    "     l.ID as LAYOUTID, l.NUMBER as CARD_NUMBER,l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    "     e.CODE as e_CODE, e.NAME as e_name, e.RELEASEDATE as e_RELEASEDATE, " +
                    "     cl.CODE as LANGUAGUE_CODE, " +
                    "     fc.*, " +
                    "     ct.TYPE as TYPE_NAME, ct.`ORDER` as TYPE_ORDER, " +
                    "     r.code as rarity_code " +

                    GameCardRepositoryHelper.getSortFilterParam() +

                    " from SOLDCARD fc " +

                    "     left join LAYOUT l          on l.FK_PHYSICALCARD_ID = fc.FK_PHYSICALCARD_ID and l.FK_GAMECARD_ID = fc.FK_GAMECARD_ID " +
                    "     left join LAYOUTINFO li     on li.ID    = l.FK_LAYOUTINFO_ID " +
                    "     left join EXPANSION e       on e.ID     = l.FK_EXPANSION_ID " +
                    "     left join CARDLANGUAGE cl   on cl.ID    = fc.FK_LANGUAGE_ID " +
                    "     left join GAMECARDTYPE ct   on ct.ID    = li.FK_GAMECARDTYPE_ID " +
                    "     left join rarity r          on l.FK_rarity_ID = r.ID " +
                    GameCardRepositoryHelper.getSortFilterLeftJoin() +

                    " where " +
                    "     fc.DELETED = 0 " + periodStatement + " order by WINVALUE DESC " +

                    " limit " + limit;

            // Rows arrive ranked by WINVALUE, the profit per unit, not by the quantity-weighted
            // PRICEEARNTOTAL: one card earning 500 ranks above four cards earning 300 each. The
            // left joins keep a sold row even when no LAYOUT matches; the layout, expansion and
            // rarity columns read below are then NULL.
            cursor = executeRawQuery(statement, null);
            while (cursor.moveToNext()) {
                // A null percentage (no buy price) counts as 100%
                int winPercentage = cursor.isNull(cursor.getColumnIndexOrThrow("WINPERCENTAGE")) ? 10000 : cursor.getInt(cursor.getColumnIndexOrThrow("WINPERCENTAGE"));
                SoldCardLayoutModel soldCardLayoutModel = new SoldCardLayoutModel();

                // Columns not aliased in the select list, such as FOLDERNAME, must come from fc.*
                // or from the helper's added columns. Each getColumnIndexOrThrow throws if its
                // column is absent, and the catch then returns the rows mapped so far.
                soldCardLayoutModel.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_FOLDER_FRIENDLYID")));
                soldCardLayoutModel.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("FOLDERNAME")));
                soldCardLayoutModel.setPhysicalCardId(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                soldCardLayoutModel.setPrintingId(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PRINTING_ID")));
                // CONDITION is stored as an integer and converted to the enum here.
                soldCardLayoutModel.setCondition(ConditionEnumAppEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("CONDITION"))));
                soldCardLayoutModel.setLanguageId(cursor.getInt(cursor.getColumnIndexOrThrow("FK_LANGUAGE_ID")));
                // ALTERED is stored as an integer flag; only the value 1 counts as altered.
                soldCardLayoutModel.setAltered(cursor.getInt(cursor.getColumnIndexOrThrow("ALTERED")) == 1);
                soldCardLayoutModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("QUANTITY")));
                // Prices and dates are copied as the stored integers, with no division by 100 and
                // no date parsing.
                soldCardLayoutModel.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEBOUGHT")));
                soldCardLayoutModel.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("DATEBOUGHT")));
                soldCardLayoutModel.setPriceSold(cursor.getInt(cursor.getColumnIndexOrThrow("PRICESOLD")));
                soldCardLayoutModel.setDateSold(cursor.getInt(cursor.getColumnIndexOrThrow("DATESOLD")));
                soldCardLayoutModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("lim_CARDNAME")));
                soldCardLayoutModel.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                soldCardLayoutModel.setSetCode(cursor.getString(cursor.getColumnIndexOrThrow("e_CODE")));
                soldCardLayoutModel.setSetName(cursor.getString(cursor.getColumnIndexOrThrow("e_name")));
                soldCardLayoutModel.setCardLanguageCode(cursor.getString(cursor.getColumnIndexOrThrow("LANGUAGUE_CODE")));
                soldCardLayoutModel.setLayoutId(cursor.getInt(cursor.getColumnIndexOrThrow("LAYOUTID")));

                // Holds the scaled value from WINPERCENTAGE, e.g. 5000 for 50.00%, or 10000 when
                // the division gave NULL.
                soldCardLayoutModel.setEarnPercentage(winPercentage);
                // Profit per unit, the ranking key. The totals below multiply by QUANTITY: with 3
                // cards bought at 200 and sold at 300, they are 300 earned, 900 sold and 600
                // bought.
                soldCardLayoutModel.setPriceEarn(cursor.getInt(cursor.getColumnIndexOrThrow("WINVALUE")));
                soldCardLayoutModel.setPriceEarnTotal(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEEARNTOTAL")));
                soldCardLayoutModel.setPriceSoldTotal(cursor.getInt(cursor.getColumnIndexOrThrow("PRICESOLDTOTAL")));
                soldCardLayoutModel.setPriceBoughtTotal(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEBOUGHTTOTAL")));

                soldCardLayoutModel.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FRIENDLYID")));
                soldCardLayoutModel.setCardNumber(cursor.getInt(cursor.getColumnIndexOrThrow("CARD_NUMBER")));
                soldCardLayoutModel.setRarityCode(cursor.getString(cursor.getColumnIndexOrThrow("rarity_code")));
                soldCardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                soldCardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

                result.add(soldCardLayoutModel);
            }
        } catch (Exception e) {
            // On failure the rows already mapped are returned, so a list shorter than limit does
            // not prove there were fewer matching sales.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
