/*
 * Defines a closed set of singleton screen identifiers, each holding one fixed route string.
 * Because the class is sealed, every subtype is declared here, so a when over Screen can be
 * exhaustive without an else branch.
 */
package com.fenriria.geokrishi.partner.navigation

/**
 * route is the only state. All route strings here are distinct and contain no argument
 * placeholders, so no two screens share a key and each object stands for exactly one destination.
 */
sealed class Screen(val route:String) {
    object SplashScreen: Screen(route = "splash")
    object HomeScreen: Screen(route = "home")
    object WeatherScreen: Screen(route = "weather")
    object PhaseDetailScreen: Screen(route = "phase_detail")
    /**
     * The route text keeps its mixed case, so any lookup by string must use liveStock_detail
     * exactly as written.
     */
    object LiveStockDetailScreen: Screen(route = "liveStock_detail")
    object FarmerLocationScreen: Screen(route = "farmer_location")
    object NotificationScreen: Screen(route = "notification_data")
    object KrishiGyanScreen: Screen(route = "krishi_gyan")
    object MenuScreenOrgLinks: Screen(route = "menu_items_org_links")
    object MenuScreenSubMenu: Screen(route = "menu_items_sub_menu")
    object MenuScreenDash: Screen(route = "menu_items")
    object PalikaPlanScreen: Screen(route = "palika_plan")
    object MenuScreenOfficeList: Screen(route = "menu_items_officeList")
    object MenuScreenGovernmentOffice: Screen(route = "menu_items_government_office")
    object MenuScreenGovSubMenuForOfficeList: Screen(route = "menu_items_for_officeList")
    object MenuScreenGovSubMenuItem: Screen(route = "menu_items_sun_menu_item")
    object CsaContents: Screen(route = "CsaContents")
    object ToolsScreen: Screen(route = "tools")
    object SamuhikBazarScreen: Screen(route = "samuhik_bazar")
    object MarketPriceScreen: Screen(route = "market_price")
    object FarmerDataScreen: Screen(route = "farmer_data")
    object PalikaVideoCollectionScreen: Screen(route = "palika_video_collection")
    object VideoPlayLinksScreen: Screen(route = "video_play_links")
    object LoginScreen: Screen(route = "login")
     /**
      * From here on the route is passed by position rather than by name, with the same result.
      */
     object Palika : Screen("palika")
    object PalikaProfileScreen : Screen("palika_profile")
    object VideoPlayScreen : Screen("video_play")
    object VideoPlaySubCategoryScreen : Screen("video_play_sub_category")

}
