/*
 * Builds a typed holder for the views of the fragment_biokey layout, so callers can reach its 28
 * child views without their own id lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind looks up every child by id in a fixed order and, when all are found,
 * passes the root and the children to the private constructor. If any child is absent, bind throws
 * instead of returning a partly filled object. The resulting instance keeps final references to
 * the same View objects that live in the inflated tree, so changes made through a field show on
 * screen.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Instances come only from bind, so every public field holds a non-null view that was inside the
 * given root when the binding was made.
 */
public final class FragmentBiokeyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the exact object bind received after
   * casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup in bind. Reassigning the
   * layout's children later does not update these references.
   */
  @NonNull
  public final Button btDeleteKey;

  @NonNull
  public final Button btEnrollKey;

  @NonNull
  public final CardView cardviewDelete;

  @NonNull
  public final CardView cardviewEnroll;

  @NonNull
  public final CardView cardviewIdentify;

  @NonNull
  public final EditText etDeleteKey;

  @NonNull
  public final EditText etEnrollKey;

  /**
   * Guideline helpers are required in the same way as visible widgets. Removing or renaming one of
   * these ids in the layout makes bind throw, even though nothing may draw it.
   */
  @NonNull
  public final Guideline guideLineHorizontal;

  @NonNull
  public final Guideline guideLineHorizontal0;

  @NonNull
  public final Guideline guideLineHorizontal2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ImageView ivEnroll1;

  @NonNull
  public final ImageView ivEnroll2;

  @NonNull
  public final ImageView ivEnroll3;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final ConstraintLayout layoutEnroll;

  @NonNull
  public final ConstraintLayout layoutIdentify;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEnroll;

  @NonNull
  public final TextView tvEnrollWaiting;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvIdentifyReaded;

  @NonNull
  public final TextView tvIdentifyWaiting;

  private FragmentBiokeyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDeleteKey,
      @NonNull Button btEnrollKey, @NonNull CardView cardviewDelete,
      @NonNull CardView cardviewEnroll, @NonNull CardView cardviewIdentify,
      @NonNull EditText etDeleteKey, @NonNull EditText etEnrollKey,
      @NonNull Guideline guideLineHorizontal, @NonNull Guideline guideLineHorizontal0,
      @NonNull Guideline guideLineHorizontal2, @NonNull Guideline guideline,
      @NonNull Guideline guideline01, @NonNull Guideline guideline10, @NonNull Guideline guideline11,
      @NonNull Guideline guideline20, @NonNull Guideline guideline21, @NonNull ImageView ivEnroll1,
      @NonNull ImageView ivEnroll2, @NonNull ImageView ivEnroll3,
      @NonNull ConstraintLayout layoutDelete, @NonNull ConstraintLayout layoutEnroll,
      @NonNull ConstraintLayout layoutIdentify, @NonNull TextView tvDelete,
      @NonNull TextView tvEnroll, @NonNull TextView tvEnrollWaiting, @NonNull TextView tvIdentify,
      @NonNull TextView tvIdentifyReaded, @NonNull TextView tvIdentifyWaiting) {
    this.rootView = rootView;
    this.btDeleteKey = btDeleteKey;
    this.btEnrollKey = btEnrollKey;
    this.cardviewDelete = cardviewDelete;
    this.cardviewEnroll = cardviewEnroll;
    this.cardviewIdentify = cardviewIdentify;
    this.etDeleteKey = etDeleteKey;
    this.etEnrollKey = etEnrollKey;
    this.guideLineHorizontal = guideLineHorizontal;
    this.guideLineHorizontal0 = guideLineHorizontal0;
    this.guideLineHorizontal2 = guideLineHorizontal2;
    this.guideline = guideline;
    this.guideline01 = guideline01;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.ivEnroll1 = ivEnroll1;
    this.ivEnroll2 = ivEnroll2;
    this.ivEnroll3 = ivEnroll3;
    this.layoutDelete = layoutDelete;
    this.layoutEnroll = layoutEnroll;
    this.layoutIdentify = layoutIdentify;
    this.tvDelete = tvDelete;
    this.tvEnroll = tvEnroll;
    this.tvEnrollWaiting = tvEnrollWaiting;
    this.tvIdentify = tvIdentify;
    this.tvIdentifyReaded = tvIdentifyReaded;
    this.tvIdentifyWaiting = tvIdentifyWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers such as a fragment returning its content view use this. It is the same root that
    // inflate produced or that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentBiokeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the inflated root gets no layout parameters
    // derived from a parent ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiokeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent. bind needs that root, and the parent still supplies layout parameters.
    // Attaching, if wanted, is done separately below.
    View root = inflater.inflate(R.layout.fragment_biokey, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent; with null, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiokeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it. Only the
    // return statement at its end exits the method normally. Because the checks run in the order
    // listed, only the first missing id in that order is reported, even if several are missing.
    missingId: {
      id = R.id.btDeleteKey;
      // findChildViewById searches the views below rootView and returns null when no view carries
      // the id, which the check right after turns into a jump out of the block.
      Button btDeleteKey = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteKey == null) {
        break missingId;
      }

      id = R.id.btEnrollKey;
      Button btEnrollKey = ViewBindings.findChildViewById(rootView, id);
      if (btEnrollKey == null) {
        break missingId;
      }

      id = R.id.cardviewDelete;
      CardView cardviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (cardviewDelete == null) {
        break missingId;
      }

      id = R.id.cardviewEnroll;
      CardView cardviewEnroll = ViewBindings.findChildViewById(rootView, id);
      if (cardviewEnroll == null) {
        break missingId;
      }

      id = R.id.cardviewIdentify;
      CardView cardviewIdentify = ViewBindings.findChildViewById(rootView, id);
      if (cardviewIdentify == null) {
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

      id = R.id.guideLineHorizontal;
      Guideline guideLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal0;
      Guideline guideLineHorizontal0 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal0 == null) {
        break missingId;
      }

      id = R.id.guideLineHorizontal2;
      Guideline guideLineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHorizontal2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline01;
      Guideline guideline01 = ViewBindings.findChildViewById(rootView, id);
      if (guideline01 == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.ivEnroll1;
      ImageView ivEnroll1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnroll1 == null) {
        break missingId;
      }

      id = R.id.ivEnroll2;
      ImageView ivEnroll2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnroll2 == null) {
        break missingId;
      }

      id = R.id.ivEnroll3;
      ImageView ivEnroll3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnroll3 == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      ConstraintLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutEnroll;
      ConstraintLayout layoutEnroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnroll == null) {
        break missingId;
      }

      id = R.id.layoutIdentify;
      ConstraintLayout layoutIdentify = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentify == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEnroll;
      TextView tvEnroll = ViewBindings.findChildViewById(rootView, id);
      if (tvEnroll == null) {
        break missingId;
      }

      id = R.id.tvEnrollWaiting;
      TextView tvEnrollWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollWaiting == null) {
        break missingId;
      }

      id = R.id.tvIdentify;
      TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tvIdentifyReaded;
      TextView tvIdentifyReaded = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyReaded == null) {
        break missingId;
      }

      id = R.id.tvIdentifyWaiting;
      TextView tvIdentifyWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyWaiting == null) {
        break missingId;
      }

      // The cast runs only after all 28 views were found. A root that is not a ConstraintLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new FragmentBiokeyBinding((ConstraintLayout) rootView, btDeleteKey, btEnrollKey,
          cardviewDelete, cardviewEnroll, cardviewIdentify, etDeleteKey, etEnrollKey,
          guideLineHorizontal, guideLineHorizontal0, guideLineHorizontal2, guideline, guideline01,
          guideline10, guideline11, guideline20, guideline21, ivEnroll1, ivEnroll2, ivEnroll3,
          layoutDelete, layoutEnroll, layoutIdentify, tvDelete, tvEnroll, tvEnrollWaiting,
          tvIdentify, tvIdentifyReaded, tvIdentifyWaiting);
    }
    // Example: if the layout lacks tvIdentify, the first 25 lookups succeed, id is left holding
    // R.id.tvIdentify, and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose text names the resource. No binding
    // object is created in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
