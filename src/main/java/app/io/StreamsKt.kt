/*
 * Copies an InputStream to an OutputStream in buffered chunks, and reads a whole stream into a
 * byte array by copying it into memory.
 */
package app.io

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

fun readBytes(inputStream: InputStream): ByteArray {
    // available() only presizes the output buffer; a stream reporting 0 gets the default size, and
    // the array still grows as needed.
    val bufferSize = Math.max(DEFAULT_BUFFER_SIZE, inputStream.available())
    val buffer = ByteArrayOutputStream(bufferSize)
    copyTo(inputStream, buffer)
    return buffer.toByteArray()
}

fun copyTo(inputStream: InputStream, out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = inputStream.read(buffer)
    // Stops on -1; both streams stay open for the caller.
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = inputStream.read(buffer)
    }
    return bytesCopied
}
