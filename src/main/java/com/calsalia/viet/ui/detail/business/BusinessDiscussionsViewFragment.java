/*
 * Concrete subclass of BusinessDiscussionsFragment that injects the business detail argument and
 * the application instance, binds the recycler and the empty-text view, and then calls afterViews.
 * onCreate installs this fragment's notifier around init_ and super.onCreate, and onCreateView
 * keeps the root. onViewCreated then fires the notifier, so onViewChanged can look views up in
 * that root. The nested builder stores the argument under the key that injection reads, and
 * onDestroyView clears the references so late API callbacks see null views.
 */
package com.calsalia.viet.ui.detail.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.models.BusinessDetail;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class BusinessDiscussionsViewFragment extends BusinessDiscussionsFragment
                                                      implements HasViews, OnViewChangedListener {

    /**
     * Must match between setBusinessDetail and injectFragmentArguments_, or businessDetail stays
     * null.
     */
    public static final String BUSINESS_DETAIL_ARG = "mBusinessDetail";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    public static BusinessDiscussionsFragmentBuilder builder() {
        return new BusinessDiscussionsFragmentBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // appSettings receives the application instance before super.onCreate runs.
        appSettings = VietApp_.getInstance();

    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(BUSINESS_DETAIL_ARG)) {
                businessDetail = ((BusinessDetail) Parcels.unwrap(args_.getParcelable(BUSINESS_DETAIL_ARG)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the discussions layout when the base class returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_page_business_discussions, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class BusinessDiscussionsFragmentBuilder
                   extends FragmentBuilder {

        public BusinessDiscussionsFragment createFragment() {
            // The builder returns this subclass, so the injection and binding above take place.
            BusinessDiscussionsViewFragment fragment_ = new BusinessDiscussionsViewFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BusinessDiscussionsFragmentBuilder setBusinessDetail(BusinessDetail businessDetail) {
            args.putParcelable(BUSINESS_DETAIL_ARG, Parcels.wrap(businessDetail));
            return this;
        }    

        @Override
        public BusinessDiscussionsFragment build() {
            return createFragment();
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emptyText = ((TextView) hasViews.internalFindViewById(R.id.tvNoDiscus));
        discussionsRecycler = ((EndlessRecyclerView) hasViews.internalFindViewById(R.id.recyclerDiscussions));
        // afterViews needs both views bound, since setupRecycler and updateEmptyState use them
        // directly.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets init_ register the fragment on it; the previous
        // notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        emptyText = null;
        // onSuccess in loadDiscussions checks these for null, so clearing them makes responses
        // that arrive after view destruction return early.
        discussionsRecycler = null;
    }
}
