package unnamed

/**
 * Marker with no members of its own; it only extends MutableIteratorMarker.
 */
interface MutableListIteratorMarker : MutableIteratorMarker
