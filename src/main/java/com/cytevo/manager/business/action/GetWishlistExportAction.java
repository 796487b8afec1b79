package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get wishlist export. */
public class GetWishlistExportAction extends ActionBase {

    public GetWishlistExportAction() {
        super();
    }
}
