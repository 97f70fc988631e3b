package com.OBRERIO.traderonline.ui.components.refine_suboptions_section

import java.util.Objects

/**
 * One choice of a refine list (a make, model, trim, category, colour...): its id and name, the
 * parent it belongs to (a model's make, a category's page), how many listings have it, an optional
 * icon, and whether it is selected. A header row (isHeader, or isParentCategory for a group of
 * categories) only titles the rows after it. Missing ids and names are kept as empty strings.
 */
class RefineSuboptionModel(
    var id: String = "",
    var name: String = "",
    var parentName: String = "",
    var parentId: String? = null,
    var suboptionCount: Int = 0,
    var imageId: Int = 0,
    var imageUrl: String? = null,
    var isSelected: Boolean = false,
    var isHeader: Boolean = false,
    var isParentCategory: Boolean = false,
    var groupId: String? = null,
    var groupName: String? = null,
    var isTopMake: Boolean = false,
) {
    /** A choice without a parent id (makes, colours), or a header titled parentName. */
    constructor(
        id: String?, name: String?, parentName: String?, count: Int, imageId: Int, imageUrl: String?,
        isSelected: Boolean, isHeader: Boolean,
    ) : this(id.orEmpty(), name.orEmpty(), parentName.orEmpty(), null, count, imageId, imageUrl, isSelected, isHeader, false)

    /** A choice under a parent (a model of a make, a trim of a model). */
    constructor(
        id: String?, name: String?, parentName: String?, parentId: String?, count: Int, imageId: Int,
        imageUrl: String?, isSelected: Boolean, isHeader: Boolean,
    ) : this(id.orEmpty(), name.orEmpty(), parentName.orEmpty(), parentId, count, imageId, imageUrl, isSelected, isHeader, false)

    /** How many listings have this choice. */
    val count: Int get() = suboptionCount

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefineSuboptionModel) return false
        return id == other.id && name == other.name && parentId == other.parentId &&
            isHeader == other.isHeader && isParentCategory == other.isParentCategory
    }

    override fun hashCode(): Int = Objects.hash(id, name, parentId, isHeader, isParentCategory)

    override fun toString(): String = "RefineSuboptionModel(id=$id, name=$name, parent=$parentName, selected=$isSelected)"
}
