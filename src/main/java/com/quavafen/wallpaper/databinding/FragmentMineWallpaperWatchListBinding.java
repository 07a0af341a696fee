/*
 * Binds the watch-list layout, whose root is itself the RecyclerView. inflate builds the view tree
 * without attaching it, then hands it to bind, which casts the root and stores it as both the root
 * and rvWallpapers.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.wallpaper.R;

public final class FragmentMineWallpaperWatchListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvWallpapers;

  private FragmentMineWallpaperWatchListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvWallpapers) {
    this.rootView = rootView;
    this.rvWallpapers = rvWallpapers;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineWallpaperWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the binding always starts from the layout's own root;
    // attaching, when asked for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.fragment_mine_wallpaper_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineWallpaperWatchListBinding bind(@NonNull View rootView) {
    RecyclerView rvWallpapers = (RecyclerView) rootView;
    // The same view fills both fields, so getRoot() and rvWallpapers are one object.
    return new FragmentMineWallpaperWatchListBinding(rvWallpapers, rvWallpapers);
  }
}
