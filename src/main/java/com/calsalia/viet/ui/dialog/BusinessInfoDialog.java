/*
 * Bottom-styled dialog that shows one Business and lets the user open its website or follow it.
 * The fields are filled by the subclass before populateViews runs. populateViews writes the
 * name-based texts, the profile image and the description, and hides the website link when there
 * is none. Following needs a device id from userSession. Without one, the dialog closes and the
 * splash screen opens; otherwise a blocking loading dialog covers the API call, and on success
 * both dialogs close and the optional followCallback runs.
 */
package com.calsalia.viet.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalia.viet.R;
import com.calsalia.viet.VietApplication;
import com.calsalia.viet.api.client.ApiCallback;
import com.calsalia.viet.api.client.ApiClient;
import com.calsalia.viet.api.response.BaseResponse;
import com.calsalia.viet.models.Business;
import com.calsalia.viet.ui.welcome.SplashActivity_;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EFragment(R.layout.dialog_festival)
public class BusinessInfoDialog extends DialogFragment {
	@ViewById(R.id.tvWelcome)
	TextView welcomeText;

	@ViewById(R.id.imgProfile)
	ImageView profileImage;

	@ViewById(R.id.tvDesc)
	TextView descriptionText;

	@ViewById(R.id.tvVisit)
	TextView visitSiteText;

	@ViewById(R.id.btnFollow)
	Button followButton;

	/*Extras*/
	@org.androidannotations.annotations.FragmentArg Business business;
	@org.androidannotations.annotations.App
	VietApplication userSession;

	/**
	 * Optional and may stay null; it runs only after a successful follow.
	 */
	private Runnable followCallback;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getContext(), R.style.BottomDialogTheme);
		if (dialog.getWindow() != null) {
			// Full width, with the height fitted to the content.
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return dialog;
	}

	public void setFollowCallback(Runnable followCallback) {
		this.followCallback = followCallback;
	}

	@org.androidannotations.annotations.AfterViews
	void populateViews() {
		welcomeText.setText(getString(R.string.frmt_welcome, business.getName()));
		com.bumptech.glide.Glide.with(getContext()).load(business.getProfileImageUrl()).into(profileImage);
		descriptionText.setText(business.getDescription());

		visitSiteText.setText(getString(R.string.frmt_visit_site, business.getName()));
		// StringUtils.isNotEmpty is false for both null and "", so a missing website hides the
		// link.
		visitSiteText.setVisibility(org.apache.commons.lang3.StringUtils.isNotEmpty(business.getWebsite()) ? View.VISIBLE : View.GONE);

		followButton.setText(getString(R.string.frmt_follow, business.getName()));
	}

	@org.androidannotations.annotations.Click(R.id.tvVisit)
	void openWebsite() {
		// trimToEmpty turns null into "" and strips surrounding whitespace, so the check below
		// skips null, blank and empty websites alike.
		String website = org.apache.commons.lang3.StringUtils.trimToEmpty(business.getWebsite());
		if (!website.isEmpty()) {
			// Lower-case an existing scheme, or prepend http:// when there is none
			Pattern p = Pattern.compile("^(http|https):", Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(website);
			if (!m.find()) {
				website = "http://" + website;
			} else {
				String protocol = m.group();
				website = protocol.toLowerCase() + website.substring(protocol.length());
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
			startActivity(intent);
		}
	}
	@org.androidannotations.annotations.Click(R.id.btnFollow)
	void followBusiness() {
		// isEmpty is true for null or "", and in both cases no follow request is sent.
		if (org.apache.commons.lang3.StringUtils.isEmpty(userSession.getDeviceId())) {
			dismiss();
			SplashActivity_.intent(getActivity()).setShowControl(true).start();
			return;
		}

		final LoadingDialog loadingDialog = InjectedLoadingDialog.newBuilder().build();
		// Shown inside the shared LOCK so it is serialized with any other code that synchronizes
		// on it while showing a loading dialog.
		synchronized (LoadingDialog.LOCK) {
			loadingDialog.show(getChildFragmentManager(), "LoadingDialog");
		}

		ApiClient.getService()
				.followBusiness("id", business.getId())
				.enqueue(new ApiCallback<BaseResponse>() {
					// Both callbacks dismiss the loading dialog before doing anything else.
					@Override
					public void onFailure(BaseResponse baseResponse) {
						loadingDialog.dismiss();
						// On failure this dialog stays open and the response message is shown in
						// an alert on top of it.
						AlertDialogBinder.newBuilder()
								.message(baseResponse.getMessage())
								.build()
								.show(BusinessInfoDialog.this.getChildFragmentManager(), "");
					}

					@Override
					public void onSuccess(BaseResponse baseResponse) {
						loadingDialog.dismiss();
						// On success the business dialog closes before followCallback runs.
						BusinessInfoDialog.this.dismiss();
						if (followCallback != null) {
							followCallback.run();
						}
					}
				});
	}
}
