/*
 * Wraps the inflated fragment_face layout and gives typed, direct access to its views. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each child id in
 * a fixed order, stops at the first required view it cannot find, and throws with that view's
 * resource name. When every required view is found, bind passes them all to the private
 * constructor, which stores them in final fields, so instances come only from bind and never
 * change afterwards. Five views marked nullable are looked up but never checked, so those fields
 * hold null when the inflated layout lacks them.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's root
 * through getRoot.
 */
public final class FragmentFaceBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the supplied root to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDeleteEnrollKey;

  @NonNull
  public final Button btEnroll;

  /**
   * bind stores this lookup result without a check, so test for null before adding listeners or
   * reading state.
   */
  @Nullable
  public final Button btGetTemplatelKey;

  @NonNull
  public final CardView cardviewCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final EditText etDeleteKey;

  @NonNull
  public final EditText etEnrollKey;

  /**
   * Also stored unchecked: it is null whenever the inflated layout has no view with this id.
   */
  @Nullable
  public final EditText etGetTemplateKey;

  /**
   * bind never requires either guideline, so their absence does not raise the missing-view
   * exception.
   */
  @Nullable
  public final Guideline guideLineHorizontal;

  @Nullable
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView ivFaceVerified;

  @NonNull
  public final ConstraintLayout layoutDeleteKey;

  @NonNull
  public final ConstraintLayout layoutEnroll;

  /**
   * Another unchecked lookup, and the last of the five fields here that may be null alongside
   * btGetTemplatelKey, etGetTemplateKey and the two guidelines.
   */
  @Nullable
  public final ConstraintLayout layoutTemplateKey;

  @NonNull
  public final FrameLayout tvCamera;

  @NonNull
  public final TextView tvFaceDetected;

  @NonNull
  public final TextView tvFaceDetectedResult;

  @NonNull
  public final TextView tvFaceMaskDetected;

  @NonNull
  public final TextView tvFaceMaskDetectedResult;

  @NonNull
  public final TextView tvIdentifyMessage;

  @NonNull
  public final TextView tvIdentifyMessageResult;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLiveness;

  @NonNull
  public final TextView tvLivenessResult;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureResult;

  /**
   * Private so that bind, which has already rejected every null required view, is the only way to
   * build an instance; each argument goes to the field of the same name.
   */
  private FragmentFaceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDeleteEnrollKey,
      @NonNull Button btEnroll, @Nullable Button btGetTemplatelKey, @NonNull CardView cardviewCamera,
      @NonNull ConstraintLayout constraintLayoutCamera, @NonNull EditText etDeleteKey,
      @NonNull EditText etEnrollKey, @Nullable EditText etGetTemplateKey,
      @Nullable Guideline guideLineHorizontal, @Nullable Guideline guidelineVertical,
      @NonNull ImageView ivFaceVerified, @NonNull ConstraintLayout layoutDeleteKey,
      @NonNull ConstraintLayout layoutEnroll, @Nullable ConstraintLayout layoutTemplateKey,
      @NonNull FrameLayout tvCamera, @NonNull TextView tvFaceDetected,
      @NonNull TextView tvFaceDetectedResult, @NonNull TextView tvFaceMaskDetected,
      @NonNull TextView tvFaceMaskDetectedResult, @NonNull TextView tvIdentifyMessage,
      @NonNull TextView tvIdentifyMessageResult, @NonNull TextView tvLabel,
      @NonNull TextView tvLiveness, @NonNull TextView tvLivenessResult,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureResult) {
    this.rootView = rootView;
    this.btDeleteEnrollKey = btDeleteEnrollKey;
    this.btEnroll = btEnroll;
    this.btGetTemplatelKey = btGetTemplatelKey;
    this.cardviewCamera = cardviewCamera;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.etDeleteKey = etDeleteKey;
    this.etEnrollKey = etEnrollKey;
    this.etGetTemplateKey = etGetTemplateKey;
    this.guideLineHorizontal = guideLineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.ivFaceVerified = ivFaceVerified;
    this.layoutDeleteKey = layoutDeleteKey;
    this.layoutEnroll = layoutEnroll;
    this.layoutTemplateKey = layoutTemplateKey;
    this.tvCamera = tvCamera;
    this.tvFaceDetected = tvFaceDetected;
    this.tvFaceDetectedResult = tvFaceDetectedResult;
    this.tvFaceMaskDetected = tvFaceMaskDetected;
    this.tvFaceMaskDetectedResult = tvFaceMaskDetectedResult;
    this.tvIdentifyMessage = tvIdentifyMessage;
    this.tvIdentifyMessageResult = tvIdentifyMessageResult;
    this.tvLabel = tvLabel;
    this.tvLiveness = tvLiveness;
    this.tvLivenessResult = tvLivenessResult;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureResult = tvTemperatureResult;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrower than the View declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must add getRoot() to a container
   * itself if it is to be shown.
   */
  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root rather than parent, and
    // parent only supplies matching layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-view exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, not only one made by inflate; the root must
   * be a ConstraintLayout because it is cast at the end.
   */
  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Every failed required check uses break missingId to jump past the return to the throw, so
    // the first missing view in declaration order is the one reported; for example, with btEnroll
    // and tvLabel both absent, the message names btEnroll.
    missingId: {
      id = R.id.btDeleteEnrollKey;
      Button btDeleteEnrollKey = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteEnrollKey == null) {
        break missingId;
      }

      id = R.id.btEnroll;
      Button btEnroll = ViewBindings.findChildViewById(rootView, id);
      if (btEnroll == null) {
        break missingId;
      }

      // id is still updated for optional views, but no break follows, so the next lookup
      // overwrites it before it could ever be reported.
      id = R.id.btGetTemplatelKey;
      Button btGetTemplatelKey = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardviewCamera;
      CardView cardviewCamera = ViewBindings.findChildViewById(rootView, id);
      if (cardviewCamera == null) {
        break missingId;
      }

      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.etDeleteKey;
      EditText etDeleteKey = ViewBindings.findChildViewById(rootView, id);
      if (etDeleteKey == null) {
        break missingId;
      }

      id = R.id.etEnrollKey;
      EditText etEnrollKey = ViewBindings.findChildViewById(rootView, id);
      if (etEnrollKey == null) {
        break missingId;
      }

      id = R.id.etGetTemplateKey;
      EditText etGetTemplateKey = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideLineHorizontal;
      Guideline guideLineHorizontal = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivFaceVerified;
      ImageView ivFaceVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceVerified == null) {
        break missingId;
      }

      id = R.id.layoutDeleteKey;
      ConstraintLayout layoutDeleteKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteKey == null) {
        break missingId;
      }

      id = R.id.layoutEnroll;
      ConstraintLayout layoutEnroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnroll == null) {
        break missingId;
      }

      id = R.id.layoutTemplateKey;
      ConstraintLayout layoutTemplateKey = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvCamera;
      FrameLayout tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvFaceDetected;
      TextView tvFaceDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceDetected == null) {
        break missingId;
      }

      id = R.id.tvFaceDetectedResult;
      TextView tvFaceDetectedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceDetectedResult == null) {
        break missingId;
      }

      id = R.id.tvFaceMaskDetected;
      TextView tvFaceMaskDetected = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceMaskDetected == null) {
        break missingId;
      }

      id = R.id.tvFaceMaskDetectedResult;
      TextView tvFaceMaskDetectedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceMaskDetectedResult == null) {
        break missingId;
      }

      id = R.id.tvIdentifyMessage;
      TextView tvIdentifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyMessage == null) {
        break missingId;
      }

      id = R.id.tvIdentifyMessageResult;
      TextView tvIdentifyMessageResult = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyMessageResult == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveness;
      TextView tvLiveness = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveness == null) {
        break missingId;
      }

      id = R.id.tvLivenessResult;
      TextView tvLivenessResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLivenessResult == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTemperatureResult;
      TextView tvTemperatureResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureResult == null) {
        break missingId;
      }

      // Reached only when every checked lookup succeeded; the five optional views are passed
      // through as found, possibly null.
      return new FragmentFaceBinding((ConstraintLayout) rootView, btDeleteEnrollKey, btEnroll,
          btGetTemplatelKey, cardviewCamera, constraintLayoutCamera, etDeleteKey, etEnrollKey,
          etGetTemplateKey, guideLineHorizontal, guidelineVertical, ivFaceVerified, layoutDeleteKey,
          layoutEnroll, layoutTemplateKey, tvCamera, tvFaceDetected, tvFaceDetectedResult,
          tvFaceMaskDetected, tvFaceMaskDetectedResult, tvIdentifyMessage, tvIdentifyMessageResult,
          tvLabel, tvLiveness, tvLivenessResult, tvTemperature, tvTemperatureResult);
    }
    // getResourceName gives the full name, e.g. "com.quanetia.android.lcdkdemo:id/btEnroll", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so only this message prefix tells it apart
    // from an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
