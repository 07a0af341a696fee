/*
 * Binds the view_wallpaper_preview layout to typed fields. Inflate builds the view tree and passes
 * it to bind, which looks up the one child it needs by id and wraps the root. The root serves as
 * both rootView and clPreview, so bind requires the passed view to be a ConstraintLayout.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;

public final class ViewWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final BLLinearLayout llSetting;

  private ViewWallpaperPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreview, @NonNull BLLinearLayout llSetting) {
    this.rootView = rootView;
    this.clPreview = clPreview;
    this.llSetting = llSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout params. Attaching is
    // done explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, so the code after the block can report which view was absent.
    missingId: {
      id = R.id.ll_setting;
      BLLinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      // clPreview receives the root itself, not a looked-up child. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException.
      return new ViewWallpaperPreviewBinding((ConstraintLayout) rootView,
          (ConstraintLayout) rootView, llSetting);
    }
    // This is reached only when ll_setting was not found. The exception message is the
    // StringCipher string followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("")
        .concat(missingId));
  }
}
