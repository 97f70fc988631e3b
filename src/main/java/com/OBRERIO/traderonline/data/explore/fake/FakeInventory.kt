/*
 * Builds a fixed, catalog-driven stock of listings and dealers at construction and answers
 * searches over it. The init block picks the realm's catalog and creates one seller per dealer
 * place. It then builds the listings by cycling through models and sellers, and finally derives
 * each dealer's counts from those listings. search turns a VehicleSearchQuery into its query map
 * and applies location, radius, keyword and filters, then sort, paging and optional filter counts.
 * searchDealers does the same over dealers with fewer parameters. Each listing is held in an Entry
 * beside the model, colour, position and search text that the matching needs.
 */
package com.OBRERIO.traderonline.data.explore.fake

import android.content.Context
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.DealerModel
import com.OBRERIO.traderonline.data.model.FilterCount
import com.OBRERIO.traderonline.data.model.FilterValue
import com.OBRERIO.traderonline.data.model.Pagination
import com.OBRERIO.traderonline.data.model.Photo
import com.OBRERIO.traderonline.data.model.dealersearch.DealerSearchQuery
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleModel
import com.OBRERIO.traderonline.data.model.elastic.ElasticVehicleSearchResults
import com.OBRERIO.traderonline.data.model.refine.BaseColor
import com.OBRERIO.traderonline.data.model.refine.Category
import com.OBRERIO.traderonline.data.model.refine.Make
import com.OBRERIO.traderonline.data.model.refine.Model
import com.OBRERIO.traderonline.data.model.refine.Trim
import com.OBRERIO.traderonline.data.model.refine.Type
import com.OBRERIO.traderonline.data.model.search.VehicleSearchQuery
import com.OBRERIO.traderonline.util.BuildConfigUtils
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The mock environment's listings and dealers, built in memory for the app's realm, and the
 * searches over them: filters, keyword, location and radius, sort, paging and filter counts, as the
 * listings search service answers them. Listings and dealers are built once per instance; their
 * ids and contents (but for the listing dates, counted back from now) are the same in every
 * instance, so the fakes that each hold one agree on them.
 */
internal class FakeInventory(context: Context, images: ExploreFakeImageProvider) {

    /**
     * Built once in init and never changed afterwards. listings maps these entries on each read,
     * so every call returns a new list of the same vehicle objects.
     */
    private val entries: List<Entry>

    /** The dealers, with their positions and active listings per class. */
    val dealers: List<DealerModel>

    init {
        val catalog = catalogForRealm()
        val siteUrl = "https://www." + context.getString(R.string.websiteDomainName) + "/"
        // Seller ids run from 8001 upward in DEALER_PLACES order, and each seller takes the phone
        // at the same index. Seller k's logo comes from the make of catalog model k % 6.
        val sellers = DEALER_PLACES.mapIndexed { index, place ->
            Seller(
                id = FIRST_DEALER_ID + index,
                name = "${place.city} ${catalog.dealerWord}",
                place = place,
                phone = DEALER_PHONES[index],
                website = "https://www." + slug("${place.city} ${catalog.dealerWord}") + ".example/",
                logo = images.dealerLogoUrl(catalog.models[index % catalog.models.size].make),
            )
        }
        // Read once, so all listings count their dates and ages back from the same moment.
        val now = Instant.now()
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        entries = (0 until LISTING_COUNT).map { i ->
            val model = catalog.models[i % catalog.models.size]
            // Listings 4, 9, 14 and 19 have no seller and are private. The other twenty cycle
            // through the four sellers by i % 4, five each.
            val seller = if (i % 5 == 4) null else sellers[i % sellers.size]
            buildEntry(i, model, seller, catalog, images, siteUrl, now, thisYear)
        }
        // Runs after entries exists, because each dealer's counts are taken from its listings.
        dealers = sellers.map { seller ->
            val stock = entries.filter { it.vehicle.dealerId == seller.id }
            DealerModel().apply {
                id = seller.id
                name = seller.name
                logoUrl = seller.logo
                address1 = seller.place.street
                city = seller.place.city
                state = seller.place.state
                zip = seller.place.zip
                phone = seller.phone
                website = seller.website
                latitude = seller.place.latitude
                longitude = seller.place.longitude
                // Counts per class id, in first-seen order. For example, seller 8001 has listings
                // 0, 8, 12, 16 and 20; in the default catalog all of them are class "2001", which
                // gives {"2001": 5}.
                adClassCount = stock.groupingBy { it.model.classId }.eachCount().toMap(LinkedHashMap())
                activeAdCount = stock.size
            }
        }
    }

    /** Every listing, in the order they were built. */
    val listings: List<ElasticVehicleModel>
        get() = entries.map { it.vehicle }

