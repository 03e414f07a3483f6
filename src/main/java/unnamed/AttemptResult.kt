/*
 * Holds a value or a thrown error; map runs its function only when there is no error and turns any
 * exception into an error result.
 */
package unnamed

data class AttemptResult<T> @PublishedApi
                internal constructor(val value:T?, val error:Throwable?){

    // True whenever error is null, even if value is also null.
    val hasValue:Boolean get() = error === null
    val isError:Boolean get() = error !== null

    inline fun<R> map(f:(T)->R):AttemptResult<R>{
        if (error != null) return this as AttemptResult<R>
        var value:R ?= null
        var error:Throwable? = null
        try{
            value = f(this@AttemptResult.value as T)
        }catch (e:Throwable){
            error = e
        }
        return AttemptResult(value,error)
    }
}
