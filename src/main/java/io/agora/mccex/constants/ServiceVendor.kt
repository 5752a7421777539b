package io.agora.mccex.constants

/**
 * The music content vendor behind the service.
 */
enum class ServiceVendor {
    YSD,
}
