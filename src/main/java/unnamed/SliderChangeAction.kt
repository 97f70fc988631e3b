/*
 * Adapts an optional min/max callback into a non-null handler; a null callback ignores calls.
 */
package unnamed

fun SliderChangeAction(
    onFiltersSliderApplied: ((Int, Int) -> Unit)?
): (Int, Int) -> Unit =
    { min, max ->
        onFiltersSliderApplied?.invoke(min, max)
    }
