package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalia.viet.R;

import org.a.b.a.d_2;
import org.a.b.e.c_2;

/**
 * Binds the view and restores the business name from the fragment arguments for
 * RequestFollowBusinessDialog.
 */
public final class RequestFollowBusinessDialogImpl
        extends RequestFollowBusinessDialog implements org.a.b.e.a_2, org.a.b.e.b_2
{
    private View rootView;
    private final c_2 stateHelper = new c_2();

    public static RequestFollowBusinessDialogBuilder builder()
    {
        return new RequestFollowBusinessDialogBuilder();
    }

    /**
     * A missing bundle or key leaves businessName unchanged, so the text view shows whatever it
     * held before (null on a fresh build).
     */
    private void restoreArguments()
    {
        Bundle bundle = p();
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
        c_2.a((org.a.b.e.b_2) this);
        restoreArguments();
    }

    /**
     * Builder and restore must use this same key, or the name is silently dropped.
     */
    public final static String businessNameKey = "mBusinessName";

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Falls back to inflating the layout itself when the superclass returns no view.
        rootView = super.a(inflater, container, savedInstanceState);
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.dialog_request_follow_business, container, false);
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
     * Each lookup may return null, so a view missing from the layout is skipped rather than
     * crashing; the name is bound only after businessNameView is assigned.
     */
    @Override
    public void a(org.a.b.e.a_2 finder)
    {
        businessNameView = (TextView) finder.e(R.id.tvBusinessName);
        View tvYes = finder.e(R.id.tvYes);
        View tvNo = finder.e(R.id.tvNo);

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

        bindBusinessName();
    }

    @Override
    public void b(Bundle savedInstanceState)
    {
        // The helper is swapped in around initialization and super.b, then the previous one is put
        // back, so nested fragment creation does not share state.
        c_2 previousState = c_2.a(stateHelper);
        initialize(savedInstanceState);
        super.b(savedInstanceState);
        c_2.a(previousState);
    }

    @Override
    public <T extends View> T e(int id)
    {
        return rootView==null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Drops view references when the view is torn down so the fragment does not keep a dead
     * hierarchy alive.
     */
    @Override
    public void j()
    {
        super.j();
        rootView = null;
        businessNameView = null;
    }

    public static class RequestFollowBusinessDialogBuilder extends d_2
    {

        public RequestFollowBusinessDialog build()
        {
            RequestFollowBusinessDialogImpl fragment_ = new RequestFollowBusinessDialogImpl();
            fragment_.g(a);
            return fragment_;
        }

        /**
         * Stored in the argument bundle, so the name is restored again after the fragment is
         * recreated.
         */
        public RequestFollowBusinessDialogBuilder setBusinessName(String businessName)
        {
            a.putString(businessNameKey, businessName);
            return this;
        }

        @Override
        public Object b()
        {
            return build();
        }

    }

}
