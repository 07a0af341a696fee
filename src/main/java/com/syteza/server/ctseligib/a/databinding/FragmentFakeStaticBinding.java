/*
 * Holds typed references to the views of the fragment_fake_static layout: a search bar with icon
 * and text, a toolbar, and a FrameLayout that serves as a content area. Inflation goes through
 * inflate, which forwards the root to bind. bind resolves five IDs in order and throws on the
 * first one it cannot find. The root must be a ConstraintLayout, since both the field and getRoot
 * are typed that way.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syteza.server.ctseligib.a.R;
import com.noober.background.view.BLLinearLayout;

public final class FragmentFakeStaticBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots of the other bindings here, this layout's root is a
   * ConstraintLayout, and bind casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BLLinearLayout searchLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView searchText;

  private FragmentFakeStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull ImageView searchIcon,
      @NonNull BLLinearLayout searchLayout, @NonNull RelativeLayout toolbar,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that layout params can be generated; attachment happens below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fake_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeStaticBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing ID, which skips the
    // constructor call.
    missingId: {
      id = R.id.fl_content;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search;
      BLLinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a view whose root
      // is of another type.
      return new FragmentFakeStaticBinding((ConstraintLayout) rootView, contentLayout, searchIcon,
          searchLayout, toolbar, searchText);
    }
    // The resource name such as package:id/fl_content makes the exception point to the layout
    // entry that lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
