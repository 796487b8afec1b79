/*
 * Returns an advanced card search result: layout info rows, the columns to fetch in two forms, a
 * string and a list, and a result set position.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.LayoutInfoModel;

import java.util.List;

/** Event posted back on the bus with the result of get cards with adv search. */
public class OnResultGetCardsWithAdvSearchEvent extends EventBase {

    private final List<LayoutInfoModel> resultSet;
    /**
     * The string form and the list form of the columns are stored side by side; nothing here
     * checks that they agree.
     */
    private final String columnsToFetchQ7;
    private final List<String> columnsToFetchV7;
    /**
     * Stored as given; the event sets no bound on it.
     */
    private final int resultSetPosition;

    public OnResultGetCardsWithAdvSearchEvent(ActionBase action, List<LayoutInfoModel> resultSet, String columnsToFetchQ7, List<String> columnsToFetchV7, int resultSetPosition) {
        super(action);
        this.resultSet = resultSet;
        this.columnsToFetchQ7 = columnsToFetchQ7;
        this.columnsToFetchV7 = columnsToFetchV7;
        this.resultSetPosition = resultSetPosition;
    }

    public List<LayoutInfoModel> getResultSet() {
        return resultSet;
    }

    public String getColumnsToFetchQ7() {
        return columnsToFetchQ7;
    }

    public List<String> getColumnsToFetchV7() {
        return columnsToFetchV7;
    }

    public int getResultSetPosition() {
        return resultSetPosition;
    }
}
