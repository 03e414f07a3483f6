package unnamed

import kotlin.contracts.Effect

/**
 * Marker type with no members; it only narrows Effect so implementations can be told apart
 * by type.
 */
@OptIn(kotlin.contracts.ExperimentalContracts::class)
public interface CallsInPlaceEffect : Effect
