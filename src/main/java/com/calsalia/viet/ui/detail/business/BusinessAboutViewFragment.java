/*
 * Concrete subclass of BusinessAboutFragment that does the wiring its annotations describe: it
 * reads the business detail argument, finds the two text views and invokes afterViews. onCreate
 * installs this fragment's own notifier while init_ registers the fragment on it and injects
 * arguments. onViewCreated then fires the notifier, which calls onViewChanged to look views up in
 * the root kept by onCreateView. The nested builder writes the argument under the same key that
 * injectFragmentArguments_ reads, and onDestroyView drops the view references.
 */
package com.calsalia.viet.ui.detail.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.models.BusinessDetail;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class BusinessAboutViewFragment extends BusinessAboutFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Shared by the builder and injectFragmentArguments_; changing it on only one side leaves
     * businessDetail unset.
     */
    public static final String BUSINESS_DETAIL_ARG = "mBusinessDetail";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static BusinessAboutFragmentBuilder builder() {
        return new BusinessAboutFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(BUSINESS_DETAIL_ARG)) {
                // Parcels.unwrap reverses the Parcels.wrap done in setBusinessDetail.
                businessDetail = ((BusinessDetail) Parcels.unwrap(args_.getParcelable(BUSINESS_DETAIL_ARG)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class supplies no view, the layout is inflated here so internalFindViewById
        // has a root to search.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_page_business_about, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class BusinessAboutFragmentBuilder extends FragmentBuilder {

        public BusinessAboutFragment createFragment() {
            BusinessAboutViewFragment fragment_ = new BusinessAboutViewFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BusinessAboutFragmentBuilder setBusinessDetail(BusinessDetail businessDetail) {
            args.putParcelable(BUSINESS_DETAIL_ARG, Parcels.wrap(businessDetail));
            return this;
        }    

        @Override
        public BusinessAboutFragment build() {
            return createFragment();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        addressText = ((TextView) hasViews.internalFindViewById(R.id.tvAddress));
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.tvPhone));
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier current, so registerOnViewChangedListener
        // in init_ attaches to it; the previous notifier is restored afterwards. Arguments are
        // injected before super.onCreate, so they are already set while it runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // and updateInfo's guards return early.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        addressText = null;
        phoneText = null;
    }
}
