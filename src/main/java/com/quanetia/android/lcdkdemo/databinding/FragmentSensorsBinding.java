/*
 * Holds typed references to the views of the fragment_sensors layout, so callers can reach each
 * button, card, guideline, image and text view without repeating lookups. Callers either inflate
 * the layout through one of the two inflate overloads or pass an existing view tree to bind. Both
 * paths end in bind, which finds every required id under the root and only then calls the private
 * constructor. Once built, the object keeps no other state and never reassigns its fields. A
 * layout that lacks any listed id, or whose root is not a ScrollView, makes bind throw instead of
 * returning a partial binding.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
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
 * getRoot is the one method ViewBinding requires. Every public field is final and set once, so a
 * binding stays tied to the single view tree it was built from.
 */
public final class FragmentSensorsBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView. It is reached only through getRoot, which returns the same
   * object that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields follow the order of the constructor parameters and of the lookups in bind.
   * Adding a view means adding it in all three places, with the same type the layout uses for that
   * id.
   */
  @NonNull
  public final Button btAlarmKey;

  @NonNull
  public final Button btAux;

  @NonNull
  public final Button btButton1;

  @NonNull
  public final Button btButton2;

  @NonNull
  public final Button btSensor1;

  @NonNull
  public final CardView cardviewFingerPrint;

  @NonNull
  public final CardView cardviewOthers;

  @NonNull
  public final CardView cardviewQRBar;

  @NonNull
  public final CardView cardviewRfid;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The four Guideline fields are looked up like every other view, so removing any guideline from
   * the layout makes bind fail just as a missing button would.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivAux;

  @NonNull
  public final ImageView ivButton1;

  @NonNull
  public final ImageView ivButton2;

  @NonNull
  public final ImageView ivFingerPrintReaded;

  @NonNull
  public final ImageView ivSensor1;

  @NonNull
  public final ConstraintLayout layoutFingerPrint;

  @NonNull
  public final ConstraintLayout layoutOthers;

  @NonNull
  public final ConstraintLayout layoutQRBar;

  @NonNull
  public final TextView tvFingerPrint;

  @NonNull
  public final TextView tvFingerPrintStatus;

  @NonNull
  public final TextView tvFingerPrintWaiting;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvQRBar;

  @NonNull
  public final TextView tvQRBarReceived;

  @NonNull
  public final TextView tvRfid;

  @NonNull
  public final TextView tvRfidReaded;

  @NonNull
  public final TextView tvRfidStatus;

  @NonNull
  public final TextView tvRfidWaiting;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind has
   * already rejected every null. The constructor itself runs no checks and only copies references.
   */
  private FragmentSensorsBinding(@NonNull ScrollView rootView, @NonNull Button btAlarmKey,
      @NonNull Button btAux, @NonNull Button btButton1, @NonNull Button btButton2,
      @NonNull Button btSensor1, @NonNull CardView cardviewFingerPrint,
      @NonNull CardView cardviewOthers, @NonNull CardView cardviewQRBar,
      @NonNull CardView cardviewRfid, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guideline, @NonNull Guideline guideline01, @NonNull Guideline guideline11,
      @NonNull Guideline guideline2, @NonNull ImageView ivAlarm, @NonNull ImageView ivAux,
      @NonNull ImageView ivButton1, @NonNull ImageView ivButton2,
      @NonNull ImageView ivFingerPrintReaded, @NonNull ImageView ivSensor1,
      @NonNull ConstraintLayout layoutFingerPrint, @NonNull ConstraintLayout layoutOthers,
      @NonNull ConstraintLayout layoutQRBar, @NonNull TextView tvFingerPrint,
      @NonNull TextView tvFingerPrintStatus, @NonNull TextView tvFingerPrintWaiting,
      @NonNull TextView tvOthers, @NonNull TextView tvQRBar, @NonNull TextView tvQRBarReceived,
      @NonNull TextView tvRfid, @NonNull TextView tvRfidReaded, @NonNull TextView tvRfidStatus,
      @NonNull TextView tvRfidWaiting) {
    this.rootView = rootView;
    this.btAlarmKey = btAlarmKey;
    this.btAux = btAux;
    this.btButton1 = btButton1;
    this.btButton2 = btButton2;
    this.btSensor1 = btSensor1;
    this.cardviewFingerPrint = cardviewFingerPrint;
    this.cardviewOthers = cardviewOthers;
    this.cardviewQRBar = cardviewQRBar;
    this.cardviewRfid = cardviewRfid;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.guideline01 = guideline01;
    this.guideline11 = guideline11;
    this.guideline2 = guideline2;
    this.ivAlarm = ivAlarm;
    this.ivAux = ivAux;
    this.ivButton1 = ivButton1;
    this.ivButton2 = ivButton2;
    this.ivFingerPrintReaded = ivFingerPrintReaded;
    this.ivSensor1 = ivSensor1;
    this.layoutFingerPrint = layoutFingerPrint;
    this.layoutOthers = layoutOthers;
    this.layoutQRBar = layoutQRBar;
    this.tvFingerPrint = tvFingerPrint;
    this.tvFingerPrintStatus = tvFingerPrintStatus;
    this.tvFingerPrintWaiting = tvFingerPrintWaiting;
    this.tvOthers = tvOthers;
    this.tvQRBar = tvQRBar;
    this.tvQRBarReceived = tvQRBarReceived;
    this.tvRfid = tvRfid;
    this.tvRfidReaded = tvRfidReaded;
    this.tvRfidStatus = tvRfidStatus;
    this.tvRfidWaiting = tvRfidWaiting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact object handed to bind, so getRoot() == view holds for a binding made with
    // bind(view).
    return rootView;
  }

  @NonNull
  public static FragmentSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the root element are not turned into
    // LayoutParams and the view is not attached. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater.inflate would return parent
    // instead of the new ScrollView, and bind would be handed the wrong view. Passing parent still
    // lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.fragment_sensors, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly; inflate(inflater, null, true) ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so control leaves it only through a break. The code after the
    // block therefore runs only when a lookup failed, and id then holds the resource id of that
    // view.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is reported. For example, with both tvOthers and tvRfid absent,
      // the message names tvOthers.
      id = R.id.btAlarmKey;
      // findChildViewById returns null when no view under rootView has the id. The result is not
      // type-checked, so a view of another class with this id throws ClassCastException at this
      // assignment.
      Button btAlarmKey = ViewBindings.findChildViewById(rootView, id);
      if (btAlarmKey == null) {
        break missingId;
      }

      id = R.id.btAux;
      Button btAux = ViewBindings.findChildViewById(rootView, id);
      if (btAux == null) {
        break missingId;
      }

      id = R.id.btButton1;
      Button btButton1 = ViewBindings.findChildViewById(rootView, id);
      if (btButton1 == null) {
        break missingId;
      }

      id = R.id.btButton2;
      Button btButton2 = ViewBindings.findChildViewById(rootView, id);
      if (btButton2 == null) {
        break missingId;
      }

      id = R.id.btSensor1;
      Button btSensor1 = ViewBindings.findChildViewById(rootView, id);
      if (btSensor1 == null) {
        break missingId;
      }

      id = R.id.cardviewFingerPrint;
      CardView cardviewFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (cardviewFingerPrint == null) {
        break missingId;
      }

      id = R.id.cardviewOthers;
      CardView cardviewOthers = ViewBindings.findChildViewById(rootView, id);
      if (cardviewOthers == null) {
        break missingId;
      }

      id = R.id.cardviewQRBar;
      CardView cardviewQRBar = ViewBindings.findChildViewById(rootView, id);
      if (cardviewQRBar == null) {
        break missingId;
      }

      id = R.id.cardviewRfid;
      CardView cardviewRfid = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRfid == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivAux;
      ImageView ivAux = ViewBindings.findChildViewById(rootView, id);
      if (ivAux == null) {
        break missingId;
      }

      id = R.id.ivButton1;
      ImageView ivButton1 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton1 == null) {
        break missingId;
      }

      id = R.id.ivButton2;
      ImageView ivButton2 = ViewBindings.findChildViewById(rootView, id);
      if (ivButton2 == null) {
        break missingId;
      }

      id = R.id.ivFingerPrintReaded;
      ImageView ivFingerPrintReaded = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerPrintReaded == null) {
        break missingId;
      }

      // The six ImageView lookups fail the same way as the buttons, so an image dropped from the
      // layout stops bind here even if no code reads the field.
      id = R.id.ivSensor1;
      ImageView ivSensor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSensor1 == null) {
        break missingId;
      }

      id = R.id.layoutFingerPrint;
      ConstraintLayout layoutFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerPrint == null) {
        break missingId;
      }

      id = R.id.layoutOthers;
      ConstraintLayout layoutOthers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOthers == null) {
        break missingId;
      }

      id = R.id.layoutQRBar;
      ConstraintLayout layoutQRBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutQRBar == null) {
        break missingId;
      }

      id = R.id.tvFingerPrint;
      TextView tvFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerPrint == null) {
        break missingId;
      }

      id = R.id.tvFingerPrintStatus;
      TextView tvFingerPrintStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerPrintStatus == null) {
        break missingId;
      }

      id = R.id.tvFingerPrintWaiting;
      TextView tvFingerPrintWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerPrintWaiting == null) {
        break missingId;
      }

      id = R.id.tvOthers;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tvQRBar;
      TextView tvQRBar = ViewBindings.findChildViewById(rootView, id);
      if (tvQRBar == null) {
        break missingId;
      }

      id = R.id.tvQRBarReceived;
      TextView tvQRBarReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvQRBarReceived == null) {
        break missingId;
      }

      id = R.id.tvRfid;
      TextView tvRfid = ViewBindings.findChildViewById(rootView, id);
      if (tvRfid == null) {
        break missingId;
      }

      id = R.id.tvRfidReaded;
      TextView tvRfidReaded = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidReaded == null) {
        break missingId;
      }

      id = R.id.tvRfidStatus;
      TextView tvRfidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidStatus == null) {
        break missingId;
      }

      id = R.id.tvRfidWaiting;
      TextView tvRfidWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvRfidWaiting == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned views. The root cast comes last, so a
      // layout whose root is not a ScrollView fails here with ClassCastException rather than with
      // the missing-view message.
      return new FragmentSensorsBinding((ScrollView) rootView, btAlarmKey, btAux, btButton1,
          btButton2, btSensor1, cardviewFingerPrint, cardviewOthers, cardviewQRBar, cardviewRfid,
          constraintLayout, guideline, guideline01, guideline11, guideline2, ivAlarm, ivAux,
          ivButton1, ivButton2, ivFingerPrintReaded, ivSensor1, layoutFingerPrint, layoutOthers,
          layoutQRBar, tvFingerPrint, tvFingerPrintStatus, tvFingerPrintWaiting, tvOthers, tvQRBar,
          tvQRBarReceived, tvRfid, tvRfidReaded, tvRfidStatus, tvRfidWaiting);
    }
    // getResourceName gives the qualified name, for example
    // "com.quanetia.android.lcdkdemo:id/btAlarmKey", so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: the only outcomes are a full binding, this NullPointerException, or
    // the ClassCastException from a type check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
