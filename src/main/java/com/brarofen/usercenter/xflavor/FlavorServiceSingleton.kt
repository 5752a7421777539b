package com.brarofen.usercenter.xflavor

/**
 * The build flavour's IFlavorDiffService: the flavour's FlavorDiffServiceImpl (this folder).
 */
class FlavorServiceSingleton private constructor() {

    companion object {
        private val service: IFlavorDiffService by lazy { FlavorDiffServiceImpl() }

        @JvmStatic
        fun getInstance(): IFlavorDiffService = service
    }
}
