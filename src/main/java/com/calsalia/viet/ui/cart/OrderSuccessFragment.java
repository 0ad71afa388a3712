/*
 * Shows the order confirmation page. Either of its two close controls finishes the host activity,
 * and nothing happens when the fragment is detached.
 */
package com.calsalia.viet.ui.cart;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_order_success)
public class OrderSuccessFragment extends BaseFragment {
    @Click({R.id.tvCloseCart, R.id.tvClose})
    void onCloseClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
