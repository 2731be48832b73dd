package dispatch

import coroutines.n0_2
import coroutines.t1_2

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
internal sealed class MainDispatcher :
    t1_2(),
    n0_2
