/*
 * Parses an XML string with a namespace-aware SAX parser and hands each element's trimmed text to
 * the subclass under its local name.
 */
package com.alvetec.rdcframework.network

import java.io.StringReader
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads a flat XML answer: each element's trimmed text reaches [onElement] under its local name.
 */
internal abstract class ElementTextHandler : DefaultHandler() {
    private val buffer = StringBuilder()

    fun parse(xml: String) {
        val reader = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().xmlReader
        reader.contentHandler = this
        // Every external entity reads as empty input, so nothing outside the answer is fetched.
        reader.setEntityResolver { _, _ -> InputSource(StringReader("")) }
        reader.parse(InputSource(StringReader(xml)))
    }

    protected abstract fun onElement(name: String, text: String)

    override fun startElement(uri: String, localName: String, qName: String, atts: Attributes) {
        // Clearing at both start and end means a parent element receives only the text after its
        // last child, so only flat answers read cleanly.
        buffer.setLength(0)
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        buffer.append(ch, start, length)
    }

    override fun endElement(uri: String, localName: String, qName: String) {
        onElement(localName, buffer.toString().trim())
        buffer.setLength(0)
    }
}
