package com.brarofen.group.utils.chat;

/**
 * The voice channel and socket of the group room now joined from the group home: channel,
 * socketDomain and socketPort name them, initializeGroupAgora says one is joined. Shared by every
 * page that joins or leaves it.
 */
public class GroupAgoraUtils {
    public static boolean initializeGroupAgora = false;
    public static String channel = "";
    public static String socketDomain = "";
    public static int socketPort = 0;

    /**
     * Forgets the joined channel and socket, so the next page joins afresh.
     */
    public static void resetGroupAgora() {
        initializeGroupAgora = false;
        channel = "";
        socketDomain = "";
        socketPort = 0;
    }
}
