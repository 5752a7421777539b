/*
 * Declares an interface with no members, so implementing it needs no methods.
 */
package com.brarofen.commonlist.xflavor

interface IFlavorDiffService
