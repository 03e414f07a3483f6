@file:OptIn(ExperimentalContracts::class)

package unnamed

import kotlin.contracts.ExperimentalContracts

// Names the Kotlin standard library's own types take in the copied library pieces.
typealias ContractEffect = kotlin.contracts.Effect
typealias MutableIteratorMarker = kotlin.jvm.internal.markers.KMutableIterator
typealias fs3 = kotlin.jvm.internal.MutablePropertyReference0
typealias rv3 = kotlin.reflect.KDeclarationContainer
