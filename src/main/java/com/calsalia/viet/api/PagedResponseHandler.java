/*
 * Reads the items and the total page count from the data object of a BaseResponseList, for
 * requests made by LifecycleApiHandler.
 */
package com.calsalia.viet.api;

import com.calsalia.viet.api.response.BaseResponseList;
import com.calsalia.viet.ui.dialog.LoadingDialog;

import java.util.Collection;

class PagedResponseHandler<T, RD extends BaseResponseList<T>> extends BaseApiHandler<T, RD>.ResponseHandler<RD> {

    PagedResponseHandler(LifecycleApiHandler<T, RD> handler, Object tag, boolean justLoaded, LoadingDialog loadingDialog) {
        // The qualified super call binds this inner-class instance to the given handler, whose
        // list and views it updates.
        handler.super(tag, justLoaded, loadingDialog);
    }

    @Override
    protected Collection<T> extractItems(RD responseData, boolean justLoaded) {
        return responseData.getData().getItems();
    }

    @Override
    protected boolean isValid(RD responseData) {
        // Requiring non-null data lets extractItems and getPageCount dereference it without
        // checks.
        return super.isValid(responseData) && responseData.getData() != null;
    }

    @Override
    protected int getPageCount(RD responseData) {
        return responseData.getData().getTotalPage();
    }
}
