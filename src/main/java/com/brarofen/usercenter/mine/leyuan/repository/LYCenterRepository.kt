package com.brarofen.usercenter.mine.leyuan.repository

/**
 * The LeYuan user centre's data source; its server calls are extension functions beside it
 * (getUserHomeInfoServer).
 */
class LYCenterRepository