    /** The listing with this id; null when there is none. */
    fun listing(id: Long): ElasticVehicleModel? = entries.firstOrNull { it.vehicle.id == id }?.vehicle

    /**
     * The query's page ([VehicleSearchQuery.getPageNumber], [pageSize] listings) with the paging
     * of the whole search and, when the query asks for them, the filter counts. A null query
     * searches everything. Filters the listings don't carry (e.g. length) leave them all in.
     */
    fun search(query: VehicleSearchQuery?, pageSize: Int = DEFAULT_PAGE_SIZE): ElasticVehicleSearchResults {
        // A null query gives no parameters, so every filter below lets every listing through.
        val params = query?.toQueryMap().orEmpty()
        // Latitude and longitude win over the zip. The zip is looked up only among the inventory's
        // own places.
        val here = location(params[VehicleSearchQuery.KEY_LATITUDE], params[VehicleSearchQuery.KEY_LONGITUDE],
            params[VehicleSearchQuery.KEY_ZIP])
        // The radius applies only with a known position. A missing or non-numeric radius means no
        // limit.
        val radius = if (here == null) Double.MAX_VALUE else params[VehicleSearchQuery.KEY_RADIUS]?.toDoubleOrNull() ?: Double.MAX_VALUE
        val words = words(params[VehicleSearchQuery.KEY_KEYWORD])

        // Filled for every entry, rejected ones too, so the distance and relevance sorts can call
        // getValue for any match.
        val distance = HashMap<Long, Double>()
        val hits = HashMap<Long, Int>()
        val found = entries.filter { entry ->
            val miles = if (here == null) Double.MAX_VALUE else miles(here, entry.position)
            // Counts the query words found as substrings of the entry's text. For "sea ray", the
            // words "sea" and "ray" both occur in a text containing "sea ray", which scores 2.
            val score = words.count { entry.text.contains(it) }
            distance[entry.vehicle.id] = miles
            hits[entry.vehicle.id] = score
            // Every query word must be found. An empty keyword gives zero words, and 0 >= 0 keeps
            // everything.
            matches(entry, params) && miles <= radius && score >= words.size
        }.toMutableList()

        // FEATURED when the query names no sort.
        val sort = params[VehicleSearchQuery.KEY_SORT] ?: VehicleSearchQuery.SortParam.FEATURED.value
        var order: Comparator<Entry> = when (VehicleSearchQuery.SortParam.fromValue(sort)) {
            VehicleSearchQuery.SortParam.PRICE -> compareBy { it.vehicle.price }
            VehicleSearchQuery.SortParam.YEAR -> compareByDescending { it.vehicle.year }
            VehicleSearchQuery.SortParam.CREATE_DATE -> compareByDescending { it.vehicle.createDate }
            // Without a position there is no distance to sort by, so the featured order is used.
            VehicleSearchQuery.SortParam.DISTANCE ->
                if (here == null) FEATURED else compareBy { distance.getValue(it.vehicle.id) }
            // Most matched words first.
            VehicleSearchQuery.SortParam.RELEVANT -> compareByDescending { hits.getValue(it.vehicle.id) }
            VehicleSearchQuery.SortParam.FEATURED -> FEATURED
        }
        val sortOrder = params[VehicleSearchQuery.KEY_SORT_ORDER]
        if (sortOrder != null) {
            // The natural order of price and distance is ascending, of the others descending.
            val naturallyAscending = sort == VehicleSearchQuery.SortParam.PRICE.value ||
                sort == VehicleSearchQuery.SortParam.DISTANCE.value
            // Both the query's ascending constant and "asc" count as ascending, in any letter
            // case. Any other sortOrder value counts as descending.
            val ascending = sortOrder.equals(VehicleSearchQuery.ASCENDING, ignoreCase = true) ||
                sortOrder.equals("asc", ignoreCase = true)
            // Flips the natural order only when the two differ. For example, sort=price with a
            // descending order lists the dearest first, and sort=year with "asc" lists the oldest
            // first.
            if (ascending != naturallyAscending) order = order.reversed()
        }
        // Ties fall back to ascending listing id, so equal keys give the same order on every call.
        found.sortWith(order.thenBy { it.vehicle.id })

        // A page size or page number below 1 is raised to 1. With 24 matches, page 3 of size 10
        // has offset 20 and returns the last 4 listings. Any page beyond that is empty but still
        // reports a total of 24.
        val size = pageSize.coerceAtLeast(1)
        val page = (query?.pageNumber ?: 1).coerceAtLeast(1)
        val offset = (page - 1) * size
        val results = ElasticVehicleSearchResults()
        results.result = found.drop(offset).take(size).map { it.vehicle }
        results.pagination = Pagination().apply {
            this.offset = offset
            limit = size
            total = found.size
        }
        if (query?.isFilterCounts == true) {
            // Counted over all matches, not just this page.
            results.filterCounts = filterCounts(found)
        }
        return results
    }

