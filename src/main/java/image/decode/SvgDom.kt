package image.decode

import image.svg.SvgDecoder

/** Holds an SVG [dom]. */
data class SvgDom(@JvmField val dom: SvgDecoder) {

    /**
     * The printed label is AndroidSvgDom, not the class name.
     */
    override fun toString(): String {
        return "AndroidSvgDom(dom=$dom)"
    }
}
