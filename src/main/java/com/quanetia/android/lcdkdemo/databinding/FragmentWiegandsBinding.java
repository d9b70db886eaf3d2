/*
 * Holds typed references to the views of the fragment_wiegands layout, so callers reach each one
 * through a field instead of repeated id lookups. Callers go through one of the two inflate
 * methods, which inflate R.layout.fragment_wiegands and hand its root to bind, or they call bind
 * directly on a hierarchy that is already inflated. bind looks up all 41 child views in a fixed
 * order, stops at the first absent one and throws a NullPointerException naming its id. Only when
 * every lookup succeeds does it call the private constructor. The object keeps no state beyond
 * these final references, and getRoot returns the ScrollView at the top of the layout.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.android.lcdkdemo.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final. A
 * binding therefore stays tied to the one hierarchy it was built from, and inflating the layout
 * again needs a new binding.
 */
public final class FragmentWiegandsBinding implements ViewBinding {
  /**
   * This is the same object bind was given, cast to ScrollView. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Six buttons: a config button and a write button for each of Rs232, Rs485 and Wiegand. The
   * write fields use upper-case RS (btWriteRS232, btWriteRS485) while the config fields use Rs,
   * and each spelling has to match its layout id exactly for the R.id constant used in bind to
   * exist.
   */
  @NonNull
  public final Button btConfigRs232;

  @NonNull
  public final Button btConfigRs485;

  @NonNull
  public final Button btConfigWiegand;

  @NonNull
  public final Button btWriteRS232;

  @NonNull
  public final Button btWriteRS485;

  @NonNull
  public final Button btWriteWiegand;

  /**
   * Four CardView containers, each of which must be present for bind to succeed.
   */
  @NonNull
  public final CardView cardRs232;

  @NonNull
  public final CardView cardRs485;

  @NonNull
  public final CardView cardWiegands;

  @NonNull
  public final CardView cardWrite;

  /**
   * Nine text fields: BaudRate, CheckNumber, DataBits and StopBit once for Rs232 and once for
   * Rs485, plus etInput. This class neither reads nor checks their text.
   */
  @NonNull
  public final EditText etBaudRateRs232;

  @NonNull
  public final EditText etBaudRateRs485;

  @NonNull
  public final EditText etCheckNumberRs232;

  @NonNull
  public final EditText etCheckNumberRs485;

  @NonNull
  public final EditText etDataBitsRs232;

  @NonNull
  public final EditText etDataBitsRs485;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etStopBitRs232;

  @NonNull
  public final EditText etStopBitRs485;

  /**
   * Eight layout guidelines. Nothing in this class uses them beyond holding them, yet bind still
   * demands each id, so deleting one from the layout makes bind throw unless its field, lookup and
   * constructor argument are removed too.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline125;

  @NonNull
  public final Guideline guideline150;

  @NonNull
  public final Guideline guideline175;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline75;

  /**
   * Three seek bars. This class sets no range, progress or listener on them, so those come from
   * the layout or from the code that holds the binding.
   */
  @NonNull
  public final AppCompatSeekBar sbNumberDigits;

  @NonNull
  public final AppCompatSeekBar sbPulseInterval;

  @NonNull
  public final AppCompatSeekBar sbPulseWidth;

  /**
   * Eleven TextViews: BaudRate, CheckNumber, DataBits and StopBit for each of Rs232 and Rs485,
   * matching the edit fields, plus tvNumberDigits, tvPulseInterval and tvPulseWidth, which share
   * their names with the three seek bars.
   */
  @NonNull
  public final TextView tvBaudRateRs232;

  @NonNull
  public final TextView tvBaudRateRs485;

  @NonNull
  public final TextView tvCheckNumberRs232;

  @NonNull
  public final TextView tvCheckNumberRs485;

  @NonNull
  public final TextView tvDataBitsRs232;

  @NonNull
  public final TextView tvDataBitsRs485;

  @NonNull
  public final TextView tvNumberDigits;

  @NonNull
  public final TextView tvPulseInterval;

  @NonNull
  public final TextView tvPulseWidth;

  @NonNull
  public final TextView tvStopBitRs232;

  @NonNull
  public final TextView tvStopBitRs485;

