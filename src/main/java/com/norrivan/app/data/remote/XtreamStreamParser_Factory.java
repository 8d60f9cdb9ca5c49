/*
 * Lets Dagger build XtreamStreamParser. create stores two providers; each get call pulls a
 * BoxStore and a Gson from them and passes both to newInstance, which constructs a new parser.
 */
package com.norrivan.app.data.remote;

import com.google.gson.Gson;

import io.objectbox.BoxStore;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class XtreamStreamParser_Factory implements Factory<XtreamStreamParser> {
  // Held as a raw Provider, so get casts the result and a provider of the wrong type fails at that
  // cast.
  private final Provider boxStoreProvider;

  private final Provider gsonProvider;

  private XtreamStreamParser_Factory(Provider boxStoreProvider,
      Provider gsonProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public XtreamStreamParser get() {
    // Arguments go in constructor order, BoxStore first and Gson second.
    return newInstance((BoxStore) boxStoreProvider.get(), (Gson) gsonProvider.get());
  }

  public static XtreamStreamParser_Factory create(Provider boxStoreProvider,
      Provider gsonProvider) {
    return new XtreamStreamParser_Factory(boxStoreProvider, gsonProvider);
  }

  public static XtreamStreamParser newInstance(BoxStore boxStore, Gson gson) {
    return new XtreamStreamParser(boxStore, gson);
  }
}
