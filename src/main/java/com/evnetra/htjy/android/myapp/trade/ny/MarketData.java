/*
 * Keeps the trade screens' shared market and account state: symbol lists, per-symbol detail rows,
 * code-to-key maps, holdings, the order grid, firm funds and bank lists. Most members are plain
 * getters and setters, and callers share the stored lists themselves. Only refreshHoldings and
 * buildQuoteMap compute anything, and they read the symbols, details and code keys through the
 * application's NyTrade rather than through this object. Holdings, the symbol vectors, details and
 * code keys must be set before those two methods or getSpecialCodes run, because none of them
 * checks for null.
 */
package com.evnetra.htjy.android.myapp.trade.ny;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CountedItemEntity;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.entity.account.OrderItem;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

//全局数据类
public class MarketData {
	public String message = "";
	public Boolean refreshing = Boolean.valueOf(false);
	/**
	 * Starts empty and is never replaced here; the other collections stay null until their setters
	 * run.
	 */
	public ArrayList<OrderItem> orderItems = new ArrayList();
	Context context;
	MyApplication app;
	private HashMap<String, HashMap<String, String>> quotes;
	private ArrayList<String> favorites;
	/**
	 * Maps a filtered symbol code to the key used both for the details map and for the quote map's
	 * rows.
	 */
	public HashMap<String, String> codeKeys;
	public HashMap<String, String> symbolNames;
	/**
	 * Maps a symbol to a row of strings read by position: entry 21 feeds getDigits and entry 12
	 * the price step in buildQuoteMap.
	 */
	private HashMap<String, ArrayList<String>> details;
	private Vector<String> symbols;
	private Vector<String> filteredSymbols;
	public ArrayList<String> watchCodes;
	public ArrayList<String> pendingCodes;
	public ArrayList<String> sortedCodes;
	public ArrayList<String> allCodes;
	public ArrayList<String> selectedCodes;
	public ArrayList<String> hiddenCodes;
	ArrayList<String> holdingCodes;
	private int count;
	private long timestamp;
	private String accountId;
	ArrayList<ArrayList<String>> grid;
	ArrayList<HoldTotalItem> holdings;
	ArrayList<HoldItem> orders;
	CouponInfo account;
	public String lastStatus;
	public String orderId;
	private HashMap<String, HashMap<String, String>> commodityParams;
	private String margin;
	private String frozenFunds;
	private ArrayList<String> firmInfo;
	private ArrayList<String> bankNames;
	private ArrayList<String> bankIds;
	private ArrayList<String> inInfos;
	private ArrayList<String> outInfos;
	private ArrayList<String> balanceInfos;
	private ArrayList<String> periods;
	private int marketStatus;
	private String currentCode;
	private List<List<Map<String, String>>> holdDetails;
	private ArrayList<ItemDetail> itemDetails;

	/**
	 * The application context is cast to MyApplication, so any other application class throws
	 * ClassCastException here.
	 */
	public MarketData(Context context) {
		this.context = context;
		this.app = (MyApplication) context.getApplicationContext();
	}

	public ArrayList<HoldTotalItem> getHoldings() {
		return this.holdings;
	}

	public void setHoldings(ArrayList<HoldTotalItem> orders) {
		this.holdings = orders;
	}

	public ArrayList<HoldItem> getOrders() {
		return this.orders;
	}

	public void setOrders(ArrayList<HoldItem> h) {
		this.orders = h;
	}

	public ArrayList<ArrayList<String>> getGrid() {
		return this.grid;
	}

	public void setGrid(ArrayList<ArrayList<String>> orders) {
		this.grid = orders;
	}


