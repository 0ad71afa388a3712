/*
 * Concrete form of SelectLocationFragment that carries out its annotations. The builder stores the
 * type and state id in the arguments, onCreate reads them back into the fields, and onCreateView
 * inflates the layout. onViewCreated then fires the view notifier, whose onViewChanged binds the
 * three views and calls initViews. Results under request code 116 go to handleSubResult, and
 * onDestroyView drops the view references. Instances have to come from builder(), since build() is
 * what creates this subclass and attaches the arguments.
 */
package com.calsalia.viet.ui.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLocationFragmentImpl extends SelectLocationFragment implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static SelectLocationFragmentBuilder builder() {
        return new SelectLocationFragmentBuilder();
    }

    /**
     * Bundle keys, equal to the names of the fields they fill.
     */
    public static final String KEY_TYPE = "mType";

    public static final String KEY_STATE_ID = "mStateId";

    /**
     * Registers this with whichever notifier is current, which onCreate has just set to this
     * instance's own.
     */
    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readFragmentArguments();
    }

    private void readFragmentArguments() {
        final Bundle args_ = getArguments();
        // A missing bundle or key leaves the field at its default 0, which is neither TYPE_STATE
        // nor TYPE_REGION.
        if (args_!= null) {
            if (args_.containsKey(SelectLocationFragmentImpl.KEY_TYPE)) {
                mType = args_.getInt(SelectLocationFragmentImpl.KEY_TYPE);
            }
            if (args_.containsKey(SelectLocationFragmentImpl.KEY_STATE_ID)) {
                mStateId = args_.getInt(SelectLocationFragmentImpl.KEY_STATE_ID);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the superclass returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_location, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 116 is routed here; every other code is handled by the superclass call alone.
        switch (requestCode) {
            case 116:
                handleSubResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById reads rootView, so this must run after onCreateView has set it.
        toolbar = ((AppToolbar) hasViews.internalFindViewById(R.id.selectLocationToolbar));
        headerText = ((TextView) hasViews.internalFindViewById(R.id.tvHeaderSelectLocation));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerSelectLocation));
        initViews();
    }

    public static class SelectLocationFragmentBuilder
        extends FragmentBuilder<SelectLocationFragmentBuilder, SelectLocationFragment>
    {


        @Override
        public SelectLocationFragment build() {
            SelectLocationFragmentImpl fragment_ = new SelectLocationFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SelectLocationFragmentBuilder withType(int type) {
            args.putInt(KEY_TYPE, type);
            return this;
        }

        public SelectLocationFragmentBuilder withStateId(int stateId) {
            args.putInt(KEY_STATE_ID, stateId);
            return this;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while the arguments are injected and
        // super.onCreate runs, then the previous one is put back, so the registration goes to this
        // instance's notifier rather than another fragment's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared after super so the old layout is not held once the view is gone.
        rootView = null;
        toolbar = null;
        headerText = null;
        recyclerView = null;
    }

}
