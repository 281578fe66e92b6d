package oa;

/**
 * Stand-in for the maker's access-key derivation, which the app keeps hidden and which is not
 * rebuilt here: the key stays as the code gives it.
 */
public class TextDecoder {
    public static String decode(String text) {
        return text;
    }
}