	/**
	 * Builds the list of held codes, stores it as holdingCodes and, when asked, broadcasts it to
	 * the price screen.
	 */
	public void refreshHoldings(boolean doBroadcast) {
		// Holdings must be set first; a null list throws at size().
		List<HoldTotalItem> holdings_total = getHoldings();
		ArrayList<String> h_list = new ArrayList();
		// Commodity ids are collected without duplicates, in the order they are first seen.
		for (int i = 0; i < holdings_total.size(); i++) {
			String code = holdings_total.get(i).getCommodityId();
			if (!h_list.contains(code)) {
				h_list.add(code);
			}
		}
		List<CountedItemEntity> countList = this.app.getCategories();

		Vector<String> filtered = this.app.getNyTrade().getMarketData().getSymbolsVector();
		// Without categories only the held commodity ids are stored, and no broadcast is sent even
		// when doBroadcast is true.
		if (countList == null) {
			setHoldingCodes(h_list);
		} else {
			for (CountedItemEntity item : countList) {
				// Only the entry whose total equals the environment number and whose index equals
				// the exchange number is used.
				if ((item.getTotal() == this.app.getNyTrade().getConfig().getEnvNum()) && (item.getIndex() == this.app.getNyTrade().getConfig().getJysNum())) {
					for (int i = 0; i < filtered.size(); i++) {
						String key = filtered.get(i);
						// Every symbol in the vector needs a detail row; a missing row throws a
						// NullPointerException.
						String digits = this.app.getNyTrade().getMarketData().getDetailsMap()
								.get(key).get(21);
						String end = "";
						try {
							// Any failure of the settings lookup leaves the suffix empty, so the
							// label is then compared with the bare symbol.
							end = this.app.getSettings().getJsonValue(digits);
						} catch (Exception exception) {

						}
						// The label must be the symbol plus its suffix; for example symbol "AG"
						// with suffix "X" matches only the label "AGX".
						if (item.getLabel().equals(key + end)) {

							// For an enabled entry, the label is rewritten to a symbol from the
							// vector that equals it ignoring case; if several match, the last one
							// wins.
							if (item.isEnabled()) {
								for (int j = 0; j < this.app.getNyTrade().getMarketData().getSymbolsVector().size(); j++) {
									String var = this.app.getNyTrade()
											.getMarketData().getSymbolsVector().get(j);
									if (var.toLowerCase().equals(
											item.getLabel().toLowerCase())) {
										item.setLabel(this.app.getNyTrade()
												.getMarketData().getSymbolsVector().get(j));
									}
								}
							}
							// The symbol itself is added, not the label, and codes already in the
							// list are skipped.
							if (!h_list.contains(key)) {
								h_list.add(key);
							}
						}
					}
				}
			}
			// The list is stored before the broadcast, so receivers that read getHoldingCodes see
			// the new list.
			setHoldingCodes(h_list);

			if (doBroadcast) {
				Intent i = new Intent("PriceActivity.ACTION_CHI_CANG_CHANGE");
				i.putStringArrayListExtra(
						"PriceZiXuanShangPinReceiver.KEY_CHI_CANG_LIST", h_list);
				i.putExtra("JYS_NUM", this.app.getNyTrade().getConfig().getJysNum());
				i.putExtra("ENV_NUM", this.app.getNyTrade().getConfig().getEnvNum());
				// Setting the package limits delivery to receivers in this app.
				i.setPackage(this.context.getPackageName());

				this.context.sendBroadcast(i);
			}
		}
	}

	public int getDigits(String key) {
		// Parses detail entry 21 as an int; a missing row or non-integer text throws.
		return Integer.valueOf(this.details.get(key).get(21)).intValue();
	}

	public HashMap<String, ArrayList<String>> getDetailsMap() {
		return this.details;
	}

	public void setDetails(HashMap<String, ArrayList<String>> details) {
		this.details = details;
	}

	public Vector<String> getSymbolsVector() {
		return this.symbols;
	}

	public void setSymbolsVector(Vector<String> symbols) {
		this.symbols = symbols;
	}

	public Vector<String> getFilteredVector() {
		return this.filteredSymbols;
	}

	public void setFilteredVector(Vector<String> symbols) {
		this.filteredSymbols = symbols;
	}

