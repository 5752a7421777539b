package com.brarofen.usercenter.mine.entity

/**
 * The user's balance (Teacher/getMoney).
 */
class UserBalanceEntity
