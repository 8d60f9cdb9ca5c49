package com.norrivan.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * The runner of every Robolectric test here. It leaves io.objectbox to the normal class loader: a
 * JNI library binds to one class loader per JVM, and sandboxes are cached per SDK, so every
 * Robolectric test must use this runner.
 */
class NorriVanTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("io.objectbox")
            .build()
}