  /**
   * Parameters arrive in the order the fields are declared and the order bind passes them. Many
   * share a type, nine EditTexts and eleven TextViews among them, so swapping two arguments still
   * compiles but wires each field to the other's view.
   */
  private FragmentWiegandsBinding(@NonNull ScrollView rootView, @NonNull Button btConfigRs232,
      @NonNull Button btConfigRs485, @NonNull Button btConfigWiegand, @NonNull Button btWriteRS232,
      @NonNull Button btWriteRS485, @NonNull Button btWriteWiegand, @NonNull CardView cardRs232,
      @NonNull CardView cardRs485, @NonNull CardView cardWiegands, @NonNull CardView cardWrite,
      @NonNull EditText etBaudRateRs232, @NonNull EditText etBaudRateRs485,
      @NonNull EditText etCheckNumberRs232, @NonNull EditText etCheckNumberRs485,
      @NonNull EditText etDataBitsRs232, @NonNull EditText etDataBitsRs485, @NonNull EditText etInput,
      @NonNull EditText etStopBitRs232, @NonNull EditText etStopBitRs485,
      @NonNull Guideline guideline, @NonNull Guideline guideline01, @NonNull Guideline guideline125,
      @NonNull Guideline guideline150, @NonNull Guideline guideline175,
      @NonNull Guideline guideline25, @NonNull Guideline guideline50,
      @NonNull Guideline guideline75, @NonNull AppCompatSeekBar sbNumberDigits,
      @NonNull AppCompatSeekBar sbPulseInterval, @NonNull AppCompatSeekBar sbPulseWidth,
      @NonNull TextView tvBaudRateRs232, @NonNull TextView tvBaudRateRs485,
      @NonNull TextView tvCheckNumberRs232, @NonNull TextView tvCheckNumberRs485,
      @NonNull TextView tvDataBitsRs232, @NonNull TextView tvDataBitsRs485,
      @NonNull TextView tvNumberDigits, @NonNull TextView tvPulseInterval,
      @NonNull TextView tvPulseWidth, @NonNull TextView tvStopBitRs232,
      @NonNull TextView tvStopBitRs485) {
    // There are no null checks here because bind has already rejected every null before calling.
    this.rootView = rootView;
    this.btConfigRs232 = btConfigRs232;
    this.btConfigRs485 = btConfigRs485;
    this.btConfigWiegand = btConfigWiegand;
    this.btWriteRS232 = btWriteRS232;
    this.btWriteRS485 = btWriteRS485;
    this.btWriteWiegand = btWriteWiegand;
    this.cardRs232 = cardRs232;
    this.cardRs485 = cardRs485;
    this.cardWiegands = cardWiegands;
    this.cardWrite = cardWrite;
    this.etBaudRateRs232 = etBaudRateRs232;
    this.etBaudRateRs485 = etBaudRateRs485;
    this.etCheckNumberRs232 = etCheckNumberRs232;
    this.etCheckNumberRs485 = etCheckNumberRs485;
    this.etDataBitsRs232 = etDataBitsRs232;
    this.etDataBitsRs485 = etDataBitsRs485;
    this.etInput = etInput;
    this.etStopBitRs232 = etStopBitRs232;
    this.etStopBitRs485 = etStopBitRs485;
    this.guideline = guideline;
    this.guideline01 = guideline01;
    this.guideline125 = guideline125;
    this.guideline150 = guideline150;
    this.guideline175 = guideline175;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.sbNumberDigits = sbNumberDigits;
    this.sbPulseInterval = sbPulseInterval;
    this.sbPulseWidth = sbPulseWidth;
    this.tvBaudRateRs232 = tvBaudRateRs232;
    this.tvBaudRateRs485 = tvBaudRateRs485;
    this.tvCheckNumberRs232 = tvCheckNumberRs232;
    this.tvCheckNumberRs485 = tvCheckNumberRs485;
    this.tvDataBitsRs232 = tvDataBitsRs232;
    this.tvDataBitsRs485 = tvDataBitsRs485;
    this.tvNumberDigits = tvNumberDigits;
    this.tvPulseInterval = tvPulseInterval;
    this.tvPulseWidth = tvPulseWidth;
    this.tvStopBitRs232 = tvStopBitRs232;
    this.tvStopBitRs485 = tvStopBitRs485;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentWiegandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout parameters are built for it.
   * attachToRoot is always false there, because with true the inflater returns the parent instead
   * of the layout root, and bind would then search the wrong view.
   */
  @NonNull
  public static FragmentWiegandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wiegands, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a hierarchy inflated elsewhere. rootView must be a ScrollView and must contain
   * all 41 ids among its descendants.
   */
  @NonNull
  public static FragmentWiegandsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labelled block: every successful path returns from inside it, so the statements after it run
    // only after a break, with id holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of field name, and this order decides which id is
      // reported when several are absent. For example, with both cardWrite and etInput missing,
      // the block stops at cardWrite and only cardWrite is named.
      id = R.id.btConfigRs232;
      // The result's type is inferred from the variable, so a view with this id that is not a
      // Button fails here with a ClassCastException rather than returning null.
      Button btConfigRs232 = ViewBindings.findChildViewById(rootView, id);
      if (btConfigRs232 == null) {
        break missingId;
      }

      id = R.id.btConfigRs485;
      Button btConfigRs485 = ViewBindings.findChildViewById(rootView, id);
      if (btConfigRs485 == null) {
        break missingId;
      }

      id = R.id.btConfigWiegand;
      Button btConfigWiegand = ViewBindings.findChildViewById(rootView, id);
      if (btConfigWiegand == null) {
        break missingId;
      }

      id = R.id.btWriteRS232;
      Button btWriteRS232 = ViewBindings.findChildViewById(rootView, id);
      if (btWriteRS232 == null) {
        break missingId;
      }

      id = R.id.btWriteRS485;
      Button btWriteRS485 = ViewBindings.findChildViewById(rootView, id);
      if (btWriteRS485 == null) {
        break missingId;
      }

      id = R.id.btWriteWiegand;
      Button btWriteWiegand = ViewBindings.findChildViewById(rootView, id);
      if (btWriteWiegand == null) {
        break missingId;
      }

      id = R.id.cardRs232;
      CardView cardRs232 = ViewBindings.findChildViewById(rootView, id);
      if (cardRs232 == null) {
        break missingId;
      }

      id = R.id.cardRs485;
      CardView cardRs485 = ViewBindings.findChildViewById(rootView, id);
      if (cardRs485 == null) {
        break missingId;
      }

      id = R.id.cardWiegands;
      CardView cardWiegands = ViewBindings.findChildViewById(rootView, id);
      if (cardWiegands == null) {
        break missingId;
      }

      id = R.id.cardWrite;
      CardView cardWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardWrite == null) {
        break missingId;
      }

