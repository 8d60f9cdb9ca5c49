package unnamed

/**
 * Four values kept together, destructured in order (as Pair and Triple are for two and three).
 */
data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
