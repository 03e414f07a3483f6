package unnamed

import kotlin.jvm.internal.markers.KMutableIterator

/**
 * Marker with no members of its own; it only extends KMutableIterator.
 */
interface MutableListIteratorMarker : KMutableIterator
