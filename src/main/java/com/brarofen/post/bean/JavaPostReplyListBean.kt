package com.brarofen.post.bean

/**
 * Answer of postV2/commentList (read by Gson); the built code reads no field of it yet.
 */
class JavaPostReplyListBean
