/*
 * Concrete follow-business sheet that wires the base class's annotated members by hand. onCreate
 * restores businessName from the arguments and registers this instance for view callbacks, and
 * onCreateView supplies the layout. onViewCreated then triggers onViewChanged, which finds the
 * name label and both answer views, attaches their click handlers and binds the name. Instances
 * come from the nested builder, which writes the name into the arguments bundle that
 * restoreArguments reads. Arguments are restored in onCreate, before any view exists, so the label
 * is bound with the current name.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestFollowBusinessDialogImpl
        extends RequestFollowBusinessDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;
    /**
     * This fragment's own notifier. onCreate makes it the current notifier so that the static
     * registration in initialize lands here.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    public static RequestFollowBusinessDialogBuilder builder()
    {
        return new RequestFollowBusinessDialogBuilder();
    }

    /**
     * A missing bundle or a missing key leaves businessName unchanged, which is null for a new
     * instance.
     */
    private void restoreArguments()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey(businessNameKey))
            {
                businessName = bundle.getString(businessNameKey);
            }
        }
    }

    private void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        restoreArguments();
    }

    /**
     * Key shared by the builder's setBusinessName and restoreArguments. Changing it on only one
     * side would lose the name.
     */
    public final static String businessNameKey = "mBusinessName";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass supplies no view, the layout is inflated here, and DialogFragment
        // then uses this view as the dialog's content.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.dialog_request_follow_business, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView is set, so internalFindViewById can resolve views while
        // onViewChanged runs.
        stateHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder)
    {
        // Each lookup returns null when the id is absent or rootView is null. The checks below
        // skip buttons that were not found.
        businessNameView = (TextView) finder.internalFindViewById(R.id.tvBusinessName);
        View tvYes = finder.internalFindViewById(R.id.tvYes);
        View tvNo = finder.internalFindViewById(R.id.tvNo);

        if (tvYes != null)
        {
            tvYes.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onYesClicked();
                }
            });
        }

        if (tvNo != null)
        {
            tvNo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onNoClicked();
                }
            });
        }

        // Called after businessNameView has been assigned, so setText has a target.
        bindBusinessName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier that was current before. It is put back after
        // super.onCreate, so registrations made elsewhere are not routed into this fragment.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(stateHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Null before onCreateView and after onDestroyView, so late lookups return null instead of
        // touching a dead hierarchy.
        return rootView==null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView()
    {
        // Both view references are dropped so a retained fragment does not keep the destroyed
        // hierarchy alive until its view is recreated.
        super.onDestroyView();
        rootView = null;
        businessNameView = null;
    }

    public static class RequestFollowBusinessDialogBuilder extends FragmentBuilder
    {

        /**
         * Each call creates a new instance with the builder's arguments bundle. For example,
         * builder().setBusinessName(name).build() gives a dialog whose onCreate restores name.
         */
        public RequestFollowBusinessDialog build()
        {
            RequestFollowBusinessDialogImpl fragment_ = new RequestFollowBusinessDialogImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RequestFollowBusinessDialogBuilder setBusinessName(String businessName)
        {
            // Stored under businessNameKey so restoreArguments can read it back, including after
            // the fragment is recreated.
            args.putString(businessNameKey, businessName);
            return this;
        }

        public Object b()
        {
            // Delegates to build and returns the same new instance.
            return build();
        }

    }

}
