package xyh.net.utils.GlideUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 网络图片加载：placeholderId 同时用作加载中和加载失败时显示的图片
 */
public class GlideUtils {

    // 加载网络图片
    public static void displayNetImage(Context context, String url, ImageView imageView, int placeholderId) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }

    // 加载圆形网络图片
    public static void displayCircleNetImage(Context context, String url, ImageView imageView, int placeholderId) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }

    // 加载圆角网络图片，radius 单位为 dp
    public static void displayNetImageRadius(Context context, String url, ImageView imageView, int placeholderId, int radius) {
        int radiusPx = (int) (radius * context.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx))
                        .placeholder(placeholderId).error(placeholderId))
                .into(imageView);
    }
}
