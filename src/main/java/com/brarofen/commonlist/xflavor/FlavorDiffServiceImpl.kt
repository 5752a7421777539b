/*
 * Declares an implementation of IFlavorDiffService that adds no members.
 */
package com.brarofen.commonlist.xflavor

class FlavorDiffServiceImpl : IFlavorDiffService {

}
