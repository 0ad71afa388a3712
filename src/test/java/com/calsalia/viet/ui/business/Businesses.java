package com.calsalia.viet.ui.business;

import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.response.BusinessDetailResponse;
import com.calsalia.viet.api.response.SignResponse;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.ui.Calls;
import com.google.android.gms.maps.model.LatLng;

/** Businesses made by their owners through the app's own calls, and a device standing at one. */
public final class Businesses {
    public static final String PASSWORD = "secret1";

    private Businesses() {
    }

    /** A new owner's business in the sub-category and zip code given; the server places it by zip. */
    public static BusinessDetail create(String owner, String phone, String name, String categoryId, String zip) {
        VietApplication app = VietApplication.getInstance();
        Calls.answer(Calls.api().signUp(owner, phone, PASSWORD, null, null, null, null));
        app.setDeviceId(((SignResponse) Calls.answer(Calls.api().login(phone, PASSWORD, "", "client"))).getUser().getSessionId());
        Object made = Calls.answer(Calls.api().createBusiness(name, null, "7135550100", categoryId, "9 Bellaire Blvd",
                "Houston", 44, 223, zip, 0, null, "Open every day", "NEIGHBOR2025"));
        app.setDeviceId("");
        return ((BusinessDetailResponse) made).getBusinessDetail();
    }

    /** The device's location: at the business. */
    public static void standAt(BusinessDetail business) {
        VietApplication.getInstance().setLocation(new LatLng(business.getLat(), business.getLng()));
    }
}
