package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.c_2;

/**
 * Wires the three photo options for SelectPhotoDialog; it has no arguments to restore.
 */
public final class SelectPhotoDialogImpl extends SelectPhotoDialog
        implements org.a.b.e.a_2, org.a.b.e.b_2
{
    private View rootView;
    private final c_2 stateHelper = new c_2();

    public static SelectPhotoDialogBuilder builder()
    {
        return new SelectPhotoDialogBuilder();
    }

    private void initialize(Bundle bundle)
    {
        c_2.a((org.a.b.e.b_2) this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates the photo layout when the superclass provides none.
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.dialog_select_photo, container, false);
        }
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState)
    {
        super.a(view, savedInstanceState);
        stateHelper.a((org.a.b.e.a_2) this);
    }

    /**
     * Options missing from the layout get no click handler instead of causing a crash.
     */
    @Override
    public void a(org.a.b.e.a_2 finder)
    {
        View tvTakePhoto = finder.e(R.id.tvTakePhoto);
        View tvChoosePhoto = finder.e(R.id.tvChoosePhoto);
        View tvCancel = finder.e(R.id.tvCancel);

        if (tvTakePhoto != null)
        {
            tvTakePhoto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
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
    public void b(Bundle savedInstanceState)
    {
        // Installs the helper for creation only and restores the previous one afterwards.
        c_2 previousState = c_2.a(stateHelper);
        initialize(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousState);
    }

    @Override
    public <T extends View> T e(int id)
    {
        // The cast is unchecked; a caller asking for the wrong view type fails only where the
        // result is used.
        return rootView==null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Releases the root view after teardown.
     */
    @Override
    public void j()
    {
        super.j();
        rootView = null;
    }

    /**
     * build() hands the builder's argument bundle to the new fragment.
     */
    public static class SelectPhotoDialogBuilder extends d_2
    {

        public SelectPhotoDialog build()
        {
            SelectPhotoDialogImpl fragment_ = new SelectPhotoDialogImpl();
            fragment_.g(a);
            return fragment_;
        }

        @Override
        public Object b()
        {
            return build();
        }

    }

}
