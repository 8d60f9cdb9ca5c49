package com.norrivan.app.di

import android.content.Context
import com.norrivan.app.data.local.entity.MyObjectBox
import io.objectbox.BoxStore

/** Provides the app's one ObjectBox store, in the app's files directory. */
object DatabaseModule {
    fun provideBoxStore(context: Context): BoxStore =
        MyObjectBox.builder().androidContext(context.applicationContext).build()
}
