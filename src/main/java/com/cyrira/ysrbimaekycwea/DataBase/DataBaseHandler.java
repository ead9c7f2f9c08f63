/*
 * Manages the local SQLite database "YSRBimaeKYC" through SQLiteOpenHelper, which calls onCreate
 * when the database file is first made and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onCreate builds only the contacts table (ID, name, phone_number), and
 * onUpgrade drops that table and rebuilds it by calling onCreate. The public KEY_ constants name
 * columns so code outside this class can refer to them. CREATE_ENROLLRD_TABLE puts those columns
 * together into a table definition string.
 */
package com.cyrira.ysrbimaekycwea.DataBase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyrira.ysrbimaekycwea.Utilities.SharedPreferenceManager;

public class DataBaseHandler extends SQLiteOpenHelper {


    /**
     * Raising this value makes the framework run onUpgrade on existing installs, which drops the
     * contacts table along with all of its rows.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every DataBaseHandler opens this same file. Renaming it would leave existing data behind in
     * the old file.
     */
    private static final String DATABASE_NAME = "YSRBimaeKYC";

    /**
     * onCreate and onUpgrade both use this name, which keeps the drop and the create aimed at the
     * same table.
     */
    private static final String TABLE_CONTACTS = "contacts";

    /**
     * ID is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid alias and assigns a value
     * itself when an insert leaves it out.
     */
    public static final String KEY_ID = "ID";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    private static final String TABLE_ENROLLRD = "Enrolled";

    /**
     * Enrolled-member columns start here. In CREATE_ENROLLRD_TABLE every one of them is declared
     * TEXT, so identifiers and dates are stored as strings.
     */
    public static final String KEY_Uida = "Uida";                                //String-UID
    public static final String KEY_Ricecard = "Ricecard";                        //String

    public static final String KEY_Member_Name = "Member_Name";                //String
    public static final String KEY_caste = "caste";                            //String
    public static final String KEY_age = "age";                                //String
    public static final String KEY_Dob = "Dob";                                //String
    public static final String KEY_Gender = "Gender";                            //String
    public static final String KEY_mobile_number = "mobile_number";            //String
    public static final String KEY_door_no = "door_no";                        //String
    public static final String KEY_Member_account_number = "Member_account_number";//String
    public static final String KEY_Member_bank_ID = "Member_bank_ID";            //String
    public static final String KEY_Member_bank_name = "Member_bank_name";        //String
    public static final String KEY_Member_branch_ID = "Member_branch_ID";        //String
    public static final String KEY_Member_branch_name = "Member_branch_name";    //String
    public static final String KEY_Member_IFSC = "Member_IFSC";                //String

    public static final String KEY_Nominee_uida = "Nominee_uida";                //String-UID
    public static final String KEY_Nominee_name = "Nominee_name";                //String
    public static final String KEY_Nominee_dob = "Nominee_dob";                //String
    public static final String KEY_Nominee_relation = "Nominee_relation";        //String
    public static final String KEY_Nominee_Gender = "Nominee_Gender";            //String

    public static final String KEY_District_id = "District_id";                //String
    public static final String KEY_District_name = "District_name";            //String
    public static final String KEY_Mandal_id = "Mandal_id";                    //String
    public static final String KEY_Sec_name = "Sec_name";                        //String
    public static final String KEY_Mandal_name = "Mandal_name";                //String
    public static final String KEY_Cluster_id = "Cluster_id";                    //String


    /**
     * Each scheme has an applicable flag, an enrolled flag and an enrolled date. All of these are
     * stored as text.
     */
    public static final String KEY_Pmjjby_applicable = "Pmjjby_applicable";
    public static final String KEY_Pmjjby_enrolled = "Pmjjby_enrolled";
    public static final String KEY_Pmjjby_enrolled_date = "Pmjjby_enrolled_date";

    public static final String KEY_pmsby_applicable = "pmsby_applicable";
    public static final String KEY_pmsby_enrolled = "pmsby_enrolled";
    public static final String KEY_pmsby_enrolled_date = "pmsby_enrolled_date";


