/*
 * Builds a typed holder for the fragment_bioncard layout, whose root is a ScrollView, giving
 * direct access to its 17 child views. inflate creates the layout and passes the root to bind.
 * bind looks each child up by id in a fixed order and constructs the holder only when every one is
 * present. Otherwise it throws, naming the first id in that order that could not be found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

/**
 * Every public field refers to a view inside the root passed to bind. None is null, since a failed
 * lookup stops construction.
 */
public final class FragmentBioncardBinding implements ViewBinding {
  /**
   * The root type here is ScrollView, so getRoot and the cast in bind both expect the layout's top
   * element to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btWriteCard;

  @NonNull
  public final CardView cvCardConfig;

  @NonNull
  public final CardView cvReadCard;

  @NonNull
  public final CardView cvWriteCard;

  @NonNull
  public final EditText etApplicationId;

  @NonNull
  public final EditText etAuthKey;

  /**
   * Required like the other children: if this id disappears from the layout, bind throws for it.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ConstraintLayout layoutCardConfig;

  @NonNull
  public final ConstraintLayout layoutReadCard;

  @NonNull
  public final ConstraintLayout layoutWriteCard;

  @NonNull
  public final TextView tvApplicationId;

  @NonNull
  public final TextView tvAuthKey;

  @NonNull
  public final TextView tvCardConfig;

  @NonNull
  public final TextView tvReadBioCard;

  @NonNull
  public final TextView tvReadBioCardDescription;

  @NonNull
  public final TextView tvWriteBioCard;

  @NonNull
  public final TextView tvWriteBioCardDescription;

  /**
   * Reached only from bind, after each lookup has returned a non-null view.
   */
  private FragmentBioncardBinding(@NonNull ScrollView rootView, @NonNull Button btWriteCard,
      @NonNull CardView cvCardConfig, @NonNull CardView cvReadCard, @NonNull CardView cvWriteCard,
      @NonNull EditText etApplicationId, @NonNull EditText etAuthKey,
      @NonNull Guideline guidelineVertical, @NonNull ConstraintLayout layoutCardConfig,
      @NonNull ConstraintLayout layoutReadCard, @NonNull ConstraintLayout layoutWriteCard,
      @NonNull TextView tvApplicationId, @NonNull TextView tvAuthKey,
      @NonNull TextView tvCardConfig, @NonNull TextView tvReadBioCard,
      @NonNull TextView tvReadBioCardDescription, @NonNull TextView tvWriteBioCard,
      @NonNull TextView tvWriteBioCardDescription) {
    this.rootView = rootView;
    this.btWriteCard = btWriteCard;
    this.cvCardConfig = cvCardConfig;
    this.cvReadCard = cvReadCard;
    this.cvWriteCard = cvWriteCard;
    this.etApplicationId = etApplicationId;
    this.etAuthKey = etAuthKey;
    this.guidelineVertical = guidelineVertical;
    this.layoutCardConfig = layoutCardConfig;
    this.layoutReadCard = layoutReadCard;
    this.layoutWriteCard = layoutWriteCard;
    this.tvApplicationId = tvApplicationId;
    this.tvAuthKey = tvAuthKey;
    this.tvCardConfig = tvCardConfig;
    this.tvReadBioCard = tvReadBioCard;
    this.tvReadBioCardDescription = tvReadBioCardDescription;
    this.tvWriteBioCard = tvWriteBioCard;
    this.tvWriteBioCardDescription = tvWriteBioCardDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentBioncardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs. The
    // parent, when given, still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_bioncard, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioncardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in field order. Reaching the return means all 17 views exist, and any break skips
    // to the error code below.
    missingId: {
      id = R.id.btWriteCard;
      // Searches below rootView and yields null when the id is absent.
      Button btWriteCard = ViewBindings.findChildViewById(rootView, id);
      if (btWriteCard == null) {
        break missingId;
      }

      id = R.id.cvCardConfig;
      CardView cvCardConfig = ViewBindings.findChildViewById(rootView, id);
      if (cvCardConfig == null) {
        break missingId;
      }

      id = R.id.cvReadCard;
      CardView cvReadCard = ViewBindings.findChildViewById(rootView, id);
      if (cvReadCard == null) {
        break missingId;
      }

      id = R.id.cvWriteCard;
      CardView cvWriteCard = ViewBindings.findChildViewById(rootView, id);
      if (cvWriteCard == null) {
        break missingId;
      }

      id = R.id.etApplicationId;
      EditText etApplicationId = ViewBindings.findChildViewById(rootView, id);
      if (etApplicationId == null) {
        break missingId;
      }

      id = R.id.etAuthKey;
      EditText etAuthKey = ViewBindings.findChildViewById(rootView, id);
      if (etAuthKey == null) {
        break missingId;
      }

      id = R.id.guidelineVertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.layoutCardConfig;
      ConstraintLayout layoutCardConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardConfig == null) {
        break missingId;
      }

      id = R.id.layoutReadCard;
      ConstraintLayout layoutReadCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadCard == null) {
        break missingId;
      }

      id = R.id.layoutWriteCard;
      ConstraintLayout layoutWriteCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutWriteCard == null) {
        break missingId;
      }

      id = R.id.tvApplicationId;
      TextView tvApplicationId = ViewBindings.findChildViewById(rootView, id);
      if (tvApplicationId == null) {
        break missingId;
      }

      id = R.id.tvAuthKey;
      TextView tvAuthKey = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthKey == null) {
        break missingId;
      }

      id = R.id.tvCardConfig;
      TextView tvCardConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvCardConfig == null) {
        break missingId;
      }

      id = R.id.tvReadBioCard;
      TextView tvReadBioCard = ViewBindings.findChildViewById(rootView, id);
      if (tvReadBioCard == null) {
        break missingId;
      }

      id = R.id.tvReadBioCardDescription;
      TextView tvReadBioCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReadBioCardDescription == null) {
        break missingId;
      }

      id = R.id.tvWriteBioCard;
      TextView tvWriteBioCard = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteBioCard == null) {
        break missingId;
      }

      id = R.id.tvWriteBioCardDescription;
      TextView tvWriteBioCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteBioCardDescription == null) {
        break missingId;
      }

      // Casting happens after every lookup. A root of another type therefore fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentBioncardBinding((ScrollView) rootView, btWriteCard, cvCardConfig,
          cvReadCard, cvWriteCard, etApplicationId, etAuthKey, guidelineVertical,
          layoutCardConfig, layoutReadCard, layoutWriteCard, tvApplicationId, tvAuthKey,
          tvCardConfig, tvReadBioCard, tvReadBioCardDescription, tvWriteBioCard,
          tvWriteBioCardDescription);
    }
    // Example: if etAuthKey is absent, the first five lookups pass and id stays R.id.etAuthKey,
    // whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
