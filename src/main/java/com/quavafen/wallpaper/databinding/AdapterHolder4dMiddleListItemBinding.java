/*
 * Binds the plain list row R.layout.adapter_holder_4d_middle_list_item: one image and one title
 * under a LinearLayout root. inflate builds the view tree, and bind checks iv_wallpaper and then
 * tv_title. bind either returns a binding with both views set or throws, naming the first missing
 * ID.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;

public final class AdapterHolder4dMiddleListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: an instance only comes from bind, after both lookups have found their views.
   */
  private AdapterHolder4dMiddleListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWallpaper, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivWallpaper = ivWallpaper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolder4dMiddleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout parameters, because attaching is done with addView
   * afterwards. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AdapterHolder4dMiddleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_holder_4d_middle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolder4dMiddleListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the ID that was not found.
    missingId: {
      id = R.id.iv_wallpaper;
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterHolder4dMiddleListItemBinding((LinearLayout) rootView, ivWallpaper, tvTitle);
    }
    // For example, if iv_wallpaper exists but tv_title does not, the message names tv_title. The
    // cast above also requires the root to be a LinearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
