package com.cytevo.manager.business.repository;

import android.content.Context;
import android.database.Cursor;

import com.cytevo.manager.business.repository.base.BaseCommonRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * Looks up what a mass scan needs to add a scanned layout to a folder: its card, name and market
 * price.
 */
public class MassScanRepository extends BaseCommonRepository {
    private static MassScanRepository INSTANCE;

    private MassScanRepository(Context context) {
        super(context);
    }

    public static synchronized MassScanRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MassScanRepository(context);
        }
        return INSTANCE;
    }

    /** The card behind a scanned layout; prices in cents. */
    public static class MassScanInfo {
        public long expansionId;
        public long gameCardId;
        public long physicalCardId;
        public String cardName;
        public int marketPrice;
    }

    /**
     * The layout's card in the given expansion, its name in the card language and its price in
     * column PRICE&lt;priceType&gt; (0 when it has no price). Returns null when the layout is not
     * in that expansion, priceType is not a number, or the query fails.
     */
    public MassScanInfo getMassScanInfo(long layoutId, long expansionId, String priceType) {
        MassScanInfo info = null;
        Cursor cursor = null;
        try {
            // The price column is chosen by name, so only a number is accepted for it.
            String priceColumn = "PRICE" + Integer.parseInt(priceType.trim());
            cursor = executeRawQuery("select l.FK_EXPANSION_ID as EXPANSIONID, l.FK_GAMECARD_ID as GAMECARDID," +
                    " l.FK_PHYSICALCARD_ID as PHYSICALCARDID, lim.TOPLEFT as CARDNAME, cp." + priceColumn + " as MARKETPRICE" +
                    " from LAYOUT as l" +
                    " left join LAYOUTINFO_MULA as lim on lim.FK_LAYOUTINFO_ID = l.FK_LAYOUTINFO_ID and lim.LANGUAGE = ?" +
                    " left join CARDPRICE as cp on cp.FK_PHYSICALCARD_ID = l.FK_PHYSICALCARD_ID" +
                    " where l.ID = ? and l.FK_EXPANSION_ID = ?",
                    new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage(), String.valueOf(layoutId), String.valueOf(expansionId)});
            if (cursor != null && cursor.moveToFirst()) {
                info = new MassScanInfo();
                info.expansionId = cursor.getLong(cursor.getColumnIndexOrThrow("EXPANSIONID"));
                info.gameCardId = cursor.getLong(cursor.getColumnIndexOrThrow("GAMECARDID"));
                info.physicalCardId = cursor.getLong(cursor.getColumnIndexOrThrow("PHYSICALCARDID"));
                info.cardName = cursor.getString(cursor.getColumnIndexOrThrow("CARDNAME"));
                info.marketPrice = Math.round(cursor.getFloat(cursor.getColumnIndexOrThrow("MARKETPRICE")));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return info;
    }
}
