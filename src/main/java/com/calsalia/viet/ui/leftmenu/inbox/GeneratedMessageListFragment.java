/*
 * Concrete MessageListFragment that reads its message type from the argument bundle and binds the
 * recycler and empty-state views before calling onAfterViews. onCreate installs holder, registers
 * this fragment and loads the ARG_TYPE argument, all before super.onCreate. onCreateView inflates
 * fragment_page_my_inbox if the superclass gives no view, and onViewCreated fires holder so
 * onViewChanged binds the views. MessageListFragmentBuilder.withType writes the same key that
 * loadArguments reads, which is how a page's type reaches the fragment.
 */
package com.calsalia.viet.ui.leftmenu.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.views.recycler.EndlessRecyclerView;

public final class GeneratedMessageListFragment extends MessageListFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Bundle key shared by withType and loadArguments; a type stored under any other key is never
     * read.
     */
    public static final String ARG_TYPE = "mType";

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier holder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_page_my_inbox, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listener registered in onCreate, which runs onViewChanged below.
        holder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Binds recyclerView and noResultView before onAfterViews so that setupRecycler finds the
        // recycler.
        recyclerView = (EndlessRecyclerView) hasViews.internalFindViewById(R.id.recyclerMessages);
        noResultView = (TextView) hasViews.internalFindViewById(R.id.tvNoResult);
        onAfterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this fragment while it is being created.
        org.androidannotations.api.view.OnViewChangedNotifier previousView = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(holder);
        // Arguments are read here, before super.onCreate, so messageType is already set when the
        // superclass's onCreate runs.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousView);
    }

    private void injectExtras(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadArguments();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references on teardown; onViewChanged fills them again when a new view
        // is created.
        rootView = null;
        recyclerView = null;
        noResultView = null;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // With no bundle or no ARG_TYPE key, messageType keeps its default 0, which
        // MessageListFragment treats as the inbox; withType(1) stores 1 and selects the sent list.
        if (args != null) {
            if (args.containsKey(ARG_TYPE)) {
                messageType = args.getInt(ARG_TYPE);
            }
        }
    }

    public static MessageListFragmentBuilder newBuilder() {
        return new MessageListFragmentBuilder();
    }

    public static class MessageListFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {
        public MessageListFragment build() {
            MessageListFragment fragment_ = new GeneratedMessageListFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores mType under ARG_TYPE; InboxPagerAdapter passes 0 for the inbox page and 1 for the
         * sent page.
         */
        public MessageListFragmentBuilder withType(int mType) {
            args.putInt(ARG_TYPE, mType);
            return this;
        }

        public Object b() {
            return build();
        }
    }
}
