/*
 * Declares a sealed main-thread coroutine dispatcher type that also supports delayed scheduling.
 */
package dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
internal sealed class MainDispatcher :
    MainCoroutineDispatcher(),
    Delay
