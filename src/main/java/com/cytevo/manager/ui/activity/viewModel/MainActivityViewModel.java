/*
 * Holds main-screen state as LiveData fields that outlive configuration changes: a login-failure
 * flag, the current card id, the advanced search object and query, the deck holder query and the
 * quiz button state, plus a plain last scroll position. Search-result and dragon rider refreshes
 * are signalled by flipping a boolean rather than by carrying data. Network changes are read
 * straight from the shared BroadcastLiveRepository. Setters that use postValue may be called from
 * any thread and apply asynchronously, while those using setValue must run on the main thread.
 */
package com.cytevo.manager.ui.activity.viewModel;

import android.os.Parcelable;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cytevo.manager.business.model.AdvSearchObject;
import com.cytevo.manager.helper.broadcast.BroadcastLiveRepository;

public class MainActivityViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loginFailed;
    //Search Handle
    private final MutableLiveData<Boolean> updateResultsLiveData;
    /**
     * As with updateResultsLiveData, the value means nothing beyond having changed; observers
     * react to each flip.
     */
    private final MutableLiveData<Boolean> updateDragonRiders;
    private final MutableLiveData<AdvSearchObject> advancedSearchObjectLive;
    private final MutableLiveData<Long> addCardLiveData;

    //Deck Holder
    private final MutableLiveData<String> deckHolderQueryStringLiveData;

    private final MutableLiveData<String> advSearchQueryLiveData;

    private final MutableLiveData<Boolean> quizButtonStateLive;

    /**
     * This is not LiveData, so nothing is notified when it changes; it stays null until
     * setLastDeckCardScrollPosition is called.
     */
    private Pair<String, Parcelable> lastDeckCardScrollPosition;

    public MainActivityViewModel() {
        loginFailed = new MutableLiveData<>();
        advancedSearchObjectLive = new MutableLiveData<>(new AdvSearchObject());
        updateResultsLiveData = new MutableLiveData<>(false);
        updateDragonRiders = new MutableLiveData<>(false);
        addCardLiveData = new MutableLiveData<>(null);
        deckHolderQueryStringLiveData = new MutableLiveData<>("");
        advSearchQueryLiveData = new MutableLiveData<>("");
        quizButtonStateLive = new MutableLiveData<>(false);

        lastDeckCardScrollPosition = null;
    }

    // region Login Failed
    public LiveData<Boolean> getLoginFailed() {
        return loginFailed;
    }

    public void setLoginFailed(boolean loginFailed) {
        this.loginFailed.postValue(loginFailed);
    }
    // endregion

    // region Add Card
    public LiveData<Long> getCardIdLive() {
        return addCardLiveData;
    }

    /**
     * Reads the current value directly, so right after setCardId it can still return the old id,
     * because postValue only applies on a later main-thread pass.
     */
    public Long getCardId() {
        return addCardLiveData.getValue();
    }

    public void setCardId(Long cardId) {
        addCardLiveData.postValue(cardId);
    }
    // endregion

    // region Advanced Search
    public AdvSearchObject getAdvancedSearchObject() {
        return advancedSearchObjectLive.getValue();
    }

    public void setAdvancedSearchObjectLive(AdvSearchObject advancedSearchObjectLive) {
        this.advancedSearchObjectLive.setValue(advancedSearchObjectLive);
    }
    // endregion

    // region Search Results
    public LiveData<Boolean> updateResults() {
        // Flips the stored flag to signal a refresh: null or true becomes false, and false becomes
        // true. Because postValue is asynchronous, two calls made before it applies both read the
        // same old value, and the second post overwrites the first, so the net effect is one flip.
        updateResultsLiveData.postValue(updateResultsLiveData.getValue() != null && !updateResultsLiveData.getValue());
        return updateResultsLiveData;
    }

    public LiveData<Boolean> updateDragonRiders() {
        updateDragonRiders.postValue(updateDragonRiders.getValue() != null && !updateDragonRiders.getValue());
        return updateDragonRiders;
    }
    // endregion

    // region Deck Holder
    public void setDeckHolderQueryString(String query) {
        deckHolderQueryStringLiveData.setValue(query);
    }

    public String getDeckHolderQueryString() {
        return deckHolderQueryStringLiveData.getValue();
    }
    // endregion

    // region Advanced Search
    public void setAdvSearchQueryString(String query) {
        advSearchQueryLiveData.setValue(query);
    }

    public LiveData<String> getAdvSearchQueryLiveData() {
        return advSearchQueryLiveData;
    }
    // endregion

    // region Network Connection
    public LiveData<Boolean> getNetworkChanged() {
        return BroadcastLiveRepository.getInstance().getNetworkChanged();
    }
    // endregion

    // region Quiz Button

    public void setQuizButtonStateLive(boolean quizButtonEnabled) {
        this.quizButtonStateLive.setValue(quizButtonEnabled);
    }

    public LiveData<Boolean> getQuizButtonStateLive() {
        return this.quizButtonStateLive;
    }

    // endregion

    // region Deck Card List Scroll Position
    public void setLastDeckCardScrollPosition(Pair<String, Parcelable> lastDeckCardScrollPosition) {
        this.lastDeckCardScrollPosition = lastDeckCardScrollPosition;
    }

    public Pair<String, Parcelable> getLastDeckCardScrollPosition() {
        return this.lastDeckCardScrollPosition;
    }
    // endregion


}
