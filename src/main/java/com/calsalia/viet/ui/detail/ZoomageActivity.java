package com.calsalia.viet.ui.detail;

import android.support.v7.app.e_2;

import com.a.a.d_2;
import com.calsalia.viet.R;
import com.jsibbold.zoomage.ZoomageView;

import org.a.a.bw;
import org.a.a.l;
import org.a.a.o;
import org.a.a.z;

@o(a = R.layout.activity_zoomage)
public class ZoomageActivity extends e_2 {

    @z
    String imageUrl;

    /**
     * Bound from R.id.zmImage once the content view is set, so it is null before setContentView.
     */
    @bw(a = R.id.zmImage)
    ZoomageView imageView;

    @org.a.a.e_2
    void loadImage() {
        // Runs only after the layout's views are bound; if no "url" extra was passed, imageUrl
        // stays null.
        d_2.a(this).b(imageUrl).a(imageView);
    }

    @l(a = R.id.tvClose)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
