/*
 * Subclass of the tutorial page fragment that wires it by hand. onCreate reads the position
 * argument while this fragment's notifier is installed, and onViewCreated triggers onViewChanged,
 * which finds the image view and then calls showPageImage. The builder stores the position under
 * the key that onCreate reads back, and onDestroyView drops the view references.
 */
package com.calsalia.viet.ui.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calsalia.viet.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TutorialPageFragmentInjected extends TutorialPageFragment implements HasViews, OnViewChangedListener {

    /**
     * Shared between setPosition and restoreFromPositionArg; without the key, position stays 0 and
     * the first page's image is shown.
     */
    public static final String ARG_POSITION = "mPosition";
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * @return Builder for creating TutorialPageFragment fragment.
     */
    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    private void injectAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        restoreFromPositionArg();
    }

    private void restoreFromPositionArg() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_POSITION)) {
                position = args.getInt(ARG_POSITION);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            // Inflates the tutorial page layout when the parent returns no view.
            rootView = inflater.inflate(R.layout.fragment_page_tutorial, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The image view must be assigned before showPageImage, which calls a method on it.
        tutorialImage = (ImageView) hasViews.internalFindViewById(R.id.imgTutorial);

        showPageImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewChangedNotifier before injectAndRestore makes the listener registration
        // go to this fragment's notifier; the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        tutorialImage = null;
    }

    /**
     * An instance of this class is used to create instances of {@link TutorialPageFragment}
     */
    public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder {

        public TutorialPageFragment build() {
            TutorialPageFragmentInjected fragment_ = new TutorialPageFragmentInjected();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder setPosition(int position) {
            args.putInt(ARG_POSITION, position);
            return this;
        }
    }
}
