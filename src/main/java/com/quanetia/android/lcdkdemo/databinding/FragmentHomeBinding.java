/*
 * Binds the fragment_home layout, whose four child views are all required. bind looks each one up
 * in turn and throws at the first one missing; otherwise it stores them with the ConstraintLayout
 * root in final fields. Both inflate overloads end in bind, which can also be called on a tree
 * inflated elsewhere.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardvieHome;

  @NonNull
  public final ConstraintLayout constraintLayoutHome;

  @NonNull
  public final ListView listHardwareInfo;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardvieHome,
      @NonNull ConstraintLayout constraintLayoutHome, @NonNull ListView listHardwareInfo,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cardvieHome = cardvieHome;
    this.constraintLayoutHome = constraintLayoutHome;
    this.listHardwareInfo = listHardwareInfo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only when attachToParent is false; with true, a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflation returns the layout's own root rather than parent;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks out to the throw; for example, if listHardwareInfo is missing,
    // progressBar is never looked up and the message names listHardwareInfo.
    missingId: {
      id = R.id.cardvieHome;
      CardView cardvieHome = ViewBindings.findChildViewById(rootView, id);
      if (cardvieHome == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHome;
      ConstraintLayout constraintLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHome == null) {
        break missingId;
      }

      id = R.id.listHardwareInfo;
      ListView listHardwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (listHardwareInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed, so a wrong root type
      // is reported as a ClassCastException, not as a missing view.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cardvieHome, constraintLayoutHome,
          listHardwareInfo, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
