/*
 * Binds the dialog_vip_or_ad_bottom_awesome layout to eleven typed view fields: close and icon
 * images, the BLLinearLayout rows llAd and llConfirmVip with their text views, and the
 * BLConstraintLayout roundLayout. inflate builds the view tree and hands it to bind. bind fetches
 * each child by id in field order and constructs the binding only once all eleven are found, so
 * the public fields are never null. The first id that cannot be found is reported by resource name
 * in a NullPointerException.
 */
package com.quavafen.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.quavafen.template.StringCipher;
import com.quavafen.wallpaper.R;

public final class DialogVipOrAdBottomAwesomeBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot, which returns it typed as RelativeLayout, so callers
   * need no cast to use RelativeLayout methods on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ipIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final BLLinearLayout llAd;

  @NonNull
  public final BLLinearLayout llConfirmVip;

  @NonNull
  public final BLConstraintLayout roundLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvConfirmVip;

  private DialogVipOrAdBottomAwesomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ipIcon, @NonNull ImageView ivClose,
      @NonNull ImageView ivClose1, @NonNull BLLinearLayout llAd,
      @NonNull BLLinearLayout llConfirmVip, @NonNull BLConstraintLayout roundLayout,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView tvAd,
      @NonNull TextView tvConfirmVip) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ipIcon = ipIcon;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.llAd = llAd;
    this.llConfirmVip = llConfirmVip;
    this.roundLayout = roundLayout;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tvAd = tvAd;
    this.tvConfirmVip = tvConfirmVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipOrAdBottomAwesomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipOrAdBottomAwesomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the parent's layout params
    // still apply. With attachToParent true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_or_ad_bottom_awesome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipOrAdBottomAwesomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // Reordering these steps changes which id is named when more than one view is absent.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ip_icon;
      ImageView ipIcon = rootView.findViewById(id);
      if (ipIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close1;
      ImageView ivClose1 = rootView.findViewById(id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      // findViewById is generic, so a view of another class under ll_ad throws ClassCastException
      // at this assignment instead of breaking out with a missing-id message.
      BLLinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      id = R.id.ll_confirm_vip;
      BLLinearLayout llConfirmVip = rootView.findViewById(id);
      if (llConfirmVip == null) {
        break missingId;
      }

      id = R.id.round_layout;
      BLConstraintLayout roundLayout = rootView.findViewById(id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tv_ad;
      TextView tvAd = rootView.findViewById(id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tv_confirm_vip;
      TextView tvConfirmVip = rootView.findViewById(id);
      if (tvConfirmVip == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all eleven children were found.
      return new DialogVipOrAdBottomAwesomeBinding((RelativeLayout) rootView, frameLayout, ipIcon,
          ivClose, ivClose1, llAd, llConfirmVip, roundLayout, textView18, textView19, tvAd,
          tvConfirmVip);
    }
    // Example: if frameLayout, ip_icon and iv_close are found but iv_close1 is not, id equals
    // R.id.iv_close1. The message then ends with a name of the form package:id/iv_close1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("")
        .concat(missingId));
  }
}
