/*
 * Completes InviteContactFragment for use: it inflates the layout, finds the annotated views,
 * wires click handlers, routes activity results and then calls afterViews. In onCreate the
 * fragment registers itself on its own OnViewChangedNotifier. onViewCreated then fires that
 * notifier, and onViewChanged does the binding, so afterViews runs once per created view. View
 * fields are cleared in onDestroyView and bound again on the next onViewChanged.
 */
package com.calsalia.viet.ui.leftmenu.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteContactFragmentImpl extends InviteContactFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside restoreInstanceState lands
        // on it, then puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the fragment's own layout when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_invite_friend_contact, container, false);
        }
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups before onCreateView or after onDestroyView return null instead of failing.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker calls onActivityResult directly on its target with 114. The call lands
            // here and is forwarded together with the result code.
            case 114:
                onContactPicked(data, resultCode);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so this fragment does not hold the destroyed view hierarchy.
        // The contacts list field is left alone, so entries survive.
        rootView = null;
        toolbar = null;
        addButton = null;
        contactInput = null;
        recyclerView = null;
        tipLayout = null;
    }

    @Override
    public void onViewChanged(HasViews callback) {
        toolbar = (AppToolbar) callback.internalFindViewById(R.id.contactToolbar);
        addButton = (ImageView) callback.internalFindViewById(R.id.imgAdd);
        contactInput = (EditText) callback.internalFindViewById(R.id.edtContact);
        recyclerView = (RecyclerView) callback.internalFindViewById(R.id.recyclerContactSend);
        tipLayout = (LinearLayout) callback.internalFindViewById(R.id.llTip);
        View view_btnSelectContact = callback.internalFindViewById(R.id.btnSelectContact);
        // Each listener is attached only when its view exists in the inflated layout.
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteContactFragmentImpl.this.onAddContactClicked();
                }
            });
        }
        if (view_btnSelectContact != null) {
            view_btnSelectContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteContactFragmentImpl.this.onSelectContactClicked();
                }
            });
        }
        if (tipLayout != null) {
            tipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteContactFragmentImpl.this.onTipCloseClicked();
                }
            });
        }
        // Runs last, after all fields and listeners are in place, because afterViews uses toolbar
        // and recyclerView.
        afterViews();
    }

    public static InviteContactFragmentBuilder builder() {
        return new InviteContactFragmentBuilder();
    }

    public static class InviteContactFragmentBuilder extends FragmentBuilder {

        @Override
        public InviteContactFragment build() {
            // Hands out the concrete subclass, carrying any arguments collected by the builder.
            InviteContactFragmentImpl fragment_ = new InviteContactFragmentImpl();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
