/*
 * Inflates its view once, in the constructor, and keeps it; setNativeDate fills in the title and
 * description, and getAdContainer returns that same view to be placed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.wallpaper.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/**
 * Renders a native ad (its title and description) for the ad-ask dialog's banner container.
 */
public class NativeAdRenderer implements INativeAdRender {

    private final View container;
    private final TextView titleView;
    private final TextView descView;

    public NativeAdRenderer(Context context, ViewGroup parent) {
        // Passing false for attachToRoot means the parent only supplies layout parameters; whoever
        // takes getAdContainer adds the view to a parent.
        container = LayoutInflater.from(context).inflate(R.layout.native_ad_renderer, parent, false);
        titleView = container.findViewById(R.id.tv_native_ad_title);
        descView = container.findViewById(R.id.tv_native_ad_desc);
    }

    @Override
    public void setNativeDate(NativeAd<?> ad) {
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescription());
    }

    @Override
    public View getAdContainer() {
        return container;
    }
}
