/*
 * Lineup configuration payload made of four lists: feature tags, two job lists and type tags.
 */
package com.brarofen.post.bean

data class JavaLineupConfigData(
    val featureTags: List<FeatureTag>,
    val jccJobs: List<JccJob>,
    val raceJobs: List<RaceJob>,
    val typeTags: List<TypeTag>
)
