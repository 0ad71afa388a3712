/*
 * Shows one image in a zoomable view: Glide loads the imageUrl extra into imageView once the views
 * are bound, and a tap on the close view runs the same back navigation as the device back key.
 */
package com.calsalia.viet.ui.detail;

import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.calsalia.viet.R;
import com.jsibbold.zoomage.ZoomageView;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_zoomage)
public class ZoomageActivity extends AppCompatActivity {

    @Extra
    String imageUrl;

    @ViewById(R.id.zmImage)
    ZoomageView imageView;

    @org.androidannotations.annotations.AfterViews
    void loadImage() {
        Glide.with(this).load(imageUrl).into(imageView);
    }

    /**
     * A click on tvClose is routed here, so the close view and the system back key finish the
     * screen in the same way.
     */
    @Click(R.id.tvClose)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
