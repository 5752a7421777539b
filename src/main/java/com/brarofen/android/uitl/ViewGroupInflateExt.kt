package com.brarofen.android.uitl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a layout with this group as the parent, attaching it or not (the two-argument form of
 * inflate that adapters call).
 */
fun ViewGroup.inflate(resource: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)
