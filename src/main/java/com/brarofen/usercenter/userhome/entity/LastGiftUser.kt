package com.brarofen.usercenter.userhome.entity

/**
 * The last user who gave a gift of the gift wall (GiftWallAllData.last_gift_user).
 */
class LastGiftUser
