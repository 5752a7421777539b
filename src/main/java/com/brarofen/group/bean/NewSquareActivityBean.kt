package com.brarofen.group.bean

/**
 * The featured activity of the square (read by Gson); error 0 means the server sent one.
 */
class NewSquareActivityBean {
    var error: Int = 0
}
