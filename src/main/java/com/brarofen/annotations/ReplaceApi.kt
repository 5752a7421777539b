/*
 * Marks classes or properties with three domain strings, one for each named environment.
 */
package com.brarofen.annotations

@Target(      AnnotationTarget.CLASS,      AnnotationTarget.PROPERTY)
annotation class ReplaceApi(
    val preReleaseDomain: String,
    val testDomain: String,
    val gameTest3Domain: String
)
