/*
 * Upgrades the on-device Realm schema from any earlier stored version to the current one, one
 * version step at a time. Realm passes the stored version to migrate. Each if block matches one
 * version, adds, removes, renames or tightens fields on the models it names, and then increments
 * oldVersion so that the next block matches. The chain therefore falls through to the end in a
 * single call. All blocks work on one RealmSchema taken from the DynamicRealm, so each step sees
 * the changes made by the steps before it. Most field additions check hasField first, so a field
 * that is already present keeps its column and data. equals and hashCode make every instance of
 * the class interchangeable.
 */
package com.OBRERIO.traderonline.util;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm runs this when the stored schema version is lower than the configured one. The class keeps
 * no instance state, so one instance can serve every open.
 */
public class Migration implements RealmMigration {
    /**
     * The blocks below cover stored versions 0 through 20, and each moves the version up by one. A
     * version 0 database therefore passes through 21 steps and ends at this number. Raising it
     * calls for a matching new block at the end of migrate.
     */
    public static final Integer DATABASE_VERSION = 21;

    /**
     * Walks the stored version forward in order. oldVersion is a local copy that each block bumps,
     * so a database stored at version 18 runs the 18, 19 and 20 blocks in that order within this
     * one call. A database stored at version 0 runs every block.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // A DynamicRealm exposes the schema through class name strings, so every model here is
        // looked up by name. A name that does not match a model in the schema makes the contains
        // guards skip that part of the step.
        RealmSchema schema = realm.getSchema();

        // Brings a version 0 database to version 1 in one pass. It retypes distance, fills in the
        // listing, saved search and recent vehicle fields, and creates the saved search and
        // deleted search models when they are absent.
        if (oldVersion == 0) {

            // Missing listing models are not created here; only an existing one is extended. The
            // version still advances at the end of the block either way.
            if (schema.contains("LocalSavedListingModel")) {
                // removeField drops the old distance column together with its stored values. A
                // boxed Double column is then added, which Realm treats as nullable, so every
                // existing listing reads null for distance afterwards.
                schema.get("LocalSavedListingModel").removeField("distance").addField("distance", Double.class);

                // Realm rejects adding a field name that already exists, so each addition checks
                // hasField first. A model that already carries the field keeps its column and
                // data.
                if (!schema.get("LocalSavedListingModel").hasField("adType"))
                    schema.get("LocalSavedListingModel").addField("adType", String.class);

                // Primitive types such as double and int become non-nullable columns, so existing
                // listings read 0 for them. The boxed Integer used for hours below stays nullable
                // and starts as null.
                if (!schema.get("LocalSavedListingModel").hasField("leasePrice"))
                    schema.get("LocalSavedListingModel").addField("leasePrice", double.class);

                if (!schema.get("LocalSavedListingModel").hasField("leaseDownPayment"))
                    schema.get("LocalSavedListingModel").addField("leaseDownPayment", double.class);

                if (!schema.get("LocalSavedListingModel").hasField("leaseLength"))
                    schema.get("LocalSavedListingModel").addField("leaseLength", int.class);

                if (!schema.get("LocalSavedListingModel").hasField("rentalFlag"))
                    schema.get("LocalSavedListingModel").addField("rentalFlag", String.class);

                if (!schema.get("LocalSavedListingModel").hasField("rentalPricePerDay"))
                    schema.get("LocalSavedListingModel").addField("rentalPricePerDay", double.class);

                if (!schema.get("LocalSavedListingModel").hasField("rentalPricePerWeek"))
                    schema.get("LocalSavedListingModel").addField("rentalPricePerWeek", double.class);

                if (!schema.get("LocalSavedListingModel").hasField("rentalPricePerMonth"))
                    schema.get("LocalSavedListingModel").addField("rentalPricePerMonth", double.class);

                if (!schema.get("LocalSavedListingModel").hasField("msrp"))
                    schema.get("LocalSavedListingModel").addField("msrp", String.class);

                if (!schema.get("LocalSavedListingModel").hasField("percentReduction"))
                    schema.get("LocalSavedListingModel").addField("percentReduction", double.class);

                if (!schema.get("LocalSavedListingModel").hasField("hours"))
                    schema.get("LocalSavedListingModel").addField("hours", Integer.class);

                if (!schema.get("LocalSavedListingModel").hasField("cabType"))
                    schema.get("LocalSavedListingModel").addField("cabType", String.class);

                if (!schema.get("LocalSavedListingModel").hasField("tagLine"))
                    schema.get("LocalSavedListingModel").addField("tagLine", String.class);

                if (!schema.get("LocalSavedListingModel").hasField("tagIcon"))
                    schema.get("LocalSavedListingModel").addField("tagIcon", String.class);
            }

            // The model is created only when it is missing. The contains check that follows then
            // succeeds, so a freshly created model also receives the full field list in the same
            // pass.
            if (!schema.contains("LocalSavedSearchModel")) {
                schema.create("LocalSavedSearchModel");
                schema.get("LocalSavedSearchModel").addField("myTraderId", String.class);
                schema.get("LocalSavedSearchModel").addField("title", String.class);
                // title becomes the primary key, so each saved search title must be unique. The
                // model was just created with no rows, so nothing can collide at this point.
                schema.get("LocalSavedSearchModel").addPrimaryKey("title");
            }

            // Runs for both a pre-existing and a just-created saved search model. A few fields are
            // typed: createDate is a long, syncedWithMyt and shouldEmail are booleans, and isSaved
            // is a nullable Boolean. Every other criterion is stored as a String, including
            // numeric bounds such as minYear and maxPrice.
            if (schema.contains("LocalSavedSearchModel")) {

                // long and boolean are primitive, so existing saved searches read 0 for createDate
                // and false for the two flags.
                if (!schema.get("LocalSavedSearchModel").hasField("createDate"))
                    schema.get("LocalSavedSearchModel").addField("createDate", long.class);

                if (!schema.get("LocalSavedSearchModel").hasField("syncedWithMyt"))
                    schema.get("LocalSavedSearchModel").addField("syncedWithMyt", boolean.class);

                if (!schema.get("LocalSavedSearchModel").hasField("shouldEmail"))
                    schema.get("LocalSavedSearchModel").addField("shouldEmail", boolean.class);

                if (!schema.get("LocalSavedSearchModel").hasField("classId"))
                    schema.get("LocalSavedSearchModel").addField("classId", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("typeName"))
                    schema.get("LocalSavedSearchModel").addField("typeName", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minYear"))
                    schema.get("LocalSavedSearchModel").addField("minYear", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxYear"))
                    schema.get("LocalSavedSearchModel").addField("maxYear", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minPrice"))
                    schema.get("LocalSavedSearchModel").addField("minPrice", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxPrice"))
                    schema.get("LocalSavedSearchModel").addField("maxPrice", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minPercentReduction"))
                    schema.get("LocalSavedSearchModel").addField("minPercentReduction", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxPercentReduction"))
                    schema.get("LocalSavedSearchModel").addField("maxPercentReduction", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("latitude"))
                    schema.get("LocalSavedSearchModel").addField("latitude", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("longitude"))
                    schema.get("LocalSavedSearchModel").addField("longitude", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("zip"))
                    schema.get("LocalSavedSearchModel").addField("zip", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("radius"))
                    schema.get("LocalSavedSearchModel").addField("radius", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("keywords"))
                    schema.get("LocalSavedSearchModel").addField("keywords", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("city"))
                    schema.get("LocalSavedSearchModel").addField("city", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("state"))
                    schema.get("LocalSavedSearchModel").addField("state", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("stateName"))
                    schema.get("LocalSavedSearchModel").addField("stateName", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("sellerType"))
                    schema.get("LocalSavedSearchModel").addField("sellerType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("fuelType"))
                    schema.get("LocalSavedSearchModel").addField("fuelType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("engineType"))
                    schema.get("LocalSavedSearchModel").addField("engineType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("driveTrain"))
                    schema.get("LocalSavedSearchModel").addField("driveTrain", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("transmissionType"))
                    schema.get("LocalSavedSearchModel").addField("transmissionType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("transmissionSpeed"))
                    schema.get("LocalSavedSearchModel").addField("transmissionSpeed", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("movementType"))
                    schema.get("LocalSavedSearchModel").addField("movementType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("size"))
                    schema.get("LocalSavedSearchModel").addField("size", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("tagLine"))
                    schema.get("LocalSavedSearchModel").addField("tagLine", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("upfitMake"))
                    schema.get("LocalSavedSearchModel").addField("upfitMake", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("upfitCategory"))
                    schema.get("LocalSavedSearchModel").addField("upfitCategory", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("cabType"))
                    schema.get("LocalSavedSearchModel").addField("cabType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("rentalType"))
                    schema.get("LocalSavedSearchModel").addField("rentalType", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("condition"))
                    schema.get("LocalSavedSearchModel").addField("condition", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("categoryIds"))
                    schema.get("LocalSavedSearchModel").addField("categoryIds", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("categoryNames"))
                    schema.get("LocalSavedSearchModel").addField("categoryNames", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("classIds"))
                    schema.get("LocalSavedSearchModel").addField("classIds", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("classNames"))
                    schema.get("LocalSavedSearchModel").addField("classNames", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("masterClassIds"))
                    schema.get("LocalSavedSearchModel").addField("masterClassIds", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("masterClassNames"))
                    schema.get("LocalSavedSearchModel").addField("masterClassNames", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("makeIds"))
                    schema.get("LocalSavedSearchModel").addField("makeIds", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("makeNames"))
                    schema.get("LocalSavedSearchModel").addField("makeNames", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("modelIds"))
                    schema.get("LocalSavedSearchModel").addField("modelIds", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("modelNames"))
                    schema.get("LocalSavedSearchModel").addField("modelNames", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("trimIds"))
                    schema.get("LocalSavedSearchModel").addField("trimIds", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("trimNames"))
                    schema.get("LocalSavedSearchModel").addField("trimNames", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minMileage"))
                    schema.get("LocalSavedSearchModel").addField("minMileage", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxMileage"))
                    schema.get("LocalSavedSearchModel").addField("maxMileage", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minHours"))
                    schema.get("LocalSavedSearchModel").addField("minHours", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxHours"))
                    schema.get("LocalSavedSearchModel").addField("maxHours", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minEngineSize"))
                    schema.get("LocalSavedSearchModel").addField("minEngineSize", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxEngineSize"))
                    schema.get("LocalSavedSearchModel").addField("maxEngineSize", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minLength"))
                    schema.get("LocalSavedSearchModel").addField("minLength", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxLength"))
                    schema.get("LocalSavedSearchModel").addField("maxLength", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minGrossVehicleWeight"))
                    schema.get("LocalSavedSearchModel").addField("minGrossVehicleWeight", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxGrossVehicleWeight"))
                    schema.get("LocalSavedSearchModel").addField("maxGrossVehicleWeight", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minSleepingCapacity"))
                    schema.get("LocalSavedSearchModel").addField("minSleepingCapacity", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxSleepingCapacity"))
                    schema.get("LocalSavedSearchModel").addField("maxSleepingCapacity", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("minSlideouts"))
                    schema.get("LocalSavedSearchModel").addField("minSlideouts", String.class);

                if (!schema.get("LocalSavedSearchModel").hasField("maxSlideouts"))
                    schema.get("LocalSavedSearchModel").addField("maxSlideouts", String.class);

                // A boxed Boolean, unlike the primitive flags above, so isSaved can hold null as
                // well as true and false. Existing rows start at null.
                if (!schema.get("LocalSavedSearchModel").hasField("isSaved"))
                    schema.get("LocalSavedSearchModel").addField("isSaved", Boolean.class);
            }

            // Adds the same fourteen fields, with the same types, as the listing block above. Only
            // the order differs, so the two models stay aligned on these columns.
            if (schema.contains("RecentVehicleModel")) {
                // As with listings, the stored distance values are discarded and the retyped
                // nullable column starts at null on every recent vehicle.
                schema.get("RecentVehicleModel").removeField("distance").addField("distance", Double.class);

                if (!schema.get("RecentVehicleModel").hasField("adType"))
                    schema.get("RecentVehicleModel").addField("adType", String.class);

                if (!schema.get("RecentVehicleModel").hasField("rentalFlag"))
                    schema.get("RecentVehicleModel").addField("rentalFlag", String.class);

                if (!schema.get("RecentVehicleModel").hasField("rentalPricePerDay"))
                    schema.get("RecentVehicleModel").addField("rentalPricePerDay", double.class);

                if (!schema.get("RecentVehicleModel").hasField("rentalPricePerWeek"))
                    schema.get("RecentVehicleModel").addField("rentalPricePerWeek", double.class);

                if (!schema.get("RecentVehicleModel").hasField("rentalPricePerMonth"))
                    schema.get("RecentVehicleModel").addField("rentalPricePerMonth", double.class);

                if (!schema.get("RecentVehicleModel").hasField("hours"))
                    schema.get("RecentVehicleModel").addField("hours", Integer.class);

                if (!schema.get("RecentVehicleModel").hasField("leasePrice"))
                    schema.get("RecentVehicleModel").addField("leasePrice", double.class);

                if (!schema.get("RecentVehicleModel").hasField("leaseDownPayment"))
                    schema.get("RecentVehicleModel").addField("leaseDownPayment", double.class);

                if (!schema.get("RecentVehicleModel").hasField("leaseLength"))
                    schema.get("RecentVehicleModel").addField("leaseLength", int.class);

                if (!schema.get("RecentVehicleModel").hasField("msrp"))
                    schema.get("RecentVehicleModel").addField("msrp", String.class);

                if (!schema.get("RecentVehicleModel").hasField("percentReduction"))
                    schema.get("RecentVehicleModel").addField("percentReduction", double.class);

                if (!schema.get("RecentVehicleModel").hasField("cabType"))
                    schema.get("RecentVehicleModel").addField("cabType", String.class);

                if (!schema.get("RecentVehicleModel").hasField("tagLine"))
                    schema.get("RecentVehicleModel").addField("tagLine", String.class);

                if (!schema.get("RecentVehicleModel").hasField("tagIcon"))
                    schema.get("RecentVehicleModel").addField("tagIcon", String.class);
            }

            // Holds only myTraderId, which is also its primary key, so each id can be stored at
            // most once.
            if (!schema.contains("DeletedSearchModel")) {
                schema.create("DeletedSearchModel");
                schema.get("DeletedSearchModel").addField("myTraderId", String.class);
                schema.get("DeletedSearchModel").addPrimaryKey("myTraderId");
            }
            // Advancing the local version is what lets the version 1 block match next. Without it,
            // that block and every later one would be skipped for this database.
            oldVersion++;
        }


        // From here on, each block is a single version step. When a model is missing from the
        // schema, its changes are skipped but the version still advances, so an absent model never
        // stops the chain.
        if (oldVersion == 1) {

            if (schema.contains("LocalSavedSearchModel")) {
                if (!schema.get("LocalSavedSearchModel").hasField("isBunkhouse"))
                    schema.get("LocalSavedSearchModel").addField("isBunkhouse", String.class);
            }

            oldVersion++;
        }

        // Touches only LocalSavedDealerModel, which this class never creates. A database without
        // that model passes through this step and the version 6 step with no change.
        if (oldVersion == 2) {

            if (schema.contains("LocalSavedDealerModel")) {
                if (!schema.get("LocalSavedDealerModel").hasField("latitude"))
                    schema.get("LocalSavedDealerModel").addField("latitude", double.class);

                if (!schema.get("LocalSavedDealerModel").hasField("longitude"))
                    schema.get("LocalSavedDealerModel").addField("longitude", double.class);

                // isHibernate and hasHideDealerReviews are primitive booleans, so existing dealers
                // start with false for both. latitude and longitude start at 0.
                if (!schema.get("LocalSavedDealerModel").hasField("isHibernate"))
                    schema.get("LocalSavedDealerModel").addField("isHibernate", boolean.class);

                if (!schema.get("LocalSavedDealerModel").hasField("hasHideDealerReviews"))
                    schema.get("LocalSavedDealerModel").addField("hasHideDealerReviews", boolean.class);
            }

            oldVersion++;
        }

        // rebate is added to both the listing and the recent vehicle models as a primitive double,
        // so existing rows of each read 0.
        if (oldVersion == 3) {

            if (schema.contains("LocalSavedListingModel")) {
                if (!schema.get("LocalSavedListingModel").hasField("rebate"))
                    schema.get("LocalSavedListingModel").addField("rebate", double.class);
            }

            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("rebate"))
                    schema.get("RecentVehicleModel").addField("rebate", double.class);
            }

            oldVersion++;
        }
        // Adding flag for tradertraxx combined support
        if (oldVersion == 4) {

            // delete 'isRequestTrade' & add 'isRequestTradeIn' in 'LocalSavedListingModel'
            if (schema.contains("LocalSavedListingModel"))
                schema.get("LocalSavedListingModel").removeField("isRequestTrade")
                    .addField("isRequestTradeIn", boolean.class);


            // The removal above does not carry values across, so isRequestTradeIn starts false on
            // every stored listing. hasTradertraxxCombinedExperience is a primitive boolean too,
            // so it also starts false on listings and, in the next check, on recent vehicles.
            if (schema.contains("LocalSavedListingModel")) {
                if (!schema.get("LocalSavedListingModel").hasField("hasTradertraxxCombinedExperience")) {
                    schema.get("LocalSavedListingModel").addField("hasTradertraxxCombinedExperience", boolean.class);
                }
            }

            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("hasTradertraxxCombinedExperience")) {
                    schema.get("RecentVehicleModel").addField("hasTradertraxxCombinedExperience", boolean.class);
                }
            }

            oldVersion++;
        }

        // Adding flag has floorplan support
        if (oldVersion == 5) {
            // Stored as a String like the other saved search criteria rather than as a boolean, so
            // existing searches read null for it.
            if (schema.contains("LocalSavedSearchModel")) {
                if (!schema.get("LocalSavedSearchModel").hasField("hasFloorplan")) {
                    schema.get("LocalSavedSearchModel").addField("hasFloorplan", String.class);
                }
            }
            oldVersion++;
        }

        // A primitive int, so dealers stored before this step show an activeAdCount of 0.
        if (oldVersion == 6) {
            if (schema.contains("LocalSavedDealerModel")) {
                if (!schema.get("LocalSavedDealerModel").hasField("activeAdCount"))
                    schema.get("LocalSavedDealerModel").addField("activeAdCount", int.class);
            }

            oldVersion++;
        }

        // baseColor follows the String criteria pattern, so existing saved searches read null.
        if (oldVersion == 7) {
            if (schema.contains("LocalSavedSearchModel")) {
                if (!schema.get("LocalSavedSearchModel").hasField("baseColor"))
                    schema.get("LocalSavedSearchModel").addField("baseColor", String.class);
            }
            oldVersion++;
        }

        // Primitive doubles, so recent vehicles stored before this step read 0 for both
        // coordinates.
        if (oldVersion == 8) {

            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("latitude"))
                    schema.get("RecentVehicleModel").addField("latitude", double.class);

                if (!schema.get("RecentVehicleModel").hasField("longitude"))
                    schema.get("RecentVehicleModel").addField("longitude", double.class);
            }

            oldVersion++;
        }

        // A primitive boolean, so existing recent vehicles read false for hasVinReport.
        if (oldVersion == 9) {

            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("hasVinReport"))
                    schema.get("RecentVehicleModel").addField("hasVinReport", boolean.class);
            }

            oldVersion++;
        }

        // The engine hour bounds are Strings, like minHours and maxHours from the version 0 step,
        // so existing searches read null for them.
        if (oldVersion == 10) {
            if (schema.contains("LocalSavedSearchModel")) {
                if (!schema.get("LocalSavedSearchModel").hasField("minEngineHours"))
                    schema.get("LocalSavedSearchModel").addField("minEngineHours", String.class);
                if (!schema.get("LocalSavedSearchModel").hasField("maxEngineHours"))
                    schema.get("LocalSavedSearchModel").addField("maxEngineHours", String.class);
            }
            oldVersion++;
        }

        // hasPriceDrop starts false. priceDropAmount and badgeStatus are nullable Strings that
        // start at null; badgeStatus is renamed again two steps later.
        if (oldVersion == 11) {

            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("hasPriceDrop"))
                    schema.get("RecentVehicleModel").addField("hasPriceDrop", boolean.class);

                if (!schema.get("RecentVehicleModel").hasField("priceDropAmount"))
                    schema.get("RecentVehicleModel").addField("priceDropAmount", String.class);

                if (!schema.get("RecentVehicleModel").hasField("badgeStatus"))
                    schema.get("RecentVehicleModel").addField("badgeStatus", String.class);
            }

            oldVersion++;
        }

        // trustedPartner is a nullable String, so recent vehicles stored earlier read null.
        if (oldVersion == 12) {
            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("trustedPartner"))
                    schema.get("RecentVehicleModel").addField("trustedPartner", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 13) {

            if (schema.contains("RecentVehicleModel")) {
                // renameField keeps the column and its values, so badges saved under badgeStatus
                // read as defaultBadge afterwards. The version 11 step adds badgeStatus under the
                // same contains check, so in a run that starts earlier than version 11 the field
                // is present here.
                schema.get("RecentVehicleModel").renameField("badgeStatus", "defaultBadge");
            }

            oldVersion++;
        }

        if (oldVersion == 14) {

            if (schema.contains("LocalSavedListingModel")) {
                if (!schema.get("LocalSavedListingModel").hasField("phonePlain")) {
                    schema.get("LocalSavedListingModel").addField("phonePlain", String.class);
                }
            }

            oldVersion++;
        }

        // A new model for contacted listings, created only when it is absent. adId is its required
        // primary key.
        if (oldVersion == 15) {

            if (!schema.contains("LocalContactedListingModel")) {
                // REQUIRED String fields can never hold null. contactedAt and nudgeSentAt are
                // primitive longs, so unset times read 0. The model is new, so no stored rows need
                // values for the required columns.
                schema.create("LocalContactedListingModel")
                        .addField("adId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                        .addField("dealerId", String.class, FieldAttribute.REQUIRED)
                        .addField("contactedAt", long.class)
                        .addField("status", String.class, FieldAttribute.REQUIRED)
                        .addField("nudgeSentAt", long.class)
                        .addField("title", String.class, FieldAttribute.REQUIRED)
                        .addField("price", String.class, FieldAttribute.REQUIRED)
                        .addField("imageUrl", String.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }

        if (oldVersion == 16) {

            if (schema.contains("LocalContactedListingModel")) {
                if (!schema.get("LocalContactedListingModel").hasField("make")) {
                    // make and model are added as REQUIRED, so contacted listings stored before
                    // this step cannot read null for them, unlike the optional Strings added in
                    // the next step.
                    schema.get("LocalContactedListingModel").addField("make", String.class, FieldAttribute.REQUIRED);
                }
                if (!schema.get("LocalContactedListingModel").hasField("model")) {
                    schema.get("LocalContactedListingModel").addField("model", String.class, FieldAttribute.REQUIRED);
                }
            }

            oldVersion++;
        }

        // trimName and zipCode are added without REQUIRED, so they are nullable here. The version
        // 19 step converts them to required.
        if (oldVersion == 17) {

            if (schema.contains("LocalContactedListingModel")) {
                if (!schema.get("LocalContactedListingModel").hasField("trimName")) {
                    schema.get("LocalContactedListingModel").addField("trimName", String.class);
                }
                if (!schema.get("LocalContactedListingModel").hasField("zipCode")) {
                    schema.get("LocalContactedListingModel").addField("zipCode", String.class);
                }
            }

            oldVersion++;
        }

        if (oldVersion == 18) {

            if (schema.contains("LocalContactedListingModel")) {
                // The rename happens only when the old name is present and the new one is absent,
                // so an existing trimId is never overwritten. The values move with the column, so
                // trimId keeps whatever text was stored as trimName.
                if (schema.get("LocalContactedListingModel").hasField("trimName")
                        && !schema.get("LocalContactedListingModel").hasField("trimId")) {
                    schema.get("LocalContactedListingModel").renameField("trimName", "trimId");
                }
                // A primitive int, so contacted listings stored earlier read 0 for year.
                if (!schema.get("LocalContactedListingModel").hasField("year")) {
                    schema.get("LocalContactedListingModel").addField("year", int.class);
                }
            }

            oldVersion++;
        }

        // Turns the two optional strings into required ones without losing rows.
        if (oldVersion == 19) {

            if (schema.contains("LocalContactedListingModel")) {
                // Fetched once and reused, because both conversions below work on the same object
                // schema.
                RealmObjectSchema contactedSchema = schema.get("LocalContactedListingModel");

                // trimId: replace nullable String with required
                if (contactedSchema.hasField("trimId") && contactedSchema.isNullable("trimId")) {
                    // transform visits every stored contacted listing. Nulls are replaced before
                    // the column is tightened, so no row carries a null into a required column.
                    // For example, a row with a null trimId becomes "", while a row whose trimId
                    // is already "123" keeps that value.
                    contactedSchema.transform(obj -> {
                        if (obj.isNull("trimId")) {
                            obj.setString("trimId", "");
                        }
                    });
                    // Has to come after the transform above. The isNullable guard means a trimId
                    // that is already required skips both the rewrite and this call.
                    contactedSchema.setRequired("trimId", true);
                }

                // zipCode: replace nullable String with required
                if (contactedSchema.hasField("zipCode") && contactedSchema.isNullable("zipCode")) {
                    // Same pattern for zipCode: each null zipCode becomes an empty string first,
                    // and stored values are kept unchanged.
                    contactedSchema.transform(obj -> {
                        if (obj.isNull("zipCode")) {
                            obj.setString("zipCode", "");
                        }
                    });
                    // Runs only after every null zipCode has been replaced, and only when the
                    // column was still nullable.
                    contactedSchema.setRequired("zipCode", true);
                }
            }

            // Moves on to the version 20 step, which is the final one.
            oldVersion++;
        }

        // The last step. It gives recent vehicles the same nullable phonePlain String that the
        // version 14 step gave listings. It does not advance oldVersion, so a step keyed on 21
        // placed after it would not run in the same call unless an increment is added here.
        if (oldVersion == 20) {

            if (schema.contains("RecentVehicleModel")) {
                if (!schema.get("RecentVehicleModel").hasField("phonePlain")) {
                    schema.get("RecentVehicleModel").addField("phonePlain", String.class);
                }
            }
        }

    }


    /**
     * Any two Migration instances compare equal. Objects that include their migration in their own
     * equality checks, such as Realm configurations, therefore treat separately created instances
     * as the same.
     */
    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false, and subclasses also count
        // as equal.
        return object instanceof Migration;
    }


    /**
     * Consistent with equals: every instance returns the hash of the class object, so instances
     * that compare equal always share one hash code.
     */
    @Override
    public int hashCode() {
        // Derived from the class object rather than from any instance field, so the value is the
        // same for every instance within one run.
        return Migration.class.hashCode();
    }
}
