/*
 * Wraps the inflated fragment_fake_home_sec_inner layout so callers reach its five child views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up each required ID and returns a binding only when all are
 * found; otherwise it throws, naming the first ID that was not found.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syteza.server.ctseligib.a.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFakeHomeSecInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView gridPaperList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView floatButton;

  private FragmentFakeHomeSecInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView gridPaperList,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView emptyText,
      @NonNull TextView floatButton) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.gridPaperList = gridPaperList;
    this.smartRefresh = smartRefresh;
    this.emptyText = emptyText;
    this.floatButton = floatButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root have no container to
   * produce layout params from; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and the view is added by hand afterwards, so the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_fake_home_sec_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeHomeSecInnerBinding bind(@NonNull View rootView) {
    // id keeps the ID being checked when the labeled block is exited, so the error message names
    // exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_grid_paper_list;
      RecyclerView gridPaperList = rootView.findViewById(id);
      if (gridPaperList == null) {
        break missingId;
      }

      id = R.id.smart_fresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_float_btn;
      TextView floatButton = rootView.findViewById(id);
      if (floatButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // given view is not a RelativeLayout, for example when bind is called on a child view.
      return new FragmentFakeHomeSecInnerBinding((RelativeLayout) rootView, emptyLayout,
          gridPaperList, smartRefresh, emptyText, floatButton);
    }
    // Turns the numeric ID into its resource name, in the form package:id/name, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
