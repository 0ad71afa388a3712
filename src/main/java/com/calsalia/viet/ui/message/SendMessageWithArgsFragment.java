/*
 * Wires SendMessageFragment to its arguments and views. onCreate makes this fragment's notifier
 * current, registers itself and copies the argument bundle into the parent's fields before
 * super.onCreate. onViewCreated then fires the notifier, and onViewChanged binds every view field,
 * attaches the add-photo click and the text watcher, and only then calls init. onActivityResult
 * routes the gallery and camera codes to the parent's handlers, onDestroyView clears the bound
 * fields, and Builder fills the bundle under the ARG_ keys.
 */
package com.calsalia.viet.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.views.AppToolbar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendMessageWithArgsFragment extends SendMessageFragment implements HasViews, OnViewChangedListener {
    /**
     * These bundle keys are shared by injectArguments and Builder; renaming one side alone leaves
     * the field at its default.
     */
    public static final String ARG_QUESTION_ID = "mQuestionId";
    public static final String ARG_USER_ID = "mUserId";
    public static final String ARG_NAME = "mName";
    public static final String ARG_FROM_LEFT_MENU = "mIsFromLeftMenu";
    public static final String ARG_HAS_TARGET = "mIsHasTarget";

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private View rootView;

    public static SendMessageWithArgsFragment.Builder builder() {
        return new SendMessageWithArgsFragment.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses any view the parent returns and inflates fragment_send_message only when it
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_send_message, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The literal values 101 and 102 mirror REQUEST_PICK_IMAGE and REQUEST_CAPTURE_IMAGE, the
        // codes BaseFragment starts the gallery and the camera with.
        // Other request codes fall through with no action.
        switch (requestCode) {
            case 101:
                onPickImageResult(resultCode, data);
                return;
            case 102:
                // The arguments are passed as data, resultCode to match the declared order of
                // onCaptureImageResult.
                onCaptureImageResult(data, resultCode);
                return;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each lookup returns null when the id is missing or no root view exists yet.
        recyclerImages = (RecyclerView) view.internalFindViewById(R.id.recyclerViewImage);
        tvUserTo = (TextView) view.internalFindViewById(R.id.tvUserTo);
        edtReply = (EditText) view.internalFindViewById(R.id.edtReply);
        tvLength = (TextView) view.internalFindViewById(R.id.tvLength);
        toolbar = (AppToolbar) view.internalFindViewById(R.id.toolbarMessage);
        viewAdmin = (LinearLayout) view.internalFindViewById(R.id.viewAdmin);
        viewLineAdmin = (View) view.internalFindViewById(R.id.viewLineAdmin);
        // The button is looked up only to attach the click listener, so it needs no field; a null
        // result skips the listener.
        View view_btnAddPhoto = (View) view.internalFindViewById(R.id.btnAddPhoto);
        if (view_btnAddPhoto != null) {
            view_btnAddPhoto.setOnClickListener(new View.OnClickListener() {
                 public void onClick(View v) {
                     SendMessageWithArgsFragment.this.onAddPhotoClick();
                 }
             }
            );
        }
        // This is the same view as edtReply, fetched again as a TextView. Only onTextChanged
        // forwards, passing the full current text to updateLengthCounter.
        TextView view_edtReply = (TextView) view.internalFindViewById(R.id.edtReply);
        if (view_edtReply != null) {
            view_edtReply.addTextChangedListener(new TextWatcher() {
                                                     public void afterTextChanged(Editable s) {
                                                     }
                                                     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                     }
                                                     public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                         SendMessageWithArgsFragment.this.updateLengthCounter(s);
                                                     }
                                                 }
            );
        }
        // Called last because init reads edtReply, tvLength, the recycler and the toolbar, all of
        // which must be bound first.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering in injectViews attaches this fragment to viewBinder only because the swapped
        // notifier is current; restoring the previous one after super.onCreate keeps later
        // registrations off this fragment's notifier.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        // Arguments are copied before super.onCreate, so the fields hold them from the parent's
        // onCreate onward.
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the parent's teardown, including hiding the keyboard, runs while
        // the view still exists.
        rootView = null;
        recyclerImages = null;
        tvUserTo = null;
        edtReply = null;
        tvLength = null;
        toolbar = null;
        viewAdmin = null;
        viewLineAdmin = null;
    }

    private void injectViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectArguments();
    }

    private void injectArguments() {
        Bundle args = this.getArguments();
        // An absent key leaves its field at the Java default, so a missing questionId means 0 and
        // new-message mode, and a missing name leaves the recipient text null.
        if (args != null) {
            if (args.containsKey(ARG_QUESTION_ID)) {
                questionId = args.getInt(ARG_QUESTION_ID);
            }
            if (args.containsKey(ARG_USER_ID)) {
                userId = args.getInt(ARG_USER_ID);
            }
            if (args.containsKey(ARG_NAME)) {
                name = args.getString(ARG_NAME);
            }
            if (args.containsKey(ARG_FROM_LEFT_MENU)) {
                isFromLeftMenu = args.getBoolean(ARG_FROM_LEFT_MENU);
            }
            if (args.containsKey(ARG_HAS_TARGET)) {
                hasTarget = args.getBoolean(ARG_HAS_TARGET);
            }
        }
    }

    public static class Builder extends FragmentBuilder {
        @Override
        public SendMessageFragment build() {
            // Returned as SendMessageFragment, though the instance is this subclass, so its
            // argument copying and view binding still run.
            SendMessageWithArgsFragment fragment = new SendMessageWithArgsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Each setter writes one key into the builder's bundle and returns the builder for
         * chaining; keys never set are simply absent.
         */
        public SendMessageWithArgsFragment.Builder questionId(int questionId) {
            args.putInt(ARG_QUESTION_ID, questionId);
            return this;
        }

        public SendMessageWithArgsFragment.Builder name(String name) {
            args.putString(ARG_NAME, name);
            return this;
        }

        public SendMessageWithArgsFragment.Builder fromLeftMenu(boolean isFromLeftMenu) {
            args.putBoolean(ARG_FROM_LEFT_MENU, isFromLeftMenu);
            return this;
        }

        public SendMessageWithArgsFragment.Builder userId(int userId) {
            args.putInt(ARG_USER_ID, userId);
            return this;
        }

        public SendMessageWithArgsFragment.Builder hasTarget(boolean isHasTarget) {
            args.putBoolean(ARG_HAS_TARGET, isHasTarget);
            return this;
        }
    }
}
