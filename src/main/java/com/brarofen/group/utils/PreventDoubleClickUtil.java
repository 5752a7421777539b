package com.brarofen.group.utils;

/**
 * The group module's name for the app's tap throttle (noDoubleClick: true for a tap at least a
 * second after the last accepted one).
 */
public class PreventDoubleClickUtil extends com.brarofen.yuewan.utils.PreventDoubleClickUtil {
}
