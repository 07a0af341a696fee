/*
 * Binds the row layout R.layout.adapter_holder_4d_middle_chosen and holds its image view and title
 * view. inflate builds the view tree, and bind checks iv_chosen and then tv_chosen_title. bind
 * either returns a binding with both views set or throws, naming the first one that is missing.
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

public final class AdapterHolder4dMiddleChosenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChosen;

  @NonNull
  public final TextView tvChosenTitle;

  /**
   * Private: an instance only comes from bind, after both lookups have returned views.
   */
  private AdapterHolder4dMiddleChosenBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChosen, @NonNull TextView tvChosenTitle) {
    this.rootView = rootView;
    this.ivChosen = ivChosen;
    this.tvChosenTitle = tvChosenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolder4dMiddleChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the inflated root is what gets bound. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static AdapterHolder4dMiddleChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_holder_4d_middle_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolder4dMiddleChosenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. So if iv_chosen exists but tv_chosen_title does not, the
    // thrown message names tv_chosen_title.
    missingId: {
      id = R.id.iv_chosen;
      ImageView ivChosen = rootView.findViewById(id);
      if (ivChosen == null) {
        break missingId;
      }

      id = R.id.tv_chosen_title;
      TextView tvChosenTitle = rootView.findViewById(id);
      if (tvChosenTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterHolder4dMiddleChosenBinding((LinearLayout) rootView, ivChosen, tvChosenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
