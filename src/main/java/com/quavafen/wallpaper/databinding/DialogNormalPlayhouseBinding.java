/*
 * Holds typed references to the seven child views of the dialog_normal_playhouse layout, so
 * callers reach the title, cancel and confirm text and the close and top images without repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and calls the private constructor only after every lookup succeeds, so no public
 * field is ever null once an instance exists. A failed lookup ends in a NullPointerException that
 * names the missing id, never in a half-filled binding.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;

public final class DialogNormalPlayhouseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLConstraintLayout clDialog;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final BLTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogNormalPlayhouseBinding(@NonNull RelativeLayout rootView,
      @NonNull BLConstraintLayout clDialog, @NonNull ImageView ivClose1,
      @NonNull ImageView ivClose2, @NonNull ImageView ivTopBg, @NonNull TextView tvCancel,
      @NonNull BLTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
    this.ivTopBg = ivTopBg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalPlayhouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalPlayhouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the root
    // is then attached by hand. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_normal_playhouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalPlayhouseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call. id always holds the
    // id of the lookup that just failed, so the order of these lookups decides which name is
    // reported when several views are missing.
    missingId: {
      id = R.id.cl_dialog;
      BLConstraintLayout clDialog = rootView.findViewById(id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.iv_close1;
      ImageView ivClose1 = rootView.findViewById(id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.iv_close2;
      ImageView ivClose2 = rootView.findViewById(id);
      if (ivClose2 == null) {
        break missingId;
      }

      id = R.id.iv_topBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BLTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new DialogNormalPlayhouseBinding((RelativeLayout) rootView, clDialog, ivClose1, ivClose2,
          ivTopBg, tvCancel, tvConfirm, tvTitle);
    }
    // Example: if cl_dialog and iv_close1 are found but iv_close2 is not, id is still
    // R.id.iv_close2 here. getResourceName then returns a name of the form package:id/iv_close2,
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("")
        .concat(missingId));
  }
}
