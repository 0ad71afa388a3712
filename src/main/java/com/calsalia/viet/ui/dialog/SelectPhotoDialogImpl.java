/*
 * Concrete photo-source sheet. onCreate registers this instance on its own OnViewChangedNotifier
 * and onCreateView supplies the layout. onViewCreated then triggers onViewChanged, which attaches
 * click handlers to the take, choose and cancel views that forward to the base class's methods.
 * Instances come from the nested builder, which passes its arguments bundle on unchanged.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPhotoDialogImpl extends SelectPhotoDialog
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;
    /**
     * Receives the registration made in initialize and is notified once each time onViewCreated
     * runs.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();

    public static SelectPhotoDialogBuilder builder()
    {
        return new SelectPhotoDialogBuilder();
    }

    private void initialize(Bundle bundle)
    {
        // Registers with whichever notifier is current, which onCreate has set to stateHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
        {
            // Inflated here when the superclass returns no view, and then used as the sheet's
            // content.
            rootView = inflater.inflate(R.layout.dialog_select_photo, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fired after rootView is assigned, so the lookups in onViewChanged can find the views.
        stateHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder)
    {
        View tvTakePhoto = finder.internalFindViewById(R.id.tvTakePhoto);
        View tvChoosePhoto = finder.internalFindViewById(R.id.tvChoosePhoto);
        View tvCancel = finder.internalFindViewById(R.id.tvCancel);

        // Each view is bound only if the lookup found it, so a missing id leaves that option
        // inactive instead of throwing.
        if (tvTakePhoto != null)
        {
            tvTakePhoto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Forwards to the base handler, which dismisses and reports
                    // PhotoSource.takePhoto, i.e. 0.
                    onTakePhotoClicked();
                }
            });
        }

        if (tvChoosePhoto != null)
        {
            tvChoosePhoto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Forwards to the base handler, which dismisses and reports
                    // PhotoSource.choosePhoto, i.e. 1.
                    onChoosePhotoClicked();
                }
            });
        }

        if (tvCancel != null)
        {
            tvCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onCancelClicked();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is restored once super.onCreate returns, so registrations from
        // other fragments do not collect here.
        OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(stateHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        // Null before the view exists and after onDestroyView.
        return rootView==null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept by the fragment.
        rootView = null;
    }

    public static class SelectPhotoDialogBuilder extends FragmentBuilder
    {

        public SelectPhotoDialog build()
        {
            // Each call creates a new instance with the builder's arguments.
            SelectPhotoDialogImpl fragment_ = new SelectPhotoDialogImpl();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object b()
        {
            return build();
        }

    }

}
