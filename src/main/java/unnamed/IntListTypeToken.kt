/*
 * Subclassing TypeToken keeps the List<Int> type argument available for Gson to deserialize genre
 * id arrays.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class IntListTypeToken : TypeToken<List<Int>>()
