/*
 * Makes FilterFragment usable. Builder puts the post type in the arguments. onCreate sets the
 * preferences and application fields and pushes the post type into the fragment's subject, while
 * this fragment's notifier is installed for listener registration. onViewChanged then looks up the
 * search box and list before running initViews.
 */
package com.calsalia.viet.ui.filter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;
import com.calsalia.viet.util.AppPrefs;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostFilterFragment extends FilterFragment implements HasViews, OnViewChangedListener {

    public static final String POST_TYPE_ARG = "postType";
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    private void init(Bundle savedInstanceState) {
        // session and appService must be set here, because initViews reads the language and
        // observeFilters reads the search query stream.
        session = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
        appService = VietApp_.getInstance();
    }

    public static Builder builder() {
        return new Builder();
    }

    private void injectFragmentArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without postType sends 0. With no bundle at all, the subject keeps its
            // default of 0.
            setPostType(bundle.containsKey("postType") ? bundle.getInt("postType") : 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_filter, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which finds the views and calls initViews.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchEdit = (EditText) hasViews.internalFindViewById(R.id.edtSearch);
        resultRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerFilter);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in init attaches to the current notifier, so this one is
        // swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are cleared here. The filter subscription lasts until onDestroy.
        contentView = null;
        searchEdit = null;
        resultRecycler = null;
    }

    public static class Builder extends FragmentBuilder {

        @Override
        public FilterFragment build() {
            PostFilterFragment fragment = new PostFilterFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder postType(int postType) {
            args.putInt("postType", postType);
            return this;
        }
    }
}
