/*
 * Checks the greenDAO schema through HuntingQueries. One test lists the tables in sqlite_master
 * and expects one for each of the session's DAOs. The others parse server-style JSON with Gson
 * into an entity and insert it with its positions through a writable session. They then read it
 * back by team through openSession and delete it, checking that the position rows go with it.
 */
package com.application.hunting.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.gson.Gson;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.hunting.query.HuntingQueries;

/**
 * The greenDAO schema as the app opens it: every table of DaoMaster exists, and map objects go in
 * and come back out through their DAOs with their positions.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoSchemaTest {

    /**
     * One border of team 3 with id 7, four bounds values and three positions; the test expects
     * longitudes 20, 21 and 22 back, in any order.
     */
    private static final String BORDER_JSON = "{\"id\":7,\"teamId\":3,\"name\":\"North\","
            + "\"lineColor\":\"RED\",\"lineWidth\":2.0,\"activatedPropertyBoundaries\":true,"
            + "\"bounds\":[1.5,2.5,3.5,4.5],"
            + "\"positions\":[{\"latitude\":10.0,\"longitude\":20.0},"
            + "{\"latitude\":11.0,\"longitude\":21.0},{\"latitude\":12.0,\"longitude\":22.0}]}";

    @Before
    public void openFreshDatabase() {
        // Each test runs in a new application, so the helper of the previous one must not be reused.
        HuntingQueries.devOpenHelper = null;
    }

    @Test
    public void everyTableOfTheSchemaIsCreated() {
        DaoSession session = HuntingQueries.openSession();

        Set<String> tables = new HashSet<>();
        // Lists every table in the session's database; the cursor is closed in finally even when a
        // read fails.
        Cursor cursor = session.getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        // The DAO count is fixed at 52, so an entity added to or removed from the schema changes
        // this number.
        assertEquals(52, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename() + " is missing", tables.contains(dao.getTablename()));
        }
    }

    @Test
    public void borderRoundTripsWithItsPositions() {
        // The server's JSON fills the entity and its to-many list, as it does for the map data.
        final EHBorder border = new Gson().fromJson(BORDER_JSON, EHBorder.class);
        final DaoSession writable = HuntingQueries.openWritableSession();
        // The cascade insert runs in one transaction on the writable session, so the border and
        // its positions are written together.
        writable.runInTx(new Runnable() {
            @Override
            public void run() {
                border.insertCascade(writable);
            }
        });

        List<EHBorder> borders = HuntingQueries.findBordersByTeam(HuntingQueries.openSession(), 3L);
        assertEquals(1, borders.size());
        EHBorder read = borders.get(0);
        assertEquals(Long.valueOf(7), read.getId());
        assertEquals("North", read.getName());
        // A delta of 0 makes the float comparison exact; 2.0 is exactly representable.
        assertEquals(2.0f, read.getLineWidth(), 0f);
        assertArrayEquals(new Double[]{1.5, 2.5, 3.5, 4.5}, read.getBounds());

        // The positions are resolved through the session from the border's id.
        List<Double> longitudes = new ArrayList<>();
        for (EHBorderPosition position : read.getPositions()) {
            assertEquals(Long.valueOf(7), position.getBorderId());
            longitudes.add(position.getLongitude());
        }
        // Sorted because the order in which the positions come back is not part of the check.
        Collections.sort(longitudes);
        assertEquals(List.of(20.0, 21.0, 22.0), longitudes);

        DaoSession session = HuntingQueries.openSession();
        // Only the row matching both team 3 and the activated flag is counted; team 4 has no
        // border.
        assertEquals(1, session.getEHBorderDao().queryBuilder()
                .where(EHBorderDao.Properties.TeamId.eq(3L),
                        EHBorderDao.Properties.ActivatedPropertyBoundaries.eq(true))
                .count());
        assertEquals(0, session.getEHBorderDao().queryBuilder()
                .where(EHBorderDao.Properties.TeamId.eq(4L)).count());

        // Deleting the border takes its positions with it.
        read.deleteCascade();
        assertEquals(0, session.getEHBorderDao().count());
        // deleteCascade removed both the border row and all three position rows.
        assertEquals(0, session.getEHBorderPositionDao().count());
    }

    @Test
    public void standKeepsItsPositionThroughTheToOneRelation() {
        // The title joins num and name with a space: "12" and "Oak" give "12 Oak".
        EHStand stand = new Gson().fromJson("{\"id\":5,\"teamId\":3,\"type\":\"TOWER\",\"num\":\"12\","
                + "\"name\":\"Oak\",\"position\":{\"latitude\":100.0,\"longitude\":200.0}}", EHStand.class);
        DaoSession writable = HuntingQueries.openWritableSession();
        // Inserts the stand with its position through both DAOs; the stand's positionId is set by
        // then, as the later assertion shows.
        stand.insertCascadeWithPosition(writable.getEHStandDao(), writable.getEHStandPositionDao());

        List<EHStand> stands = HuntingQueries.findStandsByTeam(HuntingQueries.openSession(), 3L);
        assertEquals(1, stands.size());
        EHStand read = stands.get(0);
        assertEquals("12 Oak", read.getStandTitle());
        assertNotNull(read.getPositionId());
        assertEquals(100.0, read.getPosition().getLatitude(), 0);
        assertEquals(200.0, read.getPosition().getLongitude(), 0);

        // Deleting by id removes both the stand and its position row.
        HuntingQueries.deleteStand(5L);
        DaoSession session = HuntingQueries.openSession();
        assertEquals(0, session.getEHStandDao().count());
        assertEquals(0, session.getEHStandPositionDao().count());
    }
}
