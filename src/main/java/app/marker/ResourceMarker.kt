package app.marker

/** What MiscResourceProvider's index 18 yields in place of a resource: a plain marker with no key or file. */
class ResourceMarker
