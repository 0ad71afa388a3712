/*
 * Collects card details and places the order. Submitting, from the toolbar's right action or
 * tvSubmit, builds a Stripe Card from the inputs and the picked month and year, validates it,
 * shows loading and asks Stripe for a token. On success, createOrder joins the cart's item ids and
 * amounts into pipe-separated strings and sends them with the shipping info and the token id to
 * placeOrder. A successful order clears and saves the cart, then shows the order success page. A
 * token or order error hides loading and shows the error message in a dialog.
 */
package com.calsalia.viet.ui.cart;

import android.widget.EditText;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.ToolbarListener;
import com.calsalia.viet.models.CartItem;
import com.calsalia.viet.models.ShippingInformation;
import com.calsalia.viet.ui.dialog.AlertDialogBinder;
import com.calsalia.viet.ui.dialog.InjectedExpiryDatePickerDialog;
import com.calsalia.viet.views.AppToolbar;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_payment_detail)
public class PaymentDetailFragment extends BaseFragment {
    @ViewById(R.id.toolbarPaymentDetail)
    AppToolbar toolbar;

    @ViewById(R.id.edtCardNumber)
    EditText cardNumberInput;

    @ViewById(R.id.tvExpDateInput)
    TextView expDateInput;

    @ViewById(R.id.edtCVCNumber)
    EditText cvcInput;

    @FragmentArg
    ShippingInformation shippingInfo;

    /**
     * 0 means not yet picked. After a pick, month is 1 to 12 and year is a full calendar year.
     */
    private int month = 0;
    private int year = 0;

    private void chargeCard(Card card) {
        // Without a context the fragment is detached, so the loading shown by submitPayment is
        // hidden and nothing is sent.
        if (getContext() == null) {
            hideLoading();
            return;
        }
        // The publishable key comes from a string resource.
        Stripe stripe = new Stripe(getContext(), getString(R.string.API_KEY_STRIPE));
        stripe.createToken(
                card,
                new TokenCallback() {
                    @Override
                    public void onError(Exception error) {
                        // Hides the loading shown in submitPayment, then shows the exception's
                        // message.
                        hideLoading();
                        AlertDialogBinder.newBuilder()
                                .message(error.getMessage())
                                .build()
                                .show(getChildFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(Token token) {
                        // Loading stays visible; the order request continues with the token id.
                        createOrder(token.getId());
                    }
                });
    }

    private void setupToolbar() {
        setupBackKeyListener();
        toolbar
                .setLeftIcon(R.drawable.ic_back)
                .setRightText(getString(R.string.cart_text_submit))
                .setTitleText(getString(R.string.cart_header_text_payment_detail))
                .setOnListener(new ToolbarListener() {
                    @Override
                    public void onLeftClick() {
                        // popPage returns to the previous page in the container's stack.
                        popPage();
                    }

                    @Override
                    public void onRightClick() {
                        submitPayment();
                    }
                });
    }

    private void submitPayment() {
        // Text is trimmed; month and year are the values set by the expiry picker, or 0 if it was
        // never used.
        Card card = new Card(
                cardNumberInput.getText().toString().trim(),
                month,
                year,
                cvcInput.getText().toString().trim()
        );

        // Any failure of validateCard shows the same dialog_expired_cc_description message.
        if (card.validateCard()) {
            showLoading();
            chargeCard(card);
        } else {
            AlertDialogBinder
                    .newBuilder()
                    .message(getString(R.string.dialog_expired_cc_description))
                    .build()
                    .show(getChildFragmentManager(), "");
        }
    }

    private void createOrder(String tokenId) {
        List<CartItem> cartItems = VietApplication.getInstance().getCartItems();

        // Example: ids "12" and "7" with amounts 2 and 1 give "12|7" and "2|1". The separator goes
        // before every item after the first.
        StringBuilder dealIds = new StringBuilder();
        StringBuilder quantities = new StringBuilder();
        if (cartItems != null && cartItems.size() > 0) {
            for (CartItem item : cartItems) {
                if (dealIds.length() > 0) {
                    dealIds.append("|");
                    quantities.append("|");
                }
                dealIds.append(item.getId());
                quantities.append(item.getAmount());
            }
        }

        // Both strings are non-empty only when the cart has items, so an empty or null cart sends
        // no request.
        if (dealIds.length() > 0 && quantities.length() > 0) {
            ApiClient.getService()
                    .placeOrder(
                            shippingInfo.getName(),
                            shippingInfo.getAddress(),
                            shippingInfo.getCity(),
                            shippingInfo.getState(),
                            shippingInfo.getPostCode(),
                            shippingInfo.getPhone(),
                            tokenId,
                            dealIds.toString(),
                            quantities.toString()
                    ).enqueue(new ApiCallback() {
                        @Override
                        public void onFailure(BaseResponse response) {
                            // Hides the loading, then shows the server's message.
                            hideLoading();
                            AlertDialogBinder.newBuilder()
                                    .message(response.getMessage())
                                    .build()
                                    .show(getChildFragmentManager(), "");
                        }

                        @Override
                        public void onSuccess(Object response) {
                            onOrderPlaced((BaseResponse) response);
                        }

                        public void onOrderPlaced(BaseResponse response) {
                            hideLoading();

                            // clear cart, and display thank you!
                            VietApplication.getInstance().getCartItems().clear();
                            // Persists the emptied cart, so a later app-wide cart load gives no
                            // items.
                            VietApplication.getInstance().saveCart();

                            onConfirmWithValue(OrderSuccessFragmentImpl.builder().newFragment(), R.id.flPageContainer, true, 1);
                        }
                    });
        }
    }

    @AfterViews
    void afterViews() {
        setupToolbar();
    }

    @Click(R.id.tvSubmit)
    void onSubmitClicked() {
        submitPayment();
    }

    @Click(R.id.tvExpDateInput)
    void onExpiryClicked() {
        // Calculate currently selected
        int selMonth = month == 0 ? 0 : (month - 1);
        // Converts stored values to picker indexes: month 3 becomes index 2, and a year two after
        // the current one becomes index 2. Unset values map to index 0.
        int selYear = year == 0 ? 0 : (year - Calendar.getInstance().get(Calendar.YEAR));

        InjectedExpiryDatePickerDialog
                .newBuilder()
                .build()
                .setSelectedMonth(selMonth)
                .setSelectedYear(selYear)
                .setDateSelectedListener((selectedMonth, selectedYear) -> {
                    // The picker's 0-based month becomes 1 to 12, and its year index is added to
                    // the current year.
                    month = selectedMonth + 1;
                    year = Calendar.getInstance().get(Calendar.YEAR) + selectedYear;

                    // Shows the picked month and year through the format_cc_expired_date resource.
                    expDateInput.setText(getString(R.string.format_cc_expired_date, month, year));
                })
                .show(getChildFragmentManager(), "");
    }
}
