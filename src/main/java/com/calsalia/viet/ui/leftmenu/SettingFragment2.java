/*
 * Subclass of SettingFragment that inflates fragment_setting, finds its toolbar, language radio
 * group and apply button by id, and then runs initViews. onCreate makes this fragment's own
 * notifier current while init registers the fragment as a listener and creates the AppPrefs held
 * in languageHolder. onViewCreated then fires that notifier, which calls onViewChanged to bind the
 * views. Views are looked up in contentView, and onDestroyView drops them so the next view
 * creation binds fresh ones. Instances come from builder(), which attaches the builder's
 * arguments.
 */
package com.calsalia.viet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.calsalia.viet.R;
import com.calsalia.viet.util.AppPrefs;
import com.calsalia.viet.views.AppToolbar;
import com.calsalia.viet.views.ItemView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ItemView.DrawerMenuItem(title = R.string.drawer_menu_setting, icon = R.drawable.ic_edit_white)
public final class SettingFragment2 extends SettingFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Runs inside onCreate before super.onCreate, so languageHolder is already set when the
     * superclass's onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        this.languageHolder = new AppPrefs(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public static SettingFragment2.Builder builder() {
        return new SettingFragment2.Builder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; fragment_setting is inflated only when that
        // call returns null.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_setting, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until here, after onCreateView has stored contentView, because
        // internalFindViewById searches that view.
        this.notifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.toolbar = (AppToolbar) finder.internalFindViewById(R.id.settingToolBar);
        this.languageGroup = (RadioGroup) finder.internalFindViewById(R.id.radGroupLanguage);
        View applyButton = finder.internalFindViewById(R.id.btnApply);
        // A layout without btnApply gets no click handler instead of failing.
        if (applyButton != null) {
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingFragment2.this.saveLanguage();
                }
            });
        }
        // initViews runs last, once toolbar and languageGroup are assigned.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init goes to whichever notifier is current, so this fragment's notifier
        // is swapped in first and the previous one is restored afterwards, keeping other
        // fragments' listeners apart.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.notifier);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.toolbar = null;
        this.languageGroup = null;
    }

    public static class Builder extends FragmentBuilder {
        public Builder() {
        }

        public SettingFragment create() {
            SettingFragment2 fragment = new SettingFragment2();
            fragment.setArguments(this.args);
            return fragment;
        }

        @Override
        public Object build() {
            return this.create();
        }
    }
}
