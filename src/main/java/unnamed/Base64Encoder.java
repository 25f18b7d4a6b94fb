package unnamed;

import android.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    /** urlSafe: web-safe alphabet without padding; always one line. */
    public static String encode(byte[] bytes, boolean urlSafe) {
        int flags = urlSafe ? Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP : Base64.NO_WRAP;
        return Base64.encodeToString(bytes, flags);
    }
}
