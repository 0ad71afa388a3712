/*
 * Extends DealContainerFragment with the setup that AndroidAnnotations' @EFragment relies on.
 * onCreate makes this fragment's own notifier current, sets appSession and registers the fragment
 * as its view listener. onCreateView then supplies the root view, and onViewCreated fires the
 * notifier, which calls onViewChanged and so onPageCreated. rootView is kept so
 * internalFindViewById can find views until onDestroyView clears it. Instances are made through
 * the nested builder, which attaches its arguments.
 */
package com.calsalia.viet.ui.deals;

import android.view.View;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApp_;

public final class DealContainerFragmentInjected extends DealContainerFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initAnnotations(android.os.Bundle savedInstanceState) {
        appSession = VietApp_.getInstance();
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    public static com.calsalia.viet.ui.deals.DealContainerFragmentInjected.DealContainerFragmentBuilder builder() {
        return new com.calsalia.viet.ui.deals.DealContainerFragmentInjected.DealContainerFragmentBuilder();
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The superclass view is used when it returns one. Only a null result falls back to
        // inflating fragment_base_container, with attachToRoot false because the fragment manager
        // adds the view to the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_container, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // This runs once for each view creation, not once per fragment, so onPageCreated repeats
        // whenever the view is rebuilt.
        onPageCreated();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration in
        // initAnnotations goes only to viewChangedNotifier_ and not to whatever notifier was
        // current before.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null after onDestroyView() has cleared rootView, so view lookups made after teardown yield
        // null rather than a stale view.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    public static class DealContainerFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public DealContainerFragment build() {
            com.calsalia.viet.ui.deals.DealContainerFragmentInjected fragment_ = new com.calsalia.viet.ui.deals.DealContainerFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object b() {
            return this.build();
        }

    }
}
