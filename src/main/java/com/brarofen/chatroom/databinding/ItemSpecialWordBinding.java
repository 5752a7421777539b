/*
 * Binds item_special_word, a LinearLayout root holding one TextView, tvSpecialWord, and exposes
 * that text view as a final field. Either inflate overload builds the view and passes it to bind.
 * bind either returns a binding whose field is set or throws a NullPointerException naming the
 * missing id.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.chatroom.R;

public final class ItemSpecialWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpecialWord;

  private ItemSpecialWordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpecialWord) {
    this.rootView = rootView;
    this.tvSpecialWord = tvSpecialWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_special_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a failure can only name tvSpecialWord.
    missingId: {
      id = R.id.tvSpecialWord;
      TextView tvSpecialWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialWord == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws a
      // ClassCastException after the text view has been found.
      return new ItemSpecialWordBinding((LinearLayout) rootView, tvSpecialWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
