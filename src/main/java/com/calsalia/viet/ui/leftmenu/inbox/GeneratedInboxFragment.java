/*
 * Concrete InboxFragment that supplies the view wiring its annotations declare. It inflates
 * fragment_my_inbox when the superclass returns no view, finds the toolbar and pager by id,
 * attaches click handlers to the two tab views and then calls onAfterViews. Control runs through
 * onCreate, which registers this fragment as a listener on its own notifier, then onCreateView,
 * then onViewCreated, which fires that notifier so onViewChanged does the binding. The rootView
 * field is shared by every step: internalFindViewById searches only inside it, and onDestroyView
 * clears it along with the bound views.
 */
package com.calsalia.viet.ui.leftmenu.inbox;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_my_inbox, icon = R.drawable.ic_my_inbox)
public final class GeneratedInboxFragment extends InboxFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Root of the inflated layout; null before onCreateView and after onDestroyView, and
     * internalFindViewById returns null while it is.
     */
    private View rootView;

    /**
     * Per-fragment notifier that collects the listener registered during onCreate and later calls
     * onViewChanged on it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier holder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass is asked first, and the layout is inflated only when it returns null;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_inbox, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(hasViews) below, which binds views, wires clicks and then runs onAfterViews.
        holder.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Fills the superclass's toolbar and viewPager fields from rootView; onAfterViews uses
        // both, so they must be set before it runs.
        toolbar = (AppToolbar) hasViews.internalFindViewById(R.id.inBoxToolbar);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewPagerInbox);
        View inboxView = hasViews.internalFindViewById(R.id.radInbox);
        View sendToView = hasViews.internalFindViewById(R.id.radSendTo);
        // The tab views are needed only for their clicks, so each listener is attached only when
        // its id is found in the layout.
        if (inboxView != null) {
            inboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneratedInboxFragment.this.onInboxClicked();
                }
            });
        }
        if (sendToView != null) {
            sendToView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GeneratedInboxFragment.this.onSentClicked();
                }
            });
        }
        // Called last, so setupToolbar and setupPager see the fields bound above.
        onAfterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this fragment while it is being created.
        org.androidannotations.api.view.OnViewChangedNotifier previousView = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(holder);
        // injectExtras registers with whichever notifier is current, so it must run between the
        // two replaceNotifier calls for the registration to land in holder; the earlier notifier
        // is put back afterwards.
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousView);
    }

    private void injectExtras(Bundle savedInstanceState) {
        // Adds this fragment to the notifier installed at this moment, which onCreate has set to
        // holder.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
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
        // Drops the references to the destroyed view tree; onCreateView and onViewChanged set them
        // again if the view is recreated.
        rootView = null;
        toolbar = null;
        viewPager = null;
    }

    public static InboxFragmentBuilder newBuilder() {
        return new InboxFragmentBuilder();
    }

    /**
     * Builder whose build returns a GeneratedInboxFragment carrying the builder's argument bundle,
     * typed as InboxFragment.
     */
    public static class InboxFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {
        public InboxFragment build() {
            InboxFragment fragment_ = new GeneratedInboxFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Returns the same fragment as build, typed as Object.
         */
        public Object b() {
            return build();
        }
    }
}
