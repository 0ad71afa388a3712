/*
 * Bottom sheet that lists actions on a post and forwards the choice to a DealOptionsListener.
 * isOwnPost and isSaved arrive as fragment arguments. setupViews shows edit and remove only for
 * the user's own post and labels the save option as save or unsave. Each option calls its listener
 * method when a listener is set and then dismisses the sheet; cancel only dismisses it.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.listeners.DealOptionsListener;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_post_action)
public class PostActionDialog extends BottomSheetDialogFragment {
	@ViewById(R.id.tvSavePost)
	TextView savePostView;

	@ViewById(R.id.tvEditThisPost)
	TextView editPostView;

	@ViewById(R.id.tvRemovePost)
	TextView removePostView;

	@org.androidannotations.annotations.FragmentArg
	boolean isOwnPost;

	@org.androidannotations.annotations.FragmentArg
	boolean isSaved;

	/**
	 * Optional; with no listener set, every option still dismisses the sheet.
	 */
	private DealOptionsListener listener;

	@Override
	public void onResume() {
		super.onResume();
		// This dialog is built and configured but never shown
		Dialog dialog = new Dialog(getActivity());
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	public PostActionDialog setListener(DealOptionsListener listener) {
		this.listener = listener;
		return this;
	}

	@org.androidannotations.annotations.AfterViews
	void setupViews() {
		// GONE rather than INVISIBLE, so hidden options take no space in the sheet.
		int visibility = isOwnPost ? View.VISIBLE : View.GONE;
		editPostView.setVisibility(visibility);
		removePostView.setVisibility(visibility);
		// True shows the unsave label and false the save label, matching the branch in
		// onSaveToggleClicked.
		savePostView.setText(getString(isSaved ? R.string.dialog_select_post_action_un_save : R.string.dialog_select_post_action_save));
	}

	/**
	 * Bound by numeric view id; it reports the report action.
	 */
	@org.androidannotations.annotations.Click(2131296871)
	void onOptionOneClicked() {
		if (listener != null) {
			listener.onReportClick();
		}
		dismiss();
	}

	@org.androidannotations.annotations.Click(2131296873)
	void onSaveToggleClicked() {
		// The listener is checked before isSaved, so without a listener neither save call happens
		// but the sheet still closes.
		if (listener != null) {
			if (isSaved) {
				listener.onUnsaveClick();
			} else {
				listener.onSaveClick();
			}
		}
		dismiss();
	}

	@org.androidannotations.annotations.Click(2131296827)
	void onOptionThreeClicked() {
		if (listener != null) {
			listener.onEditClick();
		}
		dismiss();
	}

	@org.androidannotations.annotations.Click(2131296870)
	void onOptionFourClicked() {
		if (listener != null) {
			listener.onDeleteClick();
		}
		dismiss();
	}

	@org.androidannotations.annotations.Click(2131296879)
	void onOptionFiveClicked() {
		if (listener != null) {
			listener.onShareClick();
		}
		dismiss();
	}

	@org.androidannotations.annotations.Click(R.id.tvCancel)
	void onCancelClicked() {
		dismiss();
	}
}
