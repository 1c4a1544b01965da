package app.parse;

/**
 * The result type ResponseParser.parse names. The interface has no caller and no implementation
 * in the tree, so nothing more is known of it.
 */
public interface ParsedResponse {
}
