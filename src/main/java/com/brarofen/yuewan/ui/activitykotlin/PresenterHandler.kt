package com.brarofen.yuewan.ui.activitykotlin

import android.os.Handler
import android.os.Looper

/**
 * The home presenter's handler for its delayed tasks. It handles no messages of its own; the
 * presenter clears it with removeCallbacksAndMessages(null) in onDestroy.
 */
class PresenterHandler(looper: Looper) : Handler(looper)
