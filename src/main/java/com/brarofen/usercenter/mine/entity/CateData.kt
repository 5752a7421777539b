package com.brarofen.usercenter.mine.entity

/**
 * The user's certificates (User/getAllCert).
 */
class CateData
