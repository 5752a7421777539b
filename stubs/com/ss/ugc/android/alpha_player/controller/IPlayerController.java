/*
 * Stand-in for ByteDance AlphaPlayer's IPlayerController (ByteDance alpha-video player, not served
 * here): a controller shows its video in a view.
 */
package com.ss.ugc.android.alpha_player.controller;

import android.view.View;

public interface IPlayerController {
    View getView();
}
