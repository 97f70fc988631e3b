/*
 * Does nothing when invoked, and serves as an empty no-argument callback.
 */
package unnamed

internal object AdvancedFilterNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
