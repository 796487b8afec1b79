package com.cytevo.manager.business.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.action.*;
import com.cytevo.manager.business.event.*;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.UserPropertyRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import org.junit.After;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The managers set up by ManagerApplication on the card and price files of the local server:
 * actions posted on the bus, the events they answer and what CardRepository then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();
    private final List<Object> seen = new CopyOnWriteArrayList<>();
    private Context context;

    @Before
    public void start() {
        context = AppHost.startMain();
        BusHelper.getInstance().register(this);
    }

    @After
    public void stop() {
        BusHelper.getInstance().unregister(this);
    }

    public void onEvent(Object event) {
        seen.add(event);
    }

    /** Posts the action and returns the event of that type which answers it. */
    private <T> T answer(ActionBase action, Class<T> type) {
        BusHelper.getInstance().post(action);
        Object[] hit = new Object[1];
        AppHost.waitFor(() -> {
            for (Object e : seen) {
                if (type.isInstance(e) && ((EventBase) e).getAction() == action) hit[0] = e;
            }
            return hit[0] != null;
        }, 15000);
        return type.cast(hit[0]);
    }

    private CardRepository repository() {
        return CardRepository.getInstance(context);
    }

    private static FolderCardModel folderCard(String folderId, int quantity, int tradeQuantity) {
        FolderCardModel card = new FolderCardModel();
        card.setFK_Folder_FriendlyId(folderId);
        card.setFK_PhysicalCard_Id(10);
        card.setFK_GameCard_Id(1000);
        card.setFK_Printing_Id(1);
        card.setFK_Language_Id(1);
        card.setCondition(ConditionEnumServiceEnum.NearMint);
        card.setQuantity(quantity);
        card.setTradeQuantity(tradeQuantity);
        card.setPriceBought(100);
        card.setDateBought(20240101);
        return card;
    }

    private String newFolder(String name) {
        FolderModel folder = new FolderModel();
        folder.setName(name);
        assertTrue(answer(new NewFolderAction(folder), OnNewFolderResponseEvent.class).getSuccess());
        for (FolderLayoutModel f : answer(new GetFoldersAction(""), OnFoldersEvent.class).getFolders()) {
            if (name.equals(f.getName())) return f.getFolderFriendlyId();
        }
        throw new AssertionError("no folder " + name);
    }

    @Test
    public void folderManagerAddsAFolderAndACardAndListsTheExpandedGroup() {
        String folderId = newFolder("Binder");
        assertTrue(answer(new NewFolderCardAction(folderCard(folderId, 3, 0)), OnNewFolderCardResponseEvent.class).getSuccess());

        List<FolderCardLayoutModel> cards = answer(new GetExpandedCardsInFolderAction(folderId, 100), OnExpandedCardsInFolderEvent.class).getCardsInFolder();
        assertFalse(cards.isEmpty());
        assertEquals("Pikachu", cards.get(0).getName());
        assertEquals(3, (int) cards.get(0).getQuantity());
        assertEquals(1, repository().getFolders("").size());
    }

    @Test
    public void massScanFillsTheCardFromItsLayoutOrRefusesAnotherExpansion() {
        FolderCardModel scanned = folderCard(null, 1, 0);
        OnNewFolderCardMassScanResponseEvent found = answer(new NewFolderCardMassScanAction(scanned, 501, -1, 1, "1"), OnNewFolderCardMassScanResponseEvent.class);
        assertEquals(1001, found.getGameCardId());
        assertEquals("Charmander", found.getNewFolderCard().getCardName());
        assertEquals(11, found.getNewFolderCard().getFK_PhysicalCard_Id());
        assertEquals(20, found.getNewFolderCard().getPriceBought());

        OnNewFolderCardMassScanResponseEvent other = answer(new NewFolderCardMassScanAction(folderCard(null, 1, 0), 501, -1, 2, "1"), OnNewFolderCardMassScanResponseEvent.class);
        assertNull(other.getNewFolderCard());
        assertEquals(-1, other.getGameCardId());
    }

    @Test
    public void deckManagerAddsADeckAndItsCard() {
        DeckModel deck = new DeckModel();
        deck.setName("Lightning");
        assertTrue(answer(new NewDeckAction(deck), OnNewDeckResponseEvent.class).getSuccess());
        String deckId = answer(new GetDecksAction(), OnDecksEvent.class).getDecks().get(0).getFolderFriendlyId();

        DeckCardModel card = new DeckCardModel();
        card.setFK_Deck_FriendlyId(deckId);
        card.setFK_GameCard_Id(1000);
        card.setFK_Layout_Id(500);
        card.setType(DeckCardTypeEnumServiceEnum.Main);
        card.setQuantity(2);
        BusHelper.getInstance().post(new NewDeckCardAction(card));
        AppHost.waitFor(() -> answer(new GetCardsInDeckAction(deckId, ""), OnCardsInDeckEvent.class).getCardsInDeck().size() == 1, 15000);

        assertEquals("Pikachu", answer(new GetCardsInDeckAction(deckId, ""), OnCardsInDeckEvent.class).getCardsInDeck().get(0).getName());
        assertEquals(2, answer(new GetDecksAction(), OnDecksEvent.class).getDecks().get(0).getCardQuantity());
    }

    @Test
    public void cardsManagerAnswersTheHeaderOfALayout() {
        assertEquals("Snorlax", answer(new GetHeaderInfoAction(503), OnHeaderInfoEvent.class).getHeader().getTopLeft());
    }

    /** The wish list itself comes with the first sync; here it is stored as sync stores it. */
    @Test
    public void wishlistManagerAddsACardToTheWishList() {
        repository().getWritableDatabase().execSQL("insert into WishList (Name, deleted, friendlyId) values ('Wishlist', 0, 'wishlist-1')");
        WishListCardModel card = new WishListCardModel();
        card.setFK_PhysicalCard_Id(13);
        card.setFK_GameCard_Id(1003);
        card.setFK_Printing_Id(1L);
        card.setFK_Language_Id(1L);
        card.setCondition(ConditionEnumServiceEnum.NearMint);
        card.setQuantity(2);
        BusHelper.getInstance().post(new NewWishListCardAction(card));
        AppHost.waitFor(() -> !repository().getWishListCardsLayout("").isEmpty(), 15000);

        OnCardsInWishListEvent event = answer(new GetCardsInWishListAction(""), OnCardsInWishListEvent.class);
        assertEquals("Snorlax", event.getCardsInWishList().get(0).getName());
        assertEquals(2, event.getCardsInWishList().get(0).getQuantity().intValue());
    }

    @Test
    public void listsManagerCountsTheCollectionAndTradeList() {
        String folderId = newFolder("Trades");
        answer(new NewFolderCardAction(folderCard(folderId, 3, 1)), OnNewFolderCardResponseEvent.class);

        OnListsCountsEvent event = answer(new GetListsCountsAction(), OnListsCountsEvent.class);
        assertEquals(3, event.getCounts().getFolderCardsCount());
        assertEquals(1, event.getCounts().getTradelistCardsCount());
        assertEquals(1, answer(new GetCardsInTradeListAction(""), OnCardsInTradeListEvent.class).getCardsInFolder().size());
    }

    @Test
    public void advanceSearchManagerListsTheExpansions() {
        assertEquals(3, answer(new GetExpansionListAction(), OnResultGetExpansionListEvent.class).getExpansionList().size());
    }

    /** Totals over all time: running sums per sale date, and the sold layout's totals. */
    @Test
    public void soldManagerSumsTheSoldStatistics() {
        sell(10, 1000, 2, 100, 300, 20240101);
        sell(13, 1003, 1, 600, 500, 20240201);

        OnResultGetSoldListStatisticsChartsEvent event = answer(new GetSoldListStatisticsChartsAction(
                SoldStatisticsChartTypeAppEnum.totals, SoldStatisticsChartTimelineAppEnum.all), OnResultGetSoldListStatisticsChartsEvent.class);
        List<DashboardSoldChartValueModel> sold = event.getSoldArray(), earned = event.getEarnedArray();
        assertEquals(2, sold.size());
        assertEquals(20240101, sold.get(0).getStartDate());
        assertEquals(600, sold.get(0).getValue(), 0);
        assertEquals(1100, sold.get(1).getValue(), 0);
        assertEquals(400, earned.get(0).getValue(), 0);
        assertEquals(300, earned.get(1).getValue(), 0);
        assertEquals("3", event.getDashboardSoldLayout().getQuantitySoldCards());
        assertEquals("+", event.getDashboardSoldLayout().getPlusOrMinus());
        assertEquals(3, answer(new GetListsCountsAction(), OnListsCountsEvent.class).getCounts().getSoldCardsCount());
    }

    private void sell(long physicalCardId, long gameCardId, int quantity, int bought, int sold, int dateSold) {
        SoldCardModel card = new SoldCardModel();
        card.setFK_PhysicalCard_Id(physicalCardId);
        card.setFK_GameCard_Id(gameCardId);
        card.setFK_Printing_Id(1);
        card.setFK_Language_Id(1);
        card.setCondition(ConditionEnumServiceEnum.NearMint);
        card.setQuantity(quantity);
        card.setPriceBought(bought);
        card.setPriceSold(sold);
        card.setDateBought(20230101);
        card.setDateSold(dateSold);
        assertTrue(answer(new NewSoldCardAction(card), OnResultNewSoldCardEvent.class).getSuccess());
    }

    /** The free tier has two alert slots: the third alert is refused and not stored. */
    @Test
    public void alertManagerRefusesTheThirdAlertOfTheFreeTier() {
        for (long physicalCardId : new long[]{10, 13}) {
            BusHelper.getInstance().post(new NewAlertCardAction(alert(physicalCardId)));
        }
        AppHost.waitFor(() -> repository().getUsedAlertSlots() == 2, 15000);

        OnErrorEvent refused = answer(new NewAlertCardAction(alert(15)), OnErrorEvent.class);
        assertEquals(AlertManager.ERROR_ALERT_SLOTS_EXCEEDED, refused.getErrorCode());
        assertEquals(2, answer(new GetCardsInAlertListAction(ManagerPreferencesHelper.getInstance().getOrderAlertList()
                + ManagerPreferencesHelper.getInstance().getOrderType()), OnCardsInAlertListEvent.class).getCardsInAlertList().size());
        assertEquals(2, repository().getUsedAlertSlots());
    }

    private static AlertCardModel alert(long physicalCardId) {
        AlertCardModel alert = new AlertCardModel();
        alert.setFK_PhysicalCard_Id(physicalCardId);
        alert.setFK_CardPrinting_Id(1);
        alert.setHigherThreshold(5000);
        alert.setStartDate(20240101);
        return alert;
    }

    /** MainActivity registers the device at the start; a later messaging token keeps that device. */
    @Test
    public void profileManagerRegistersThisDevice() {
        ManagerPreferencesHelper preferences = ManagerPreferencesHelper.getInstance();
        AppHost.waitFor(() -> preferences.getUserDeviceInstallation() != null
                && repository().getFriendlyIdFromInstallationId(preferences.getUserDeviceInstallation()) != null, 15000);
        String installation = preferences.getUserDeviceInstallation();

        BusHelper.getInstance().post(new GetNewUserDeviceAction("messaging-token"));
        AppHost.waitFor(() -> "messaging-token".equals(preferences.getUserDeviceFirebaseInstance()), 15000);
        assertEquals(installation, preferences.getUserDeviceInstallation());
    }

    @Test
    public void userPropertyManagerStoresTheStartupPollAnswer() {
        BusHelper.getInstance().post(new SaveStartupPollUserTypeAction("collector"));
        AppHost.waitFor(() -> UserPropertyRepository.getInstance(context).getUserPropertyByKey("StartupPollUserType") != null, 15000);
        assertEquals("collector", UserPropertyRepository.getInstance(context).getUserPropertyByKey("StartupPollUserType").getStringValue());
    }

    /** Signed in, the balance is the server's ledger: 450 completed and 120 pending. */
    @Test
    public void dragonRiderManagerAnswersTheBalanceOfTheSignedInUser() throws Exception {
        signIn();
        OnResultGetDragonRiderBalanceEvent event = answer(new GetDragonRiderBalanceAction(), OnResultGetDragonRiderBalanceEvent.class);
        assertNull(event.getErrorMsg());
        assertEquals(450, event.getBalance().getBalance());
        assertEquals(120, event.getBalance().getPendingBalance());
        assertEquals(450, ManagerPreferencesHelper.getInstance().getLastAvailableDragonDust());
    }

    /** Signs in at the local issuer as the sign-in tab would, and keeps the tokens as the app does. */
    private void signIn() throws Exception {
        String redirect = "app:/callback";
        HttpURLConnection authorize = (HttpURLConnection) new URL(server.url + "/authorize?response_type=code&client_id=test&redirect_uri="
                + Uri.encode(redirect)).openConnection();
        authorize.setInstanceFollowRedirects(false);
        String code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code");
        HttpURLConnection token = (HttpURLConnection) new URL(server.url + "/token").openConnection();
        token.setDoOutput(true);
        try (OutputStream out = token.getOutputStream()) {
            out.write(("grant_type=authorization_code&client_id=test&code=" + code + "&redirect_uri=" + Uri.encode(redirect)).getBytes(StandardCharsets.UTF_8));
        }
        String json = new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(Uri.parse(server.url + "/authorize"), Uri.parse(server.url + "/token"));
        TokenRequest request = new TokenRequest.Builder(configuration, "test").setAuthorizationCode(code).setRedirectUri(Uri.parse(redirect)).build();
        AuthState state = new AuthState(configuration);
        state.update(new TokenResponse.Builder(request).fromResponseJsonString(json).build(), null);
        AuthStateManager.getInstance(context).replace(state);
    }
}
