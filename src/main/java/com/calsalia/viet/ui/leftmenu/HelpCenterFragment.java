/*
 * Concrete help-center fragment that binds the toolbar and drives setup through the view-change
 * notifier. onCreate registers this fragment with its own notifier, and onCreateView inflates
 * fragment_help_center when the parent supplies no view. onViewCreated fires onViewChanged, which
 * looks up helpCenterToolbar and then runs initViews. onDestroyView drops both the root view and
 * the toolbar reference.
 */
package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_help, icon = R.drawable.ic_help)
public final class HelpCenterFragment extends HelpCenterBaseFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();


    private void inject(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);

    }

    /**
     * Builder to save arguments for {@link HelpCenterFragment} which can be
     * retrieved in the fragment.
     */
    public static HelpCenterFragmentBuilder newBuilder() {
        return new HelpCenterFragmentBuilder();
    }

    public static class HelpCenterFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        /**
         * Build a {@link HelpCenterFragment} with given arguments.
         */
        public HelpCenterBaseFragment build() {
            HelpCenterFragment fragment_ = new HelpCenterFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Hands back the same fragment as build(), typed as Object.
         */
        public Object b() {
            return build();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_help_center, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // The toolbar must be assigned before initViews, because setupToolbar calls methods on it.
        // It is null if the layout lacks the id.
        toolbar = ((AppToolbar) finder.internalFindViewById(R.id.helpCenterToolbar));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier around inject makes registerOnViewChangedListener attach
        // this fragment to viewInjector. Whatever notifier was active before is then put back.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation or after onDestroyView, so no lookup reaches a discarded
        // hierarchy.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;


        // The toolbar is rebound on the next onViewChanged, so clearing it here keeps the field
        // from pointing at the destroyed view.
        toolbar = null;
    }

}
