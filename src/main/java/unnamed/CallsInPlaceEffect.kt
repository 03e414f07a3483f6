package unnamed

/**
 * Marker type with no members; it only narrows ContractEffect so implementations can be told apart
 * by type.
 */
@OptIn(kotlin.contracts.ExperimentalContracts::class)
public interface CallsInPlaceEffect : ContractEffect
