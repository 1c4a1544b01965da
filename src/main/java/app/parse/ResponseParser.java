/*
 * Contract for parsing a JSONObject, given a p_2, into a ParsedResponse; may throw JSONException.
 */
package app.parse;

import androidx.work.p_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
  ParsedResponse parse(p_2 output, JSONObject json) throws JSONException;
}
