/*
 * Gives typed access to the views of the fragment_shell layout: a button, an edit text, two cards,
 * two constraint layouts and eleven text views. inflate builds the tree from the layout and passes
 * its root to bind, and bind can also be called on a tree built elsewhere. bind looks up all
 * seventeen required ids in a fixed order and only then runs the private constructor. The
 * resulting object holds final references and exposes the ScrollView root through getRoot.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

/**
 * Fields stay non-null for the life of the object, because bind rejects any tree missing one of
 * them.
 */
public final class FragmentShellBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btExecute;

  @NonNull
  public final CardView cardviewInfo;

  @NonNull
  public final CardView cardviewShell;

  @NonNull
  public final ConstraintLayout constraintLayoutInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutShell;

  /**
   * Typed as EditText, so the layout's view with this id must be an EditText or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText etCommand;

  @NonNull
  public final TextView tvAdbPort;

  @NonNull
  public final TextView tvAdbPortResult;

  @NonNull
  public final TextView tvAdbState;

  @NonNull
  public final TextView tvAdbStateResult;

  @NonNull
  public final TextView tvCommadOutput;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameResult;

  @NonNull
  public final TextView tvHardwareId;

  @NonNull
  public final TextView tvHardwareIdResult;

  @NonNull
  public final TextView tvIsRunningAdb;

  @NonNull
  public final TextView tvIsRunningAdbResult;

  /**
   * Only bind calls this, after every lookup has succeeded. It copies the seventeen references
   * without checks.
   */
  private FragmentShellBinding(@NonNull ScrollView rootView, @NonNull Button btExecute,
      @NonNull CardView cardviewInfo, @NonNull CardView cardviewShell,
      @NonNull ConstraintLayout constraintLayoutInfo,
      @NonNull ConstraintLayout constraintLayoutShell, @NonNull EditText etCommand,
      @NonNull TextView tvAdbPort, @NonNull TextView tvAdbPortResult, @NonNull TextView tvAdbState,
      @NonNull TextView tvAdbStateResult, @NonNull TextView tvCommadOutput,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameResult,
      @NonNull TextView tvHardwareId, @NonNull TextView tvHardwareIdResult,
      @NonNull TextView tvIsRunningAdb, @NonNull TextView tvIsRunningAdbResult) {
    this.rootView = rootView;
    this.btExecute = btExecute;
    this.cardviewInfo = cardviewInfo;
    this.cardviewShell = cardviewShell;
    this.constraintLayoutInfo = constraintLayoutInfo;
    this.constraintLayoutShell = constraintLayoutShell;
    this.etCommand = etCommand;
    this.tvAdbPort = tvAdbPort;
    this.tvAdbPortResult = tvAdbPortResult;
    this.tvAdbState = tvAdbState;
    this.tvAdbStateResult = tvAdbStateResult;
    this.tvCommadOutput = tvCommadOutput;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameResult = tvDeviceNameResult;
    this.tvHardwareId = tvHardwareId;
    this.tvHardwareIdResult = tvHardwareIdResult;
    this.tvIsRunningAdb = tvIsRunningAdb;
    this.tvIsRunningAdbResult = tvIsRunningAdbResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the object passed to bind, so getRoot() == view for a binding made with bind(view).
    return rootView;
  }

  @NonNull
  public static FragmentShellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root-element layout attributes are not turned into LayoutParams and
    // nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, because with true the inflater would return parent instead of the
    // ScrollView that bind needs.
    View root = inflater.inflate(R.layout.fragment_shell, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block always returns when every view is found, so the statements after it run only after
    // a break.
    missingId: {
      // Only the first missing id is reported. If etCommand and tvAdbPort are both absent, the
      // message names etCommand.
      id = R.id.btExecute;
      Button btExecute = ViewBindings.findChildViewById(rootView, id);
      if (btExecute == null) {
        break missingId;
      }

      id = R.id.cardviewInfo;
      CardView cardviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardviewInfo == null) {
        break missingId;
      }

      id = R.id.cardviewShell;
      CardView cardviewShell = ViewBindings.findChildViewById(rootView, id);
      if (cardviewShell == null) {
        break missingId;
      }

      id = R.id.constraintLayoutInfo;
      ConstraintLayout constraintLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutInfo == null) {
        break missingId;
      }

      // The id spelled constraintLayout_Shell fills the field constraintLayoutShell, so a search
      // for the field name will not find the view in the layout file.
      id = R.id.constraintLayout_Shell;
      ConstraintLayout constraintLayoutShell = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutShell == null) {
        break missingId;
      }

      id = R.id.etCommand;
      EditText etCommand = ViewBindings.findChildViewById(rootView, id);
      if (etCommand == null) {
        break missingId;
      }

      id = R.id.tvAdbPort;
      TextView tvAdbPort = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbPort == null) {
        break missingId;
      }

      id = R.id.tvAdbPortResult;
      TextView tvAdbPortResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbPortResult == null) {
        break missingId;
      }

      id = R.id.tvAdbState;
      TextView tvAdbState = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbState == null) {
        break missingId;
      }

      id = R.id.tvAdbStateResult;
      TextView tvAdbStateResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdbStateResult == null) {
        break missingId;
      }

      id = R.id.tvCommadOutput;
      TextView tvCommadOutput = ViewBindings.findChildViewById(rootView, id);
      if (tvCommadOutput == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameResult;
      TextView tvDeviceNameResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameResult == null) {
        break missingId;
      }

      id = R.id.tvHardwareId;
      TextView tvHardwareId = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareId == null) {
        break missingId;
      }

      id = R.id.tvHardwareIdResult;
      TextView tvHardwareIdResult = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareIdResult == null) {
        break missingId;
      }

      id = R.id.tvIsRunningAdb;
      TextView tvIsRunningAdb = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRunningAdb == null) {
        break missingId;
      }

      id = R.id.tvIsRunningAdbResult;
      TextView tvIsRunningAdbResult = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRunningAdbResult == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The root cast comes last, so a
      // non-ScrollView root throws ClassCastException here, not the missing-view message.
      return new FragmentShellBinding((ScrollView) rootView, btExecute, cardviewInfo, cardviewShell,
          constraintLayoutInfo, constraintLayoutShell, etCommand, tvAdbPort, tvAdbPortResult,
          tvAdbState, tvAdbStateResult, tvCommadOutput, tvDeviceName, tvDeviceNameResult,
          tvHardwareId, tvHardwareIdResult, tvIsRunningAdb, tvIsRunningAdbResult);
    }
    // The message shows the layout id spelling, for example
    // "com.quanetia.android.lcdkdemo:id/constraintLayout_Shell", not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; it either builds the full binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
