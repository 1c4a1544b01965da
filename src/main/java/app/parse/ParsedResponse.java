package app.parse;

/** The result type ResponseParser.parse names; it has no members. */
public interface ParsedResponse {
}
