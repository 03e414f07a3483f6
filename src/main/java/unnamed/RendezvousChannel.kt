/*
 * Channel whose four final buffer flags all return true, reporting its buffer as both full and
 * empty.
 */
package unnamed

open class RendezvousChannel<E> : BaseChannel<E>() {
    public final override val isBufferAlwaysFull: Boolean
        get() = true
    public final override val isBufferFull: Boolean
        get() = true
    public final override val isBufferAlwaysEmpty: Boolean
        get() = true
    public final override val isBufferEmpty: Boolean
        get() = true
}
