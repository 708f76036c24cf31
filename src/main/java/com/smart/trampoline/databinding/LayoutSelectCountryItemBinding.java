/*
 * Binds a country-selection row with a selection-mark image, a country name and a country code,
 * reusing the root as the item container. inflate builds the row and bind looks up the three
 * children in order, returning the binding or throwing a NullPointerException that names the first
 * missing id.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutSelectCountryItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound like any other child; showing or hiding it for the current choice is left to the caller.
   */
  public final ImageView ivSelected;

  /**
   * Holds the root itself, so it is identical to rootView.
   */
  public final LinearLayout layoutItem;

  public final TextView tvCountry;

  public final TextView tvCountryCode;

  public LayoutSelectCountryItemBinding(LinearLayout rootView, ImageView ivSelected,
      LinearLayout layoutItem, TextView tvCountry, TextView tvCountryCode) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.layoutItem = layoutItem;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutSelectCountryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSelectCountryItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is separate from inflation and happens only for attachToParent true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_select_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSelectCountryItemBinding bind(View rootView) {
    int id;
    // Check order is iv_selected, tv_country, tv_country_code; the cast between the first two
    // lookups never triggers a break.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new LayoutSelectCountryItemBinding((LinearLayout) rootView, ivSelected, layoutItem,
          tvCountry, tvCountryCode);
    }
    // Turns the last id tried into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
