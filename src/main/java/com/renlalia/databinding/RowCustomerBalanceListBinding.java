/*
 * Binds the views of the row_customer_balance_list layout to typed fields, so a list row can reach
 * its buttons, labels, images and balance text without repeated lookups. Callers use one of the
 * inflate methods, which build the view tree and hand its root to bind, or call bind directly on a
 * view tree that already exists. bind finds each child by id in a fixed order and passes every
 * result to the private constructor. The binding keeps the references it was given and does no
 * other work.
 */
package com.renlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlalia.R;

/**
 * Instances hold final references to views found once by bind. Every field is non-null because the
 * only way to build one is through bind, which fails before construction if any lookup misses.
 */
public final class RowCustomerBalanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout LayoutFunction;

  @NonNull
  public final ConstraintLayout cmdCustomerInfo;

  @NonNull
  public final ConstraintLayout cmdDeposit;

  @NonNull
  public final ConstraintLayout cmdPaid;

  @NonNull
  public final ConstraintLayout cmdReceived;

  @NonNull
  public final ConstraintLayout cmdSalesList;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ConstraintLayout layout2DDimension;

  @NonNull
  public final ConstraintLayout layout3D2Dimension;

  @NonNull
  public final ConstraintLayout layout3DDimension;

  @NonNull
  public final ConstraintLayout layoutCustomerInfo;

  @NonNull
  public final ConstraintLayout layoutDimension;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutSalesList;

  @NonNull
  public final TextView lbl2DDescription;

  @NonNull
  public final TextView lbl3D2Description;

  @NonNull
  public final ImageView lbl3D2Prefix;

  @NonNull
  public final TextView lbl3DDescription;

  @NonNull
  public final TextView lblCustomerInfo;

  @NonNull
  public final TextView lblPrefix;

  @NonNull
  public final TextView lblSalesList;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private so that no instance can exist with a missing view. bind is the only caller, after it
   * has checked every lookup for null.
   */
  private RowCustomerBalanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LayoutFunction, @NonNull ConstraintLayout cmdCustomerInfo,
      @NonNull ConstraintLayout cmdDeposit, @NonNull ConstraintLayout cmdPaid,
      @NonNull ConstraintLayout cmdReceived, @NonNull ConstraintLayout cmdSalesList,
      @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ConstraintLayout layout2DDimension, @NonNull ConstraintLayout layout3D2Dimension,
      @NonNull ConstraintLayout layout3DDimension, @NonNull ConstraintLayout layoutCustomerInfo,
      @NonNull ConstraintLayout layoutDimension, @NonNull LinearLayout layoutInfo,
      @NonNull ConstraintLayout layoutSalesList, @NonNull TextView lbl2DDescription,
      @NonNull TextView lbl3D2Description, @NonNull ImageView lbl3D2Prefix,
      @NonNull TextView lbl3DDescription, @NonNull TextView lblCustomerInfo,
      @NonNull TextView lblPrefix, @NonNull TextView lblSalesList, @NonNull TextView txtBalance,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.LayoutFunction = LayoutFunction;
    this.cmdCustomerInfo = cmdCustomerInfo;
    this.cmdDeposit = cmdDeposit;
    this.cmdPaid = cmdPaid;
    this.cmdReceived = cmdReceived;
    this.cmdSalesList = cmdSalesList;
    this.img1 = img1;
    this.img2 = img2;
    this.layout2DDimension = layout2DDimension;
    this.layout3D2Dimension = layout3D2Dimension;
    this.layout3DDimension = layout3DDimension;
    this.layoutCustomerInfo = layoutCustomerInfo;
    this.layoutDimension = layoutDimension;
    this.layoutInfo = layoutInfo;
    this.layoutSalesList = layoutSalesList;
    this.lbl2DDescription = lbl2DDescription;
    this.lbl3D2Description = lbl3D2Description;
    this.lbl3D2Prefix = lbl3D2Prefix;
    this.lbl3DDescription = lbl3DDescription;
    this.lblCustomerInfo = lblCustomerInfo;
    this.lblPrefix = lblPrefix;
    this.lblSalesList = lblSalesList;
    this.txtBalance = txtBalance;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomerBalanceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. Per the usual LayoutInflater behaviour, the root's
    // layout_* attributes then produce no LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomerBalanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done separately below. Passing parent still
    // lets the inflater build LayoutParams that suit that parent for the root.
    View root = inflater.inflate(R.layout.row_customer_balance_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout whose ids don't match the fields makes bind throw. Any exception therefore surfaces
    // here, after the inflation has already happened.
    return bind(root);
  }

  @NonNull
  public static RowCustomerBalanceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block lets any failed lookup leave at once with a break and reach the throw
    // below. Only a run that finds every view reaches the return inside the block.
    missingId: {
      id = R.id.LayoutFunction;
      // findChildViewById searches the descendants of rootView for the id. It returns null when
      // none matches, which the check below turns into a break.
      ConstraintLayout LayoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (LayoutFunction == null) {
        break missingId;
      }

      id = R.id.cmdCustomerInfo;
      ConstraintLayout cmdCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (cmdCustomerInfo == null) {
        break missingId;
      }

      id = R.id.cmdDeposit;
      ConstraintLayout cmdDeposit = ViewBindings.findChildViewById(rootView, id);
      if (cmdDeposit == null) {
        break missingId;
      }

      id = R.id.cmdPaid;
      ConstraintLayout cmdPaid = ViewBindings.findChildViewById(rootView, id);
      if (cmdPaid == null) {
        break missingId;
      }

      id = R.id.cmdReceived;
      ConstraintLayout cmdReceived = ViewBindings.findChildViewById(rootView, id);
      if (cmdReceived == null) {
        break missingId;
      }

      id = R.id.cmdSalesList;
      ConstraintLayout cmdSalesList = ViewBindings.findChildViewById(rootView, id);
      if (cmdSalesList == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported. If both img1 and txtBalance were
      // missing, the exception would name img1, because it is looked up first.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.layout2DDimension;
      ConstraintLayout layout2DDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout2DDimension == null) {
        break missingId;
      }

      id = R.id.layout3D2Dimension;
      ConstraintLayout layout3D2Dimension = ViewBindings.findChildViewById(rootView, id);
      if (layout3D2Dimension == null) {
        break missingId;
      }

      id = R.id.layout3DDimension;
      ConstraintLayout layout3DDimension = ViewBindings.findChildViewById(rootView, id);
      if (layout3DDimension == null) {
        break missingId;
      }

      id = R.id.layoutCustomerInfo;
      ConstraintLayout layoutCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerInfo == null) {
        break missingId;
      }

      id = R.id.layoutDimension;
      ConstraintLayout layoutDimension = ViewBindings.findChildViewById(rootView, id);
      if (layoutDimension == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutSalesList;
      ConstraintLayout layoutSalesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalesList == null) {
        break missingId;
      }

      id = R.id.lbl2DDescription;
      TextView lbl2DDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl2DDescription == null) {
        break missingId;
      }

      id = R.id.lbl3D2Description;
      TextView lbl3D2Description = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Description == null) {
        break missingId;
      }

      id = R.id.lbl3D2Prefix;
      // Found as an ImageView even though its name reads like a label. A layout that gives this id
      // to a TextView would fail here, since the result is assigned to an ImageView variable.
      ImageView lbl3D2Prefix = ViewBindings.findChildViewById(rootView, id);
      if (lbl3D2Prefix == null) {
        break missingId;
      }

      id = R.id.lbl3DDescription;
      TextView lbl3DDescription = ViewBindings.findChildViewById(rootView, id);
      if (lbl3DDescription == null) {
        break missingId;
      }

      id = R.id.lblCustomerInfo;
      TextView lblCustomerInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblCustomerInfo == null) {
        break missingId;
      }

      id = R.id.lblPrefix;
      TextView lblPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lblPrefix == null) {
        break missingId;
      }

      id = R.id.lblSalesList;
      TextView lblSalesList = ViewBindings.findChildViewById(rootView, id);
      if (lblSalesList == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast assumes the inflated root
      // is a ConstraintLayout, which matches the type of getRoot.
      return new RowCustomerBalanceListBinding((ConstraintLayout) rootView, LayoutFunction,
          cmdCustomerInfo, cmdDeposit, cmdPaid, cmdReceived, cmdSalesList, img1, img2,
          layout2DDimension, layout3D2Dimension, layout3DDimension, layoutCustomerInfo,
          layoutDimension, layoutInfo, layoutSalesList, lbl2DDescription, lbl3D2Description,
          lbl3D2Prefix, lbl3DDescription, lblCustomerInfo, lblPrefix, lblSalesList, txtBalance,
          txtUserName);
    }
    // id holds the last id tried, which is the one that came back null. getResourceName expands it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with the resource name appended. The
    // exception reaches callers of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
