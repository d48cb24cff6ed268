package app.util;

/**
 * Stand-in for the decoder of the strings the code hides: decodes nothing, returns text as given.
 */
public final class ResponseDecoder {
    public static String decode(String text, String key) {
        return text;
    }
}
