/*
 * Collects a shipping address in a form, prefills it from JSON saved in preferences and, on Next,
 * validates it, saves it back and opens the payment page with it. initViews runs once the views
 * are bound: it sets up the toolbar, turns on auto-capitalisation for name, address and city, and
 * then loads the saved info. The state is chosen in a pick dialog listing the app's states.
 * statePosition holds the chosen index into states, and the state code is looked up from it at
 * save time. Both the toolbar's Next and the tvNext click call saveShippingInfo.
 */
package com.calsalia.viet.ui.cart;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.ShippingInformation;
import com.calsalia.viet.room.table.StatesDB;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.InjectedPickDialog;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.util.JsonParser;
import com.calsalia.viet.util.KeyboardUtils;
import com.calsalia.viet.util.ValidationUtils;
import com.calsalia.viet.views.AppToolbar;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.fragment_shipping_info)
public class ShippingInfoBaseFragment extends BaseFragment {

    @ViewById(R.id.toolbarShippingInfo)
    AppToolbar toolbar;

    @ViewById(R.id.edtName)
    EditText nameInput;

    @ViewById(R.id.edtAddress)
    EditText addressInput;

    @ViewById(R.id.edtCity)
    EditText cityInput;

    @ViewById(R.id.tvStateInput)
    TextView stateInput;

    @ViewById(R.id.edtPostalCode)
    EditText postalCodeInput;

    @ViewById(R.id.edtPhone)
    EditText phoneInput;

    @org.androidannotations.annotations.sharedpreferences.Pref
    AppPrefs prefs;

    private ShippingInformation shippingInformation;

    /**
     * Index into states for the selected state; it starts at 0, so the picker preselects the first
     * entry when nothing has been loaded.
     */
    private int statePosition = 0;

    /**
     * Read from the application when the fragment is constructed; the picker's indices and the
     * save lookup both refer to this list.
     */
    List<StatesDB> states = VietApplication.getInstance().getStates();

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar.setLeftIcon(R.drawable.ic_back)
                .setTitleText(getString(R.string.cart_header_text_shipping_info))
                .setRightText(getString(R.string.cart_text_next))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onBackClick() {
                        popPage();
                    }

                    @Override
                    public void onNextClick() {
                        saveShippingInfo();
                    }
                });
    }

    private void loadSavedShippingInfo() {
        // getOr("") returns an empty string when nothing is stored, which sends control to the
        // fresh-object branch below.
        String shippingInfoJson = prefs.getShippingInfo().getOr("");
        if (!TextUtils.isEmpty(shippingInfoJson)) {
            ShippingInformation shippingInfo = JsonParser.fromJson(ShippingInformation.class, shippingInfoJson);
            // If parsing yields null, a fresh ShippingInformation is started instead.
            if (shippingInfo != null) {
                this.shippingInformation = shippingInfo;
                nameInput.setText(shippingInfo.getName());
                addressInput.setText(shippingInfo.getAddress());
                cityInput.setText(shippingInfo.getCity());
                stateInput.setText(shippingInfo.getStateName());
                // If the saved state code is empty, the stored index is not trusted: for example,
                // a record saved with no state has statePosition -1, which becomes 0 here.
                statePosition = TextUtils.isEmpty(shippingInfo.getState()) ? 0 : shippingInfo.getStatePosition();
                postalCodeInput.setText(shippingInfo.getPostCode());
                phoneInput.setText(shippingInfo.getPhone());
            } else {
                shippingInformation = new ShippingInformation();
            }
        } else {
            shippingInformation = new ShippingInformation();
        }
    }

    private void saveShippingInfo() {
        // Every field is copied from its view on each save, overwriting the loaded object in
        // place.
        shippingInformation.setName(nameInput.getText().toString());
        shippingInformation.setAddress(addressInput.getText().toString());
        shippingInformation.setCity(cityInput.getText().toString());
        shippingInformation.setStateName(stateInput.getText().toString());
        shippingInformation.setPostCode(postalCodeInput.getText().toString());
        shippingInformation.setPhone(phoneInput.getText().toString());
        // The state code is set only when a state name is shown. Otherwise the position is set to
        // -1 and setState is not called.
        if(!TextUtils.isEmpty(stateInput.getText().toString())) {
            shippingInformation.setStatePosition(statePosition);
            // statePosition must be a valid index into states; for example, after the picker
            // returns 3, states.get(3).getStateCode() is stored.
            shippingInformation.setState(states.get(statePosition).getStateCode());
        } else shippingInformation.setStatePosition(-1);
        // Only a complete record is persisted and passed on; an incomplete one only shows an alert
        // and saves nothing.
        if (ValidationUtils.isShippingComplete(shippingInformation)) {
            // Serialised with a default Gson so that loadSavedShippingInfo can parse it back the
            // next time the form opens.
            String shippingObj = new com.google.gson.GsonBuilder().create().toJson(shippingInformation);
            prefs.getShippingInfo().put(shippingObj);
            // Builds the payment page with this shipping info in its arguments and shows it in
            // flPageContainer.
            onConfirmWithValue(PaymentDetailFragment2.builder().withShippingInformation(shippingInformation).build(), R.id.flPageContainer, true, 1);
        } else
            AlertDialogBinder.newBuilder().message("Please Input Correct Shipping information").build().show(getChildFragmentManager(), "");
    }

    @org.androidannotations.annotations.AfterViews
    void initViews() {
        setupToolbar();
        KeyboardUtils.autoCapitalize(nameInput);
        KeyboardUtils.autoCapitalize(addressInput);
        KeyboardUtils.autoCapitalize(cityInput);
        // Loading comes last because it writes into the input views and statePosition.
        loadSavedShippingInfo();
    }

    @org.androidannotations.annotations.Click(R.id.tvNext)
    void onNextClicked() {
        saveShippingInfo();
    }

    @org.androidannotations.annotations.Click(R.id.tvStateInput)
    void onStateClicked() {
        // The names are rebuilt on every click in the same order as states, so an index from the
        // dialog maps straight back onto statePosition.
        List<String> stateNames = new ArrayList<>();
        for (StatesDB value : states) {
            stateNames.add(value.getStateName());
        }
        InjectedPickDialog.newBuilder().build()
                .setItems(stateNames)
                .setSelectedIndex(statePosition)
                .setListener((index) -> {
                    // The pick changes only the index and the shown name; the state code is
                    // derived from statePosition later, in saveShippingInfo.
                    statePosition = index;
                    stateInput.setText(stateNames.get(index));
                }).show(getChildFragmentManager(), "");
    }

}
