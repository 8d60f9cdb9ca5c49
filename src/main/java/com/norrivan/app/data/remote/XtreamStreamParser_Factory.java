package com.norrivan.app.data.remote;

import com.google.gson.Gson;

import io.objectbox.BoxStore;

import unnamed.n65;
import unnamed.pw1;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class XtreamStreamParser_Factory implements pw1 {
  private final n65 boxStoreProvider;

  private final n65 gsonProvider;

  private XtreamStreamParser_Factory(n65 boxStoreProvider,
      n65 gsonProvider) {
    this.boxStoreProvider = boxStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public XtreamStreamParser get() {
    // The casts fail with ClassCastException if a provider yields anything other than a BoxStore
    // or a Gson.
    return newInstance((BoxStore) boxStoreProvider.get(), (Gson) gsonProvider.get());
  }

  public static XtreamStreamParser_Factory create(n65 boxStoreProvider,
      n65 gsonProvider) {
    return new XtreamStreamParser_Factory(boxStoreProvider, gsonProvider);
  }

  public static XtreamStreamParser newInstance(BoxStore boxStore, Gson gson) {
    return new XtreamStreamParser(boxStore, gson);
  }
}