    public static final String KEY_Guard_uid = "Guard_uid";                    //String-UID
    public static final String KEY_Guard_Name = "Guard_Name";                    //String
    public static final String KEY_Guard_Relation = "Guard_Relation";            //String
    public static final String KEY_UidUpdated_User = "UidUpdated_User";            //String
    public static final String KEY_UidUpdated_Date = "UidUpdated_Date";            //String
    public static final String KEY_Sec_id = "Sec_id";
    public static final String KEY_Volunteer_Cluster = "Volunteer_Cluster";
    public static final String KEY_EXISTING_RC_NO = "EXISTING_RC_NO";
    public static final String KEY_Survey_Status = "Survey_Status";

    PackageInfo pInfo = null;
    /**
     * This is an instance field built from the constants above when each handler is created. It
     * makes ID the integer primary key and gives every other listed column the TEXT type.
     */
    String CREATE_ENROLLRD_TABLE = "CREATE TABLE" + TABLE_ENROLLRD + "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_Uida + " TEXT,"
            + KEY_Ricecard + " TEXT,"
            + KEY_Member_Name + " TEXT,"
            + KEY_caste + " TEXT,"
            + KEY_Dob + " TEXT,"
            + KEY_Gender + " TEXT,"
            + KEY_mobile_number + " TEXT,"
            + KEY_door_no + " TEXT,"
            + KEY_Member_account_number + " TEXT,"
            + KEY_Member_bank_ID + " TEXT,"
            + KEY_Member_bank_name + " TEXT,"
            + KEY_Member_branch_ID + " TEXT,"
            + KEY_Member_branch_name + " TEXT,"
            + KEY_Member_IFSC + " TEXT,"
            + KEY_Nominee_uida + " TEXT,"
            + KEY_Nominee_name + " TEXT,"
            + KEY_Nominee_dob + " TEXT,"
            + KEY_Nominee_relation + " TEXT,"
            + KEY_Nominee_Gender + " TEXT,"
            + KEY_District_id + " TEXT,"
            + KEY_District_name + " TEXT,"
            + KEY_Mandal_id + " TEXT,"
            + KEY_Sec_name + " TEXT,"
            + KEY_Mandal_name + " TEXT,"
            + KEY_Cluster_id + " TEXT,"
            + KEY_Pmjjby_applicable + " TEXT,"
            + KEY_Pmjjby_enrolled + " TEXT,"
            + KEY_Pmjjby_enrolled_date + " TEXT,"
            + KEY_pmsby_applicable + " TEXT,"
            + KEY_pmsby_applicable + " TEXT,"
            + KEY_pmsby_enrolled + " TEXT,"
            + KEY_pmsby_enrolled_date + " TEXT,"
            + KEY_Guard_uid + " TEXT,"
            + KEY_Guard_Name + " TEXT,"
            + KEY_Guard_Relation + " TEXT,"
            + KEY_UidUpdated_User + " TEXT,"
            + KEY_UidUpdated_Date + " TEXT,"
            + KEY_Sec_id + " TEXT )";

    private static final String TABLE_GSWS_RICE_CARD = "gswsricecard";

    Context context;
    SharedPreferenceManager prefManager;

    /**
     * The database is not opened here. SQLiteOpenHelper opens or creates it on the first
     * getReadableDatabase or getWritableDatabase call, and that is when onCreate or onUpgrade
     * runs. Passing a null factory selects the default cursor factory.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The helper runs this once, when the database file does not exist yet. Tables added here
     * reach only fresh installs unless DATABASE_VERSION is also raised.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // With the constants above, this yields "CREATE TABLE contacts(ID INTEGER PRIMARY KEY,name
        // TEXT,phone_number TEXT)".
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PH_NO + " TEXT)";



        db.execSQL(CREATE_CONTACTS_TABLE);
        // Logs the full statement at error level, so it shows up even under strict log filters.
        Log.e("create", "oncreate--->" + CREATE_CONTACTS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreate the contacts table from scratch on any version change
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // The table is rebuilt through onCreate, so the schema is defined in one place. Any rows
        // in contacts before the upgrade are gone after it.
        onCreate(db);
        // Logs only the table name, not the old and new version numbers.
        Log.e("Table", "OnUpgrade==>"+TABLE_CONTACTS);




    }


}
