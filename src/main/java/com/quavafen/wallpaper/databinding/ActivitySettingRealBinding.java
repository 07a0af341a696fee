/*
 * Looks up the five views of the settings screen from R.layout.activity_setting_real and keeps
 * them in final fields. inflate builds the view tree and passes its root to bind. bind returns a
 * binding with every field set or throws, and the tree's root must be a LinearLayout.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;

// Binding of activity_setting_real (the views LazySettingActivity reads through it)
public final class ActivitySettingRealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBackground;

  @NonNull
  public final RelativeLayout headerBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private: an instance only comes from bind, after every lookup has succeeded.
   */
  private ActivitySettingRealBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBackground,
      @NonNull RelativeLayout headerBackground,
      @NonNull ImageView ivBack,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentBackground = contentBackground;
    this.headerBackground = headerBackground;
    this.ivBack = ivBack;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, because it would then return parent instead of the
   * inflated root. parent only shapes the root's layout parameters, and it must be non-null when
   * attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ActivitySettingRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_real, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRealBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this block skips the construction. id keeps the ID of the view that was not
    // found.
    missingId: {
      id = R.id.content_background;
      LinearLayout contentBackground = rootView.findViewById(id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.header_background;
      RelativeLayout headerBackground = rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this fails with ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new ActivitySettingRealBinding((LinearLayout) rootView, contentBackground, headerBackground, ivBack, subtitleText, titleText);
    }
    // Only a missing view reaches this point. For example, with iv_back absent, the message ends
    // in that ID's resource name, and subtitle_text and title_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
