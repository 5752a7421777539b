/*
 * Stand-in for Android-PickerView's TimePickerView (outside library, not served). The project
 * only declares fields of this type and never builds or shows one, so it holds no members.
 */
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
