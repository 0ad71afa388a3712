/*
 * Shows a business's offers in a fragment. AndroidAnnotations binds the layout's RecyclerView and
 * supplies the business detail as a fragment argument. loadOffers shows a loading indicator and
 * then asks the shared API client for page 1 of offers for that business's id. Both callbacks hide
 * the indicator, and the error callback also shows the server's message in an alert dialog.
 */
package com.calsalia.viet.ui.detail.business;

import android.support.v7.widget.RecyclerView;

import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;

import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(com.calsalia.viet.R.layout.fragment_page_business_offers)
public class BaseBusinessOffersFragment extends BaseFragment {

    @ViewById(com.calsalia.viet.R.id.recyclerOffers)
    RecyclerView offersRecycler;

    @FragmentArg
    BusinessDetail businessDetail;

    @AfterViews
    void setupViews() {

    }

    /**
     * Needs businessDetail to be set before it is called, because its id is read here to build the
     * request.
     */
    public void loadOffers() {
        showLoading();
        ApiClient.getInstance()
                .getBusinessOffers(businessDetail.getId(), 1)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onError(BaseResponse response) {
                        hideLoading();
                        // The callback can arrive after the fragment has been detached, so the
                        // dialog is skipped once no fragment manager is attached.
                        if (getFragmentManager() == null) return;
                        AlertDialogBinder.newBuilder()
                                .message(response.getMessage())
                                .build()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void handleResponse(BaseResponse response) {
                        hideLoading();
                    }
                });
    }

}
