package com.brarofen.annotations

/**
 * Marks a class that holds a set of domain constants (base URLs). The comment says what the set is
 * for; the annotation is kept in the class file so tools can find the set.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class DomainApi(
    val comment: String = ""
)
