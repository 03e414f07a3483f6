package unnamed

@Throws(InterruptedException::class)
fun <E> v64<E>.sendBlocking(element: E) =
        if (offer(element)){
            Unit
        }else{
            runBlocking { P(element) }
        }