	/**
	 * Builds display rows for the quote list, keyed by code key or by price symbol.
	 */
	public HashMap<String, HashMap<String, String>> buildQuoteMap() {
		HashMap<String, HashMap<String, String>> map = new HashMap();

		Vector<String> filtered = this.app.getNyTrade().getMarketData().getFilteredVector();
		// Each filtered code first gets a placeholder row of "--". A code with no code key is
		// stored under the string "null", because null + "" gives "null".
		for (String code : filtered) {
			HashMap<String, String> row = new HashMap();

			row.put("name", code);
			row.put("max", "--");
			row.put("min", "--");
			row.put("new", "--");
			row.put("buy", "--");
			row.put("sell", "--");
			row.put("time", "--");
			// Only placeholder rows carry "guapaishu"; price rows carry buynumber and sellnumber
			// instead.
			row.put("guapaishu", "--");

			String key = this.app.getNyTrade().getMarketData().getCodeKeys()
					.get(code);
			map.put(key + "", row);
		}
		// Declared outside the loop so the catch can log the last symbol that was read.
		String key = "";
		try {
			for (SpecItem item : this.app.getMarketData().getContent()
					.getSpecGroup().getSpecItems()) {
				// A price row replaces a placeholder when its symbol equals that code's key.
				for (PriceEntity entity : this.app.findTaskById(item.getOrder()).getPrices()) {
					HashMap<String, String> row = new HashMap();
					String digits = null;
					try {
						ArrayList<String> vals = (ArrayList) getDetailsMap()
								.get(entity.getSymbol());
						key = entity.getSymbol();
						// The price step comes from detail entry 12; a symbol with no detail row
						// leaves it null.
						digits = vals.get(12);
					} catch (Exception exception) {

					}
					// A missing step or "0.1" both become "0.01", so a price is never formatted to
					// one decimal; other steps such as "0.05" pass through unchanged.
					if (digits == null) {
						digits = "0.01";
					} else if (digits.equals("0.1")) {
						digits = "0.01";
					}

					row.put("name", entity.getName());
					row.put("max", DialogUtil.formatByStep(entity.getHigh() + "", digits));
					row.put("min", DialogUtil.formatByStep(entity.getLow() + "", digits));
					row.put("new", DialogUtil.formatByStep(entity.getClose() + "", digits));
					// the price list carries the last price, at which the market maker buys and sells
					row.put("buy", DialogUtil.formatByStep(entity.getClose() + "", digits));
					row.put("sell", DialogUtil.formatByStep(entity.getClose() + "", digits));
					row.put("time", entity.getUpdateTime() + "");
					// These are the numbers of bid and ask levels, not volumes.
					row.put("buynumber", entity.getBidPrices().size() + "");
					row.put("sellnumber", entity.getAskPrices().size() + "");

					map.put(entity.getSymbol() + "", row);
				}
			}
		} catch (Exception exception) {
			Log.i("doita", key);
			exception.printStackTrace();
		}
		return map;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public ArrayList<String> getWatchCodes() {
		return this.watchCodes;
	}

	public void setWatchCodes(ArrayList<String> watch) {
		this.watchCodes = watch;
	}

	public ArrayList<String> getPendingCodes() {
		return this.pendingCodes;
	}

	public void setPendingCodes(ArrayList<String> pending) {
		this.pendingCodes = pending;
	}

	public ArrayList<String> getSortedCodes() {
		return this.sortedCodes;
	}

	public void setSortedCodes(ArrayList<String> sorted) {
		this.sortedCodes = sorted;
	}

	public ArrayList<String> getAllCodes() {
		return this.allCodes;
	}

	public void setAllCodes(ArrayList<String> codes) {
		this.allCodes = codes;
	}

	public ArrayList<String> getSelectedCodes() {
		return this.selectedCodes;
	}

	public void setSelectedCodes(ArrayList<String> selected) {
		this.selectedCodes = selected;
	}

	public ArrayList<String> getHiddenCodes() {
		return this.hiddenCodes;
	}

	public void setHiddenCodes(ArrayList<String> hidden) {
		this.hiddenCodes = hidden;
	}

	public HashMap<String, String> getCodeKeys() {
		return this.codeKeys;
	}

	public void setCodeKeys(HashMap<String, String> codeKeys) {
		this.codeKeys = codeKeys;
	}

	public HashMap<String, String> getSymbolNames() {
		return this.symbolNames;
	}

	public void setSymbolNames(HashMap<String, String> symbolNames) {
		this.symbolNames = symbolNames;
	}

	public HashMap<String, HashMap<String, String>> getQuotes() {
		return this.quotes;
	}

	public void setQuotes(HashMap<String, HashMap<String, String>> quotes) {
		this.quotes = quotes;
	}

	public ArrayList<String> getFavorites() {
		return this.favorites;
	}

	public void setFavorites(ArrayList<String> favorites) {
		this.favorites = favorites;
	}

	public String getLastStatus() {
		return this.lastStatus;
	}

	public void setLastStatus(String status) {
		this.lastStatus = status;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setRefreshing(Boolean refreshing) {
		this.refreshing = refreshing;
	}

	public String getAccountId() {
		return this.accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public ArrayList<String> getHoldingCodes() {
		return this.holdingCodes;
	}

	public void setHoldingCodes(ArrayList<String> holdings) {
		this.holdingCodes = holdings;
	}

	//只保留类型为4的品种
	public Vector<String> getSpecialCodes() {
		// For each filtered symbol, the code key is looked up, then getDigits reads detail entry
		// 21 for that key, and the symbol is kept only when the value is 4.
		Vector<String> symbols = getFilteredVector();
		Vector<String> out = new Vector();
		for (int i = 0; i < symbols.size(); i++) {
			String key = symbols.get(i);
			String digits = getCodeKeys().get(key);
			// A symbol with no code key or no detail row throws here.
			switch (getDigits(digits)) {
			case 4:
				out.add(symbols.get(i));
			}
		}
		return out;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public CouponInfo getAccount() {
		return this.account;
	}

	public void setAccount(CouponInfo account) {
		this.account = account;
	}

	/**
	 * Sums the quantity of every holding row of the code; null holdings give 0, and a quantity
	 * that is not an integer throws.
	 */
	public int getHoldingQuantity(String code) {
		ArrayList<HoldTotalItem> holdings = getHoldings();
		int out = 0;
		if (holdings != null)
			for (HoldTotalItem holding : holdings)
				if (holding.getCommodityId().equals(code)) {
					out += Integer.valueOf(holding.getQuantity()).intValue();
				}
		return out;
	}

	/**
	 * For each grid row whose column 1 maps through the code keys to this code, adds column 3 and
	 * subtracts column 15; for example "10" and "4" add 6. A null grid gives 0.
	 */
	public int getNetQuantity(String code) {
		ArrayList<ArrayList<String>> orders = getGrid();
		int out = 0;
		if (orders != null)
			for (ArrayList<String> order : orders)
				if (code.equals(getCodeKeys().get(order.get(1)))) {
					out += Integer.valueOf(order.get(3)).intValue();
					out -= Integer.valueOf(order.get(15)).intValue();
				}
		return out;
	}

	/** The trade flags of each commodity by code (C_L_B_O, B_O_P, W_D_T_P ... : "0" forbids). */
	public HashMap<String, HashMap<String, String>> getCommodityParams() {
		return this.commodityParams;
	}

	public void setCommodityParams(HashMap<String, HashMap<String, String>> commodityParams) {
		this.commodityParams = commodityParams;
	}

	/** The firm's margin total of the day. */
	public String getMargin() {
		return this.margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	/** The firm's funds frozen by orders of the day. */
	public String getFrozenFunds() {
		return this.frozenFunds;
	}

	public void setFrozenFunds(String frozenFunds) {
		this.frozenFunds = frozenFunds;
	}

	/** The firm's funds rows as the account screen shows them. */
	public ArrayList<String> getFirmInfo() {
		return this.firmInfo;
	}

	public void setFirmInfo(ArrayList<String> firmInfo) {
		this.firmInfo = firmInfo;
	}

	public ArrayList<String> getBankNames() {
		return this.bankNames;
	}

	public void setBankNames(ArrayList<String> bankNames) {
		this.bankNames = bankNames;
	}

	public ArrayList<String> getBankIds() {
		return this.bankIds;
	}

	public void setBankIds(ArrayList<String> bankIds) {
		this.bankIds = bankIds;
	}

	/** Per bank, the password that a transfer in asks for. */
	public ArrayList<String> getInInfos() {
		return this.inInfos;
	}

	public void setInInfos(ArrayList<String> inInfos) {
		this.inInfos = inInfos;
	}

	/** Per bank, the password that a transfer out asks for. */
	public ArrayList<String> getOutInfos() {
		return this.outInfos;
	}

	public void setOutInfos(ArrayList<String> outInfos) {
		this.outInfos = outInfos;
	}

	/** Per bank, the password that a balance query asks for. */
	public ArrayList<String> getBalanceInfos() {
		return this.balanceInfos;
	}

	public void setBalanceInfos(ArrayList<String> balanceInfos) {
		this.balanceInfos = balanceInfos;
	}

	/** Per bank, the hours ("start--end") in which transfers are served. */
	public ArrayList<String> getPeriods() {
		return this.periods;
	}

	public void setPeriods(ArrayList<String> periods) {
		this.periods = periods;
	}

	/** The market's state as the heartbeat's STA gives it: 0, 1 and 3 are closed states. */
	public int getMarketStatus() {
		return this.marketStatus;
	}

	public void setMarketStatus(int marketStatus) {
		this.marketStatus = marketStatus;
	}

	/** The commodity that the order screen picked last. */
	public String getCurrentCode() {
		return this.currentCode;
	}

	public void setCurrentCode(String currentCode) {
		this.currentCode = currentCode;
	}

	/** HT: per holding row, its detail rows (field name to value) as the hold query gives them. */
	public List<List<Map<String, String>>> getHoldDetails() {
		return this.holdDetails;
	}

	public void setHoldDetails(List<List<Map<String, String>>> holdDetails) {
		this.holdDetails = holdDetails;
	}

	/** HT: the holdings summed per commodity and direction. */
	public ArrayList<ItemDetail> getItemDetails() {
		return this.itemDetails;
	}

	public void setItemDetails(ArrayList<ItemDetail> itemDetails) {
		this.itemDetails = itemDetails;
	}

	/**
	 * Set here but never read in this class.
	 */
	private boolean holdLoaded;

	/** Whether the trade screen has built its holding rows from getHoldings(). */
	public void setHoldLoaded(boolean holdLoaded) {
		this.holdLoaded = holdLoaded;
	}

}
