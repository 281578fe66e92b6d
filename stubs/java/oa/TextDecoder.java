package oa;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's access-key derivation, which the app keeps hidden and which is not
 * rebuilt here: the key stays the text the code gives, only escaped so that it can travel in the
 * request's query.
 */
public class TextDecoder {
    public static String decode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
