/*
 * Binds a row holding three wallpaper cells. Each cell has the same eight views, and their IDs
 * differ only by a trailing 1, 2 or 3. inflate builds
 * R.layout.adapter_holder_4d_middle_list_big_item, and bind looks up the container and then each
 * cell's views in turn, 25 lookups in all. Either all of them succeed and every field is set, or
 * bind throws, naming the first missing ID. Callers reach cell n through the fields ending in n,
 * so code that handles every cell repeats the same steps for each suffix.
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

public final class AdapterHolder4dMiddleListBigItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imageContainer;

  /**
   * First cell: layoutHead1 through tvIndex1 all come from IDs ending in 1, and the groups for
   * cells 2 and 3 mirror this one.
   */
  @NonNull
  public final RelativeLayout layoutHead1;

  @NonNull
  public final ImageView ivWallpaper1;

  /**
   * Each cell has three separate type icons. All three are always bound, whatever the cell shows.
   */
  @NonNull
  public final ImageView ivTypeGif1;

  @NonNull
  public final ImageView ivTypePicture1;

  @NonNull
  public final ImageView ivTypeVideo1;

  @NonNull
  public final ImageView ivCollect1;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvIndex1;

  /**
   * Second cell's group, mirroring cell 1 with IDs ending in 2.
   */
  @NonNull
  public final RelativeLayout layoutHead2;

  @NonNull
  public final ImageView ivWallpaper2;

  @NonNull
  public final ImageView ivTypeGif2;

  @NonNull
  public final ImageView ivTypePicture2;

  @NonNull
  public final ImageView ivTypeVideo2;

  @NonNull
  public final ImageView ivCollect2;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvIndex2;

  /**
   * Third cell's group, mirroring cell 1 with IDs ending in 3.
   */
  @NonNull
  public final RelativeLayout layoutHead3;

  @NonNull
  public final ImageView ivWallpaper3;

  @NonNull
  public final ImageView ivTypeGif3;

  @NonNull
  public final ImageView ivTypePicture3;

  @NonNull
  public final ImageView ivTypeVideo3;

  @NonNull
  public final ImageView ivCollect3;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvIndex3;

  /**
   * Parameters follow the field order: the root, the container, then the eight views of cell 1,
   * cell 2 and cell 3. Many parameters share a type, so swapping two of them would still compile
   * but would wire the wrong cell's views.
   */
  private AdapterHolder4dMiddleListBigItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imageContainer, @NonNull RelativeLayout layoutHead1, @NonNull ImageView ivWallpaper1, @NonNull ImageView ivTypeGif1, @NonNull ImageView ivTypePicture1, @NonNull ImageView ivTypeVideo1, @NonNull ImageView ivCollect1, @NonNull TextView tvTitle1, @NonNull TextView tvIndex1, @NonNull RelativeLayout layoutHead2, @NonNull ImageView ivWallpaper2, @NonNull ImageView ivTypeGif2, @NonNull ImageView ivTypePicture2, @NonNull ImageView ivTypeVideo2, @NonNull ImageView ivCollect2, @NonNull TextView tvTitle2, @NonNull TextView tvIndex2, @NonNull RelativeLayout layoutHead3, @NonNull ImageView ivWallpaper3, @NonNull ImageView ivTypeGif3, @NonNull ImageView ivTypePicture3, @NonNull ImageView ivTypeVideo3, @NonNull ImageView ivCollect3, @NonNull TextView tvTitle3, @NonNull TextView tvIndex3) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.layoutHead1 = layoutHead1;
    this.ivWallpaper1 = ivWallpaper1;
    this.ivTypeGif1 = ivTypeGif1;
    this.ivTypePicture1 = ivTypePicture1;
    this.ivTypeVideo1 = ivTypeVideo1;
    this.ivCollect1 = ivCollect1;
    this.tvTitle1 = tvTitle1;
    this.tvIndex1 = tvIndex1;
    this.layoutHead2 = layoutHead2;
    this.ivWallpaper2 = ivWallpaper2;
    this.ivTypeGif2 = ivTypeGif2;
    this.ivTypePicture2 = ivTypePicture2;
    this.ivTypeVideo2 = ivTypeVideo2;
    this.ivCollect2 = ivCollect2;
    this.tvTitle2 = tvTitle2;
    this.tvIndex2 = tvIndex2;
    this.layoutHead3 = layoutHead3;
    this.ivWallpaper3 = ivWallpaper3;
    this.ivTypeGif3 = ivTypeGif3;
    this.ivTypePicture3 = ivTypePicture3;
    this.ivTypeVideo3 = ivTypeVideo3;
    this.ivCollect3 = ivCollect3;
    this.tvTitle3 = tvTitle3;
    this.tvIndex3 = tvIndex3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHolder4dMiddleListBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so the binding is built on the inflated root rather
   * than on parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AdapterHolder4dMiddleListBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_holder_4d_middle_list_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHolder4dMiddleListBigItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the construction, and id keeps the ID whose lookup returned
    // null.
    missingId: {
      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      // Cell 1 is checked before cells 2 and 3. Within a cell the order is head, wallpaper, the
      // three type icons, collect, title, then index, and that order decides which ID is reported
      // when several are missing.
      id = R.id.layout_head1;
      RelativeLayout layoutHead1 = rootView.findViewById(id);
      if (layoutHead1 == null) {
        break missingId;
      }

      // Each cell's IDs are distinct, so each lookup returns the view of its own cell. With shared
      // IDs, findViewById would return the first match in the tree for every cell.
      id = R.id.iv_wallpaper1;
      ImageView ivWallpaper1 = rootView.findViewById(id);
      if (ivWallpaper1 == null) {
        break missingId;
      }

      id = R.id.iv_type_gif1;
      ImageView ivTypeGif1 = rootView.findViewById(id);
      if (ivTypeGif1 == null) {
        break missingId;
      }

      id = R.id.iv_type_picture1;
      ImageView ivTypePicture1 = rootView.findViewById(id);
      if (ivTypePicture1 == null) {
        break missingId;
      }

      id = R.id.iv_type_video1;
      ImageView ivTypeVideo1 = rootView.findViewById(id);
      if (ivTypeVideo1 == null) {
        break missingId;
      }

      id = R.id.iv_collect1;
      ImageView ivCollect1 = rootView.findViewById(id);
      if (ivCollect1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_index1;
      TextView tvIndex1 = rootView.findViewById(id);
      if (tvIndex1 == null) {
        break missingId;
      }

      // Cell 2 starts here, and reaching it means all nine earlier lookups passed.
      id = R.id.layout_head2;
      RelativeLayout layoutHead2 = rootView.findViewById(id);
      if (layoutHead2 == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper2;
      ImageView ivWallpaper2 = rootView.findViewById(id);
      if (ivWallpaper2 == null) {
        break missingId;
      }

      id = R.id.iv_type_gif2;
      ImageView ivTypeGif2 = rootView.findViewById(id);
      if (ivTypeGif2 == null) {
        break missingId;
      }

      id = R.id.iv_type_picture2;
      ImageView ivTypePicture2 = rootView.findViewById(id);
      if (ivTypePicture2 == null) {
        break missingId;
      }

      id = R.id.iv_type_video2;
      ImageView ivTypeVideo2 = rootView.findViewById(id);
      if (ivTypeVideo2 == null) {
        break missingId;
      }

      id = R.id.iv_collect2;
      ImageView ivCollect2 = rootView.findViewById(id);
      if (ivCollect2 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_index2;
      TextView tvIndex2 = rootView.findViewById(id);
      if (tvIndex2 == null) {
        break missingId;
      }

      // Cell 3 starts here, after 17 successful lookups.
      id = R.id.layout_head3;
      RelativeLayout layoutHead3 = rootView.findViewById(id);
      if (layoutHead3 == null) {
        break missingId;
      }

      id = R.id.iv_wallpaper3;
      ImageView ivWallpaper3 = rootView.findViewById(id);
      if (ivWallpaper3 == null) {
        break missingId;
      }

      id = R.id.iv_type_gif3;
      ImageView ivTypeGif3 = rootView.findViewById(id);
      if (ivTypeGif3 == null) {
        break missingId;
      }

      id = R.id.iv_type_picture3;
      ImageView ivTypePicture3 = rootView.findViewById(id);
      if (ivTypePicture3 == null) {
        break missingId;
      }

      id = R.id.iv_type_video3;
      ImageView ivTypeVideo3 = rootView.findViewById(id);
      if (ivTypeVideo3 == null) {
        break missingId;
      }

      id = R.id.iv_collect3;
      ImageView ivCollect3 = rootView.findViewById(id);
      if (ivCollect3 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Last lookup: once it passes, all 25 views exist.
      id = R.id.tv_index3;
      TextView tvIndex3 = rootView.findViewById(id);
      if (tvIndex3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's. The root cast throws ClassCastException
      // if the layout's top element is not a LinearLayout.
      return new AdapterHolder4dMiddleListBigItemBinding((LinearLayout) rootView, imageContainer, layoutHead1, ivWallpaper1, ivTypeGif1, ivTypePicture1, ivTypeVideo1, ivCollect1, tvTitle1, tvIndex1, layoutHead2, ivWallpaper2, ivTypeGif2, ivTypePicture2, ivTypeVideo2, ivCollect2, tvTitle2, tvIndex2, layoutHead3, ivWallpaper3, ivTypeGif3, ivTypePicture3, ivTypeVideo3, ivCollect3, tvTitle3, tvIndex3);
    }
    // Example: if only iv_type_video2 is missing, every cell 1 lookup passes, as do the first four
    // lookups of cell 2. id is left at R.id.iv_type_video2, the message names that ID, and cell 3
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
