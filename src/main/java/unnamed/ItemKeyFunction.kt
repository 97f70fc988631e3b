package unnamed

/**
 * Key lambda for LazyListScope.itemsIndexed used in [AdvancedFilterScreen].
 */
class ItemKeyFunction(
    private val key: Function2<Int, String?, String?>?,
    private val items: List<String?>?,
) : Function1<Int, String?> {
    override fun invoke(index: Int): String? {
        // Throws if key or items is null, or index is out of range.
        return key!!.invoke(index, items!!.get(index))
    }
}
