package com.application.hunting.team.reports;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.testing.AppSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Test helper: the team tabs of the feed screen, and the data the stub server keeps. */
public final class TeamScreens {

    private TeamScreens() {
    }

    /** Starts the stub server session. */
    public static AppSession startSession() throws Exception {
        return AppSession.start();
    }

    /** The first shown fragment of the type, searched through the activity and its children. */
    public static <T extends Fragment> T find(FeedActivity feed, Class<T> type) {
        return find(feed.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public static <T extends Fragment> T await(FeedActivity feed, Class<T> type) {
        AppSession.await(type.getSimpleName(), () -> find(feed, type) != null);
        return find(feed, type);
    }

    /** Opens the team page and picks one of its tabs, as a user taps them. */
    public static void openTeamTab(FeedActivity feed, TeamNavigationTabs tab) {
        feed.findViewById(R.id.teamTabButton).performClick();
        TeamFragment team = await(feed, TeamFragment.class);
        TabLayout tabs = team.getView().findViewById(R.id.team_menu_tab_layout);
        tabs.getTabAt(tab.getPosition()).select();
    }

    /** Opens the team's report list and waits for the report with the title. */
    public static HuntingReportListFragment openReportList(FeedActivity feed, String title) {
        openTeamTab(feed, TeamNavigationTabs.REPORTS);
        HuntingReportListFragment list = await(feed, HuntingReportListFragment.class);
        if (title != null) {
            AppSession.await("report " + title, () -> AppSession.findText(list.huntingReportsRecyclerView, title) != null);
        }
        return list;
    }

    /** Opens the report from the list, as a user taps its row. */
    public static HuntingReportInfoFragment2 openReport(FeedActivity feed, String title) {
        AppSession.clickText(openReportList(feed, title).huntingReportsRecyclerView, title);
        HuntingReportInfoFragment2 info = await(feed, HuntingReportInfoFragment2.class);
        AppSession.await("the report's title", () -> title.contentEquals(info.titleTextView.getText()));
        return info;
    }

    /** A report of team 1 on the stub server, with the given extra fields (JSON members). */
    public static long seedReport(AppSession session, String title, String extra) {
        return seed(session, "reports", "{\"teamId\":1,\"title\":\"" + title + "\",\"huntType\":\"71\","
                + "\"startDate\":1728129600,\"endDate\":1728140400,\"huntIntended\":[],\"dogs\":[],\"hunters\":[]"
                + (extra.isEmpty() ? "" : "," + extra) + "}");
    }

    /** Clicks the positive button of the dialog shown last. */
    public static void confirmDialog() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Clicks the clickable view that holds the shown text. */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<Long, JsonObject>> store(AppSession session) throws ReflectiveOperationException {
        Field f = session.server.getClass().getDeclaredField("store");
        f.setAccessible(true);
        return (Map<String, Map<Long, JsonObject>>) f.get(session.server);
    }

    /** The objects of one kind that the stub server keeps. */
    public static List<JsonObject> stored(AppSession session, String kind) {
        try {
            synchronized (session.server) {
                Map<Long, JsonObject> objects = store(session).get(kind);
                return objects == null ? new ArrayList<>() : new ArrayList<>(objects.values());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores an object on the stub server, as another member's app would have; gives its id. */
    public static long seed(AppSession session, String kind, String json) {
        try {
            Class<?> sessionClass = Class.forName(session.server.getClass().getName() + "$Session");
            Method create = session.server.getClass().getDeclaredMethod("create", String.class, JsonObject.class, sessionClass);
            create.setAccessible(true);
            JsonObject object = (JsonObject) create.invoke(session.server, kind, JsonParser.parseString(json).getAsJsonObject(), null);
            return object.get("id").getAsLong();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Removes an object from the stub server, as another member's app would. */
    public static void removeStored(AppSession session, String kind, long id) {
        try {
            synchronized (session.server) {
                store(session).get(kind).remove(id);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored object of a kind whose field has the value, or null. */
    public static JsonObject storedWith(AppSession session, String kind, String field, String value) {
        for (JsonObject o : stored(session, kind)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public static Collection<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
