package com.brarofen.usercenter.mine.game

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen where users choose the games they play (opened from the home page's info tab and
 * the settings). Callers only start it.
 */
class GameLabelSelectActivity : AppCompatActivity()
