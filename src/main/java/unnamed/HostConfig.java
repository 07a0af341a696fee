/*
 * Exposes a fixed relative path with no host, which callers prefix themselves.
 */
package unnamed;

/**
 * Paths of the app's server endpoints that screens call directly.
 */
public class HostConfig {

    private static final String RED_PACKET_PATH = "/api/redPacket/bottomInfo";

    public static String getRedPacketPath() {
        return RED_PACKET_PATH;
    }
}
