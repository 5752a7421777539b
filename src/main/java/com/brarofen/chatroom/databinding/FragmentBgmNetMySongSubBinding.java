/*
 * inflate loads fragment_bgm_net_my_song_sub detached, attaches it only when asked, and hands the
 * root to bind, which requires four children and a RelativeLayout root. The children are checked
 * as emptyStatusView, recyclerView, smartRefresh and then tvAddSong; the first missing one ends
 * the search, and its id appears in the thrown NullPointerException. smartRefresh is a
 * SmartRefreshLayout from the com.scwang refresh library, and emptyStatusView is an
 * EmptyStatusView from com.brarofen.android.widget.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles for fragment_bgm_net_my_song_sub: one of the user's song lists, with its refresh, its
 * empty state and the add-song button.
 */
public final class FragmentBgmNetMySongSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvAddSong;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which is why each
   * public field is non-null.
   */
  private FragmentBgmNetMySongSubBinding(@NonNull RelativeLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvAddSong) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.recyclerView = recyclerView;
    this.smartRefresh = smartRefresh;
    this.tvAddSong = tvAddSong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetMySongSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetMySongSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bgm_net_my_song_sub, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so pass a parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetMySongSubBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the child that was not found; if, say, smartRefresh is absent, the
    // message names smartRefresh and tvAddSong is never looked up.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.tvAddSong;
      TextView tvAddSong = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSong == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a RelativeLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new FragmentBgmNetMySongSubBinding((RelativeLayout) rootView, emptyStatusView, recyclerView, smartRefresh, tvAddSong);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
