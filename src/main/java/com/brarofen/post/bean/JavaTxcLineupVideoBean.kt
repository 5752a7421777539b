package com.brarofen.post.bean

/**
 * Answer of one lineup/post call (read by Gson); the built code reads no field of it yet.
 */
class JavaTxcLineupVideoBean
