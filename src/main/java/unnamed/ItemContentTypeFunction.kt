package unnamed

/**
 * Content-type lambda for LazyListScope.itemsIndexed used in [AdvancedFilterScreen].
 */
class ItemContentTypeFunction(private val items: List<String?>?) : Function1<Int, String?> {
    override fun invoke(index: Int): String? {
        // Throws for a null list or out-of-range index; every item's content type is null.
        items!!.get(index)
        return null
    }
}
