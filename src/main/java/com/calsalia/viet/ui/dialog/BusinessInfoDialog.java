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

import org.a.a.bw;

@org.a.a.r(a = R.layout.dialog_festival)
public class BusinessInfoDialog extends DialogFragment {
	@bw(a = R.id.tvWelcome)
	TextView welcomeText;

	@bw(a = R.id.imgProfile)
	ImageView profileImage;

	@bw(a = R.id.tvDesc)
	TextView descriptionText;

	@bw(a = R.id.tvVisit)
	TextView visitSiteText;

	@bw(a = R.id.btnFollow)
	Button followButton;

	/*Extras*/
	@org.a.a.ab Business business;
	@org.a.a.f_2
	VietApplication userSession;

	private Runnable followCallback;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(u(), R.style.BottomDialogTheme);
		if (dialog.getWindow() != null) {
			// The window can be null, so the full-width layout is applied only when it exists.
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return dialog;
	}

	public void setFollowCallback(Runnable followCallback) {
		this.followCallback = followCallback;
	}

	@org.a.a.e_2
	void populateViews() {
		welcomeText.setText(a(R.string.frmt_welcome, business.getName()));
		com.a.a.d_2.c(u()).b(business.getProfileImageUrl()).a(profileImage);
		descriptionText.setText(business.getDescription());

		visitSiteText.setText(a(R.string.frmt_visit_site, business.getName()));
		// The visit link is hidden when the business has no website.
		visitSiteText.setVisibility(org.b.a.a.z.b((CharSequence) business.getWebsite()) ? View.VISIBLE : View.GONE);

		followButton.setText(a(R.string.frmt_follow, business.getName()));
	}

	@org.a.a.l(a = R.id.tvVisit)
	void openWebsite() {
		// The result is tested with isEmpty() right after, so the call must give a non-null
		// string.
		String website = org.b.a.a.z.c(business.getWebsite());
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
			a(intent);
		}
	}
	@org.a.a.l(a = R.id.btnFollow)
	void followBusiness() {
		// With no device id, this dialog closes and the splash screen opens asking for login; no
		// request is sent.
		if (org.b.a.a.z.a((CharSequence) userSession.getDeviceId())) {
			a();
			SplashActivity_.intent(v()).requireLogin(true).start();
			return;
		}

		final LoadingDialog loadingDialog = InjectedLoadingDialog.newBuilder().build();
		// Showing the loader is guarded by the shared LoadingDialog.LOCK.
		synchronized (LoadingDialog.LOCK) {
			loadingDialog.a(C(), "LoadingDialog");
		}

		ApiClient.follow()
				.addParam("id", business.getId())
				.execute(new ApiCallback<BaseResponse>() {
					@Override
					public void onFailure(BaseResponse baseResponse) {
						// Both outcomes dismiss the loader first, so it never stays on screen
						// after a reply.
						loadingDialog.a();
						AlertDialogBinder.newBuilder()
								.message(baseResponse.getMessage())
								.build()
								.a(BusinessInfoDialog.this.C(), "");
					}

					@Override
					public void onSuccess(BaseResponse baseResponse) {
						loadingDialog.a();
						BusinessInfoDialog.this.a();
						// The callback runs only on success and only after this dialog is closed;
						// it may be null.
						if (followCallback != null) {
							followCallback.run();
						}
					}
				});
	}
}
