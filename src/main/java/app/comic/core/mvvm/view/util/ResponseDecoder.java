package app.comic.core.mvvm.view.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Undoes the server's encoding of a reply's data field (Base64).
 */
public final class ResponseDecoder {
    public static String decode(String data) {
        // Input that is not Base64 throws IllegalArgumentException. The decoded bytes are read as
        // UTF-8.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
