/*
 * Serves card, expansion, price and layout requests, and talks to remote services for price
 * history and subscription purchases. Most Handle methods forward an action's arguments to the
 * CardRepository singleton and pass the result, with the action, to the matching inherited send
 * method. HandleInitializeAction builds the HTTP client plus the OAuth client authentication,
 * authorization service and state manager. getPriceHistoryChart and sendSubsContent use those
 * fields, so initialization must run first. Price history is downloaded asynchronously and parsed
 * into models delivered through a listener, while subscription data is posted with a freshly
 * obtained access token.
 */
package com.cytevo.manager.business.manager;

import com.android.billingclient.api.Purchase;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.manager.api.UserPurchaseAPI;
import com.cytevo.manager.api.enumeration.BillingActiveStatusEnumServiceEnum;
import com.cytevo.manager.api.enumeration.PurchaseStoreServiceEnum;
import com.cytevo.manager.api.enumeration.PurchaseTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.SubscriptionPaymentStatusServiceEnum;
import com.cytevo.manager.api.model.UserPurchaseModel;
import com.cytevo.manager.business.action.GetAddCardAction;
import com.cytevo.manager.business.action.GetAdvancedSearchCardsAction;
import com.cytevo.manager.business.action.GetAdvancedSearchNumberResultsAction;
import com.cytevo.manager.business.action.GetAllExpansionNamesForCardAction;
import com.cytevo.manager.business.action.GetAllExpansionsAction;
import com.cytevo.manager.business.action.GetCardImageBlurHashAction;
import com.cytevo.manager.business.action.GetCardLanguagesAction;
import com.cytevo.manager.business.action.GetCardLayoutContentAction;
import com.cytevo.manager.business.action.GetCardLayoutInfoAction;
import com.cytevo.manager.business.action.GetCardMarketPriceAction;
import com.cytevo.manager.business.action.GetCoverCardsAction;
import com.cytevo.manager.business.action.GetExpansionAction;
import com.cytevo.manager.business.action.GetExpansionsPricesAction;
import com.cytevo.manager.business.action.GetExpansionsQueryAction;
import com.cytevo.manager.business.action.GetGameCardIdFromLayoutIdAction;
import com.cytevo.manager.business.action.GetHeaderInfoAction;
import com.cytevo.manager.business.action.GetLayoutAction;
import com.cytevo.manager.business.action.GetLayoutAndGameCardIdsAction;
import com.cytevo.manager.business.action.GetLayoutIdWhenExpansionChangesAction;
import com.cytevo.manager.business.action.GetMoversAction;
import com.cytevo.manager.business.action.GetMtgFilterSubTypeAction;
import com.cytevo.manager.business.action.GetMtgFilterSuperTypeAction;
import com.cytevo.manager.business.action.GetMtgFilterTypeAction;
import com.cytevo.manager.business.action.GetRaritiesAction;
import com.cytevo.manager.business.action.SetCurrentPricesDbMarketAction;
import com.cytevo.manager.business.manager.generated.CardsManagerGenerated;
import com.cytevo.manager.business.model.PriceHistoryModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.SecretHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.helper.appauth.Configuration;
import com.cytevo.manager.listener.GraphFinishedListener;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretPost;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardsManager extends CardsManagerGenerated {

    private static CardsManager instance;
    private static final String TAG = "CardsManager";
    /**
     * These fields stay null until HandleInitializeAction runs, and the network methods below
     * depend on them.
     */
    private AuthStateManager mStateManager;
    private AuthorizationService mAuthService;
    private HttpHelper httpHelper;
    private OkHttpClient okHttpClient;
    private ClientAuthentication clientAuth;

    /**
     * Lazily creates the single instance on first use; the private constructor prevents any other
     * instances.
     */
    public static CardsManager getInstance() {
        if (instance == null) {
            instance = new CardsManager();
        }

        return instance;
    }

    private CardsManager() {
    }

    @Override
    public void HandleInitializeAction() {
        httpHelper = HttpHelper.getInstance();
        // One client is created here and reused for every price history download.
        okHttpClient = new OkHttpClient();

        // ClientSecretPost sends the client credentials as form parameters in token requests,
        // using the secret supplied by SecretHelper.
        clientAuth = new ClientSecretPost(SecretHelper.getSecret());
        Configuration mConfiguration = Configuration.getInstance(context);
        // The authorization service takes its connection builder from the app's Configuration, so
        // token requests follow those connection settings.
        mAuthService = new AuthorizationService(context, new AppAuthConfiguration.Builder()
                .setConnectionBuilder(mConfiguration.getConnectionBuilder())
                .build());
        // The state manager holds the current auth state that sendSubsContent takes fresh tokens
        // from.
        mStateManager =  AuthStateManager.getInstance(context);
    }

    @Override
    public void HandleGetLayoutAction(GetLayoutAction action) {
        sendOnLayoutEvent(action, CardRepository.getInstance(context).getLayoutFromLayoutID(action.getLayoutId()));
    }

    @Override
    public void HandleGetExpansionAction(GetExpansionAction action) {
        sendOnExpansionEvent(action, CardRepository.getInstance(context).getExpansionFromId(action.getExpansionId()));
    }

    @Override
    public void HandleGetAllExpansionsAction(GetAllExpansionsAction action) {
        sendOnAllExpansionsEvent(action, CardRepository.getInstance(context).getAllExpansions());
    }

    @Override
    public void HandleGetExpansionsPricesAction(GetExpansionsPricesAction action) {
        sendOnExpansionsPricesEvent(action, CardRepository.getInstance(context).getCardExpansionsPrices(action.getLayoutId()));
    }

    @Override
    public void HandleGetCardMarketPriceAction(GetCardMarketPriceAction action) {
        // Both market prices for the physical card come back from one repository call and are sent
        // in a single event.
        sendOnCardMarketPriceEvent(action, CardRepository.getInstance(context).getBothCardMarketPrices(action.getPhysicalCardId()));
    }

    @Override
    public void HandleGetRaritiesAction(GetRaritiesAction action) {
        sendOnRaritiesEvent(action, CardRepository.getInstance(context).getRarities());
    }

    /**
     * This handler and the next four do nothing, so callers of these actions receive no event.
     */
    @Override
    public void HandleGetAddCardAction(GetAddCardAction action) {
    }

    @Override
    public void HandleGetExpansionsQueryAction(GetExpansionsQueryAction action) {
    }

    @Override
    public void HandleGetMtgFilterSubTypeAction(GetMtgFilterSubTypeAction action) {
    }

    @Override
    public void HandleGetMtgFilterSuperTypeAction(GetMtgFilterSuperTypeAction action) {
    }

    @Override
    public void HandleGetMtgFilterTypeAction(GetMtgFilterTypeAction action) {
    }

    @Override
    public void HandleGetAdvancedSearchCardsAction(GetAdvancedSearchCardsAction action) {
        sendOnAdvancedSearchCardsEvent(action, CardRepository.getInstance(context).getAdvancedSearchFilterCards(action.getAdvancedSearchCards()));
    }

    @Override
    public void HandleGetAdvancedSearchNumberResultsAction(GetAdvancedSearchNumberResultsAction action) {
        sendOnAdvancedSearchNumberResultsEvent(action, CardRepository.getInstance(context).getAdvancedSearchResultsNumber(action.getAdvancedSearchNumberResults()));
    }

    @Override
    public void HandleSetCurrentPricesDbMarketAction(SetCurrentPricesDbMarketAction action) {
        // The provider id returned by the repository is stored in preferences, so later code
        // reading the provider sees the one just set.
        int providerID = CardRepository.getInstance(context).setCurrentPricesDbMarket();
        ManagerPreferencesHelper.getInstance().updateProviderById(providerID);
    }

    @Override
    public void HandleGetCardImageBlurHashAction(GetCardImageBlurHashAction action) {
        CardRepository cardRepository = CardRepository.getInstance(context);
        String imageHash = cardRepository.getCardImageBlurHash(action.getLayoutId());
        sendOnResultCardImageBlurHashEvent(action, imageHash);
    }

    @Override
    public void HandleGetMoversAction(GetMoversAction action) {
        // The two flavors use different repository queries. The FaB flavor passes a fixed 50
        // together with time frame, display price and order. The other flavor also passes format,
        // the collection flag, price and percentage change, and the reserved-list flag.
        if(FlavorUtilsKt.isFaB()) {
            // Only the exact, case-sensitive string Winners selects the winners query; any other
            // type, such as "winners" or "Losers", falls through to the losers query.
            if (action.getType().equals("Winners")) {
                sendOnMoversEvent(action, CardRepository.getInstance(context).getTopMoversWinners(50,
                                                                                                    action.getTimeFrame(),
                                                                                                    action.getDisplayPrice(),
                                                                                                    action.getOrderBy()));
            } else {
                sendOnMoversEvent(action, CardRepository.getInstance(context).getTopMoversLosers(50,
                                                                                                    action.getTimeFrame(),
                                                                                                    action.getDisplayPrice(),
                                                                                                    action.getOrderBy()));
            }
        } else {
            // The same Winners test decides between winners and losers in this flavor.
            if (action.getType().equals("Winners")) {
                sendOnMoversEvent(action, CardRepository.getInstance(context).getMoversWinners(action.getFormat(),
                                                                                                action.getTimeFrame(),
                                                                                                action.getDisplayPrice(),
                                                                                                action.getOrderBy(),
                                                                                                action.getMyCollection(),
                                                                                                action.getPriceChange(),
                                                                                                action.getPercentageChange(),
                                                                                                action.getIncludeReservedList()));
            } else {
                sendOnMoversEvent(action, CardRepository.getInstance(context).getMoversLosers(action.getFormat(),
                                                                                                action.getTimeFrame(),
                                                                                                action.getDisplayPrice(),
                                                                                                action.getOrderBy(),
                                                                                                action.getMyCollection(),
                                                                                                action.getPriceChange(),
                                                                                                action.getPercentageChange(),
                                                                                                action.getIncludeReservedList()));
            }
        }
    }

    @Override
    public void HandleGetCoverCardsAction(GetCoverCardsAction action) {
        sendOnCoverCardsEvent(action, CardRepository.getInstance(context).getLayoutListFromGameCardId(action.getLayoutInfoId()));
    }

    @Override
    public void HandleGetHeaderInfoAction(GetHeaderInfoAction action) {
        sendOnHeaderInfoEvent(action, CardRepository.getInstance(context).getHeaderLayout(action.getLayoutId()));
    }

    @Override
    public void HandleGetCardLayoutInfoAction(GetCardLayoutInfoAction action) {
        sendOnCardLayoutInfoEvent(action, CardRepository.getInstance(context).getLayoutInfoByLayoutId(action.getLayoutId()));
    }

    @Override
    public void HandleGetCardLayoutContentAction(GetCardLayoutContentAction action) {
        sendOnCardLayoutContentEvent(action, CardRepository.getInstance(context).getLayoutContent(action.getLayoutId()));
    }

    @Override
    public void HandleGetLayoutAndGameCardIdsAction(GetLayoutAndGameCardIdsAction action) {
        sendOnLayoutAndGameCardIdsEvent(action, CardRepository.getInstance(context).getLayoutIdAndGameCardIdFromLayoutInfoId(action.getLayoutInfoId()));
    }

    @Override
    public void HandleGetGameCardIdFromLayoutIdAction(GetGameCardIdFromLayoutIdAction action) {
        sendOnGameCardIdFromLayoutIdEvent(action, CardRepository.getInstance(context).getGameCardIdFromLayoutID(action.getLayoutId()));
    }

    @Override
    public void HandleGetCardLanguagesAction(GetCardLanguagesAction action) {
        sendOnCardLanguagesEvent(action, CardRepository.getInstance(context).getLanguages());
    }

    @Override
    public void HandleGetAllExpansionNamesForCardAction(GetAllExpansionNamesForCardAction action) {
        sendOnAllExpansionNamesForCardEvent(action, CardRepository.getInstance(context).getAllExpansionNamesForCard(action.getLayoutInfoId()));
    }

    @Override
    public void HandleGetLayoutIdWhenExpansionChangesAction(GetLayoutIdWhenExpansionChangesAction action) {
        // The new layout id is resolved from the layout info id together with the newly chosen
        // expansion, card number string and rarity.
        sendOnLayoutIdWhenExpansionChangesEvent(action, CardRepository.getInstance(context).getLayoutIdFromChangeExpansion(action.getLayoutInfoId(),action.getExpansionId(), action.getNumberStr(), action.getRarityId()));
    }

    /**
        Fetches the price history of a card and hands it to the listener
    **/
    public void getPriceHistoryChart(long layoutId, String format, GraphFinishedListener listener) {
        // Returns at once; the result or the error arrives later through the listener, from the
        // download callback.
        getPriceHistoryJson(layoutId, format, listener);
    }

    /**
        Sends the subscription purchase data to API
    **/
    public void sendSubsContent(Purchase purchase, String productId) {
        // performActionWithFreshTokens first refreshes the access token if it needs to, and then
        // runs the lambda with that token.
        mStateManager.getCurrent().performActionWithFreshTokens(mAuthService, clientAuth,
                (accessToken, idToken, ex) -> {
                    try {
                        UserPurchaseAPI purchaseAPI = new UserPurchaseAPI();
                        UserPurchaseModel userPurchase = new UserPurchaseModel();

                        // These status values are fixed: the record is always marked as an active,
                        // auto-renewing subscription with payment received through the Google Play
                        // store. Only the order id, package name, token, product id and original
                        // JSON receipt come from the purchase.
                        userPurchase.setActiveStatus(BillingActiveStatusEnumServiceEnum.Active);
                        userPurchase.setAutoRenewing(true);
                        userPurchase.setOrderId(purchase.getOrderId());
                        userPurchase.setPackageName(purchase.getPackageName());
                        userPurchase.setToken(purchase.getPurchaseToken());
                        userPurchase.setProductId(productId);
                        userPurchase.setPurchaseType(PurchaseTypeEnumServiceEnum.Subscription);
                        userPurchase.setReceipt(purchase.getOriginalJson());
                        userPurchase.setStore(PurchaseStoreServiceEnum.GooglePlay);
                        userPurchase.setStatus(SubscriptionPaymentStatusServiceEnum.PaymentReceived);

                        // The token refresh runs only if create returns without throwing.
                        purchaseAPI.create(accessToken, userPurchase, false);
                        mStateManager.forceRefreshToken(mAuthService, clientAuth);
                    } catch (Exception e) {
                        FirebaseCrashlyticsHelper.nonFatalException(e);
                        e.printStackTrace();
                    }
                });
    }

    /**
        Downloads the price history JSON and parses it into PriceHistoryModel entries
    **/
    private void getPriceHistoryJson(long layoutId, String format, GraphFinishedListener listener) {
        // Collects the models from every object in the response into one flat list.
        final ArrayList<PriceHistoryModel> registers = new ArrayList<>();

        // The same client is handed to the shared HttpHelper before the request is built.
        httpHelper.setOkHttpClient(okHttpClient);
        // The URL is the remote-config value blob_url_price_history followed by the format, a
        // slash and the layout id. For example, format "standard" and layout 42 give the base plus
        // "standard/42", so the base needs its own trailing slash for a well-formed path.
        Request request = new Request.Builder()
                .url(FirebaseRemoteConfig.getInstance().getString("blob_url_price_history") + format + "/" + layoutId)
                .build();
        // The request is sent asynchronously through the Firebase Performance wrapper. OkHttp runs
        // both callbacks on a background thread, so the listener is called off the caller's
        // thread.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the listener only as onError, without the exception.
                listener.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<String> columns = new ArrayList<>();

                try {
                    // The body is read once as a string. The expected shape is an array of
                    // objects, each with a "columns" array of names and a "prices" array whose
                    // entries hold a "date" and a "values" array.
                    JSONArray array = new JSONArray(response.body().string());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        // A fresh columns list is made for each object and shared by every model
                        // built from that object's prices, so each model's values line up with its
                        // own object's column names.
                        columns = new ArrayList<>();
                        JSONArray jsonArrayColumns = obj.getJSONArray("columns");
                        for (int k = 0; k < jsonArrayColumns.length(); k++) {
                            columns.add((String) jsonArrayColumns.get(k));
                        }

                        JSONArray prices = obj.getJSONArray("prices");
                        for (int j = 0; j < prices.length(); j++) {
                            PriceHistoryModel model = new PriceHistoryModel();
                            model.setDate((String) prices.getJSONObject(j).get("date"));

                            JSONArray values = (JSONArray) prices.getJSONObject(j).get("values");
                            List<Integer> value = new ArrayList<>();
                            for (int l = 0; l < values.length(); l++) {
                                // A JSON null is detected by its text and stored as a null price.
                                // Any other value must be an Integer, so a decimal such as 1.5
                                // throws ClassCastException and the whole download ends in
                                // onError.
                                if(values.get(l).toString().equals("null")) {
                                    value.add(null);
                                } else {
                                    value.add((Integer) values.get(l));
                                }
                            }

                            model.setPrices(value);
                            model.setColumnPrices(columns);
                            registers.add(model);
                        }
                    }
                    // Called only after every object has been parsed; an empty array yields an
                    // empty list.
                    listener.onFinished(registers);
                } catch (JSONException | ClassCastException | IOException e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    e.printStackTrace();
                    listener.onError();
                }
            }
        });
    }
}
