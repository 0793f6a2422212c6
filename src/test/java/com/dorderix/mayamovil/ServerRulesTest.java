package com.dorderix.mayamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorderix.mayamovil.interfaces.Callbacks;
import com.dorderix.mayamovil.model.AlertBean;
import com.dorderix.mayamovil.model.EventBean;
import com.dorderix.mayamovil.model.GeoreferenceBean;
import com.dorderix.mayamovil.model.ResponseBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.request.RequestAlertas;
import com.dorderix.mayamovil.request.RequestGeofenceWindow;
import com.dorderix.mayamovil.request.RequestGeoreference;
import com.dorderix.mayamovil.request.RequestLogin;
import com.dorderix.mayamovil.request.RequestLogout;
import com.dorderix.mayamovil.request.RequestMessageHistory;
import com.dorderix.mayamovil.request.RequestPing;
import com.dorderix.mayamovil.request.RequestPositionHistory;
import com.dorderix.mayamovil.request.RequestRecoveryPassword;
import com.dorderix.mayamovil.request.RequestSendMessage;
import com.dorderix.mayamovil.request.RequestVehicleDetail;
import com.dorderix.mayamovil.utils.DateUtils;
import com.dorderix.mayamovil.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend replacement's rules as the app's own request classes and parsers meet them: the
 * session, the geofence window and membership, and the paging of the unit's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    /** Runs one request (they block) and gives the parsed reply, or the error text. */
    private static Object reply(Consumer<Callbacks> execute) {
        final Object[] out = new Object[1];
        execute.accept(new Callbacks() {
            @Override
            public void onBeanParsed(ResponseBean bean) {
                out[0] = bean;
            }

            @Override
            public void onError(String message) {
                out[0] = message;
            }
        });
        return out[0];
    }

    private static String code(Object reply) {
        return ((ResponseBean) reply).getResponseCode();
    }

    private Object login(String password) {
        RequestLogin request = new RequestLogin(context);
        request.setParams("DEMO", "admin", password);
        return reply(request::execute);
    }

    private Object recover(String email, String clientCode) {
        RequestRecoveryPassword request = new RequestRecoveryPassword(context);
        request.setParams(email, clientCode);
        return reply(request::execute);
    }

    private Object vehicle(String id) {
        RequestVehicleDetail request = new RequestVehicleDetail(context);
        request.setParams(id);
        return reply(request::execute);
    }

    @Test
    public void sessionNeedsTheRightPasswordAndEndsAtLogout() {
        assertTrue(login("demo999") instanceof String);
        assertEquals("0", code(login("demo123")));
        assertEquals("Tracto 101", ((ResponseBean) vehicle("101")).getVehicles().get(0).getAlias());

        // The e-mail must belong to a user of that client code.
        assertEquals("0", code(recover("monitoreo@transportesdemo.example", "DEMO")));
        assertEquals("5", code(recover("monitoreo@transportesdemo.example", "OTRO")));

        assertEquals("0", code(reply(new RequestLogout(context)::execute)));
        // The token the app still holds is no longer known.
        assertTrue(vehicle("101") instanceof String);
    }

    private List<String> window(double neLat, double neLon, double swLat, double swLon) {
        // As FragmentMonitoreo sends the visible region: north-east, south-west, zoom.
        RequestGeofenceWindow request = new RequestGeofenceWindow(context);
        request.setParams(FormatUtils.formatFloat(neLat), FormatUtils.formatFloat(neLon),
                FormatUtils.formatFloat(swLat), FormatUtils.formatFloat(swLon), "12");
        List<String> ids = new ArrayList<>();
        for (GeoreferenceBean geofence : ((ResponseBean) reply(request::execute)).getGeoreferences()) {
            ids.add(geofence.getIdGeoReference());
        }
        return ids;
    }

    private List<Integer> vehiclesInside(String idGeoreference) {
        RequestGeoreference request = new RequestGeoreference(context);
        request.setParams(idGeoreference);
        List<Integer> ids = new ArrayList<>();
        for (VehicleBean vehicle : ((ResponseBean) reply(request::execute)).getVehicles()) {
            ids.add(vehicle.getIdUnit());
        }
        return ids;
    }

    @Test
    public void windowGivesGeofencesWithAPointInsideAndGeofenceGivesVehiclesInside() {
        Backend.login(context);
        // Only the south-west corner of "Patio Monterrey" lies in this box.
        assertEquals(Arrays.asList("1"), window(25.665, -100.320, 25.650, -100.330));
        assertEquals(Arrays.asList("2", "3"), window(21.0, -99.0, 19.0, -104.0));
        assertEquals(Arrays.asList(), window(25.0, -100.0, 24.0, -101.0));

        // Tracto 101 and 102 stand in the patio (Caja 201 too, but it is a trailer).
        assertEquals(Arrays.asList(101, 102), vehiclesInside("1"));
        assertEquals(Arrays.asList(), vehiclesInside("2"));
    }

    @Test
    public void historyPagesAlertsAndPositions() {
        Backend.login(context);
        // Alerts: newest first, page by page, none after endDate (sent as FragmentAlertas does).
        RequestAlertas alerts = new RequestAlertas(context);
        List<Long> dates = new ArrayList<>();
        for (String page : new String[]{"0", "1"}) {
            alerts.setParams("101", "3", page, DateUtils.dateToStringGMT());
            for (AlertBean alert : ((ResponseBean) reply(alerts::execute)).getAlerts()) {
                dates.add(Long.parseLong(alert.get_dateGenAlert()));
            }
        }
        assertEquals(6, dates.size());
        for (int i = 1; i < dates.size(); i++) {
            assertTrue(dates.get(i - 1) > dates.get(i));
        }
        long end = System.currentTimeMillis() - 100 * 3600000L;
        alerts.setParams("101", "15", "0", DateUtils.dateToString(new Date(end), 4));
        List<AlertBean> older = ((ResponseBean) reply(alerts::execute)).getAlerts();
        int firstOlder = 0;
        while (dates.get(firstOlder) > end) {
            firstOlder++;
        }
        assertEquals(dates.get(firstOlder), Long.valueOf(older.get(0).get_dateGenAlert()));

        // Positions: the newest page before now, then the page after its first event, in time
        // order, as FragmentHistorial asks for them.
        RequestPositionHistory positions = new RequestPositionHistory(context);
        positions.setParams(true, "101", "10", DateUtils.dateToString(new Date(), 4));
        List<EventBean> before = ((ResponseBean) reply(positions::execute)).getEvents();
        assertEquals(10, before.size());
        positions.setParams(false, "101", "10", DateUtils.dateToString(new Date(before.get(0).getSendDate()), 4));
        List<EventBean> after = ((ResponseBean) reply(positions::execute)).getEvents();
        assertEquals(9, after.size());
        for (int i = 0; i < after.size(); i++) {
            assertTrue(before.get(i).getSendDate() < before.get(i + 1).getSendDate());
            assertEquals(before.get(i + 1).getSendDate(), after.get(i).getSendDate());
        }
    }

    private String message(String idVehicle, String page) {
        RequestMessageHistory request = new RequestMessageHistory(context);
        request.setParams(idVehicle, page, "1");
        return ((ResponseBean) reply(request::execute)).getMessages().get(0).getPlainMsg().getBody();
    }

    @Test
    public void sentMessageLeadsTheHistoryAndPingNeedsAKnownDevice() {
        Backend.login(context);
        String newest = message("102", "0");

        // FragmentMensajes sends the vehicle's id as the device.
        RequestSendMessage send = new RequestSendMessage(context);
        send.setParams("Favor de llamar a base", "102");
        assertEquals("0", code(reply(send::execute)));
        assertEquals("Favor de llamar a base", message("102", "0"));
        assertEquals(newest, message("102", "1"));

        RequestPing ping = new RequestPing(context);
        ping.setParams("5101", 101);
        assertEquals("0", code(reply(ping::execute)));
        ping.setParams("9999", 101);
        assertEquals("BUSINESS_RULE_ERROR", reply(ping::execute));
    }
}
