/*
 * Hosts the cart screen: once its views are ready it shows a new cart container fragment in the
 * flCartContainer frame, and the back key finishes the activity directly.
 */
package com.calsalia.viet.ui.cart;

import android.annotation.SuppressLint;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@SuppressLint("Registered")
@EActivity(R.layout.activity_cart)
public class CartBaseActivity extends BaseActivity {
    @AfterViews
    void initCartFragment() {
        ContainerFragment fragment = CartContainerFragment.builder().newFragment();
        showFragment(fragment, R.id.flCartContainer, true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
