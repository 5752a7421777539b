/*
 * Declares FlavorDiffServiceImpl, an implementation of IFlavorDiffService with an empty body.
 */
package com.brarofen.rn.xflavor

class FlavorDiffServiceImpl : IFlavorDiffService
