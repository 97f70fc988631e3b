/*
 * Checks Migration by writing a schema-version-0 Realm store with a DynamicRealm, then reopening
 * it typed at DATABASE_VERSION. The full run adds the saved-listing table and a contacted-listing
 * table with one row, and inspects every step's changes. The partial run leaves both tables out
 * and shows that the upgrade still finishes. Each run uses its own store name, so the two never
 * share a file.
 */
package com.OBRERIO.traderonline.util;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TraderTestRunner.class)
public class MigrationTest {
    @Before
    public void initRealm() {
        // Realm.init has to run before any configuration or instance is built.
        Realm.init(ApplicationProvider.getApplicationContext());
    }

    /** Writes a version-0 schema into the store named name, then opens it as the app does. */
    private RealmSchema upgrade(String name, boolean withSavedListings, boolean withContacted) {
        // A DynamicRealm edits the schema by name, without model classes, and no migration runs at
        // version 0.
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().name(name).schemaVersion(0).build());
        RealmSchema schema = old.getSchema();
        schema.create("RecentVehicleModel").addField("distance", double.class);
        if (withSavedListings) {
            // adType already there: its step must skip it, not add it again
            schema.create("LocalSavedListingModel").addField("distance", double.class)
                    .addField("isRequestTrade", boolean.class).addField("adType", String.class);
        }
        if (withContacted) {
            schema.create("LocalContactedListingModel")
                    .addField("adId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("trimName", String.class);
            // The row's trimName is left null, which gives the migration a null to convert.
            old.createObject("LocalContactedListingModel", "ad-1");
        }
        // The old store is closed before the same file is reopened with the typed configuration.
        old.close();
        // The higher schemaVersion together with Migration makes Realm run the migration from 0 up
        // to this version.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name(name)
                .schemaVersion(Migration.DATABASE_VERSION).migration(new Migration()).build());
        assertEquals(21L, realm.getVersion());
        return realm.getSchema();
    }

    @Test
    public void versionZeroSchemaGetsEveryStepsFields() {
        RealmSchema schema = upgrade("migration-full", true, true);

        RealmObjectSchema saved = schema.get("LocalSavedListingModel");
        // distance was created as a primitive double, which cannot hold null, so a step must have
        // made it nullable.
        assertTrue(saved.isNullable("distance"));
        assertTrue(saved.hasField("leasePrice") && saved.hasField("hasTradertraxxCombinedExperience"));
        assertTrue(saved.hasField("isRequestTradeIn"));
        // The column was renamed to isRequestTradeIn, not copied.
        assertFalse(saved.hasField("isRequestTrade"));
        assertTrue(schema.contains("LocalSavedSearchModel") && schema.contains("DeletedSearchModel"));
        assertTrue(schema.get("RecentVehicleModel").hasField("phonePlain"));

        // trimName became trimId, and its null became "" before the column turned required
        RealmObjectSchema contacted = schema.get("LocalContactedListingModel");
        assertFalse(contacted.hasField("trimName"));
        assertFalse(contacted.isNullable("trimId"));
        assertFalse(contacted.isNullable("zipCode"));
        List<String> trims = new ArrayList<>();
        contacted.transform(row -> trims.add(row.getString("trimId")));
        // transform visits each row. The only row is ad-1, so its null trim arrives here as "".
        assertEquals(List.of(""), trims);
    }

    @Test
    public void schemaLackingATableStillUpgrades() {
        RealmSchema schema = upgrade("migration-partial", false, false);

        // A table missing from the old schema is not created for saved listings.
        assertFalse(schema.contains("LocalSavedListingModel"));
        assertTrue(schema.get("RecentVehicleModel").hasField("hasTradertraxxCombinedExperience"));
        // The contacted-listing table exists anyway, so a step creates it when it is absent.
        assertTrue(schema.contains("LocalContactedListingModel"));
    }
}
