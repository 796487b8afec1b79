package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get artist list. */
public class GetArtistListAction extends ActionBase {

    public GetArtistListAction() {
        super();
    }
}
