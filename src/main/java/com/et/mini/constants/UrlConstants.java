package com.et.mini.constants;

/**
 * Feed URLs. Each one is on the feed server's base address; a <placeholder> is replaced by the
 * caller.
 */
public class UrlConstants {

	public static final String BASE_URL = "http://localhost:8765/feeds/";

	public static final String GET_TINY_URL = BASE_URL + "tiny_url.json?url=<webUrl>";

	/** The ids of the companies are appended as "id1,id2,". */
	public static final String LastVisitedUpdatedFeed = BASE_URL + "last_visited.json?ids=";

	public static final String MARKET_COMPANY_PAGE_DATA_URL = BASE_URL + "company_page_data.json?companyid=<companyid>";

	public static final String MARKET_COMPANY_PAGE_RESULT_URL = BASE_URL + "company_page_result.json?companyid=<companyid>";

	public static final String MARKET_COMPANY_NEWS_ITEMS_URL = BASE_URL + "company_news.json?seoname=<seoname>";

	public static final String MARKET_RECOMMENDATION_NEWS_ITEMS_URL = BASE_URL + "company_recommendation.json?companyid=<companyid>";

	public static final String MARKET_OVERVIEW_CHART_URL = BASE_URL + "market_chart.png?period=<period>&exchange=<exchange>&companyid=<companyid>";

	public static final String MARKET_OVERVIEW_ANNUAL_SENSEX_SPARKLINE_URL = BASE_URL + "sparkline_annual_sensex.png?companyid=<companyid>";

	public static final String MARKET_OVERVIEW_TODAY_SENSEX_SPARKLINE_URL = BASE_URL + "sparkline_today_sensex.png?companyid=<companyid>";

	public static final String MARKET_OVERVIEW_ANNUAL_NIFTY_SPARKLINE_URL = BASE_URL + "sparkline_annual_nifty.png?companyid=<companyid>";

	public static final String MARKET_OVERVIEW_TODAY_NIFTY_SPARKLINE_URL = BASE_URL + "sparkline_today_nifty.png?companyid=<companyid>";

	public static final String READ_MORE_URL = BASE_URL + "read_more.xml?query=<ButtonName>";

	public static final String SEARCH_NEWS_ITEM = BASE_URL + "search_news_item.json?id=<newsItemId>";
}
