/*
 * Connects the layout_room_audio_input_view layout to one typed field per required view, using the
 * same inflate-then-bind path as the other binding. bind finds each child by id and either builds
 * the binding or throws, naming the first id that is missing. The root fills both rootView and
 * flContent, so bind performs one lookup fewer than there are fields.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class LayoutRoomAudioInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View flBgInput;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivAudioInput;

  @NonNull
  public final TextView tvAudioInputHit;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; bind is its only caller and passes the root twice, once as rootView and once as
   * flContent.
   */
  private LayoutRoomAudioInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull View flBgInput, @NonNull ConstraintLayout flContent,
      @NonNull ImageView ivAudioInput, @NonNull TextView tvAudioInputHit,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flBgInput = flBgInput;
    this.flContent = flContent;
    this.ivAudioInput = ivAudioInput;
    this.tvAudioInputHit = tvAudioInputHit;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomAudioInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomAudioInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; it is added to only when attachToParent is true,
    // and then it must not be null.
    View root = inflater.inflate(R.layout.layout_room_audio_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomAudioInputViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flBgInput;
      View flBgInput = ViewBindings.findChildViewById(rootView, id);
      if (flBgInput == null) {
        break missingId;
      }

      // flContent is the root itself, cast rather than searched for, so it cannot trigger a break;
      // id still holds R.id.flBgInput at this point but is overwritten before the next lookup.
      ConstraintLayout flContent = (ConstraintLayout) rootView;

      id = R.id.ivAudioInput;
      ImageView ivAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioInput == null) {
        break missingId;
      }

      id = R.id.tvAudioInputHit;
      TextView tvAudioInputHit = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioInputHit == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // flContent and the first argument are the same object, so getRoot() and flContent refer to
      // one view.
      return new LayoutRoomAudioInputViewBinding((ConstraintLayout) rootView, etInput, flBgInput,
          flContent, ivAudioInput, tvAudioInputHit, tvConfirm);
    }
    // Only a break reaches this line, so id is the first of etInput, flBgInput, ivAudioInput,
    // tvAudioInputHit or tvConfirm that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
