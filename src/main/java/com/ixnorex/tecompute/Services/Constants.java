package com.ixnorex.tecompute.Services;

public interface Constants {

    String LATITUDE = "LATITUDE";
    String LONGITUDE = "LONGITUDE";
    /**
     * Preference key for the saved token. SplashActivity also reads it by the literal
     * "ACCESS_TOKEN".
     */
    String ACCESS_TOKEN = "ACCESS_TOKEN";

    /**
     * The exam API host. The system property "exam.api" replaces it, so a run or test can point
     * the app at another server, such as the stand-in in stubs/.
     */
    String API = System.getProperty("exam.api", "https://exam-api.example");
    /**
     * Retrofit base URL. Endpoint paths in Services begin with "/", so they resolve from the host
     * root and ignore any path here.
     */
    String API_URL = API;

    /**
     * Request code used when opening NoInternetActivity.
     */
    int REQUEST_NO_INTERNET = 1501;


    /**
     * Action names placed inside the "data" string, since every call posts to the same URL.
     */
    String Getstate = "Getstate";
    String Getcity = "Getcity";
    String Verifyotp = "Verifyotp";
    String Resendotp = "Resendotp";
    String GetEventlist = "GetEventlist";
    String GetCentrelist = "GetCentrelist";
    String GetSessionlist = "GetSessionlist";
    String GetResourceinfo = "GetResourceinfo";
    String resetPassword = "resetPassword";

    String getCentreInfo = "getCentreInfo";
    String checkCentreResourceLogin = "checkCentreResourceLogin";
    String centreUserPunch = "centreUserPunch";
    String centreResourceReg = "centreResourceReg";
    String uploadFeedback = "uploadFeedback";
}
