// Stand-in for the ad-dialog library (uuch AdDialog's AdManager): a full-screen dialog paging ad images.
package banner;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

import xyh.net.utils.bean.AdInfo;

public class BannerBuilder {

    public interface OnItemClickListener {
        void onItemClick(View view, AdInfo ad);
    }

    private final Activity activity;
    private final List<AdInfo> ads;
    private boolean overScreen;
    private ViewPager.PageTransformer transformer;
    private OnItemClickListener listener;

    public BannerBuilder(Activity activity, List<AdInfo> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    /** Whether the dialog covers the whole screen (status bar included). */
    public BannerBuilder setAutoPlay(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    /** The transformer applied while paging between ads. */
    public BannerBuilder setIndicator(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
        return this;
    }

    public BannerBuilder setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the ad dialog; the value is the library's animation type (negative constants). */
    public void setPageMargin(int animType) {
        if (activity.isFinishing() || ads == null || ads.isEmpty()) return;
        final Dialog dialog = new Dialog(activity, overScreen
                ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.parseColor("#99000000"));
        ViewPager pager = new ViewPager(activity);
        int side = activity.getResources().getDisplayMetrics().widthPixels / 8;
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2, Gravity.CENTER);
        pagerParams.leftMargin = side;
        pagerParams.rightMargin = side;
        root.addView(pager, pagerParams);
        if (transformer != null) pager.setPageTransformer(true, transformer);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ads.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final AdInfo ad = ads.get(position);
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(activity).load(ad.getActivityImg()).into(image);
                image.setOnClickListener(v -> {
                    if (listener != null) listener.onItemClick(v, ad);
                    dialog.dismiss();
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(side / 2, side / 2, side / 2, side / 2);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
