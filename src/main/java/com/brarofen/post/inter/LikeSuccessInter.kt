package com.brarofen.post.inter

/**
 * Told when a like or unlike went through on the server; addLike is true for a like.
 */
interface LikeSuccessInter {
    fun likeSuccess(addLike: Boolean)
}
