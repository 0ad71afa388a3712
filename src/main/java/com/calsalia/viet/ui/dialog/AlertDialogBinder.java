/*
 * Binds the alert dialog's views and restores its arguments. The Builder writes the header,
 * message and show-cancel values into the argument bundle under three keys. In onCreate,
 * restoreArguments copies them back into the superclass fields before the superclass is created.
 * Once the view exists, onViewChanged looks up the header, title and cancel views, attaches the
 * click handlers and calls updateViews, so the fields already hold their values when they are
 * shown. onDestroyView clears the root and every view field.
 */
package com.calsalia.viet.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calsalia.viet.R;

public final class AlertDialogBinder extends AlertDialog implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * The Builder setters and restoreArguments share these keys; if one side is renamed alone, the
     * value falls back to its default without any error.
     */
    public static final String HEADER_KEY =  "mHeader";

    public static final String TITLE_KEY =  "mTitle";

    public static final String SHOW_CANCEL_KEY =  "mIsShowCancel";

    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier bindHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static AlertDialogBinder.Builder newBuilder() {
        return new AlertDialogBinder.Builder();
    }

    private void restoreArguments() {
        Bundle args_ = this.getArguments();
        // A missing bundle or key leaves the field at its default: null for both strings and false
        // for showCancel. For example, a builder that only calls message("Saved") gives a null
        // header, so the header is not shown, and no cancel button.
        if (args_ != null) {
            if (args_.containsKey(HEADER_KEY)) {
                this.header =  args_.getString(HEADER_KEY);
            }
            if (args_.containsKey(TITLE_KEY)) {
                this.title =  args_.getString(TITLE_KEY);
            }
            if (args_.containsKey(SHOW_CANCEL_KEY)) {
                this.showCancel =  args_.getBoolean(SHOW_CANCEL_KEY);
            }
        }
    }

    private void injectTarget(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // This runs inside onCreate, before any view exists, so the later updateViews sees the
        // restored values.
        restoreArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View firstView = super.onCreateView(inflater, container, savedInstanceState);

        if (firstView == null) {
            rootView = inflater.inflate(R.layout.dialog_alert, container, false);
            return rootView;
        } else {
            return rootView = firstView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // The casts expect a TextView, a TextView and a Button under these ids; an id missing from
        // the layout gives null.
        this.headerView = ((TextView) finder.internalFindViewById(R.id.tvHeader));
        this.titleView = ((TextView) finder.internalFindViewById(R.id.tvTitle));
        this.cancelButton = ((Button) finder.internalFindViewById(R.id.btnCancel));
        android.view.View view;
        view = finder.internalFindViewById(R.id.btnOk);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    AlertDialogBinder.this.onOkClick();
                }
            });
        }
        // Reuses the cancel button just looked up rather than searching a second time.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p0) {
                    AlertDialogBinder.this.onCancelClick();
                }
            });
        }
        // Runs last, after all three view fields are assigned; updateViews dereferences them, so
        // each id must exist in the layout.
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Own notifier is active only while the superclass is being created
        org.androidannotations.api.view.OnViewChangedNotifier savedScope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.bindHelper);
        injectTarget(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back so other fragments do not register with this one.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedScope);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view is built or after it is destroyed, every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // The view fields are cleared together with the root so that no reference to a destroyed
        // view stays between view recreations.
        this.headerView = null;
        this.titleView = null;
        this.cancelButton = null;

    }

    public static class Builder extends org.androidannotations.api.builder.FragmentBuilder {

        public AlertDialog create() {
            AlertDialogBinder fragment_ = new AlertDialogBinder();
            // The bundle filled by the setters becomes the fragment's arguments, which
            // restoreArguments reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public AlertDialogBinder.Builder setHeader(String header) {
            args.putString(HEADER_KEY, header);
            return this;
        }

        public AlertDialogBinder.Builder setShowCancel(boolean showCancel) {
            args.putBoolean(SHOW_CANCEL_KEY, showCancel);
            return this;
        }

        /**
         * The message is stored under TITLE_KEY, lands in the title field and is shown in tvTitle.
         */
        public AlertDialogBinder.Builder message(String title) {
            args.putString(TITLE_KEY, title);
            return this;
        }

        @Override
        public AlertDialog build() {
            return create();
        }

    }

}
