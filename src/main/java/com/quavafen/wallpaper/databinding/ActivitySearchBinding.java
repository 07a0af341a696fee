/*
 * Finds the search screen's views once and keeps them in final fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_search and hands
 * its root to bind. bind can also be used alone on a tree that was inflated elsewhere. bind checks
 * each required view in a fixed order. It either returns a binding with every field set or throws,
 * naming the first missing ID, so an instance never holds a null field. The tree's root must be a
 * LinearLayout, and getRoot returns it.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.view.SearchBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/** View binding of layout/activity_search.xml (hand-written in the shape of a generated one). */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind also stores this same object in
   * layoutRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself, so this field always refers to the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView btnClearHistory;

  @NonNull
  public final TagFlowLayout flowHistory;

  @NonNull
  public final View indicatorFirst;

  @NonNull
  public final View indicatorSecond;

  @NonNull
  public final LinearLayout layoutChosen;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutHotWords;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final NestedScrollView layoutSuggest;

  @NonNull
  public final LinearLayout layoutTabBar;

  @NonNull
  public final LinearLayout layoutTabFirst;

  @NonNull
  public final LinearLayout layoutTabSecond;

  @NonNull
  public final FrameLayout layoutTop;

  @NonNull
  public final RecyclerView rvChosen;

  @NonNull
  public final RecyclerView rvHotWords;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final View tabDecorFirst;

  @NonNull
  public final View tabDecorSecond;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabSecond;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRoot,
      @NonNull TextView btnClearHistory,
      @NonNull TagFlowLayout flowHistory,
      @NonNull View indicatorFirst,
      @NonNull View indicatorSecond,
      @NonNull LinearLayout layoutChosen,
      @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutHotWords,
      @NonNull LinearLayout layoutResult,
      @NonNull NestedScrollView layoutSuggest,
      @NonNull LinearLayout layoutTabBar,
      @NonNull LinearLayout layoutTabFirst,
      @NonNull LinearLayout layoutTabSecond,
      @NonNull FrameLayout layoutTop,
      @NonNull RecyclerView rvChosen,
      @NonNull RecyclerView rvHotWords,
      @NonNull SearchBar searchBar,
      @NonNull View tabDecorFirst,
      @NonNull View tabDecorSecond,
      @NonNull TextView tvTabFirst,
      @NonNull TextView tvTabSecond,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.btnClearHistory = btnClearHistory;
    this.flowHistory = flowHistory;
    this.indicatorFirst = indicatorFirst;
    this.indicatorSecond = indicatorSecond;
    this.layoutChosen = layoutChosen;
    this.layoutHistory = layoutHistory;
    this.layoutHotWords = layoutHotWords;
    this.layoutResult = layoutResult;
    this.layoutSuggest = layoutSuggest;
    this.layoutTabBar = layoutTabBar;
    this.layoutTabFirst = layoutTabFirst;
    this.layoutTabSecond = layoutTabSecond;
    this.layoutTop = layoutTop;
    this.rvChosen = rvChosen;
    this.rvHotWords = rvHotWords;
    this.searchBar = searchBar;
    this.tabDecorFirst = tabDecorFirst;
    this.tabDecorSecond = tabDecorSecond;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root's
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to build
   * the root's layout parameters for, and the caller must attach the root somewhere itself.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root gets layout parameters for that
   * container. The inflater is always told not to attach, because it would then return parent
   * instead of the inflated root. Attaching is done afterwards with addView, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break out of the block it still holds the ID
    // of the view that was not found.
    int id;
    // Labeled block used as a forward jump: any break skips the construction and falls through to
    // the error path after the block.
    missingId: {
      id = R.id.btn_clear_history;
      // findViewById searches the root and all of its descendants. The result type is inferred
      // from the variable, so a view of another class under this ID throws ClassCastException here
      // instead of giving null.
      TextView btnClearHistory = rootView.findViewById(id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.flow_history;
      TagFlowLayout flowHistory = rootView.findViewById(id);
      if (flowHistory == null) {
        break missingId;
      }

      id = R.id.indicator_first;
      View indicatorFirst = rootView.findViewById(id);
      if (indicatorFirst == null) {
        break missingId;
      }

      id = R.id.indicator_second;
      View indicatorSecond = rootView.findViewById(id);
      if (indicatorSecond == null) {
        break missingId;
      }

      id = R.id.layout_chosen;
      LinearLayout layoutChosen = rootView.findViewById(id);
      if (layoutChosen == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_hot_words;
      LinearLayout layoutHotWords = rootView.findViewById(id);
      if (layoutHotWords == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_suggest;
      NestedScrollView layoutSuggest = rootView.findViewById(id);
      if (layoutSuggest == null) {
        break missingId;
      }

      id = R.id.layout_tab_bar;
      LinearLayout layoutTabBar = rootView.findViewById(id);
      if (layoutTabBar == null) {
        break missingId;
      }

      id = R.id.layout_tab_first;
      LinearLayout layoutTabFirst = rootView.findViewById(id);
      if (layoutTabFirst == null) {
        break missingId;
      }

      id = R.id.layout_tab_second;
      LinearLayout layoutTabSecond = rootView.findViewById(id);
      if (layoutTabSecond == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rv_chosen;
      RecyclerView rvChosen = rootView.findViewById(id);
      if (rvChosen == null) {
        break missingId;
      }

      id = R.id.rv_hot_words;
      RecyclerView rvHotWords = rootView.findViewById(id);
      if (rvHotWords == null) {
        break missingId;
      }

      // SearchBar is a custom view class. The same typed lookup applies, so the layout must
      // declare that class or a subclass under search_bar.
      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tab_decor_first;
      View tabDecorFirst = rootView.findViewById(id);
      if (tabDecorFirst == null) {
        break missingId;
      }

      id = R.id.tab_decor_second;
      View tabDecorSecond = rootView.findViewById(id);
      if (tabDecorSecond == null) {
        break missingId;
      }

      id = R.id.tv_tab_first;
      TextView tvTabFirst = rootView.findViewById(id);
      if (tvTabFirst == null) {
        break missingId;
      }

      id = R.id.tv_tab_second;
      TextView tvTabSecond = rootView.findViewById(id);
      if (tvTabSecond == null) {
        break missingId;
      }

      // Last check: once it passes, all 21 views looked up by ID are known to exist.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws
      // ClassCastException, and the same object fills both rootView and layoutRoot.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new ActivitySearchBinding((LinearLayout) rootView,
          layoutRoot,
          btnClearHistory,
          flowHistory,
          indicatorFirst,
          indicatorSecond,
          layoutChosen,
          layoutHistory,
          layoutHotWords,
          layoutResult,
          layoutSuggest,
          layoutTabBar,
          layoutTabFirst,
          layoutTabSecond,
          layoutTop,
          rvChosen,
          rvHotWords,
          searchBar,
          tabDecorFirst,
          tabDecorSecond,
          tvTabFirst,
          tvTabSecond,
          viewPager);
    }
    // Reached only through a break. id then holds the first ID, in check order, that had no view,
    // and getResourceName turns it into a readable name for the message. For example, if only
    // flow_history is missing, btn_clear_history passes and the message names flow_history. Any
    // IDs later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
