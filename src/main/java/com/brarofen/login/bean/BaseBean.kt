package com.brarofen.login.bean

/**
 * Envelope of the user-centre account answers (token check, third-party and SMS login, SMS code);
 * T is the payload type.
 */
class BaseBean<T>
