/*
 * Shows the cart page. It copies the app-wide cart into a local list, passes that list to a
 * CartAdapter, and handles the page's controls. A row tap opens the deal's detail page, an amount
 * tap opens a quantity picker from 01 to 99 that updates both lists and saves, and the empty-cart
 * control asks for confirmation before clearing. Checkout opens the shipping info page only when
 * the cart has items.
 */
package com.calsalia.viet.ui.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.listeners.PairCallbackAdapter;
import com.calsalia.viet.listeners.SwipeListener;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.models.CartItem;
import com.calsalia.viet.ui.detail.deal.DealDetailFragment;
import com.calsalia.viet.ui.dialog.ConfirmDialogBinder;
import com.calsalia.viet.ui.dialog.InjectedPickDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_cart)
public class CartFragment extends BaseFragment implements SwipeListener {
    @ViewById(R.id.recyclerCart)
    RecyclerView recyclerView;

    @Pref
    AppPrefs helper;

    private CartAdapter adapter;
    /**
     * The adapter holds this same list. Positions must line up with the app-wide cart, because
     * onSwipeRight updates both lists at the same index.
     */
    private List<CartItem> cartItems = new ArrayList<>();

    private void setupRecyclerView() {
        // Cleared first, so repeated setup after the view is recreated does not duplicate entries.
        cartItems.clear();
        cartItems.addAll(VietApplication.getInstance().getCartItems());

        adapter = new CartAdapter(cartItems, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private ArrayList<String> buildQuantityOptions() {
        ArrayList<String> items = new ArrayList<>();
        // Produces "01" to "99"; index i-1 stands for quantity i, so quantity 3 is index 2, shown
        // as "03".
        for (int i = 1; i < 100; i++) {
            items.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return items;
    }

    @AfterViews
    void loadCart() {
        setupRecyclerView();
    }

    @Click(R.id.tvCloseCart)
    void onCloseClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Click({R.id.tvCheckOut, R.id.tvCheckOutCart})
    void onCheckoutClicked() {
        // Only the local copy is checked, so the shipping step opens only when the list loaded at
        // setup, or changed since, is non-empty.
        if (cartItems.size() > 0) {
            onConfirmWithValue(
                    ShippingInfoFragment
                            .builder()
                            .build(), R.id.flPageContainer, true, 1);
        } else {
            Toast.makeText(getActivity(), "Cart is empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Click(R.id.tvEmptyCart)
    void onEmptyCartClicked() {
        ConfirmDialogBinder.newBuilder()
                .message(getString(R.string.cart_text_confirm_empty_cart))
                .build()
                .setCallback(new PairCallbackAdapter() {
                    @Override
                    public void onAccept() {
                        // Both the app-wide cart and the local copy are cleared, so the adapter
                        // shows only the totals row, now all zeros.
                        VietApplication.getInstance().clearCart();
                        cartItems.clear();
                        // adapter is null if the view was never set up.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .show(getChildFragmentManager(), "ConfirmDialog_");
    }

    @Override
    public void onSwipeLeft(int pos) {
        // The id string is parsed with Long.parseLong, so a non-numeric id throws
        // NumberFormatException.
        DealDetailFragment.showDealDetail(this, Long.parseLong(cartItems.get(pos).getId()), false);
    }

    @Override
    public void onSwipeRight(int pos) {
        ArrayList<String> items = buildQuantityOptions();

        InjectedPickDialog
                .newBuilder()
                .build()
                .setItems(items)
                .setSelectedIndex(cartItems.get(pos).getAmount() - 1)
                .setListener(selectedIndex -> {
                    // update cart item amount
                    CartItem item = cartItems.get(pos);
                    // Maps the picker index back to a quantity: index 4 becomes amount 5.
                    item.setAmount(selectedIndex + 1);

                    VietApplication.getInstance().getCartItems().get(pos).setAmount(selectedIndex + 1);
                    // Persists the app-wide cart after the change.
                    VietApplication.getInstance().saveCart();
                    // A full refresh, so the totals row is recalculated along with the changed
                    // row.
                    adapter.notifyDataSetChanged();
                })
                .show(getChildFragmentManager(), "");
    }
}
