package com.brarofen.post.bean

import java.io.Serializable

/**
 * Rating section of a post: the title of its score table.
 */
class JavaPostRateInfoBean : Serializable {
    var tabTitle: String? = null
}
