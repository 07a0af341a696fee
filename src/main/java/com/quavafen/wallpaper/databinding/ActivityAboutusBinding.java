/*
 * Binds four views by id from the layout root. inflate builds the layout and hands it to bind,
 * which looks up each id in turn. bind either returns a binding whose fields are all non-null or
 * throws NullPointerException naming the first id it could not find. The root itself must be a
 * LinearLayout.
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

// Binding of activity_aboutus (the views AboutusActivity reads through it)
public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutPageEntry;

  @NonNull
  public final TextView agreementEntry;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView policyEntry;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutPageEntry,
      @NonNull TextView agreementEntry,
      @NonNull ImageView ivBack,
      @NonNull TextView policyEntry) {
    this.rootView = rootView;
    this.aboutPageEntry = aboutPageEntry;
    this.agreementEntry = agreementEntry;
    this.ivBack = ivBack;
    this.policyEntry = policyEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, when attachToParent is true, added by addView; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing view breaks out of this block with id holding its resource id; a full match
    // returns from inside the block.
    missingId: {
      id = R.id.about_page_entry;
      TextView aboutPageEntry = rootView.findViewById(id);
      if (aboutPageEntry == null) {
        break missingId;
      }

      id = R.id.agreement_entry;
      TextView agreementEntry = rootView.findViewById(id);
      if (agreementEntry == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.policy_entry;
      TextView policyEntry = rootView.findViewById(id);
      if (policyEntry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every id
      // was found.
      return new ActivityAboutusBinding((LinearLayout) rootView, aboutPageEntry, agreementEntry, ivBack, policyEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, in the form package:id/policy_entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
