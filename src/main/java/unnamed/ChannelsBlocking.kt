/*
 * Sends to a channel from blocking code: offer first, and only when that refuses, runBlocking
 * send.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking

@Throws(InterruptedException::class)
fun <E> SendChannel<E>.sendBlocking(element: E) =
        if (offer(element)){
            Unit
        }else{
            runBlocking { send(element) }
        }
