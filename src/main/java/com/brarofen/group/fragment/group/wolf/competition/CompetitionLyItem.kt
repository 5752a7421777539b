package com.brarofen.group.fragment.group.wolf.competition

/**
 * Data of one competition-page answer (read by Gson); the app's code reads no field of it yet.
 */
class CompetitionLyItem
