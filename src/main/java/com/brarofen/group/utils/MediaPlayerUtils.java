package com.brarofen.group.utils;

/**
 * The process-wide voice player under the name group's screens import: the user centre's
 * MediaPlayerUtils, one player for the whole app.
 */
public class MediaPlayerUtils extends com.brarofen.usercenter.util.MediaPlayerUtils {
}
