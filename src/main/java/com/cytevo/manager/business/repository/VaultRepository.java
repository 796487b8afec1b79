/*
 * Forwards account, balance, transaction, claim, reward and account-deletion requests to API
 * client objects and returns their APIResponseWrapper unchanged. JSONException and IOException are
 * not caught, so callers handle them. The claim helpers build lists of name/value claims and send
 * them all through manageMyClaims with a null delete flag. Dates in claims are formatted as
 * yyyyMMdd.
 */
package com.cytevo.manager.business.repository;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.manager.api.BalanceAPI;
import com.cytevo.manager.api.RewardAPI;
import com.cytevo.manager.api.TransactionAPI;
import com.cytevo.manager.api.UserAPI;
import com.cytevo.manager.api.UserClaimAPI;
import com.cytevo.manager.api.model.UserClaimDTOModel;
import com.cytevo.manager.business.repository.generated.VaultRepositoryGenerated;
import com.cytevo.manager.utils.FirebaseUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class VaultRepository extends VaultRepositoryGenerated {
    /**
     * Created lazily by getInstance. The private constructor keeps this the only way to obtain an
     * instance.
     */
    private static VaultRepository instance;

    /**
     * Each client is created once per repository, so the single shared repository reuses one
     * client of each kind.
     */
    private final TransactionAPI transactionAPI = new TransactionAPI();
    private final BalanceAPI balanceAPI = new BalanceAPI();
    private final UserClaimAPI userClaimAPI = new UserClaimAPI();
    private final RewardAPI rewardAPI = new RewardAPI();
    private final UserAPI userAPI = new UserAPI();

    private VaultRepository () {
    }

    public static VaultRepository getInstance () {
        if (instance == null) {
            instance = new VaultRepository();
        }
        return instance;
    }

    public APIResponseWrapper getAll(String platformUserId, Integer offset, Integer limit, String type, Boolean isCredit) throws JSONException, IOException {
        return transactionAPI.getAll(platformUserId, offset, limit, type, isCredit);
    }

    public APIResponseWrapper getMyBalance(String platformUserId) throws JSONException, IOException {
        return balanceAPI.getMyBalance(platformUserId);
    }

    ////    DR Complements
    public APIResponseWrapper startupPoll(String platformUserId) throws JSONException, IOException {
        List<UserClaimDTOModel> userClaimsList = new ArrayList<>();

        // Locale.US keeps the eight-digit year-month-day string in ASCII digits whatever the
        // device locale is.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis()));
        userClaimsList.add(new UserClaimDTOModel("startupPoll", today));

        return manageMyClaims(platformUserId, userClaimsList, null);
    }

    public APIResponseWrapper joinDragonRiders(String platformUserId, String dragonRidersId) throws JSONException, IOException {
        List<UserClaimDTOModel> userClaimsList = new ArrayList<>();

        // Sends three claims in this order: client id, join date and an opt-in, the last as the
        // literal "True". By contrast, manageMarkOptIn sends String.valueOf output, which is
        // lowercase.
        userClaimsList.add(new UserClaimDTOModel("drJoinClientId", dragonRidersId));

        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis()));
        userClaimsList.add(new UserClaimDTOModel("drJoinDate", today));
        userClaimsList.add(new UserClaimDTOModel("markOptIn", "True"));

        return manageMyClaims(platformUserId, userClaimsList, null);
    }
    public APIResponseWrapper manageMarkOptIn(String platformUserId, boolean optIn) throws JSONException, IOException {
        List<UserClaimDTOModel> userClaimsList = new ArrayList<>();
        userClaimsList.add(new UserClaimDTOModel("markOptIn", String.valueOf(optIn)));
        return manageMyClaims(platformUserId, userClaimsList, null);
    }

    public APIResponseWrapper leaveDragonRiders(String platformUserId, boolean markOptIn) throws JSONException, IOException {
        List<UserClaimDTOModel> userClaimsList = new ArrayList<>();

        // Leaving overwrites the join claims with empty strings rather than deleting them, since
        // the delete argument stays null.
        userClaimsList.add(new UserClaimDTOModel("drJoinDate", ""));
        userClaimsList.add(new UserClaimDTOModel("drJoinClientId", ""));

        // When markOptIn is false, the opt-in claim is not sent and its stored value is left as it
        // is.
        if (markOptIn) {
            userClaimsList.add(new UserClaimDTOModel("markOptIn", "false"));
        }

        return manageMyClaims(platformUserId, userClaimsList, null);
    }

    /**
     * Passes delete through unchanged. Every helper in this class passes null.
     */
    public APIResponseWrapper manageMyClaims(String platformUserId, List<UserClaimDTOModel> claims, Boolean delete) throws JSONException, IOException {
        return userClaimAPI.manageMyClaims(platformUserId, claims, delete);
    }

    public APIResponseWrapper getDragonRidersRewards() throws JSONException, IOException {
        // The two values are joined with no separator, so the second is appended directly to the
        // end of the first.
        String url = FirebaseUtils.Companion.getDrRewardsUrl() + FirebaseUtils.Companion.getBlobPrivateKey();
        return rewardAPI.getRewards(url);
    }

    public APIResponseWrapper deleteMyAccount(String platformUserId) throws JSONException, IOException {
        return userAPI.deleteMyAccount(platformUserId, false);
    }
}
