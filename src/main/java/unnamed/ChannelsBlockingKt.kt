package unnamed

import kotlinx.coroutines.runBlocking

@Throws(InterruptedException::class)
fun <E> v64<E>.sendBlocking(element: E) =
        if (offer(element)){
            Unit
        }else{
            runBlocking { send(element) }
        }
