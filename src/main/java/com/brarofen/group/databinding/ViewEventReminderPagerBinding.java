/*
 * Holds a dot strip and a ViewPager2. inflate adds the layout's views into the required parent and
 * then binds that parent, so getRoot returns the caller's container. bind throws with the name of
 * whichever of llDots or vpEventReminder it cannot find first.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brarofen.group.R;

/**
 * The binding class for the "view_event_reminder_pager" layout.
 */
public final class ViewEventReminderPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final ViewPager2 vpEventReminder;

  private ViewEventReminderPagerBinding(@NonNull View rootView, @NonNull LinearLayout llDots,
      @NonNull ViewPager2 vpEventReminder) {
    this.rootView = rootView;
    this.llDots = llDots;
    this.vpEventReminder = vpEventReminder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventReminderPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime; this explicit check does, with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent here, so bind searches parent for them.
    inflater.inflate(R.layout.view_event_reminder_pager, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEventReminderPagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run llDots first; if it is missing, vpEventReminder is never looked up, and id names
    // llDots in the exception.
    missingId: {
      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.vpEventReminder;
      ViewPager2 vpEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (vpEventReminder == null) {
        break missingId;
      }

      // rootView is stored as given, so a binding made by inflate wraps the parent itself.
      return new ViewEventReminderPagerBinding(rootView, llDots, vpEventReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
