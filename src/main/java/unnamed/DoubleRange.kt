/*
 * Implements a closed range of Double values whose membership and emptiness use plain comparisons,
 * so a NaN bound makes the range empty and NaN is never contained.
 */
package unnamed

private class DoubleRange(
        override val start: Double,
        override val endInclusive: Double
) : ClosedFloatingPointRange<Double> {
    override operator fun contains(value: Double): Boolean = value >= start && value <= endInclusive

    override fun lessThanOrEquals(a: Double, b: Double): Boolean = (a <= b)

    override fun isEmpty(): Boolean = !(start <= endInclusive)

    /**
     * All empty ranges equal one another and hash to -1, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
            other is DoubleRange && (isEmpty() && other.isEmpty() ||
                    start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
            if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
