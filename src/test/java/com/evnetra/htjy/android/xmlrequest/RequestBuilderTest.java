package com.evnetra.htjy.android.xmlrequest;

import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

	/** A contest query names its function and the exchange of the directory reply, then signs with the token. */
	@Test
	public void startTimeRequestCarriesExchangeAndToken() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		ProductInfo content = new ProductInfo();
		content.setExchangeCode("EX7");
		MenuNode root = new MenuNode();
		root.setContent(content);
		app.setMarketData(root);

		String request = new RequestBuilder(app).buildStartTimeRequest();

		assertTrue(request, request.contains("<LYSS><REQ><FUNC>SelectStarttime</FUNC><EXCHANGECODE>EX7</EXCHANGECODE>"));
		assertTrue(request, request.contains(new TokenProvider(app).getToken() + "</REQ></LYSS>"));
	}
}
