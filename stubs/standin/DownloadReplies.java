package standin;

import java.util.Map;

/**
 * The update download's stand-in: a file of the asked size (default 64 KiB) whose bytes follow
 * from its name, so a download can be checked for length and content.
 */
final class DownloadReplies {

    static final int DEFAULT_SIZE = 64 * 1024;

    private DownloadReplies() {
    }

    static byte[] file(String path, Map<String, String> params) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Double size = StandInServer.number(params, "size");
        if (name.isEmpty()) {
            return null;
        }
        byte[] body = new byte[size == null ? DEFAULT_SIZE : (int) Math.max(1, Math.min(16 << 20, size))];
        int seed = name.hashCode();
        for (int i = 0; i < body.length; i++) {
            seed = seed * 1103515245 + 12345;
            body[i] = (byte) (seed >>> 16);
        }
        return body;
    }
}
