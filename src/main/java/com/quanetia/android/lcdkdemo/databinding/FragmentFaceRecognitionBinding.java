/*
 * Binds the fragment_face_recognition layout: the inflate overloads build the view tree and pass
 * its root to bind. bind checks the required children in order and either builds the binding or
 * throws naming the first missing id. Unlike the other fields, faceRecognitionContainer is not
 * searched for by id; it is the root view itself, so the binding holds the same ConstraintLayout
 * in two fields. The three vertical guidelines are optional and may be null.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

public final class FragmentFaceRecognitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout faceRecognitionContainer;

  /**
   * bind stores whatever the lookup returns without checking, so missing guidelines leave these
   * three fields null and never cause an exception.
   */
  @Nullable
  public final Guideline guidelineVertical1;

  @Nullable
  public final Guideline guidelineVertical2;

  @Nullable
  public final Guideline guidelineVertical3;

  @NonNull
  public final ImageView ivFaceVerified;

  @NonNull
  public final ConstraintLayout resultContainer;

  @NonNull
  public final TextView tvFaceDetectedResult;

  @NonNull
  public final TextView tvIdentifyMessage;

  @NonNull
  public final TextView tvIdentifyMessageResult;

  @NonNull
  public final TextView tvLiveness;

  @NonNull
  public final TextView tvLivenessResult;

  private FragmentFaceRecognitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraPreviewContainer,
      @NonNull ConstraintLayout faceRecognitionContainer, @Nullable Guideline guidelineVertical1,
      @Nullable Guideline guidelineVertical2, @Nullable Guideline guidelineVertical3,
      @NonNull ImageView ivFaceVerified, @NonNull ConstraintLayout resultContainer,
      @NonNull TextView tvFaceDetectedResult, @NonNull TextView tvIdentifyMessage,
      @NonNull TextView tvIdentifyMessageResult, @NonNull TextView tvLiveness,
      @NonNull TextView tvLivenessResult) {
    this.rootView = rootView;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.faceRecognitionContainer = faceRecognitionContainer;
    this.guidelineVertical1 = guidelineVertical1;
    this.guidelineVertical2 = guidelineVertical2;
    this.guidelineVertical3 = guidelineVertical3;
    this.ivFaceVerified = ivFaceVerified;
    this.resultContainer = resultContainer;
    this.tvFaceDetectedResult = tvFaceDetectedResult;
    this.tvIdentifyMessage = tvIdentifyMessage;
    this.tvIdentifyMessageResult = tvIdentifyMessageResult;
    this.tvLiveness = tvLiveness;
    this.tvLivenessResult = tvLivenessResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root manually afterwards; parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_face_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRecognitionBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The layout id camera_preview_container maps to the camelCase field cameraPreviewContainer;
      // result_container is handled the same way.
      id = R.id.camera_preview_container;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      // No lookup and no change to id: the root is reused as this container, and a root that is
      // not a ConstraintLayout fails with a ClassCastException here, before the remaining lookups.
      ConstraintLayout faceRecognitionContainer = (ConstraintLayout) rootView;

      // id is overwritten for each optional guideline but no break follows, so only the id of a
      // failed required lookup can reach the throw.
      id = R.id.guidelineVertical1;
      Guideline guidelineVertical1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineVertical2;
      Guideline guidelineVertical2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guidelineVertical3;
      Guideline guidelineVertical3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivFaceVerified;
      ImageView ivFaceVerified = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceVerified == null) {
        break missingId;
      }

      id = R.id.result_container;
      ConstraintLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.tvFaceDetectedResult;
      TextView tvFaceDetectedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceDetectedResult == null) {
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

      // rootView is cast again here and, through faceRecognitionContainer, ends up in two fields
      // of the binding.
      return new FragmentFaceRecognitionBinding((ConstraintLayout) rootView, cameraPreviewContainer,
          faceRecognitionContainer, guidelineVertical1, guidelineVertical2, guidelineVertical3,
          ivFaceVerified, resultContainer, tvFaceDetectedResult, tvIdentifyMessage,
          tvIdentifyMessageResult, tvLiveness, tvLivenessResult);
    }
    // Reached only by a break, with id holding the resource id of the view that was null;
    // getResourceName turns it into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
