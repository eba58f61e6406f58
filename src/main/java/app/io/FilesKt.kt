/*
 * Reads and writes whole files as text or bytes, opening one stream per call and closing it
 * through use.
 */
package app.io

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.Charset

fun File.readText(charset: Charset = Charsets.UTF_8): String =
    FileInputStream(this).reader(charset).use { it.readText() }

/**
 * The whole text is encoded into memory first, then written as bytes.
 */
fun File.writeText(text: String, charset: Charset = Charsets.UTF_8) = writeBytes(text.toByteArray(charset))

fun File.writeBytes(array: ByteArray) = FileOutputStream(this).use { it.write(array) }!!
