/*
 * Gives typed, final access to the views of the room_pop_wish_box layout so callers use fields
 * instead of repeated lookups. The inflate overloads inflate the layout and pass its root to bind,
 * which can also be called directly on a root inflated elsewhere. bind looks up thirty-four
 * children by ID in a fixed order and reuses the root itself as one more field. Only when every
 * lookup succeeds does it call the private constructor with all of them. The first missing child
 * aborts with a NullPointerException naming that ID, so a returned binding never holds a null
 * view.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.brarofen.android.widget.RadiusCardView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.views.ComAmethystGoldResultView;
import com.brarofen.chatroom.views.MagicHistoryView;
import com.brarofen.chatroom.views.StrokeTextView;

public final class RoomPopWishBoxBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; it is the same object stored in flAmethysPop.
   */
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final ConstraintLayout clAmethysPop;

  @NonNull
  public final EditText etCustomInput;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and rootView always
   * refer to one object.
   */
  @NonNull
  public final RadiusCardView flAmethysPop;

  /**
   * The view with this ID must be a ComAmethystGoldResultView or a subclass, because the lookup
   * result is assigned to this type in bind.
   */
  @NonNull
  public final ComAmethystGoldResultView flContainer;

  @NonNull
  public final FrameLayout flOpenLeft;

  @NonNull
  public final FrameLayout flOpenLeft2;

  @NonNull
  public final FrameLayout flOpenRecord;

  @NonNull
  public final FrameLayout flOpenRight;

  /**
   * Declared as a LinearLayout even though the neighbouring fl fields are FrameLayouts, so the
   * layout's view with this ID must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout flOpenRight2;

  /**
   * ConstraintLayout Group, a helper that applies its own visibility to the views it references;
   * it is looked up like any other child.
   */
  @NonNull
  public final Group groupAmethysOpen1;

  @NonNull
  public final Group groupAmethysOpen2;

  @NonNull
  public final MagicHistoryView historyView;

  @NonNull
  public final ImageView ivCustomInput;

  @NonNull
  public final ImageView ivMagicAmethys;

  @NonNull
  public final ImageView ivMagicDesc;

  @NonNull
  public final ImageView ivMagicDiamond;

  @NonNull
  public final ImageView ivMagicOpenRecord;

  @NonNull
  public final LinearLayout llAmethysInput;

  @NonNull
  public final LinearLayout llAmethysOpenDesc;

  @NonNull
  public final ImageView magicTab1;

  /**
   * SVGAImageView from the svgaplayer library, so the view with this ID must be of that type.
   */
  @NonNull
  public final SVGAImageView svgaAmeThys;

  @NonNull
  public final SVGAImageView svgaBao;

  @NonNull
  public final TextView tvAmethysGiftDesc;

  @NonNull
  public final TextView tvAmethysOpen;

  @NonNull
  public final TextView tvAmethysOpenMore;

  @NonNull
  public final TextView tvHitStr;

  @NonNull
  public final TextView tvMagicAmethys;

  @NonNull
  public final TextView tvMagicDiamond;

  @NonNull
  public final TextView tvOpenLeft;

  /**
   * The three price fields use StrokeTextView, not TextView; changing the view type in the layout
   * means changing these declarations and the matching lookups.
   */
  @NonNull
  public final StrokeTextView tvOpenPriceMore;

  @NonNull
  public final StrokeTextView tvOpenPriceOne;

  @NonNull
  public final StrokeTextView tvOpenPriceTen;

  @NonNull
  public final TextView tvOpenRight;

  @NonNull
  public final TextView tvPriceNum;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewSoftTop;

  /**
   * Parameter order must match the argument order of the call in bind. Several neighbours share a
   * type, so swapped arguments still compile and end up in the wrong fields.
   */
  private RoomPopWishBoxBinding(@NonNull RadiusCardView rootView,
      @NonNull ConstraintLayout clAmethysPop, @NonNull EditText etCustomInput,
      @NonNull RadiusCardView flAmethysPop, @NonNull ComAmethystGoldResultView flContainer,
      @NonNull FrameLayout flOpenLeft, @NonNull FrameLayout flOpenLeft2,
      @NonNull FrameLayout flOpenRecord, @NonNull FrameLayout flOpenRight,
      @NonNull LinearLayout flOpenRight2, @NonNull Group groupAmethysOpen1,
      @NonNull Group groupAmethysOpen2, @NonNull MagicHistoryView historyView,
      @NonNull ImageView ivCustomInput, @NonNull ImageView ivMagicAmethys,
      @NonNull ImageView ivMagicDesc, @NonNull ImageView ivMagicDiamond,
      @NonNull ImageView ivMagicOpenRecord, @NonNull LinearLayout llAmethysInput,
      @NonNull LinearLayout llAmethysOpenDesc, @NonNull ImageView magicTab1,
      @NonNull SVGAImageView svgaAmeThys, @NonNull SVGAImageView svgaBao,
      @NonNull TextView tvAmethysGiftDesc, @NonNull TextView tvAmethysOpen,
      @NonNull TextView tvAmethysOpenMore, @NonNull TextView tvHitStr,
      @NonNull TextView tvMagicAmethys, @NonNull TextView tvMagicDiamond,
      @NonNull TextView tvOpenLeft, @NonNull StrokeTextView tvOpenPriceMore,
      @NonNull StrokeTextView tvOpenPriceOne, @NonNull StrokeTextView tvOpenPriceTen,
      @NonNull TextView tvOpenRight, @NonNull TextView tvPriceNum, @NonNull View viewSoftTop) {
    this.rootView = rootView;
    this.clAmethysPop = clAmethysPop;
    this.etCustomInput = etCustomInput;
    this.flAmethysPop = flAmethysPop;
    this.flContainer = flContainer;
    this.flOpenLeft = flOpenLeft;
    this.flOpenLeft2 = flOpenLeft2;
    this.flOpenRecord = flOpenRecord;
    this.flOpenRight = flOpenRight;
    this.flOpenRight2 = flOpenRight2;
    this.groupAmethysOpen1 = groupAmethysOpen1;
    this.groupAmethysOpen2 = groupAmethysOpen2;
    this.historyView = historyView;
    this.ivCustomInput = ivCustomInput;
    this.ivMagicAmethys = ivMagicAmethys;
    this.ivMagicDesc = ivMagicDesc;
    this.ivMagicDiamond = ivMagicDiamond;
    this.ivMagicOpenRecord = ivMagicOpenRecord;
    this.llAmethysInput = llAmethysInput;
    this.llAmethysOpenDesc = llAmethysOpenDesc;
    this.magicTab1 = magicTab1;
    this.svgaAmeThys = svgaAmeThys;
    this.svgaBao = svgaBao;
    this.tvAmethysGiftDesc = tvAmethysGiftDesc;
    this.tvAmethysOpen = tvAmethysOpen;
    this.tvAmethysOpenMore = tvAmethysOpenMore;
    this.tvHitStr = tvHitStr;
    this.tvMagicAmethys = tvMagicAmethys;
    this.tvMagicDiamond = tvMagicDiamond;
    this.tvOpenLeft = tvOpenLeft;
    this.tvOpenPriceMore = tvOpenPriceMore;
    this.tvOpenPriceOne = tvOpenPriceOne;
    this.tvOpenPriceTen = tvOpenPriceTen;
    this.tvOpenRight = tvOpenRight;
    this.tvPriceNum = tvPriceNum;
    this.viewSoftTop = viewSoftTop;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPopWishBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPopWishBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The explicit addView
    // below does the attaching, and the same root then goes to bind. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.room_pop_wish_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required child is checked by bind, so an inflated layout that lacks one fails here.
    return bind(root);
  }

  @NonNull
  public static RoomPopWishBoxBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the ID whose lookup
    // failed.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // throw at the end.
    missingId: {
      // Lookups run in this fixed order, and the first absent ID is the only one reported. If
      // clAmethysPop and tvPriceNum are both absent, the message names clAmethysPop.
      id = R.id.clAmethysPop;
      ConstraintLayout clAmethysPop = ViewBindings.findChildViewById(rootView, id);
      if (clAmethysPop == null) {
        break missingId;
      }

      id = R.id.etCustomInput;
      // The generic lookup returns the type the variable asks for. A view of another class under
      // this ID fails with ClassCastException here, not with the missing-view error.
      EditText etCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (etCustomInput == null) {
        break missingId;
      }

      // The root is cast rather than searched, because the child lookup covers only views beneath
      // the root. This cast runs before the flContainer lookup, so a root that is not a
      // RadiusCardView throws ClassCastException here even if later children are also absent. No
      // null check is needed, since rootView is required to be non-null.
      RadiusCardView flAmethysPop = (RadiusCardView) rootView;

      // id is reassigned before the next check, so the stale etCustomInput value left during the
      // cast above is never reported.
      id = R.id.flContainer;
      ComAmethystGoldResultView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flOpenLeft;
      FrameLayout flOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (flOpenLeft == null) {
        break missingId;
      }

      id = R.id.flOpenLeft2;
      FrameLayout flOpenLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (flOpenLeft2 == null) {
        break missingId;
      }

      id = R.id.flOpenRecord;
      FrameLayout flOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRecord == null) {
        break missingId;
      }

      id = R.id.flOpenRight;
      FrameLayout flOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight == null) {
        break missingId;
      }

      id = R.id.flOpenRight2;
      LinearLayout flOpenRight2 = ViewBindings.findChildViewById(rootView, id);
      if (flOpenRight2 == null) {
        break missingId;
      }

      id = R.id.groupAmethysOpen1;
      // Both Groups are checked like ordinary views, so a layout that drops either one fails
      // binding.
      Group groupAmethysOpen1 = ViewBindings.findChildViewById(rootView, id);
      if (groupAmethysOpen1 == null) {
        break missingId;
      }

      id = R.id.groupAmethysOpen2;
      Group groupAmethysOpen2 = ViewBindings.findChildViewById(rootView, id);
      if (groupAmethysOpen2 == null) {
        break missingId;
      }

      id = R.id.historyView;
      MagicHistoryView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.ivCustomInput;
      ImageView ivCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomInput == null) {
        break missingId;
      }

      id = R.id.ivMagicAmethys;
      ImageView ivMagicAmethys = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicAmethys == null) {
        break missingId;
      }

      id = R.id.ivMagicDesc;
      ImageView ivMagicDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicDesc == null) {
        break missingId;
      }

      id = R.id.ivMagicDiamond;
      ImageView ivMagicDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicDiamond == null) {
        break missingId;
      }

      id = R.id.ivMagicOpenRecord;
      ImageView ivMagicOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicOpenRecord == null) {
        break missingId;
      }

      id = R.id.llAmethysInput;
      LinearLayout llAmethysInput = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysInput == null) {
        break missingId;
      }

      id = R.id.llAmethysOpenDesc;
      LinearLayout llAmethysOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (llAmethysOpenDesc == null) {
        break missingId;
      }

      id = R.id.magicTab1;
      ImageView magicTab1 = ViewBindings.findChildViewById(rootView, id);
      if (magicTab1 == null) {
        break missingId;
      }

      id = R.id.svgaAmeThys;
      // Both SVGA views must exist. A layout that omits either fails binding even if no caller
      // uses that field.
      SVGAImageView svgaAmeThys = ViewBindings.findChildViewById(rootView, id);
      if (svgaAmeThys == null) {
        break missingId;
      }

      id = R.id.svgaBao;
      SVGAImageView svgaBao = ViewBindings.findChildViewById(rootView, id);
      if (svgaBao == null) {
        break missingId;
      }

      id = R.id.tvAmethysGiftDesc;
      TextView tvAmethysGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysGiftDesc == null) {
        break missingId;
      }

      id = R.id.tvAmethysOpen;
      TextView tvAmethysOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysOpen == null) {
        break missingId;
      }

      id = R.id.tvAmethysOpenMore;
      TextView tvAmethysOpenMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAmethysOpenMore == null) {
        break missingId;
      }

      id = R.id.tvHitStr;
      TextView tvHitStr = ViewBindings.findChildViewById(rootView, id);
      if (tvHitStr == null) {
        break missingId;
      }

      id = R.id.tvMagicAmethys;
      TextView tvMagicAmethys = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicAmethys == null) {
        break missingId;
      }

      id = R.id.tvMagicDiamond;
      TextView tvMagicDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvMagicDiamond == null) {
        break missingId;
      }

      id = R.id.tvOpenLeft;
      TextView tvOpenLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLeft == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceMore;
      // StrokeTextView lookups: a plain TextView under any of these three IDs casts with
      // ClassCastException instead of returning null.
      StrokeTextView tvOpenPriceMore = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceMore == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceOne;
      StrokeTextView tvOpenPriceOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceOne == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTen;
      StrokeTextView tvOpenPriceTen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTen == null) {
        break missingId;
      }

      id = R.id.tvOpenRight;
      TextView tvOpenRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRight == null) {
        break missingId;
      }

      id = R.id.tvPriceNum;
      TextView tvPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNum == null) {
        break missingId;
      }

      id = R.id.viewSoftTop;
      // The last lookup. Reaching the return below means all thirty-four children were found.
      View viewSoftTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSoftTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. flAmethysPop and the cast root are the
      // same object, passed twice.
      return new RoomPopWishBoxBinding((RadiusCardView) rootView, clAmethysPop, etCustomInput,
          flAmethysPop, flContainer, flOpenLeft, flOpenLeft2, flOpenRecord, flOpenRight,
          flOpenRight2, groupAmethysOpen1, groupAmethysOpen2, historyView, ivCustomInput,
          ivMagicAmethys, ivMagicDesc, ivMagicDiamond, ivMagicOpenRecord, llAmethysInput,
          llAmethysOpenDesc, magicTab1, svgaAmeThys, svgaBao, tvAmethysGiftDesc, tvAmethysOpen,
          tvAmethysOpenMore, tvHitStr, tvMagicAmethys, tvMagicDiamond, tvOpenLeft, tvOpenPriceMore,
          tvOpenPriceOne, tvOpenPriceTen, tvOpenRight, tvPriceNum, viewSoftTop);
    }
    // Converts the ID held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a resource error, carrying the resource name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
