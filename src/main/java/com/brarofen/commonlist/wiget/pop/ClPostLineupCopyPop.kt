package com.brarofen.commonlist.wiget.pop

import android.content.Context
import com.brarofen.post.pop.PostLineupCopyPop

/**
 * The lineup code copied pop of the home lists: the post module's PostLineupCopyPop (it leads to
 * the game).
 */
fun ClPostLineupCopyPop(context: Context?, lineupId: String) = PostLineupCopyPop(context!!, lineupId)
