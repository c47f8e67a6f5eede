/*
 * Reads classpath resources as text through a given object's class loader.
 */
package com.zalrito.network

import java.io.InputStream

fun InputStream.readFile(): String = bufferedReader().use { it.readText() }

fun String.openStream(clz: Any) = clz::class.java.classLoader?.getResourceAsStream(this)

fun String.readFile(clz: Any) = openStream(clz)?.readFile()
