/*
 * Shows a business's address and phone as formatted lines, hiding any line whose value is missing
 * or blank. Once the views are bound, afterViews runs updateInfo, which trims each value and
 * passes it to setFormattedText.
 */
package com.calsalia.viet.ui.detail.business;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.base.BaseFragment;
import com.calsalia.viet.models.BusinessDetail;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

@EFragment(R.layout.fragment_page_business_about)
public class BusinessAboutFragment extends BaseFragment {

    @ViewById(R.id.tvAddress)
    TextView addressText;
    @ViewById(R.id.tvPhone)
    TextView phoneText;

    @FragmentArg
    BusinessDetail businessDetail;

    /**
     * Empty text hides the view. Otherwise the text fills the string resource's placeholder and
     * the view is shown again, which undoes an earlier hide.
     */
    private void setFormattedText(TextView textView, @StringRes int resource, @NonNull String text) {
        if (textView == null) return;
        if (text.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(getString(resource, new Object[]{text}));
        textView.setVisibility(View.VISIBLE);
    }

    @AfterViews
    void afterViews() {
        updateInfo();
    }

    public void updateInfo() {
        if (addressText == null) return;
        if (phoneText == null) return;

        String address = businessDetail == null ? null : businessDetail.getAddress();
        String phone = businessDetail == null ? null : businessDetail.getPhone();

        // trimToEmpty turns null (no businessDetail, or no value) and all-space values into an
        // empty string, so each of these hides its line.
        address = StringUtils.trimToEmpty(address);
        phone = StringUtils.trimToEmpty(phone);

        setFormattedText(addressText, R.string.business_text_address_formatted, address);
        setFormattedText(phoneText, R.string.business_text_phone_formatted, phone);
    }
}
