package app.xml

import app.torlero.TorleRoProcessor
import org.w3c.dom.Element

/**
 * Hands the same element to the TorleRoProcessor base and adds nothing else.
 */
internal class ElementWrapper(val element: Element) : TorleRoProcessor(element) {
}
