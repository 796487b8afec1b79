package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

import java.util.List;

/** Event posted back on the bus with the result of get artist list. */
public class OnResultGetArtistListEvent extends EventBase {

    private final List<String> artistList;

    public OnResultGetArtistListEvent(ActionBase action, List<String> artistList) {
        super(action);
        this.artistList = artistList;
    }

    public List<String> getArtistList() {
        return artistList;
    }
}
