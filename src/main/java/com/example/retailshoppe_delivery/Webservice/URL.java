package com.example.retailshoppe_delivery.Webservice;

/**
 * Endpoint addresses, all built from one root, so changing Root moves every endpoint at once.
 */
public class URL {
    /**
     * Must end with a slash because names are appended directly. The system property url.root
     * points the app at another server, such as the stand-in in stubs/.
     */
    private static String  Root = System.getProperty("url.root", "https://api.example/app_ctrl/");
    public static String USER_LOGIN = Root+"delivery_boy_login";
    public static String PEDING_LIST = Root+"pending_list";
    public static String DELIVERY_LIST = Root+"delivery_list";
    public static String ORDER_DETAIL = Root+"get_order_data";
    public static String ORDER_STATUS = Root+"order_status";
    public static String DAILY_DATA = Root+"delivery_daily_data";
    public static String URL_PAGER_DATA = Root+"delivery_pager_data";
    public static String GET_DIRECTION = Root+"get_map_locations";
    public static String CANCELLED_LIST = Root+"cancelled_list";
    public static String CONFIRM_ORDERS = Root+"take_order_status";
    public static String TAKE_ORDER_LIST = Root+"take_order_list";
    public static String GET_TAKE_ORDER_DATA = Root+"get_take_order_data";
    public static String PICKED_ORDER = Root+"picked_order";
    public static String LOGOUT = Root+"delivery_logout";
}