      id = R.id.etBaudRateRs232;
      EditText etBaudRateRs232 = ViewBindings.findChildViewById(rootView, id);
      if (etBaudRateRs232 == null) {
        break missingId;
      }

      id = R.id.etBaudRateRs485;
      EditText etBaudRateRs485 = ViewBindings.findChildViewById(rootView, id);
      if (etBaudRateRs485 == null) {
        break missingId;
      }

      id = R.id.etCheckNumberRs232;
      EditText etCheckNumberRs232 = ViewBindings.findChildViewById(rootView, id);
      if (etCheckNumberRs232 == null) {
        break missingId;
      }

      id = R.id.etCheckNumberRs485;
      EditText etCheckNumberRs485 = ViewBindings.findChildViewById(rootView, id);
      if (etCheckNumberRs485 == null) {
        break missingId;
      }

      id = R.id.etDataBitsRs232;
      EditText etDataBitsRs232 = ViewBindings.findChildViewById(rootView, id);
      if (etDataBitsRs232 == null) {
        break missingId;
      }

      id = R.id.etDataBitsRs485;
      EditText etDataBitsRs485 = ViewBindings.findChildViewById(rootView, id);
      if (etDataBitsRs485 == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etStopBitRs232;
      EditText etStopBitRs232 = ViewBindings.findChildViewById(rootView, id);
      if (etStopBitRs232 == null) {
        break missingId;
      }

      id = R.id.etStopBitRs485;
      EditText etStopBitRs485 = ViewBindings.findChildViewById(rootView, id);
      if (etStopBitRs485 == null) {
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

      id = R.id.guideline125;
      Guideline guideline125 = ViewBindings.findChildViewById(rootView, id);
      if (guideline125 == null) {
        break missingId;
      }

      id = R.id.guideline150;
      Guideline guideline150 = ViewBindings.findChildViewById(rootView, id);
      if (guideline150 == null) {
        break missingId;
      }

      id = R.id.guideline175;
      Guideline guideline175 = ViewBindings.findChildViewById(rootView, id);
      if (guideline175 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline75;
      Guideline guideline75 = ViewBindings.findChildViewById(rootView, id);
      if (guideline75 == null) {
        break missingId;
      }

      id = R.id.sbNumberDigits;
      AppCompatSeekBar sbNumberDigits = ViewBindings.findChildViewById(rootView, id);
      if (sbNumberDigits == null) {
        break missingId;
      }

      id = R.id.sbPulseInterval;
      AppCompatSeekBar sbPulseInterval = ViewBindings.findChildViewById(rootView, id);
      if (sbPulseInterval == null) {
        break missingId;
      }

      id = R.id.sbPulseWidth;
      AppCompatSeekBar sbPulseWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbPulseWidth == null) {
        break missingId;
      }

      id = R.id.tvBaudRateRs232;
      TextView tvBaudRateRs232 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaudRateRs232 == null) {
        break missingId;
      }

      id = R.id.tvBaudRateRs485;
      TextView tvBaudRateRs485 = ViewBindings.findChildViewById(rootView, id);
      if (tvBaudRateRs485 == null) {
        break missingId;
      }

      id = R.id.tvCheckNumberRs232;
      TextView tvCheckNumberRs232 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNumberRs232 == null) {
        break missingId;
      }

