/*
 * Binds the fragment_fake_mine layout, a RelativeLayout root holding a checkbox, two icons and
 * seven clickable row layouts, to typed public fields. inflate creates the view tree and passes
 * the root to bind. bind checks ten IDs in a fixed order and builds the binding only when every
 * one resolves. The root is also exposed a second time as container, so both getRoot and that
 * field return the same object.
 */
package com.syteza.server.ctseligib.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syteza.server.ctseligib.a.R;
import com.noober.background.view.BLLinearLayout;

public final class FragmentFakeMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox voiceCheckBox;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final BLLinearLayout downloadLayout;

  @NonNull
  public final BLLinearLayout likeLayout;

  @NonNull
  public final LinearLayout onlineServiceLayout;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final BLLinearLayout usedLayout;

  @NonNull
  public final LinearLayout wallpaperVoiceLayout;

  /**
   * Not looked up by ID: it is the root view itself, cast to RelativeLayout, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  private FragmentFakeMineBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox voiceCheckBox, @NonNull ImageView settingIcon, @NonNull ImageView vipIcon,
      @NonNull BLLinearLayout downloadLayout, @NonNull BLLinearLayout likeLayout,
      @NonNull LinearLayout onlineServiceLayout, @NonNull LinearLayout resetLayout,
      @NonNull LinearLayout settingLayout, @NonNull BLLinearLayout usedLayout,
      @NonNull LinearLayout wallpaperVoiceLayout, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.voiceCheckBox = voiceCheckBox;
    this.settingIcon = settingIcon;
    this.vipIcon = vipIcon;
    this.downloadLayout = downloadLayout;
    this.likeLayout = likeLayout;
    this.onlineServiceLayout = onlineServiceLayout;
    this.resetLayout = resetLayout;
    this.settingLayout = settingLayout;
    this.usedLayout = usedLayout;
    this.wallpaperVoiceLayout = wallpaperVoiceLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the root is added
    // to parent here, and the parent is also what supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_fake_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeMineBinding bind(@NonNull View rootView) {
    // Holds the ID under test so the code after the labeled block can report which lookup failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several IDs are absent only the first one in the
      // sequence, starting with the checkbox, is reported.
      id = R.id.cb_wallpaper_voice;
      CheckBox voiceCheckBox = rootView.findViewById(id);
      if (voiceCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.ll_download;
      // findViewById's generic result is cast on assignment, so if a view of another type carries
      // this ID, binding fails with ClassCastException rather than the missing-view exception.
      BLLinearLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.ll_like;
      BLLinearLayout likeLayout = rootView.findViewById(id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.ll_online_service;
      LinearLayout onlineServiceLayout = rootView.findViewById(id);
      if (onlineServiceLayout == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout resetLayout = rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.ll_used;
      BLLinearLayout usedLayout = rootView.findViewById(id);
      if (usedLayout == null) {
        break missingId;
      }

      id = R.id.ll_wallpaper_voice;
      LinearLayout wallpaperVoiceLayout = rootView.findViewById(id);
      if (wallpaperVoiceLayout == null) {
        break missingId;
      }

      // No null check is needed because rootView is the argument itself; the cast fails if the
      // layout's root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // The root is passed twice, once as the private rootView and once as container.
      return new FragmentFakeMineBinding((RelativeLayout) rootView, voiceCheckBox, settingIcon,
          vipIcon, downloadLayout, likeLayout, onlineServiceLayout, resetLayout, settingLayout,
          usedLayout, wallpaperVoiceLayout, container);
    }
    // Only reached by a break from the block above; getResourceName yields a package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
