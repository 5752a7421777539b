/*
 * Declares a memberless interface, so implementing it requires no methods.
 */
package com.brarofen.nim.xflavor

interface IFlavorDiffService
