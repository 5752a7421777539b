/*
 * Binds a list layout whose root is a SmartRefreshLayout that contains a RecyclerView. bind only
 * has to look up the RecyclerView, because the refresh layout is the root itself. Both inflate
 * methods finish in bind, which throws with the resource name if the RecyclerView id is absent.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.chatroom.R;

public final class FragmentGameHotPanelListBinding implements ViewBinding {
  /**
   * The root and srlRefresh are the same object, so either can be used to drive refresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentGameHotPanelListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameHotPanelListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameHotPanelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_hot_panel_list, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the inflated root, not the parent, as the view handed to
      // bind. parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameHotPanelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The only lookup that can fail. A view of another class under this id throws
      // ClassCastException instead.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast, not looked up. A root that is not a SmartRefreshLayout throws ClassCastException
      // here, after the RecyclerView check.
      SmartRefreshLayout srlRefresh = (SmartRefreshLayout) rootView;

      return new FragmentGameHotPanelListBinding((SmartRefreshLayout) rootView, recyclerView,
          srlRefresh);
    }
    // Reached only when recyclerView is null. id still holds R.id.recyclerView, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
