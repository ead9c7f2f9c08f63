/*
 * Collects every server endpoint as the base address plus a fixed path, together with the request
 * keys and AES settings that the request code reads. The base can be set through the
 * configurl.base system property before the class loads. The endpoint strings are joined once when
 * the class initialises, so assigning BASE_URL afterwards leaves them unchanged.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

public class ConfigUrl {

    // The server's base address: this machine, where stubs/server.py listens.
    public static String BASE_URL = System.getProperty("configurl.base", "http://127.0.0.1:8089/");

    /**
     * Each path is appended with no separator, so the base must end with "/"; a base without it
     * would run the port straight into the path.
     */
    public static final String GET_OTP = BASE_URL + "GET_OTP";
    public static final String CHECK_OTP = BASE_URL + "CHECK_OTP";
    public static final String Check = BASE_URL + "Check";
    public static final String SearchByRicecard_Wea_new = BASE_URL + "SearchByRicecard_Wea_new";
    public static final String GetSurveyData_sec = BASE_URL + "GetSurveyData_sec";
    public static final String GetDistricts = BASE_URL + "GetDistricts";
    public static final String GetMandals = BASE_URL + "GetMandals";
    public static final String GetSecretariats = BASE_URL + "GetSecretariats";
    public static final String GetBanks = BASE_URL + "GetBanks";
    public static final String GetBranch = BASE_URL + "GetBranch";
    public static final String GetIFSC = BASE_URL + "GetIFSC";
    public static final String SUBMIT = BASE_URL + "SUBMIT";
    public static final String UpdatePolicyEnrolledDetailsNew = BASE_URL + "UpdatePolicyEnrolledDetailsNew";
    public static final String GetinvalidRicecardsList_Sec = BASE_URL + "GetinvalidRicecardsList_Sec";
    public static final String GetUserData = BASE_URL + "GetUserData";
    public static final String SaveInvalidAccounts = BASE_URL + "SaveInvalidAccounts";
    public static final String Produ_reg_Img = BASE_URL + "Produ_reg_Img";
    public static final String GetSuveyeddataforwea = BASE_URL + "GetSuveyeddataforwea";
    public static final String GetSuveyeddataforwea_ricecard = BASE_URL + "GetSuveyeddataforwea_ricecard";
    public static final String WEASecwiseclaims = BASE_URL + "WEASecwiseclaims";
    public static final String GetReasons = BASE_URL + "GetReasons";
    public static final String SaveUploaddocumentDetails = BASE_URL + "SaveUploaddocumentDetails";
    public static final String UploadDoumentsLink = BASE_URL + "UploadDoumentsLink";
    public static final String GetSecid_Wea_Amma = BASE_URL + "GetSecid_Wea_Amma";
    public static final String GetWEASecwise_claims = BASE_URL + "GetWEASecwise_claims";
    public static final String GetWEASecwiseclaimsNF = BASE_URL + "GetWEASecwiseclaimsNF";
    public static final String GetWEAVerifycompletedData = BASE_URL + "GetWEAVerifycompletedData";
    public static final String GetSurveyedRiceCardData = BASE_URL + "GetSurveyedRiceCardData";
    public static final String ImageUpload = BASE_URL + "ImageUpload";

    // Request keys that the server checks.
    public static final String Key = "WEAeKYC@Key2021";
    public static final String Key1 = "WEAeKYC@Key1";
    public static final String Key_vasathideevena = "WEAeKYC@VasathiDeevena";

    // AES keys of the encoded request fields (first 16 bytes are key and IV).
    public static final String DEFALUT_KEY = "ysrbimaekyc@2021";
    public static final String DEFALUT_KEY1 = "weaekycdata@2021";

    public static final String characterEncoding = "UTF-8";
    /**
     * CBC with PKCS5 padding always adds padding, so a 20-byte input encrypts to 32 bytes and a
     * 16-byte input also becomes 32.
     */
    public static final String cipherTransformation = "AES/CBC/PKCS5Padding";
    /**
     * The bare algorithm name, as opposed to the full transformation string above.
     */
    public static final String aesEncryptionAlgorithm = "AES";
}
