/*
 * Gives typed access to a countdown view, three image views and two text views. Unlike the pop
 * bindings, inflate needs a parent: the layout's views are inflated straight into it and bind runs
 * on the parent. The binding's root is therefore the caller's container, not a newly created view.
 * bind can also be applied to any view already containing these children, checking them in field
 * order and throwing with the first absent ID.
 */
package com.brarofen.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarofen.group.R;
import com.brarofen.group.view.CountdownTimerView;

/**
 * The binding class for the "view_event_reminder" layout.
 */
public final class ViewEventReminderBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; after inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CountdownTimerView countdownTimerView;

  @NonNull
  public final ImageView ivEventDel;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivEventTag;

  @NonNull
  public final TextView tvEventAddCalendar;

  @NonNull
  public final TextView tvEventTitle;

  private ViewEventReminderBinding(@NonNull View rootView,
      @NonNull CountdownTimerView countdownTimerView, @NonNull ImageView ivEventDel,
      @NonNull ImageView ivEventIcon, @NonNull ImageView ivEventTag,
      @NonNull TextView tvEventAddCalendar, @NonNull TextView tvEventTitle) {
    this.rootView = rootView;
    this.countdownTimerView = countdownTimerView;
    this.ivEventDel = ivEventDel;
    this.ivEventIcon = ivEventIcon;
    this.ivEventTag = ivEventTag;
    this.tvEventAddCalendar = tvEventAddCalendar;
    this.tvEventTitle = tvEventTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails fast with the message "parent"
    // rather than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the new views to parent, which is why parent, not the inflate
    // result, is bound next.
    inflater.inflate(R.layout.view_event_reminder, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEventReminderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that breaking out leaves it naming the first missing child.
    // The search order is countdownTimerView first and tvEventTitle last.
    missingId: {
      id = R.id.countdownTimerView;
      CountdownTimerView countdownTimerView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.ivEventDel;
      ImageView ivEventDel = ViewBindings.findChildViewById(rootView, id);
      if (ivEventDel == null) {
        break missingId;
      }

      id = R.id.ivEventIcon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.ivEventTag;
      ImageView ivEventTag = ViewBindings.findChildViewById(rootView, id);
      if (ivEventTag == null) {
        break missingId;
      }

      id = R.id.tvEventAddCalendar;
      TextView tvEventAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvEventAddCalendar == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      TextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any container type can hold these
      // children.
      return new ViewEventReminderBinding(rootView, countdownTimerView, ivEventDel, ivEventIcon,
          ivEventTag, tvEventAddCalendar, tvEventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