      id = R.id.tvCheckNumberRs485;
      TextView tvCheckNumberRs485 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNumberRs485 == null) {
        break missingId;
      }

      id = R.id.tvDataBitsRs232;
      TextView tvDataBitsRs232 = ViewBindings.findChildViewById(rootView, id);
      if (tvDataBitsRs232 == null) {
        break missingId;
      }

      id = R.id.tvDataBitsRs485;
      TextView tvDataBitsRs485 = ViewBindings.findChildViewById(rootView, id);
      if (tvDataBitsRs485 == null) {
        break missingId;
      }

      id = R.id.tvNumberDigits;
      TextView tvNumberDigits = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDigits == null) {
        break missingId;
      }

      id = R.id.tvPulseInterval;
      TextView tvPulseInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseInterval == null) {
        break missingId;
      }

      id = R.id.tvPulseWidth;
      TextView tvPulseWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseWidth == null) {
        break missingId;
      }

      id = R.id.tvStopBitRs232;
      TextView tvStopBitRs232 = ViewBindings.findChildViewById(rootView, id);
      if (tvStopBitRs232 == null) {
        break missingId;
      }

      id = R.id.tvStopBitRs485;
      TextView tvStopBitRs485 = ViewBindings.findChildViewById(rootView, id);
      if (tvStopBitRs485 == null) {
        break missingId;
      }

      // The cast to ScrollView comes last, so a root of another type fails with a
      // ClassCastException only after all 41 lookups succeed.
      return new FragmentWiegandsBinding((ScrollView) rootView, btConfigRs232, btConfigRs485,
          btConfigWiegand, btWriteRS232, btWriteRS485, btWriteWiegand, cardRs232, cardRs485,
          cardWiegands, cardWrite, etBaudRateRs232, etBaudRateRs485, etCheckNumberRs232,
          etCheckNumberRs485, etDataBitsRs232, etDataBitsRs485, etInput, etStopBitRs232,
          etStopBitRs485, guideline, guideline01, guideline125, guideline150, guideline175,
          guideline25, guideline50, guideline75, sbNumberDigits, sbPulseInterval, sbPulseWidth,
          tvBaudRateRs232, tvBaudRateRs485, tvCheckNumberRs232, tvCheckNumberRs485,
          tvDataBitsRs232, tvDataBitsRs485, tvNumberDigits, tvPulseInterval, tvPulseWidth,
          tvStopBitRs232, tvStopBitRs485);
    }
    // getResourceName gives the package:type/entry form, so a missing etInput yields the message
    // "Missing required view with ID: com.quanetia.android.lcdkdemo:id/etInput".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a caller that wants to recover must catch this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
