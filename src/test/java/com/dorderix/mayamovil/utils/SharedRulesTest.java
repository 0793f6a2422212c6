package com.dorderix.mayamovil.utils;

import android.content.Context;

import com.dorderix.mayamovil.R;
import com.dorderix.mayamovil.adapters.UnitGroupAdapter;
import com.dorderix.mayamovil.fragments.FragmentSearchAutos;
import com.dorderix.mayamovil.model.UnitGroupBean;
import com.dorderix.mayamovil.model.VehicleBean;
import com.dorderix.mayamovil.parser.MasterParser;
import com.dorderix.mayamovil.serializer.Serializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules the jobs rest on: the stored focus, the dates the server reads, e-mail validation and the
 * unit group filter.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void serializerKeepsTheFocusAndKeyedObjectsApart() throws Exception {
		assertNull(Serializer.loadSerializedObject(context));
		assertNull(Serializer.loadSerializedObject(context, "date"));

		VehicleBean vehicle = MasterParser.parseVehicleDetail(
				"{\"responseCode\":\"0\",\"vehicles\":[{\"idUnit\":12,\"alias\":\"Torton 12\"}]}").getVehicles().get(0);
		Serializer.saveObject(context, vehicle);
		Date date = new Date(1715800000000L);
		Serializer.saveObject(context, date, "date");

		assertEquals("Torton 12", ((VehicleBean) Serializer.loadSerializedObject(context)).getAlias());
		assertEquals(date, Serializer.loadSerializedObject(context, "date"));

		Serializer.clearFocusedObject(context);
		assertNull(Serializer.loadSerializedObject(context));
		assertEquals(date, Serializer.loadSerializedObject(context, "date"));
		// The menu's "por fecha:" row shows the saved date.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date), DateUtils.getDateCurrent(context));
	}

	@Test
	public void requestDatesReadBackWithTheServerPattern() throws Exception {
		SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
		Date date = new Date(1715800000000L);
		assertEquals(date, server.parse(DateUtils.dateToString(date, 4)));

		String end = DateUtils.dateToStringGMT();
		assertTrue(end, end.endsWith(" +0000"));
		assertTrue(Math.abs(server.parse(end).getTime() - System.currentTimeMillis()) < 5000);

		// dateGenAlert is numeric text in milliseconds.
		assertEquals(DateUtils.longToDateString(1715800000000L, 0), DateUtils.parseAlertGenDate("1715800000000"));
	}

	@Test
	public void emailValidation() {
		assertTrue(ValidationUtils.isValidEmail("ana.lopez@flota.com.mx"));
		assertFalse(ValidationUtils.isValidEmail("ana.lopez@"));
		assertFalse(ValidationUtils.isValidEmail("ana lopez@flota.mx"));
	}

	@Test
	public void groupsFromDifferentRepliesMatchByIdInTheFilter() throws Exception {
		List<UnitGroupBean> available = MasterParser.parseUnitGroupResponse(
				"{\"responseCode\":\"0\",\"unitGroups\":[{\"idUnitGroup\":7,\"alias\":\"Norte\"},{\"idUnitGroup\":8,\"alias\":\"Sur\"}]}").getUnitGroups();
		VehicleBean vehicle = MasterParser.parseVehicleDetail(
				"{\"responseCode\":\"0\",\"vehicles\":[{\"idUnit\":1,\"unitGroups\":[{\"idUnitGroup\":7,\"alias\":\"norte\"}]}]}").getVehicles().get(0);

		UnitGroupAdapter selected = new UnitGroupAdapter(context, R.layout.item_unit_group, "Todas", null);
		selected.clear();
		selected.add(available.get(1));
		FragmentSearchAutos search = new FragmentSearchAutos();
		assertFalse(search.matchingSelectGroups(selected, vehicle.getUnitGroups()));

		selected.add(available.get(0));
		assertTrue(search.matchingSelectGroups(selected, vehicle.getUnitGroups()));
		// Unchecking a group removes the equal bean, whichever reply it came from.
		selected.remove(vehicle.getUnitGroups().get(0));
		assertEquals(1, selected.getCount());
		assertFalse(search.matchingSelectGroups(selected, vehicle.getUnitGroups()));
	}
}
