/*
 * Gson type token that lets DataReporter.parse produce a List of String.
 */
package app.shelf;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<String>> {
}
