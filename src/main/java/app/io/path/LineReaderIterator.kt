/*
 * Iterates the lines of source.reader, which must be a BufferedReader, caching one line ahead in
 * nextLine; endOfStream is set at the first null so the reader is not read again.
 */
package app.io.path

import sequences.LineSource
import java.io.BufferedReader
import java.util.NoSuchElementException

class LineReaderIterator(val source: LineSource) : Iterator<String> {

    var nextLine: String? = null
    var endOfStream: Boolean = false


    /**
     * Ensures [nextLine] is cached.
     * Sets [nextLine] to null when the file is fully read
     * */
    override fun hasNext(): Boolean {
        if (nextLine == null && !endOfStream) {
            nextLine = (source.reader as BufferedReader).readLine()
            if (nextLine == null) {
                endOfStream = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val answer = nextLine
        // Clearing the cache makes the next hasNext read a fresh line.
        nextLine = null
        return answer!!
    }

}
