/*
 * Declares an implementation of IFlavorDiffService that adds no members of its own.
 */
package com.brarofen.nim.xflavor

class FlavorDiffServiceImpl : IFlavorDiffService
