/*
 * Builds a typed holder for the fragment_contact layout, whose root is a ConstraintLayout,
 * exposing its ten child views as fields. inflate creates the layout and passes its root to bind.
 * bind finds each child by id in order and builds the holder only when all are present; otherwise
 * it throws, naming the first missing id.
 */
package com.quanetia.android.lcdkdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

/**
 * Fields are filled once by bind, so each holds a non-null view from the bound tree.
 */
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewContact;

  @NonNull
  public final ConstraintLayout constraintLayoutContact;

  @NonNull
  public final TextView tvContatc1;

  @NonNull
  public final TextView tvContatc2;

  @NonNull
  public final TextView tvContatc3;

  @NonNull
  public final TextView tvContatc4;

  @NonNull
  public final TextView tvMailAndroidDev;

  @NonNull
  public final TextView tvMailProjects;

  @NonNull
  public final TextView tvMailSales;

  @NonNull
  public final TextView tvSales;

  /**
   * Called only from bind, after all ten lookups succeeded.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewContact, @NonNull ConstraintLayout constraintLayoutContact,
      @NonNull TextView tvContatc1, @NonNull TextView tvContatc2, @NonNull TextView tvContatc3,
      @NonNull TextView tvContatc4, @NonNull TextView tvMailAndroidDev,
      @NonNull TextView tvMailProjects, @NonNull TextView tvMailSales, @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.cardviewContact = cardviewContact;
    this.constraintLayoutContact = constraintLayoutContact;
    this.tvContatc1 = tvContatc1;
    this.tvContatc2 = tvContatc2;
    this.tvContatc3 = tvContatc3;
    this.tvContatc4 = tvContatc4;
    this.tvMailAndroidDev = tvMailAndroidDev;
    this.tvMailProjects = tvMailProjects;
    this.tvMailSales = tvMailSales;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root itself, then attaches below only
    // on request. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Any failed lookup breaks out of the block with id still set to that view's id. If several
    // are missing, only the earliest one in this order gets reported.
    missingId: {
      id = R.id.cardviewContact;
      CardView cardviewContact = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContact == null) {
        break missingId;
      }

      id = R.id.constraintLayoutContact;
      ConstraintLayout constraintLayoutContact = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutContact == null) {
        break missingId;
      }

      id = R.id.tvContatc1;
      TextView tvContatc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContatc1 == null) {
        break missingId;
      }

      id = R.id.tvContatc2;
      TextView tvContatc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContatc2 == null) {
        break missingId;
      }

      id = R.id.tvContatc3;
      TextView tvContatc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContatc3 == null) {
        break missingId;
      }

      id = R.id.tvContatc4;
      TextView tvContatc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContatc4 == null) {
        break missingId;
      }

      id = R.id.tvMailAndroidDev;
      TextView tvMailAndroidDev = ViewBindings.findChildViewById(rootView, id);
      if (tvMailAndroidDev == null) {
        break missingId;
      }

      id = R.id.tvMailProjects;
      TextView tvMailProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvMailProjects == null) {
        break missingId;
      }

      id = R.id.tvMailSales;
      TextView tvMailSales = ViewBindings.findChildViewById(rootView, id);
      if (tvMailSales == null) {
        break missingId;
      }

      id = R.id.tvSales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after all
      // lookups passed.
      return new FragmentContactBinding((ConstraintLayout) rootView, cardviewContact,
          constraintLayoutContact, tvContatc1, tvContatc2, tvContatc3, tvContatc4, tvMailAndroidDev,
          tvMailProjects, tvMailSales, tvSales);
    }
    // Example: if tvMailSales is absent, eight lookups succeed before it, and id holds
    // R.id.tvMailSales when its full name is read for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
