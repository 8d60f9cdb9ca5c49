/*
 * Subclassing TypeToken keeps the List<String> type argument available for Gson to deserialize
 * genre name arrays.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
