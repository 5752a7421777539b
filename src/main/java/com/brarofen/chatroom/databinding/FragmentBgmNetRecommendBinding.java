/*
 * Inflates or binds the fragment_bgm_net_recommend layout and exposes its RelativeLayout root with
 * four required children: the empty-state view, an image button, a search text view and a
 * ViewPager. inflate always ends in bind, which resolves ids from this module's R and from
 * com.brarofen.android.R. bind throws on the first child it cannot find, so callers never see a
 * partly filled binding.
 */
package com.brarofen.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;

/**
 * Typed handles for fragment_bgm_net_recommend: the recommended songs' pages, the search box, the tag
 * setting button and the empty state.
 */
public final class FragmentBgmNetRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyStatusView emptyStatusView;

  @NonNull
  public final ImageView ivMusicSettingTag;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpContent;

  private FragmentBgmNetRecommendBinding(@NonNull RelativeLayout rootView, @NonNull EmptyStatusView emptyStatusView, @NonNull ImageView ivMusicSettingTag, @NonNull TextView tvSearch, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.emptyStatusView = emptyStatusView;
    this.ivMusicSettingTag = ivMusicSettingTag;
    this.tvSearch = tvSearch;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgmNetRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgmNetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent, when given, only shapes the root's layout params.
    // attachToParent true relies on a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_bgm_net_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgmNetRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The check order is emptyStatusView, ivMusicSettingTag, tvSearch, vpContent. id always holds
    // the one being checked, so the thrown message names the first gap.
    missingId: {
      id = R.id.emptyStatusView;
      EmptyStatusView emptyStatusView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatusView == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.ivMusicSettingTag;
      ImageView ivMusicSettingTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSettingTag == null) {
        break missingId;
      }

      // The first commit's chatroom R lacks this id; the app's one resource table (the
      // generated com.brarofen.android.R) holds it.
      id = com.brarofen.android.R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws before any binding is
      // returned.
      return new FragmentBgmNetRecommendBinding((RelativeLayout) rootView, emptyStatusView, ivMusicSettingTag, tvSearch, vpContent);
    }
    // Reached only through a break. The id names the missing view and is converted to its full
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