    /**
     * The query's page of dealers: those with listings of its "classId" (when given), within its
     * "radius" of its position (when both are given), nearest first when it has a position and
     * sorts by distance, otherwise by name.
     */
    fun searchDealers(query: DealerSearchQuery?): List<DealerModel> {
        val params = query?.toQueryMap().orEmpty()
        // Dealers are placed only by latitude and longitude; the zip plays no part.
        val here = location(params[DealerSearchQuery.KEY_LATITUDE], params[DealerSearchQuery.KEY_LONGITUDE], null)
        val radius = if (here == null) Double.MAX_VALUE else params["radius"]?.toDoubleOrNull() ?: Double.MAX_VALUE
        // A single class id compared exactly with each dealer's class counts, so a dealer is kept
        // only when it has at least one listing of that class.
        val classId = params["classId"]
        // A dealer without a position, or any dealer when the query has none, gets
        // Double.MAX_VALUE. That still passes the unlimited radius, but a finite radius drops it.
        val distance = dealers.associate { dealer ->
            val at = dealer.latitude?.let { lat -> dealer.longitude?.let { lon -> lat to lon } }
            dealer.id to if (here == null || at == null) Double.MAX_VALUE else miles(here, at)
        }
        val found = dealers.filter { dealer ->
            distance.getValue(dealer.id) <= radius && (classId == null || dealer.adClassCount.containsKey(classId))
        }
        // The distance order needs both a position and sort set to the distance value. Every other
        // case sorts by dealer name.
        val sorted = if (here != null && params["sort"] == VehicleSearchQuery.SortParam.DISTANCE.value) {
            found.sortedBy { distance.getValue(it.id) }
        } else {
            found.sortedBy { it.name }
        }
        // Pages as search does: a missing or non-numeric size is DEFAULT_PAGE_SIZE, a missing page
        // is 1, and both are raised to at least 1.
        val size = (params[DealerSearchQuery.KEY_PAGE_SIZE]?.toIntOrNull() ?: DEFAULT_PAGE_SIZE).coerceAtLeast(1)
        val page = (params[DealerSearchQuery.KEY_PAGE]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return sorted.drop((page - 1) * size).take(size)
    }

    /**
     * Three searches a user of this realm might have run, newest first, with their display names:
     * a make and model near [SEED_ZIP], a class under $50,000 by price, and a keyword search.
     */
    fun sampleSearches(): List<VehicleSearchQuery> {
        // Reads the catalog afresh rather than the built entries. Catalog models 0, 1 and 3 supply
        // the make and model, the class, and the keyword.
        val models = catalogForRealm().models
        val first = models[0]
        val second = models[1]
        val third = models[3 % models.size]
        return listOf(
            VehicleSearchQuery.Builder()
                .make(first.makeId)
                .model(first.modelId)
                .zipcode(SEED_ZIP)
                .geopoint(SEED_LATITUDE, SEED_LONGITUDE)
                .radius("100")
                .orderByDefault()
                .build()
                .apply {
                    // Display names set after build, for the recent searches list.
                    makeNames = first.make
                    modelNames = first.model
                },
            VehicleSearchQuery.Builder()
                .classId(second.classId)
                .priceRange(0, 50_000)
                .orderByAscending(VehicleSearchQuery.SortParam.PRICE)
                .build()
                .apply { classNames = second.className },
            VehicleSearchQuery.Builder()
                .keywords(third.make)
                .orderByDescending(VehicleSearchQuery.SortParam.RELEVANT)
                .build(),
        )
    }

    // region matching

    private fun matches(entry: Entry, params: Map<String, String>): Boolean {
        val v = entry.vehicle
        // Splits a comma-separated parameter into trimmed, lower-case ids, dropping empty ones.
        // For example, "101, 102" gives ["101", "102"]. A missing key gives null.
        fun ids(key: String) = params[key]?.split(',')?.map { it.trim().lowercase(Locale.US) }?.filter { it.isNotEmpty() }
        // A missing key passes. A present key needs the value, lower-cased, to be one of the ids;
        // a null value never matches.
        fun inIds(key: String, value: String?) = ids(key)?.let { wanted -> value?.lowercase(Locale.US) in wanted } ?: true
        // A missing key passes; otherwise the value must fall within the range.
        fun inRange(key: String, value: Double) = params[key]?.let { range(value, it) } ?: true

        // Ids come from the entry's catalog model, which the vehicle does not carry. The hours and
        // mileage ranges both test the mileage field, which holds the catalog's yearly usage in
        // miles or in hours. The exempt id is compared as a string with the listing id.
        return inIds(VehicleSearchQuery.KEY_MAKE, entry.model.makeId) &&
            inIds(VehicleSearchQuery.KEY_MODEL, entry.model.modelId) &&
            inIds(VehicleSearchQuery.KEY_TRIM, entry.model.trimId) &&
            inIds(VehicleSearchQuery.KEY_CLASS, entry.model.classId) &&
            inIds(VehicleSearchQuery.KEY_CATEGORY, entry.model.categoryId) &&
            inIds(VehicleSearchQuery.KEY_CONDITION, v.condition) &&
            inIds(VehicleSearchQuery.KEY_BASE_COLOR, entry.color) &&
            inIds(VehicleSearchQuery.KEY_DEALER_ID, v.dealerId.toString()) &&
            inRange(VehicleSearchQuery.KEY_PRICE, v.price) &&
            inRange(VehicleSearchQuery.KEY_YEAR, v.year.toDouble()) &&
            inRange(VehicleSearchQuery.KEY_MILEAGE, v.mileage.toDouble()) &&
            inRange(VehicleSearchQuery.KEY_HOURS, v.mileage.toDouble()) &&
            sellerTypeMatches(params[VehicleSearchQuery.KEY_SELLER_TYPE], v) &&
            (params[VehicleSearchQuery.KEY_HAS_PRICE]?.equals("true", ignoreCase = true) != true || v.price > 0) &&
            params[VehicleSearchQuery.KEY_EXEMPT_AD_ID] != v.id.toString()
    }

    /**
     * The dealer type needs a dealer id. The private type needs a dealer id of 0. A null or other
     * value lets every listing in.
     */
    private fun sellerTypeMatches(sellerType: String?, vehicle: ElasticVehicleModel): Boolean = when {
        sellerType.equals(VehicleSearchQuery.SellerType.DEALER.value, ignoreCase = true) -> vehicle.dealerId != 0L
        sellerType.equals(VehicleSearchQuery.SellerType.PRIVATE.value, ignoreCase = true) -> vehicle.dealerId == 0L
        else -> true
    }

    /** "min:max" with "*" (or nothing) for an open end, or a single value. */
    private fun range(value: Double, range: String): Boolean {
        // For example, "*:25000" gives no minimum (the "*" does not parse) and a maximum of 25000.
        // "10000:" leaves the maximum open, and "2020" alone means both ends are 2020.
        val ends = range.split(':')
        val min = ends[0].trim().toDoubleOrNull()
        val max = (if (ends.size > 1) ends[1] else ends[0]).trim().toDoubleOrNull()
        return (min == null || value >= min) && (max == null || value <= max)
    }

    /**
     * Lower-cased, split on runs of whitespace, empty pieces dropped and repeats removed. A null
     * keyword gives no words.
     */
    private fun words(keyword: String?): List<String> =
        keyword?.lowercase(Locale.US)?.split(Regex("\\s+"))?.filter { it.isNotEmpty() }?.distinct().orEmpty()

    /** The given position, else the position of the given zip when the inventory knows it. */
    private fun location(latitude: String?, longitude: String?, zip: String?): Pair<Double, Double>? {
        val lat = latitude?.toDoubleOrNull()
        val lon = longitude?.toDoubleOrNull()
        if (lat != null && lon != null) return lat to lon
        // The zip is compared after trimming. A null zip, or one the inventory does not know,
        // gives null.
        return (DEALER_PLACES + PRIVATE_PLACES).firstOrNull { it.zip == zip?.trim() }?.let { it.latitude to it.longitude }
    }

    private fun filterCounts(found: List<Entry>): FilterCount {
        // Counted over the whole inventory, not the search's matches, so a make's top flag does
        // not depend on the filters.
        val topMakes = entries.groupingBy { it.model.makeId }.eachCount().entries
            .sortedByDescending { it.value }.take(TOP_MAKE_COUNT).map { it.key }.toSet()
        return FilterCount().apply {
            makes = facet(found, { it.model.makeId }, { it.model.make }) { id, _ ->
                Make().also { it.isTopMake = id in topMakes }
            }
            // Each model facet names its make as parent, each trim its model, and each category
            // its class. Types are the classes themselves.
            models = facet(found, { it.model.modelId }, { it.model.model }) { _, e ->
                Model().also { it.parentId = e.model.makeId; it.parentName = e.model.make }
            }
            trims = facet(found, { it.model.trimId }, { it.model.trim }) { _, e ->
                Trim().also { it.parentId = e.model.modelId; it.parentName = e.model.model }
            }
            categories = facet(found, { it.model.categoryId }, { it.model.categoryName }) { _, e ->
                Category().also { it.parentId = e.model.classId; it.parentName = e.model.className }
            }
            types = facet(found, { it.model.classId }, { it.model.className }) { _, _ -> Type() }
            // A colour is both the id and the name of its facet.
            baseColors = facet(found, { it.color }, { it.color }) { _, _ -> BaseColor() }
        }
    }

    /** One value per distinct id, with how many of [found] have it; most first, then by name. */
    private fun <T : FilterValue> facet(
        found: List<Entry>,
        idOf: (Entry) -> String,
        nameOf: (Entry) -> String,
        create: (String, Entry) -> T,
    ): List<T> = found.groupBy(idOf).map { (key, group) ->
        create(key, group.first()).apply {
            // Set after create, so these three values override anything the factory set. Name and
            // parent come from the group's first entry.
            id = key
            name = nameOf(group.first())
            count = group.size
        }
    }.sortedWith(compareByDescending<T> { it.count }.thenBy { it.name }).toMutableList()

    // endregion

    // region building

    private fun buildEntry(
        i: Int,
        model: CatalogModel,
        seller: Seller?,
        catalog: Catalog,
        images: ExploreFakeImageProvider,
        siteUrl: String,
        now: Instant,
        thisYear: Int,
    ): Entry {
        // Listing ids run from 7000001 to 7000024.
        val id = FIRST_LISTING_ID + i
        // The age in years cycles 0, 3, 6, 2, 5, 1, 4 and repeats every seven listings.
        val age = (i * 3) % 7
        // Private listings alternate between the two private places by i % 2, so listing 4 is in
        // Miami and listing 9 in Orlando.
        val place = seller?.place ?: PRIVATE_PLACES[i % PRIVATE_PLACES.size]
        val color = catalog.colors[i % catalog.colors.size]
        // Loses 8% a year, rounded to the nearest hundred dollars. A new price of 42,900 at age 3
        // gives 42,900 × 0.778688 ≈ 33,405.7, which rounds to 33,400.
        val price = ((model.newPrice * 0.92.pow(age)) / 100).roundToInt() * 100.0
        val vehicle = ElasticVehicleModel().apply {
            this.id = id
            year = thisYear - age
            make = model.make
            this.model = model.model
            trim = model.trim
            // Ages 0 and 1 are new ("N"); older ones are used ("U").
            condition = if (age <= 1) "N" else "U"
            className = model.className
            categoryName = model.categoryName
            categories = mutableListOf(model.categoryName)
            // Used listings get age times the yearly usage, plus a spread below half a year. With
            // 55 hours a year, listing 2 (age 6) gets 330 + (74 % 28) = 348.
            mileage = if (age <= 1) 0 else age * catalog.usagePerYear + (i * 37) % (catalog.usagePerYear / 2 + 1)
            // Reads year, condition and mileage, so it has to come after they are set in this
            // block.
            description = "<p>$year ${model.make} ${model.model} ${model.trim} in $color, " +
                (if (condition == "N") "new" else "used, ${"%,d".format(Locale.US, mileage)} ${catalog.usageUnit}") +
                ". Located in ${place.city}, ${place.state}.</p>"
            stockNumber = if (seller != null) "STK$id" else null
            serialNumber = vin(model.make, id)
            adUrl = siteUrl + "listing/" + id
            // Dated between 1 and 120 days back: listing 0 one day, and listing 23 (161 % 120 + 1)
            // 42 days.
            createDate = now.minus(((i * 7) % 120 + 1).toLong(), ChronoUnit.DAYS).toString()
            this.price = price
            // Set only on dealer listings 3, 15 and 21, at 1,500 above the price; every other
            // listing gets 0.
            lastPrice = if (seller != null && i % 6 == 3) price + 1500 else 0.0
            // 0 for dealer listings, 1 for private ones.
            sellerType = if (seller != null) 0 else 1
            val urls = images.listingPhotoUrls(model.make, PHOTOS_PER_LISTING)
            photoUrl = urls.firstOrNull()
            // Display order counts from 1 in the provider's order, so a brand picture, when
            // present, comes first.
            photos = urls.mapIndexed { index, url ->
                Photo().apply {
                    this.url = url
                    displayOrder = index + 1
                }
            }.toMutableList()
            location = "${place.city}, ${place.state}"
            city = place.city
            state = place.state
            zip = place.zip
            address = place.street
            latitude = place.latitude
            longitude = place.longitude
            phoneNumber = seller?.phone ?: PRIVATE_PHONE
            // Only even-numbered listings can take texts, on the same number as calls.
            textNumber = if (i % 2 == 0) phoneNumber else null
            if (seller != null) {
                dealerId = seller.id
                dealerName = seller.name
                dealerLogo = seller.logo
                dealerCity = seller.place.city
                dealerState = seller.place.state
                dealerZipcode = seller.place.zip
                dealerWebsite = seller.website
            }
            // Used listings offer the history report; new ones do not.
            vhrStatus = if (condition == "U") "buy" else null
            setVinReport(condition == "U")
            // Every fourth listing is premium, starting with the first, and every eighth is also
            // top premium. This feeds the featured order.
            isPremium = i % 4 == 0
            isTopPremium = i % 8 == 0
            isMakeAnOffer = i % 3 == 0
            // Dealer listings 1, 5, 13, 17 and 21 offer video chat.
            setVideoChatRequest(seller != null && i % 4 == 1)
        }
        // The text that keyword search matches against, year included, so a search for the year
        // matches too.
        val text = listOf(vehicle.year.toString(), model.make, model.model, model.trim, model.className,
            model.categoryName, color).joinToString(" ").lowercase(Locale.US)
        return Entry(vehicle, model, color, place.latitude to place.longitude, text)
    }

    /** A 17-character VIN: the make's first letters, "MK" and the listing id. */
    private fun vin(make: String, id: Long): String {
        // Keeps only A–Z of the upper-cased make, padded with X and cut to three. "Ab-Cd" gives
        // "ABC". The id is padded to twelve digits, so 7000001 becomes "000007000001", giving 3 +
        // 2 + 12 = 17 characters.
        val letters = make.uppercase(Locale.US).filter { it in 'A'..'Z' }.padEnd(3, 'X').take(3)
        return letters + "MK" + id.toString().padStart(12, '0')
    }

    /**
     * Keeps lower-case letters and digits only, so "Miramar Marine" becomes "miramarmarine".
     */
    private fun slug(text: String): String = text.lowercase(Locale.US).filter { it in 'a'..'z' || it in '0'..'9' }

    // endregion

    private class Entry(
        val vehicle: ElasticVehicleModel,
        val model: CatalogModel,
        val color: String,
        val position: Pair<Double, Double>,
        /** Year, make, model, trim, class, category and colour, lower case, for keyword matching. */
        val text: String,
    )

    private class Seller(
        val id: Long,
        val name: String,
        val place: Place,
        val phone: String,
        val website: String,
        val logo: String,
    )

    private class Place(
        val street: String,
        val city: String,
        val state: String,
        val zip: String,
        val latitude: Double,
        val longitude: Double,
    )

    private class CatalogModel(
        val classId: String,
        val className: String,
        val categoryId: String,
        val categoryName: String,
        val makeId: String,
        val make: String,
        val modelId: String,
        val model: String,
        val trim: String,
        /** The price of a new one, in dollars. */
        val newPrice: Int,
    ) {
        /**
         * The model id with "1" appended, so model "1011" has trim "10111". The trim filter in
         * matches compares against this.
         */
        val trimId: String get() = modelId + "1"
    }

    private class Catalog(
        val models: List<CatalogModel>,
        /** What the dealers' names end with, e.g. "Marine". */
        val dealerWord: String,
        /** Miles or hours a year of use. */
        val usagePerYear: Int,
        val usageUnit: String,
        val colors: List<String>,
    )

    companion object {
        /** The zip and position the mock environment searches around (Miramar, FL). */
        const val SEED_ZIP = "33023"
        const val SEED_LATITUDE = 25.9895
        const val SEED_LONGITUDE = -80.2144

        /** Listings per page when the search does not say, as the search service pages them. */
        const val DEFAULT_PAGE_SIZE = 10

        /**
         * With six catalog models, each model appears in four listings.
         */
        private const val LISTING_COUNT = 24
        private const val PHOTOS_PER_LISTING = 3
        private const val TOP_MAKE_COUNT = 3
        private const val FIRST_LISTING_ID = 7_000_001L
        private const val FIRST_DEALER_ID = 8_001L
        private const val PRIVATE_PHONE = "(305) 555-0199"
        /**
         * Indexed by seller position, so it needs at least as many numbers as DEALER_PLACES has
         * places.
         */
        private val DEALER_PHONES = listOf("(954) 555-0101", "(954) 555-0102", "(561) 555-0103", "(239) 555-0104")

        /**
         * Also used by location() to turn a zip into a position.
         */
        private val DEALER_PLACES = listOf(
            Place("2300 S University Dr", "Miramar", "FL", "33023", 25.9867, -80.2328),
            Place("1500 SE 17th St", "Fort Lauderdale", "FL", "33301", 26.1215, -80.1440),
            Place("400 N Flagler Dr", "West Palm Beach", "FL", "33401", 26.7153, -80.0534),
            Place("2000 Main St", "Fort Myers", "FL", "33901", 26.6208, -81.8723),
        )

        private val PRIVATE_PLACES = listOf(
            Place("100 Biscayne Blvd", "Miami", "FL", "33101", 25.7791, -80.1978),
            Place("50 E Central Blvd", "Orlando", "FL", "32801", 28.5421, -81.3790),
        )

        /**
         * Premium listings first, then the newest createDate strings.
         */
        private val FEATURED: Comparator<Entry> =
            compareByDescending<Entry> { it.vehicle.isPremium }.thenByDescending { it.vehicle.createDate }

        /** Great-circle distance in miles. */
        private fun miles(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
            val dLat = Math.toRadians(b.first - a.first)
            val dLon = Math.toRadians(b.second - a.second)
            val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLon / 2).pow(2)
            // Haversine formula with a mean Earth radius of 3958.8 miles. The seed position and
            // the Miramar dealer come out at about 1.2 miles apart.
            return 2 * 3958.8 * asin(sqrt(h))
        }

        /**
         * A short positional form of CatalogModel that keeps the catalog tables compact.
         */
        private fun m(
            classId: String, className: String, categoryId: String, categoryName: String,
            makeId: String, make: String, modelId: String, model: String, trim: String, newPrice: Int,
        ) = CatalogModel(classId, className, categoryId, categoryName, makeId, make, modelId, model, trim, newPrice)

        /**
         * The realm checks run in this order and the first true one wins. Any other realm gets the
         * marine catalog. Every catalog has six models, a dealer name word, yearly usage with its
         * unit, and four colours.
         */
        private fun catalogForRealm(): Catalog = when {
            BuildConfigUtils.isPwcRealm() -> Catalog(listOf(
                m("2101", "Personal Watercraft", "3101", "Recreation", "111", "Sea-Doo", "1111", "GTI SE 170", "Base", 13900),
                m("2101", "Personal Watercraft", "3102", "Performance", "112", "Yamaha", "1121", "GP SVHO", "Audio", 18900),
                m("2101", "Personal Watercraft", "3102", "Performance", "113", "Kawasaki", "1131", "Jet Ski Ultra 310LX", "LE", 21900),
                m("2101", "Personal Watercraft", "3101", "Recreation", "111", "Sea-Doo", "1112", "Spark Trixx", "2-Up", 9300),
                m("2101", "Personal Watercraft", "3103", "Stand-Up", "113", "Kawasaki", "1132", "Jet Ski SX-R 160", "Base", 11900),
                m("2101", "Personal Watercraft", "3101", "Recreation", "112", "Yamaha", "1122", "VX Cruiser HO", "Audio", 14900),
            ), "Watersports", 40, "hours", listOf("White", "Blue", "Black", "Red"))
            BuildConfigUtils.isSnowRealm() -> Catalog(listOf(
                m("2201", "Snowmobile", "3201", "Trail", "121", "Polaris", "1211", "Indy XC 129", "650", 15900),
                m("2201", "Snowmobile", "3202", "Mountain", "122", "Arctic Cat", "1221", "M 8000 Mountain Cat", "Alpha One", 17900),
                m("2201", "Snowmobile", "3203", "Crossover", "123", "Ski-Doo", "1231", "Backcountry X-RS", "850 E-TEC", 18400),
                m("2201", "Snowmobile", "3201", "Trail", "124", "Lynx", "1241", "Rave RE 600R", "E-TEC", 14900),
                m("2201", "Snowmobile", "3202", "Mountain", "121", "Polaris", "1212", "RMK Khaos 155", "Matryx", 19200),
                m("2201", "Snowmobile", "3201", "Trail", "122", "Arctic Cat", "1222", "ZR 6000", "RR", 15400),
            ), "Powersports", 1100, "miles", listOf("Black", "Red", "White", "Green"))
            BuildConfigUtils.isATVRealm() -> Catalog(listOf(
                m("2301", "ATV", "3301", "Utility ATV", "131", "Polaris", "1311", "Sportsman 570", "EPS", 9800),
                m("2301", "ATV", "3302", "Sport ATV", "132", "Honda", "1321", "TRX250X", "Base", 5800),
                m("2302", "UTV", "3303", "Side by Side", "133", "Can-Am", "1331", "Defender HD9", "DPS", 19900),
                m("2302", "UTV", "3304", "Sport Side by Side", "131", "Polaris", "1312", "RZR XP 1000", "Sport", 23900),
                m("2301", "ATV", "3301", "Utility ATV", "134", "Kawasaki", "1341", "Brute Force 750", "4x4i EPS", 11900),
                m("2302", "UTV", "3303", "Side by Side", "132", "Honda", "1322", "Pioneer 1000", "Deluxe", 21900),
            ), "Powersports", 400, "miles", listOf("Green", "Red", "Black", "Camo"))
            BuildConfigUtils.isCycleRealm() -> Catalog(listOf(
                m("2401", "Cruiser", "3401", "Standard", "141", "Harley-Davidson", "1411", "Street Bob 114", "Base", 16500),
                m("2402", "Touring", "3402", "Bagger", "141", "Harley-Davidson", "1412", "Road Glide", "Special", 28500),
                m("2403", "Sport", "3403", "Supersport", "142", "Honda", "1421", "CBR600RR", "ABS", 12500),
                m("2403", "Sport", "3404", "Naked", "143", "Kawasaki", "1431", "Z900", "ABS", 9900),
                m("2401", "Cruiser", "3401", "Standard", "144", "Yamaha", "1441", "Bolt R-Spec", "Base", 8900),
                m("2404", "Dirt Bike", "3405", "Motocross", "142", "Honda", "1422", "CRF450R", "Base", 9900),
            ), "Motorcycles", 3200, "miles", listOf("Black", "Red", "Blue", "Silver"))
            BuildConfigUtils.isRVRealm() -> Catalog(listOf(
                m("2501", "Travel Trailer", "3501", "Bunkhouse", "151", "Jayco", "1511", "Jay Flight 284BHS", "Base", 38900),
                m("2502", "Fifth Wheel", "3502", "Rear Living", "152", "Grand Design", "1521", "Reflection 311BHS", "Base", 72900),
                m("2503", "Class A", "3503", "Gas", "153", "Winnebago", "1531", "Vista 29NP", "Base", 159000),
                m("2504", "Class C", "3504", "Gas", "154", "Thor", "1541", "Four Winds 28A", "Base", 119000),
                m("2501", "Travel Trailer", "3505", "Couples", "155", "Forest River", "1551", "Rockwood Mini Lite 2109S", "Base", 32900),
                m("2502", "Fifth Wheel", "3506", "Toy Hauler", "156", "Keystone", "1561", "Fuzion 419", "Base", 99900),
            ), "RV", 3800, "miles", listOf("White", "Tan", "Gray", "Black"))
            BuildConfigUtils.isTruckRealm() -> Catalog(listOf(
                m("2601", "Sleeper", "3601", "Conventional Sleeper", "161", "Freightliner", "1611", "Cascadia 126", "Raised Roof", 165000),
                m("2601", "Sleeper", "3601", "Conventional Sleeper", "162", "Peterbilt", "1621", "579", "Ultraloft", 179000),
                m("2602", "Day Cab", "3602", "Conventional Day Cab", "163", "Kenworth", "1631", "T680", "Day Cab", 149000),
                m("2602", "Day Cab", "3602", "Conventional Day Cab", "164", "Volvo", "1641", "VNL 300", "Day Cab", 139000),
                m("2603", "Box Truck", "3603", "Straight Truck", "165", "Isuzu", "1651", "NPR-HD", "Gas", 64900),
                m("2604", "Dump Truck", "3604", "Tandem Axle", "166", "International", "1661", "HV607", "SBA", 154000),
            ), "Truck Sales", 95000, "miles", listOf("White", "Black", "Red", "Blue"))
            BuildConfigUtils.isEquipmentRealm() -> Catalog(listOf(
                m("2701", "Excavator", "3701", "Crawler Excavator", "171", "Caterpillar", "1711", "320", "GC", 239000),
                m("2702", "Skid Steer", "3702", "Wheeled Skid Steer", "172", "Bobcat", "1721", "S650", "Base", 64900),
                m("2703", "Wheel Loader", "3703", "Compact Wheel Loader", "173", "John Deere", "1731", "324 P", "Base", 149000),
                m("2704", "Tractor", "3704", "Compact Tractor", "174", "Kubota", "1741", "L3301", "HST", 28900),
                m("2701", "Excavator", "3705", "Mini Excavator", "175", "Komatsu", "1751", "PC35MR-5", "Base", 69900),
                m("2702", "Skid Steer", "3706", "Compact Track Loader", "176", "Case", "1761", "TR270B", "Base", 71900),
            ), "Equipment", 650, "hours", listOf("Yellow", "Green", "Orange", "White"))
            else -> Catalog(listOf(
                m("2001", "Power", "3001", "Center Console", "101", "Boston Whaler", "1011", "Montauk 170", "Base", 42900),
                m("2001", "Power", "3002", "Bowrider", "102", "Sea Ray", "1021", "SPX 190", "Outboard", 45500),
                m("2001", "Power", "3002", "Bowrider", "103", "Bayliner", "1031", "VR5", "Bowrider", 36900),
                m("2001", "Power", "3003", "Ski and Wakeboard", "104", "Malibu", "1041", "Wakesetter 23 LSV", "Standard", 189000),
                m("2001", "Power", "3004", "Pontoon", "105", "Bennington", "1051", "22 SSBX", "Tritoon", 61900),
                m("2001", "Power", "3005", "Aluminum Fishing", "106", "Lund", "1061", "1875 Crossover XS", "Sport", 54900),
            ), "Marine", 55, "hours", listOf("White", "Blue", "Gray", "Black"))
        }
    }
}
