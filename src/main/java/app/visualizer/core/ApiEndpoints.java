/*
 * Holds the app name and the server endpoint strings. Every endpoint except cmsUrl is built by
 * appending a path to baseUrl. baseUrl and cmsUrl can each be overridden by a JVM system property
 * and otherwise fall back to a built-in default.
 */
package app.visualizer.core;

public class ApiEndpoints {
    public static String appName = "Visualizer";
    /**
     * The derived fields are concatenated once, when the class initializes. The fields are not
     * final, so reassigning baseUrl later leaves every derived URL with the old prefix.
     */
    public static String baseUrl = System.getProperty("paintvisualizer.baseUrl", "https://app.colorstudio.example/device/api");
    public static String cmsUrl = System.getProperty("paintvisualizer.cmsUrl", "https://app.colorstudio.example/cms/");
    /**
     * With baseUrl set to a value P, signUpUrl becomes P followed by "/auth/signup". No separator
     * is added, so a P that ends in a slash yields a double slash.
     */
    public static String signUpUrl = baseUrl + "/auth/signup";
    public static String signInUrl = baseUrl + "/auth/signin";
    public static String preferenceDiscoveryUrl = baseUrl + "/v1/preferenceDiscovery";
    public static String myPreferenceDiscoveryUrl = baseUrl + "/v1/my/preferenceDiscovery";
    public static String colorUrl = baseUrl + "/v1/color/0";
    public static String allColorsUrl = baseUrl + "/v1/allColors";
    public static String saveProjectUrl = baseUrl + "/v1/my/save/project";
    public static String feedbackUrl = baseUrl + "/v1/feedback";
    /**
     * Fields that end in a slash are used as prefixes, so any text appended becomes the next path
     * segment.
     */
    public static String updateProjectContentUrl = baseUrl + "/v1/my/updateProject/content/";
    public static String likePreferenceUrl = baseUrl + "/v1/my/like/preferenceDiscovery/";
    public static String likedPreferencesUrl = baseUrl + "/v1/my/getLikedPreferences";
    public static String projectListUrl = baseUrl + "/v1/my/projectList";
    public static String videoUrl = baseUrl + "/v1/video/0";
    public static String searchUrl = baseUrl + "/v1/search";
    public static String allProductsUrl = baseUrl + "/v1/allProducts/";
    public static String productCategoriesUrl = baseUrl + "/v1/productCategories";

    public static String faqUrl = baseUrl + "/v1/faq";
    public static String savedProjectUrl = baseUrl + "/v1/my/SavedProject";
    public static String renameProjectUrl = baseUrl + "/v1/my/project/rename/";
    public static String myColorsUrl = baseUrl + "/v1/my/colors";
    public static String deleteProjectUrl = baseUrl + "/v1/my/project/delete/";
    public static String searchStoresUrl = baseUrl + "/v1/searchStores";
    public static String allStoresUrl = baseUrl + "/v1/allStores";
    public static String forgotPasswordUrl = baseUrl + "/auth/forgetPassword";
    public static String updatePasswordUrl = baseUrl + "/auth/updatePassword";


}
