package io.agora.mccex.constants

/**
 * Result codes of the music content center's calls: 0 is success, failures are negative.
 */
enum class ServiceCode(val code: Int) {
    SUCCESS(0),
    ERROR_GENERAL(-1),
    INVALID_ARGUMENT(-2),
    NOT_INITIALIZE(-3),
    NOT_SUPPORT_OPERATION(-4),
    FILE_NOT_EXIST(-5),
    DISK_SPACE_NOT_ENOUGH(-6),
}
