/*
 * Holds typed references to the views of activity_common_wallpaper_watch. inflate builds the
 * layout and hands it to bind, which looks up twenty-two ids in a fixed order. bind either returns
 * a binding with every field set or throws NullPointerException naming the first id it could not
 * find. The root must be a ConstraintLayout and is exposed twice, through getRoot and as clRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.wallpaper.R;

/**
 * Fields are public and final and set once in the constructor, so a binding never changes which
 * views it points to.
 */
public final class ActivityCommonWallpaperWatchBinding implements ViewBinding {
  /**
   * The same object as clRoot; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The three clTab containers are separate lookups; if any one of them is gone from the layout,
   * bind throws.
   */
  @NonNull
  public final ConstraintLayout clTab0;

  @NonNull
  public final ConstraintLayout clTab1;

  @NonNull
  public final ConstraintLayout clTab2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTabBar;

  /**
   * Declared as plain View, so any view type may carry these ids without a cast failing; only
   * their presence is checked.
   */
  @NonNull
  public final View tabDecor0;

  @NonNull
  public final View tabDecor1;

  @NonNull
  public final View tabDecor2;

  @NonNull
  public final View tabIndicator0;

  @NonNull
  public final View tabIndicator1;

  @NonNull
  public final View tabIndicator2;

  /**
   * Only two marks exist, for indexes 0 and 1, while the other numbered groups have three.
   */
  @NonNull
  public final View tabMark0;

  @NonNull
  public final View tabMark1;

  /**
   * Required like every field here: bind throws if it is absent, whether or not it is ever
   * visible.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTab0;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHeader;

  /**
   * Typed as ViewPager2, so a different view type under view_pager makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: bindings come only from bind, which ensures every argument is non-null.
   */
  private ActivityCommonWallpaperWatchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTab0,
      @NonNull ConstraintLayout clTab1,
      @NonNull ConstraintLayout clTab2,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTabBar,
      @NonNull View tabDecor0,
      @NonNull View tabDecor1,
      @NonNull View tabDecor2,
      @NonNull View tabIndicator0,
      @NonNull View tabIndicator1,
      @NonNull View tabIndicator2,
      @NonNull View tabMark0,
      @NonNull View tabMark1,
      @NonNull TextView tvEmpty,
      @NonNull TextView tvTab0,
      @NonNull TextView tvTab1,
      @NonNull TextView tvTab2,
      @NonNull TextView tvTitle,
      @NonNull View viewHeader,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTab0 = clTab0;
    this.clTab1 = clTab1;
    this.clTab2 = clTab2;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.llBottom = llBottom;
    this.llTabBar = llTabBar;
    this.tabDecor0 = tabDecor0;
    this.tabDecor1 = tabDecor1;
    this.tabDecor2 = tabDecor2;
    this.tabIndicator0 = tabIndicator0;
    this.tabIndicator1 = tabIndicator1;
    this.tabIndicator2 = tabIndicator2;
    this.tabMark0 = tabMark0;
    this.tabMark1 = tabMark1;
    this.tvEmpty = tvEmpty;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTitle = tvTitle;
    this.viewHeader = viewHeader;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout as clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWallpaperWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWallpaperWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent while attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.activity_common_wallpaper_watch, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWallpaperWatchBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id is
      // looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // findViewById searches the whole tree depth-first and returns the first view with the id,
      // so a duplicated id binds the earlier view.
      id = R.id.cl_tab0;
      ConstraintLayout clTab0 = rootView.findViewById(id);
      if (clTab0 == null) {
        break missingId;
      }

      id = R.id.cl_tab1;
      ConstraintLayout clTab1 = rootView.findViewById(id);
      if (clTab1 == null) {
        break missingId;
      }

      id = R.id.cl_tab2;
      ConstraintLayout clTab2 = rootView.findViewById(id);
      if (clTab2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_tab_bar;
      LinearLayout llTabBar = rootView.findViewById(id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.tab_decor0;
      View tabDecor0 = rootView.findViewById(id);
      if (tabDecor0 == null) {
        break missingId;
      }

      id = R.id.tab_decor1;
      View tabDecor1 = rootView.findViewById(id);
      if (tabDecor1 == null) {
        break missingId;
      }

      id = R.id.tab_decor2;
      View tabDecor2 = rootView.findViewById(id);
      if (tabDecor2 == null) {
        break missingId;
      }

      id = R.id.tab_indicator0;
      View tabIndicator0 = rootView.findViewById(id);
      if (tabIndicator0 == null) {
        break missingId;
      }

      id = R.id.tab_indicator1;
      View tabIndicator1 = rootView.findViewById(id);
      if (tabIndicator1 == null) {
        break missingId;
      }

      id = R.id.tab_indicator2;
      View tabIndicator2 = rootView.findViewById(id);
      if (tabIndicator2 == null) {
        break missingId;
      }

      id = R.id.tab_mark0;
      View tabMark0 = rootView.findViewById(id);
      if (tabMark0 == null) {
        break missingId;
      }

      id = R.id.tab_mark1;
      View tabMark1 = rootView.findViewById(id);
      if (tabMark1 == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_tab0;
      TextView tvTab0 = rootView.findViewById(id);
      if (tvTab0 == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = rootView.findViewById(id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = rootView.findViewById(id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      // The last lookup; a failure here reports view_pager only when all twenty-one earlier ids
      // were found.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and clRoot refer to one object.
      return new ActivityCommonWallpaperWatchBinding((ConstraintLayout) rootView, clRoot,
          clTab0, clTab1, clTab2, ivBack, ivEmpty, llBottom, llTabBar, tabDecor0, tabDecor1, tabDecor2, tabIndicator0, tabIndicator1, tabIndicator2, tabMark0, tabMark1, tvEmpty, tvTab0, tvTab1, tvTab2, tvTitle, viewHeader, viewPager);
    }
    // getResourceName gives the full name, such as package:id/tab_mark1, so the message identifies
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
