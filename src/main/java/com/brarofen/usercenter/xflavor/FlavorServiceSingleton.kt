package com.brarofen.usercenter.xflavor

/**
 * The build flavour's IFlavorDiffService: the flavour's FlavorDiffServiceImpl (this folder) when
 * the build holds it, else the interface's defaults (null fragments, jumps that do nothing).
 */
class FlavorServiceSingleton private constructor() {

    companion object {
        private val service: IFlavorDiffService by lazy {
            try {
                Class.forName("com.brarofen.usercenter.xflavor.FlavorDiffServiceImpl")
                    .getDeclaredConstructor().newInstance() as IFlavorDiffService
            } catch (e: ClassNotFoundException) {
                object : IFlavorDiffService {}
            }
        }

        @JvmStatic
        fun getInstance(): IFlavorDiffService = service
    }
}
