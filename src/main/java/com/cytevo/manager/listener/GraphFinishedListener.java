package com.cytevo.manager.listener;

import com.cytevo.manager.business.model.PriceHistoryModel;

import java.util.ArrayList;

/**
 * Receives the price history of a card once it is loaded, or the failure.
 */
public interface GraphFinishedListener {
    void onFinished(ArrayList<PriceHistoryModel> graphData);

    void onError();
}
