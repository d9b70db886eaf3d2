/*
 * Binds the rs_property layout, a LinearLayout holding a single Spinner with id baud. Both inflate
 * methods end in bind, which finds that Spinner and wraps it with the root, or throws a
 * NullPointerException naming the baud id when it is absent.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

public final class RsPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the Spinner; its entries, adapter and selection are not set here.
   */
  @NonNull
  public final Spinner baud;

  private RsPropertyBinding(@NonNull LinearLayout rootView, @NonNull Spinner baud) {
    this.rootView = rootView;
    this.baud = baud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rs_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsPropertyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baud;
      // A view with id baud that is not a Spinner causes a ClassCastException on this assignment
      // instead of taking the null branch.
      Spinner baud = ViewBindings.findChildViewById(rootView, id);
      if (baud == null) {
        break missingId;
      }

      return new RsPropertyBinding((LinearLayout) rootView, baud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
