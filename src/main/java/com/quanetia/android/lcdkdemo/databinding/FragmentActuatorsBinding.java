/*
 * Holds typed references to the views of the actuators layout, each found once by ID so callers
 * avoid repeated lookups. Both inflate overloads end in bind, which walks the required IDs in a
 * fixed order and either builds the binding or throws, naming the first ID it could not find.
 * getRoot returns the ScrollView the layout starts with. Every field is final and set only by the
 * private constructor, so a binding always refers to one inflated tree.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

/**
 * Binds fragment_actuators: the lights card (btLed, btInfrared) and the relay card (tbRelay1,
 * tbRelay3) in a ScrollView root.
 */
public final class FragmentActuatorsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ToggleButton btInfrared;

  @NonNull
  public final ToggleButton btLed;

  @NonNull
  public final CardView cardLights;

  @NonNull
  public final CardView cardviewRelay;

  @NonNull
  public final ConstraintLayout layoutRelay;

  @NonNull
  public final ToggleButton tbRelay1;

  @NonNull
  public final ToggleButton tbRelay3;

  private FragmentActuatorsBinding(@NonNull ScrollView rootView, @NonNull ToggleButton btInfrared,
      @NonNull ToggleButton btLed, @NonNull CardView cardLights, @NonNull CardView cardviewRelay,
      @NonNull ConstraintLayout layoutRelay, @NonNull ToggleButton tbRelay1,
      @NonNull ToggleButton tbRelay3) {
    this.rootView = rootView;
    this.btInfrared = btInfrared;
    this.btLed = btLed;
    this.cardLights = cardLights;
    this.cardviewRelay = cardviewRelay;
    this.layoutRelay = layoutRelay;
    this.tbRelay1 = tbRelay1;
    this.tbRelay3 = tbRelay3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActuatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActuatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here, because attachment is always false. When
    // attachToParent is true the view is added afterwards, so the binding still wraps the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_actuators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActuatorsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching rootView's children. Breaking out of this
    // labelled block therefore leaves id at the first view that was missing, and the message below
    // names that view.
    missingId: {
      id = R.id.btInfrared;
      ToggleButton btInfrared = ViewBindings.findChildViewById(rootView, id);
      if (btInfrared == null) {
        break missingId;
      }

      id = R.id.btLed;
      ToggleButton btLed = ViewBindings.findChildViewById(rootView, id);
      if (btLed == null) {
        break missingId;
      }

      id = R.id.cardLights;
      CardView cardLights = ViewBindings.findChildViewById(rootView, id);
      if (cardLights == null) {
        break missingId;
      }

      id = R.id.cardviewRelay;
      CardView cardviewRelay = ViewBindings.findChildViewById(rootView, id);
      if (cardviewRelay == null) {
        break missingId;
      }

      id = R.id.layoutRelay;
      ConstraintLayout layoutRelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelay == null) {
        break missingId;
      }

      id = R.id.tbRelay1;
      ToggleButton tbRelay1 = ViewBindings.findChildViewById(rootView, id);
      if (tbRelay1 == null) {
        break missingId;
      }

      id = R.id.tbRelay3;
      ToggleButton tbRelay3 = ViewBindings.findChildViewById(rootView, id);
      if (tbRelay3 == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's ScrollView root. Any other view type
      // fails here with a ClassCastException.
      return new FragmentActuatorsBinding((ScrollView) rootView, btInfrared, btLed, cardLights,
          cardviewRelay, layoutRelay, tbRelay1, tbRelay3);
    }
    // Turns the numeric ID into its resource name, in the form package:id/name, so the exception
    // shows the missing view's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
