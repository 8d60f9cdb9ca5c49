package com.norrivan.app

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.io.File
import java.lang.reflect.Method
import java.util.jar.JarFile

/**
 * The runner of every Robolectric test here. It leaves ObjectBox's Java classes to the normal class
 * loader: a JNI library binds to one class loader per JVM, and sandboxes are cached per SDK, so
 * every Robolectric test must use this runner. objectbox-kotlin (io.objectbox.kotlin) stays in the
 * sandbox beside the kotlinx.coroutines its flows are made of.
 */
class NorriVanTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .apply { objectBoxClasses.forEach { doNotAcquireClass(it) } }
            .build()

    /**
     * A test that runs NorriVanApp gets, as on a device, the manifest's content providers
     * (FirebaseInitProvider, androidx.startup's InitializationProvider) created before the
     * application's onCreate; other tests keep a bare application.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val config = method.getAnnotation(Config::class.java) ?: method.declaringClass.getAnnotation(Config::class.java)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, config?.application?.java?.name == "com.norrivan.app.NorriVanApp")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    private companion object {
        init {
            // Crashlytics' handler hands an uncaught exception on to the default handler, or ends
            // the JVM when there is none: Robolectric's logs it instead.
            System.setProperty("robolectric.installDefaultUncaughtExceptionHandler", "true")
        }

        /** Every class of the jars of objectbox-java and its annotations. */
        val objectBoxClasses: List<String> by lazy {
            listOf(BoxStore::class.java, Entity::class.java).flatMap { type ->
                JarFile(File(type.protectionDomain.codeSource.location.toURI())).use { jar ->
                    jar.entries().asSequence().map { it.name }.filter { it.endsWith(".class") }
                        .map { it.removeSuffix(".class").replace('/', '.') }.toList()
                }
            }
        }
    }
}
