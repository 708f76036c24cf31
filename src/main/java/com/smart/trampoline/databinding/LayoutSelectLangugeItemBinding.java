/*
 * Binds the views of one language-selection row so callers get typed references instead of
 * repeated lookups. The inflate methods create the row from its layout resource and pass the root
 * to bind. bind looks up each required child by ID in a fixed order and builds a holder whose
 * fields are final. The first lookup that returns null leaves the labelled block and raises a
 * NullPointerException naming that ID's resource. layoutItem is not looked up: it is the root view
 * itself, held twice under two names.
 */
package com.smart.trampoline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.JinkAiLi.Rundao.R;

public final class LayoutSelectLangugeItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView tvLanguage;

  public LayoutSelectLangugeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLanguage, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout layoutItem, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivLanguage = ivLanguage;
    this.ivSelected = ivSelected;
    this.layoutItem = layoutItem;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLangugeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLangugeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false still lets parent supply layout parameters; the
    // view is added by hand only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_select_languge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLangugeItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break the message names exactly
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_language is checked.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new LayoutSelectLangugeItemBinding((RelativeLayout) rootView, ivLanguage, ivSelected,
          layoutItem, tvLanguage);
    }
    // Reached only through a break; getResourceName turns the numeric ID back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
