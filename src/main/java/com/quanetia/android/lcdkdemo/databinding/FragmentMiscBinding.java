/*
 * Binds the fragment_misc layout, whose root is a ScrollView, to ten typed fields: eight buttons
 * plus a card and a constraint layout. The inflate overloads build the tree and pass it to bind.
 * bind requires all ten children, checks them in declaration order and throws for the first one
 * missing, so a binding that is built holds no null field. getRoot returns the ScrollView for the
 * caller to display.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

public final class FragmentMiscBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns ScrollView and bind casts the supplied root to it; a
   * root of another type fails with a ClassCastException in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btHideUI;

  @NonNull
  public final Button btOpenAndroidDeverloperOptions;

  @NonNull
  public final Button btOpenAndroidLauncher;

  @NonNull
  public final Button btOpenAndroidMobileNetworkSettings;

  @NonNull
  public final Button btOpenAndroidTimeSettings;

  @NonNull
  public final Button btOpenAndroidWifiSettings;

  @NonNull
  public final Button btReboot;

  @NonNull
  public final Button btShowUI;

  @NonNull
  public final CardView cardviewMiscActions;

  @NonNull
  public final ConstraintLayout constraintLayoutActions;

  private FragmentMiscBinding(@NonNull ScrollView rootView, @NonNull Button btHideUI,
      @NonNull Button btOpenAndroidDeverloperOptions, @NonNull Button btOpenAndroidLauncher,
      @NonNull Button btOpenAndroidMobileNetworkSettings, @NonNull Button btOpenAndroidTimeSettings,
      @NonNull Button btOpenAndroidWifiSettings, @NonNull Button btReboot, @NonNull Button btShowUI,
      @NonNull CardView cardviewMiscActions, @NonNull ConstraintLayout constraintLayoutActions) {
    this.rootView = rootView;
    this.btHideUI = btHideUI;
    this.btOpenAndroidDeverloperOptions = btOpenAndroidDeverloperOptions;
    this.btOpenAndroidLauncher = btOpenAndroidLauncher;
    this.btOpenAndroidMobileNetworkSettings = btOpenAndroidMobileNetworkSettings;
    this.btOpenAndroidTimeSettings = btOpenAndroidTimeSettings;
    this.btOpenAndroidWifiSettings = btOpenAndroidWifiSettings;
    this.btReboot = btReboot;
    this.btShowUI = btShowUI;
    this.cardviewMiscActions = cardviewMiscActions;
    this.constraintLayoutActions = constraintLayoutActions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMiscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself; parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_misc, parent, false);
    // With attachToParent true the caller must pass a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing-view failure leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMiscBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Each failed check breaks out of this block; since every lookup here is required, the block
    // completes normally only when all ten views exist.
    missingId: {
      id = R.id.btHideUI;
      Button btHideUI = ViewBindings.findChildViewById(rootView, id);
      if (btHideUI == null) {
        break missingId;
      }

      id = R.id.btOpenAndroidDeverloperOptions;
      Button btOpenAndroidDeverloperOptions = ViewBindings.findChildViewById(rootView, id);
      if (btOpenAndroidDeverloperOptions == null) {
        break missingId;
      }

      id = R.id.btOpenAndroidLauncher;
      Button btOpenAndroidLauncher = ViewBindings.findChildViewById(rootView, id);
      if (btOpenAndroidLauncher == null) {
        break missingId;
      }

      id = R.id.btOpenAndroidMobileNetworkSettings;
      Button btOpenAndroidMobileNetworkSettings = ViewBindings.findChildViewById(rootView, id);
      if (btOpenAndroidMobileNetworkSettings == null) {
        break missingId;
      }

      id = R.id.btOpenAndroidTimeSettings;
      Button btOpenAndroidTimeSettings = ViewBindings.findChildViewById(rootView, id);
      if (btOpenAndroidTimeSettings == null) {
        break missingId;
      }

      id = R.id.btOpenAndroidWifiSettings;
      Button btOpenAndroidWifiSettings = ViewBindings.findChildViewById(rootView, id);
      if (btOpenAndroidWifiSettings == null) {
        break missingId;
      }

      id = R.id.btReboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.btShowUI;
      Button btShowUI = ViewBindings.findChildViewById(rootView, id);
      if (btShowUI == null) {
        break missingId;
      }

      id = R.id.cardviewMiscActions;
      CardView cardviewMiscActions = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMiscActions == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActions;
      ConstraintLayout constraintLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActions == null) {
        break missingId;
      }

      // The ScrollView cast comes last, after all child lookups, so a root of the wrong type is
      // reported as a ClassCastException rather than a missing id.
      return new FragmentMiscBinding((ScrollView) rootView, btHideUI, btOpenAndroidDeverloperOptions,
          btOpenAndroidLauncher, btOpenAndroidMobileNetworkSettings, btOpenAndroidTimeSettings,
          btOpenAndroidWifiSettings, btReboot, btShowUI, cardviewMiscActions,
          constraintLayoutActions);
    }
    // Turns the numeric id into its full resource name, e.g.
    // "com.quanetia.android.lcdkdemo:id/btReboot".
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException whose message prefix is the only thing marking
    // it as a missing-view failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
