/*
 * Binds the item_hardware_info layout. The two inflate methods inflate R.layout.item_hardware_info
 * without attaching through the inflater and hand the root to bind. bind returns a binding that
 * holds the root, under both getRoot and itemHwInfo, plus tvLabel and tvResult, or throws a
 * NullPointerException naming the first absent TextView id.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

public final class ItemHardwareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemHwInfo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvResult;

  /**
   * rootView and itemHwInfo receive the same object from bind.
   */
  private ItemHardwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHwInfo, @NonNull TextView tvLabel, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.itemHwInfo = itemHwInfo;
    this.tvLabel = tvLabel;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHardwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHardwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hardware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHardwareInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // itemHwInfo is the root itself, taken by cast rather than looked up, so it can never be
      // reported missing. A root that is not a ConstraintLayout throws a ClassCastException here,
      // before either lookup.
      ConstraintLayout itemHwInfo = (ConstraintLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ItemHardwareInfoBinding((ConstraintLayout) rootView, itemHwInfo, tvLabel,
          tvResult);
    }
    // If tvLabel is absent, id still holds R.id.tvLabel and the message ends with ":id/tvLabel",
    // even when tvResult is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
