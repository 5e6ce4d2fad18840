/*
 * Polls prices for every environment of every group in each spec item. onCreate schedules a
 * PriceTask every second after a half-second delay. refreshPrices requests each environment's
 * price packet and decodes its status; on success it stores the price list and broadcasts it
 * within the app. Status 2003 triggers a session refresh, and any other status is logged.
 * Exceptions leave refreshPrices to its caller.
 */
package com.evnetra.htjy.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.CommodityCodec;
import com.evnetra.htjy.android.data.PriceCodec;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.ProductRef;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PriceService extends Service {

	PriceCodec priceRequester;
	Timer priceTimer;
	CommodityCodec packetDecoder;

	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();

		priceRequester = new PriceCodec();
		packetDecoder = new CommodityCodec();

		this.priceTimer = new Timer();
		PriceTask priceTask = new PriceTask(this);
		priceTimer.schedule(priceTask, 500, 1000);
	}

	final void refreshPrices() throws Exception {
		MyApplication application = (MyApplication) getApplication();
		
		// Spec items come from the market data. Each item's order value selects the task that
		// holds its groups and receives its prices.
		List<SpecItem> classify=application.getMarketData().getContent().getSpecGroup().getSpecItems();
		for (SpecItem item:classify) {
			//循环遍历各个板块下的分组
			List<GroupEntity> items = application.findTaskById(item.getOrder()).getOrders();
			for (GroupEntity group:items) {
				//循环遍历各组的行情
				List<EnvironmentEntity> envList = group.getEnvList();
				for (final EnvironmentEntity env:envList) {
					byte[] payload = priceRequester.getAllCommodityPrice(this,
							env.getLayer(), env.getEnvironmentId(),item.getOrder());
					if (payload == null) {
						// A null payload ends the whole pass, so the remaining environments and
						// spec items wait for the next run.
						return;
					}
					ByteBuffer packet = ByteBuffer.wrap(payload);
					// The same buffer is passed on, so price parsing starts wherever the meta
					// decode left its position.
					ProductRef pi = packetDecoder
							.parseCommodityMeta(packet);
					if (pi.getStatus() == 0) {
						ArrayList<PriceEntity> list = priceRequester
								.parsePriceList(this, packet,item.getOrder());
						application.findTaskById(item.getOrder()).setPrices(list);
						// 填充商品名称
						for (int index = 0; index < list.size(); index++) {
							list.get(index).setName(
									application.findTaskById(item.getOrder())
											.getCommodityName(list.get(index).getNumber()));
						}
						Intent priceBroadcast = new Intent(
								"PriceActivity.ACTION_ALL_COMMODITY_PRICE");
						priceBroadcast.putParcelableArrayListExtra(
								"PriceActivity.KEY_ALL_COMMODITY_PRICE", list);
						priceBroadcast.setPackage(getPackageName());
						sendBroadcast(priceBroadcast);

					} else if (pi.getStatus() == 2003) {
						new KLineRequest(this, null).refreshSession();
					} else {
						AppLog.error("PriceService错误："+pi.getStatus());
					}
				}

			}

		}
				
	}

	public void onDestroy() {
		super.onDestroy();
		AppLog.info("priceService#onDestroy");
		this.priceTimer.cancel();
	}

	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
}
