package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.start;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.serviceapp.Services.confirm;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.row;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.config.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses (add, set default, edit, delete) and the other screens of the area. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

	private static void fill(Activity form, String address, String name, String mobile, String postcode) {
		type(form, R.id.add_detail_address, address);
		type(form, R.id.add_consignee_name, name);
		type(form, R.id.add_mobile, mobile);
		type(form, R.id.add_postcode, postcode);
	}

	private static String line(Activity manage, int position) {
		return ((TextView) row(manage, R.id.list_view, position).findViewById(R.id.default_tv)).getText().toString();
	}

	/** Long-clicks the address at position and picks option (0 default, 1 edit, 2 delete). */
	private static void option(Activity manage, int position, int option) {
		row(manage, R.id.list_view, position).findViewById(R.id.list_parent).performLongClick();
		settle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		settle();
	}

	@Test
	public void addressesAreAddedMadeDefaultEditedAndDeleted() {
		String mobile = user("0", "");
		NFC_ServiceappActivity services = services(mobile);
		// no address yet: the form opens; the province's cities and districts come from 2202105
		Activity form = open(services, R.id.shdz);
		assertEquals(AddDeliAddressActivity.class, form.getClass());
		assertEquals("东城区", ((Spinner) form.findViewById(R.id.add_district)).getSelectedItem());
		fill(form, "长安街1号", "张三", mobile, "100000");
		Activity manage = open(form, R.id.add_submit);
		assertEquals("北京市北京市东城区长安街1号", line(manage, 0));

		form = open(manage, R.id.add_layout);
		((Spinner) form.findViewById(R.id.add_province)).setSelection(8);
		settle();
		assertEquals("黄浦区", ((Spinner) form.findViewById(R.id.add_district)).getSelectedItem());
		fill(form, "南京路2号", "李四", mobile, "200000");
		click(form, R.id.add_submit);
		assertEquals("添加收货地址成功", ShadowToast.getTextOfLatestToast());

		manage = open(services, R.id.shdz);
		assertEquals("上海市上海市黄浦区南京路2号", line(manage, 1));
		option(manage, 1, 0);
		// the default address comes first
		assertEquals("上海市上海市黄浦区南京路2号", line(manage, 0));

		option(manage, 1, 1);
		// Robolectric fires a spinner's selection at once unless told to do as Android does: on the
		// next layout, after the edit form has read all the districts of the answer
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			form = next(manage);
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
		assertEquals("编辑收货地址", text(form, R.id.titlename));
		assertEquals("长安街1号", text(form, R.id.add_detail_address));
		assertEquals("", text(form, R.id.add_phone)); // saved without a fixed phone
		type(form, R.id.add_detail_address, "长安街9号");
		click(form, R.id.add_submit);
		manage = open(services, R.id.shdz);
		assertEquals("北京市北京市东城区长安街9号", line(manage, 1));

		row(manage, R.id.list_view, 0).findViewById(R.id.list_parent).performClick();
		settle();
		Activity detail = next(manage);
		assertEquals("李四", text(detail, R.id.tv_consignee_name));
		assertEquals("黄浦区", text(detail, R.id.tv_area));

		option(manage, 1, 2);
		assertEquals("您确定要删除该收货地址？", alertMessage());
		confirm();
		manage = open(services, R.id.shdz);
		assertEquals(1, ((ListView) manage.findViewById(R.id.list_view)).getAdapter().getCount());
	}

	@Test
	public void incompleteAddressesAreRefusedBeforeAnyRequest() {
		String mobile = user("0", "");
		Activity form = open(services(mobile), R.id.shdz);
		fill(form, "Main Street 1", "张三", mobile, "100000");
		click(form, R.id.add_submit);
		assertEquals("详细地址必须包含中文", ShadowToast.getTextOfLatestToast());
		fill(form, "长安街1号", "张三", mobile, "10000");
		click(form, R.id.add_submit);
		assertEquals("请输入6位的邮政编码", ShadowToast.getTextOfLatestToast());
		assertTrue(!form.isFinishing());
	}

	@Test
	public void mobileHallPageComesFromTheServer() {
		ZsyytAc hall = start(ZsyytAc.class);
		assertEquals(ApplicationConfig.serverUrl + "/wap/zsyyt", shadowOf(hall.webView).getLastLoadedUrl());

		// a news item that is an advertisement opens AdAc with its text
		Intent news = new Intent(RuntimeEnvironment.getApplication(), AdAc.class).putExtra("ad", "缴费满50元送5元");
		Activity ad = start(AdAc.class, news);
		assertEquals("缴费满50元送5元", text(ad, R.id.adContent));
		click(ad, R.id.adClose);
		assertTrue(ad.isFinishing());
	}
}
